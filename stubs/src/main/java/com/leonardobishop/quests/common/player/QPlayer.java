// Stand-in for Quests' QPlayer: a player's started quests (all of them) and progress file.
package com.leonardobishop.quests.common.player;

import com.leonardobishop.quests.common.player.questprogressfile.QuestProgressFile;
import com.leonardobishop.quests.common.quest.Quest;

import java.util.List;

public class QPlayer {
    final List<Quest> quests;
    final QuestProgressFile progressFile;

    QPlayer(String name, List<Quest> quests) {
        this.quests = quests;
        progressFile = new QuestProgressFile(name);
    }

    public QuestProgressFile getQuestProgressFile() {
        return progressFile;
    }

    public List<Quest> getEffectiveStartedQuests() {
        return quests;
    }
}
