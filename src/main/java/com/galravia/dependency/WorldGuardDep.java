/*
 * Detects the WorldGuard plugin and asks its protection query whether the player with the given
 * UUID may break the block at a location.
 */
package com.galravia.dependency;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class WorldGuardDep {
    public boolean isEnabled() {
        return Bukkit.getPluginManager().getPlugin("WorldGuard") != null;
    }

    public boolean checkLocation(Location location, UUID uuid) {
        return WorldGuardPlugin.inst().createProtectionQuery().testBlockBreak(Bukkit.getPlayer(uuid), location.getBlock());
    }
}
