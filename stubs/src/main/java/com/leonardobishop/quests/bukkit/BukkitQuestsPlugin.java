// Stand-in for the Quests plug-in: its quests come from plugins/Quests/quests.yml; every quest counts as started.
package com.leonardobishop.quests.bukkit;

import com.leonardobishop.quests.common.player.QPlayerManager;
import com.leonardobishop.quests.common.quest.Quest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BukkitQuestsPlugin extends JavaPlugin {
    QPlayerManager playerManager;

    public void onEnable() {
        List<Quest> quests = new ArrayList<>();
        ConfigurationSection all = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "quests.yml")).getConfigurationSection("quests");
        for (String id : all == null ? List.<String>of() : all.getKeys(false)) {
            quests.add(new Quest(id, all.getConfigurationSection(id + ".tasks")));
        }
        playerManager = new QPlayerManager(quests);
        getServer().print("[Quests] " + quests.size() + " quests loaded");
    }

    public QPlayerManager getPlayerManager() {
        return playerManager;
    }
}
