/*
 * Sets up the shared library for one plugin: constructing it registers the menu click listener,
 * the optional helpers create a VersionChecker or start bStats metrics, and onDisable closes open
 * menus and shuts metrics down only if registerMetrica ran.
 */
package com.galravia;

import com.galravia.menu.Menu;
import com.galravia.menu.listener.MenuListener;
import com.galravia.version.VersionChecker;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class Liba {
    JavaPlugin plugin;
    Metrics metrics;

    public Liba(JavaPlugin plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(new MenuListener(), plugin);
    }

    public VersionChecker registerVersionChecker(int version, String url) {
        return new VersionChecker(version, url);
    }

    public void registerMetrica(int id) {
        metrics = new Metrics(plugin, id);
    }

    public void onDisable() {
        Menu.closeMenus();
        if (metrics != null) {
            metrics.shutdown();
        }
    }
}
