// Stand-in for LogBlock's LogEntry: who did what to which block where (amount and time are not kept).
package com.caltevia;

import org.bukkit.Material;

import java.util.UUID;

public class LogEntry {
    final UUID uuid;
    final String world, position;
    final BlockAction action;
    final Material material;

    public LogEntry(UUID uuid, int x, int y, int z, String world, BlockAction action, Material material, int amount, long time) {
        this.uuid = uuid;
        this.world = world;
        this.position = x + " " + y + " " + z;
        this.action = action;
        this.material = material;
    }

    public BlockAction getAction() {
        return action;
    }

    public Material getMaterial() {
        return material;
    }

    public enum BlockAction {
        PLACE, BREAK
    }
}
