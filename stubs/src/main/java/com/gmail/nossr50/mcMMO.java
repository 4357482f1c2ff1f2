// Stand-in for mcMMO's plug-in: holds the xp totals per player and skill.
package com.gmail.nossr50;

import org.bukkit.plugin.java.JavaPlugin;

import java.util.HashMap;
import java.util.Map;

public class mcMMO extends JavaPlugin {
    public static mcMMO p;
    public final Map<String, Integer> xp = new HashMap<>();

    public void onEnable() {
        p = this;
    }
}
