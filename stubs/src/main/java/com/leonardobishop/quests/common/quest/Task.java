// Stand-in for Quests' Task: an id, a type and the other values of its section in quests.yml.
package com.leonardobishop.quests.common.quest;

import org.bukkit.configuration.ConfigurationSection;

public class Task {
    final String id;
    final ConfigurationSection config;

    Task(String id, ConfigurationSection config) {
        this.id = id;
        this.config = config;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return config.getString("type");
    }

    public Object getConfigValue(String key) {
        return config.get(key);
    }
}
