// Stand-in for WorldGuard's plug-in: reads its regions from plugins/WorldGuard/regions.yml at enable.
package com.sk89q.worldguard.bukkit;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.File;

public class WorldGuardPlugin extends JavaPlugin {
    static WorldGuardPlugin inst;
    YamlConfiguration regions;

    public static WorldGuardPlugin inst() {
        return inst;
    }

    public void onEnable() {
        inst = this;
        // One region file for every world, unlike WorldGuard's per-world regions.
        regions = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "regions.yml"));
    }

    public ProtectionQuery createProtectionQuery() {
        return new ProtectionQuery(regions.getConfigurationSection("regions"));
    }
}
