// Stand-in for Quests' Quest: an id and its tasks.
package com.leonardobishop.quests.common.quest;

import org.bukkit.configuration.ConfigurationSection;

import java.util.List;

public class Quest {
    final String id;
    final List<Task> tasks;

    public Quest(String id, ConfigurationSection tasks) {
        this.id = id;
        this.tasks = tasks.getKeys(false).stream().map(task -> new Task(task, tasks.getConfigurationSection(task))).toList();
    }

    public String getId() {
        return id;
    }

    public List<Task> getTasks() {
        return tasks;
    }
}
