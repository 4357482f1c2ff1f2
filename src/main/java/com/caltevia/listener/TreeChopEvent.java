/*
 * Custom Bukkit event describing one felled tree: the player, how many blocks were chopped, the
 * material of the broken log and the root location. ChopedListener listens for it to hand out
 * experience and update counters.
 */
package com.caltevia.listener;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class TreeChopEvent extends Event {
    /**
     * Bukkit requires each event class to keep one static HandlerList, exposed both by the static
     * getHandlerList and by getHandlers.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private int choppedBlocks;
    private final Player player;
    private final Material blockMaterial;
    private final Location rootLocation;

    public TreeChopEvent(Player player, int choppedBlocks, Material blockMaterial, Location rootLocation) {
        this.choppedBlocks = choppedBlocks;
        this.player = player;
        this.blockMaterial = blockMaterial;
        this.rootLocation = rootLocation;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    public int getChoppedBlocks() {
        return choppedBlocks;
    }

    public Material getBlockMaterial() {
        return blockMaterial;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public @NotNull HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    @Override
    public String toString() {
        return "TreeChopEvent{" +
                "choppedBlocks=" + choppedBlocks +
                ", player=" + player +
                ", blockMaterial=" + blockMaterial +
                ", rootLocation=" + rootLocation +
                '}';
    }

    public Location getRootLocation() {
        return rootLocation;
    }
}
