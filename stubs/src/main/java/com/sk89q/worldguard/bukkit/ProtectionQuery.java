// Stand-in for WorldGuard's ProtectionQuery: inside a region only its members may break blocks.
package com.sk89q.worldguard.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import java.util.List;

public class ProtectionQuery {
    final ConfigurationSection regions;

    ProtectionQuery(ConfigurationSection regions) {
        this.regions = regions;
    }

    /**
     * Checks only each region's cuboid bounds and members, ignoring the world, owners, flags and
     * bypass permissions that WorldGuard weighs.
     */
    public boolean testBlockBreak(Object cause, Block block) {
        String name = cause instanceof Player player ? player.getName() : String.valueOf(cause);
        int[] at = {block.getX(), block.getY(), block.getZ()};
        for (String id : regions == null ? List.<String>of() : regions.getKeys(false)) {
            List<?> min = regions.getList(id + ".min"), max = regions.getList(id + ".max"), members = regions.getList(id + ".members");
            boolean inside = true;
            for (int i = 0; i < 3; i++) inside &= (int) min.get(i) <= at[i] && at[i] <= (int) max.get(i);
            if (inside && !(cause instanceof Player && members != null && members.contains(name))) {
                Bukkit.getServer().print("[WorldGuard] " + name + " may not break " + at[0] + " " + at[1] + " " + at[2] + " in region " + id);
                return false;
            }
        }
        return true;
    }
}
