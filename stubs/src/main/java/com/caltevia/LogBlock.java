// Stand-in for the maker's LogBlock plug-in: keeps the latest block log entry per position and logs every block placed.
package com.caltevia;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public class LogBlock extends JavaPlugin implements Listener {
    static LogBlock api;
    final Map<String, LogEntry> last = new ConcurrentHashMap<>();

    public static LogBlock getLogBlockApi() {
        return api;
    }

    public void onEnable() {
        api = this;
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        Block b = e.getBlock();
        addLogEntry(new LogEntry(e.getPlayer().getUniqueId(), b.getX(), b.getY(), b.getZ(), b.getWorld().getName(),
                LogEntry.BlockAction.PLACE, b.getType(), 1, System.currentTimeMillis()));
    }

    public void addLogEntry(LogEntry entry) {
        last.put(entry.world + " " + entry.position, entry);
        Player player = Bukkit.getPlayer(entry.uuid);
        Bukkit.getServer().print("[LogBlock] " + entry.action + " " + entry.material + " at " + entry.position + " by "
                + (player == null ? entry.uuid : player.getName()));
    }

    public CompletableFuture<LogEntry> getLastLogAtLocationAsync(String world, int x, int y, int z) {
        return CompletableFuture.supplyAsync(() -> last.get(world + " " + x + " " + y + " " + z));
    }
}
