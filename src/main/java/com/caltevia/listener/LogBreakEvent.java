/*
 * Decides whether a broken log starts a whole-tree fell, and saves player data on quit.
 * logBreakEvent filters the break on the main thread, then runs getTree and isTree asynchronously:
 * getTree collects connected logs, and isTree checks whether the first log is a stem or has leaves
 * near the top of the trunk. If the axe and WorldGuard checks pass, felling is scheduled back on
 * the main thread through Tree.treeFalling.
 */
package com.caltevia.listener;

import com.galravia.dependency.WorldGuardDep;
import com.galravia.utils.file.FileChecker;
import com.caltevia.PlayerConfig;
import com.caltevia.Tree;
import com.caltevia.TreeCapitator;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class LogBreakEvent implements Listener {
    public WorldGuardDep dep = new WorldGuardDep();
    public FileChecker cfg;
    TreeCapitator plugin;
    public LogBreakEvent(TreeCapitator plugin) {
        this.plugin = plugin;
        cfg = TreeCapitator.getInstance().getConfigStorage();
    }



    // Counts leaf blocks next to the given location
    private static int getCount(Location location, Block block) {
        // Each loop runs from the coordinate minus one up to but not including the coordinate plus
        // one, so it checks a 2x2x2 cube of eight positions that includes the location itself; the
        // block argument only supplies the world.
        int count = 0;
        int radius = 1;
        for (int x = location.getBlockX() - radius; x < location.getBlockX() + radius; x++) {
            for (int y = location.getBlockY() - radius; y < location.getBlockY() + radius; y++) {
                for (int z = location.getBlockZ() - radius; z < location.getBlockZ() + radius; z++) {
                    Location lc = new Location(block.getWorld(), x, y, z);
                    if (TreeCapitator.getInstance().getLeaves().contains(lc.getBlock().getType())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
    @EventHandler
    public void join(PlayerJoinEvent e) {
    }

    @EventHandler
    public void leave(PlayerQuitEvent e) {
        PlayerConfig config = plugin.getPlayerConfig(e.getPlayer());
        // Saves the player's stored config when they leave the server.
        config.saveData();
    }
    @EventHandler
    public void logBreakEvent(BlockBreakEvent e) {
        // Breaks already cancelled by other listeners are ignored.
        if(e.isCancelled()) {
            return;
        }

        Player player = e.getPlayer();
        Block block = e.getBlock();
        Material material = block.getType();

        // Sneaking lets a player break a single log normally, and players outside survival and
        // adventure mode never fell trees.
        if(player.isSneaking())
            return;
        if(!(player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE))
            return;
        // The permission rule matches the menu toggle: with needsperms on, a player needs
        // timber.capitate or the wildcard permission.
        if(cfg.getBool("needsperms") && !player.hasPermission("timber.capitate") && !player.hasPermission("*"))
            return;
        if(!plugin.getPlayerConfig(player).isCantreecapitate()) return;

        if(!TreeCapitator.getInstance().isLog(block.getType())) return;
        if(TreeCapitator.getInstance().getBlocked_trees().contains(block.getType()))
            return;
        ItemStack itemOnHand = player.getInventory().getItemInHand();

        // Any item whose material name ends in _AXE passes here; the worked-axes list is checked
        // later in the async task.
        if (!itemOnHand.getType().name().endsWith("_AXE"))
            return;
        // The neighbour search runs off the main thread, and only the fell itself is handed back
        // with runTask.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            Tree tree = getTree(block, player, material);
            if(isTree(tree.getBlockList())) {
                // An empty worked-axes set allows every axe.
                if(TreeCapitator.getInstance().getWorked_axes().isEmpty() || TreeCapitator.getInstance().getWorked_axes().contains(itemOnHand.getType())) {
                    if (dep.isEnabled()) {
                        for (Block treeBlock : tree.getBlockList()) {
                            // If any one tree block fails the WorldGuard check, the whole fell is
                            // cancelled, not just that block.
                            if (!dep.checkLocation(treeBlock.getLocation(), player.getUniqueId())) {
                                return;
                            }
                        }
                    }
                    Bukkit.getScheduler().runTask(plugin,()-> tree.treeFalling(player));
                }
            }
        });
    }

    public boolean isTree(List<Block> blockList) {
        // getTree always puts the broken block first, so the list is never empty and getAsInt does
        // not throw.
        int maxy = blockList.stream().mapToInt(Block::getY).max().getAsInt();
        // A stem as the starting block counts as a tree without a leaf check.
        if (blockList.get(0).getType().name().endsWith("_STEM")) {
            return true;
        } else {
            if (blockList.get(0) != null) {
                Location location = blockList.get(0).getLocation();
                // The leaf check uses the starting block's x and z at the height of the highest
                // collected log; three or more leaf blocks among the eight checked positions make
                // it a tree.
                location.setY(maxy);
                Block block = blockList.get(0).getWorld().getBlockAt(location);
                int count = getCount(location, block);
                return count >= 3;
            }
        }
        return false;
    }

    public Tree getTree(Block block, Player player, Material material) {
        List<Block> temp = new ArrayList<>();
        List<Block> tree = new ArrayList<>();
        temp.add(block);
        tree.add(block);
        int radius = 1;
        // This is a breadth-first search: temp is the queue and tree the visited list, and each
        // log is checked against its 26 neighbours, diagonals included.
        while (!temp.isEmpty()) {
            Block current = temp.get(0);
            for (int x = current.getX() - radius; x <= current.getX() + radius; x++) {
                for (int y = current.getY() - radius; y <= current.getY() + radius; y++) {
                    for (int z = current.getZ() - radius; z <= current.getZ() + radius; z++) {
                        Block relative = current.getWorld().getBlockAt(x, y, z);
                        // The blocked check uses the broken block's material, which is the same
                        // for every neighbour.
                        if (TreeCapitator.getInstance().isLog(relative.getType()) && !tree.contains(relative)  && !TreeCapitator.getInstance().getBlocked_trees().contains(material)) {
                            tree.add(relative);
                            temp.add(relative);
                        }
                    }
                }
            }
            temp.remove(0);
            int limit = TreeCapitator.getInstance().getConfigStorage().getInt("blocklimit");
            // The limit is tested only after a whole neighbourhood is added, so with blocklimit
            // 100 and 99 logs found, one more step can bring the list to 125.
            if(limit != 0 && tree.size() >= limit)
                return new Tree(tree, player, material);
        }
        return new Tree(tree, player, material);
    }
}
