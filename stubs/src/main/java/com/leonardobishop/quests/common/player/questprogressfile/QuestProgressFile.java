// Stand-in for Quests' QuestProgressFile: a player's progress per quest.
package com.leonardobishop.quests.common.player.questprogressfile;

import com.leonardobishop.quests.common.quest.Quest;

import java.util.HashMap;
import java.util.Map;

public class QuestProgressFile {
    final String name;
    final Map<Quest, QuestProgress> progress = new HashMap<>();

    public QuestProgressFile(String name) {
        this.name = name;
    }

    public QuestProgress getQuestProgress(Quest quest) {
        return progress.computeIfAbsent(quest, q -> new QuestProgress(name + " " + q.getId()));
    }
}
