// Stand-in for Quests' QuestProgress: a player's progress per task of one quest.
package com.leonardobishop.quests.common.player.questprogressfile;

import java.util.HashMap;
import java.util.Map;

public class QuestProgress {
    final String label;
    final Map<String, TaskProgress> tasks = new HashMap<>();

    QuestProgress(String label) {
        this.label = label;
    }

    public TaskProgress getTaskProgress(String taskId) {
        return tasks.computeIfAbsent(taskId, id -> new TaskProgress(label + "/" + id));
    }
}
