// Stand-in for PlaceholderAPI's PlaceholderExpansion: what an expansion overrides, and register.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public String onRequest(OfflinePlayer player, String params) {
        return player instanceof Player online ? onPlaceholderRequest(online, params) : null;
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    /**
     * Always true here, replacing any expansion with the same identifier, whereas PlaceholderAPI
     * can refuse and return false.
     */
    public boolean register() {
        ((PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI")).expansions.put(getIdentifier(), this);
        Bukkit.getServer().print("[PlaceholderAPI] Registered expansion " + getIdentifier() + " v" + getVersion() + " by " + getAuthor());
        return true;
    }
}
