/*
 * Finds an enabled plugin by name, ignoring case and, when className is not null, requiring that
 * exact class. func runs code only when such a plugin was found.
 */
package com.galravia.inject;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class InjectPlugin {
    Plugin plugin;

    public InjectPlugin(String name, String className) {
        for (Plugin p : Bukkit.getPluginManager().getPlugins()) {
            if (p.isEnabled() && p.getName().equalsIgnoreCase(name) && (className == null || p.getClass().getName().equals(className))) {
                // The loop has no break, so when several plugins match, the last one in the
                // manager's list is kept.
                plugin = p;
            }
        }
    }

    public boolean isInjected() {
        return plugin != null;
    }

    public void func(Runnable runnable) {
        if (isInjected()) {
            runnable.run();
        }
    }

    public Plugin getPlugin() {
        return plugin;
    }
}
