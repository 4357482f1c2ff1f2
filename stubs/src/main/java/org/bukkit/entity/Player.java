// Stand-in for a Bukkit Player: name, permissions, game mode, sneaking, main hand and open inventory.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

public class Player implements OfflinePlayer, CommandSender {
    final String name;
    final Set<String> permissions;
    final PlayerInventory inventory = new PlayerInventory();
    GameMode gameMode = GameMode.SURVIVAL;
    boolean sneaking;
    Inventory openInventory;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String... messages) {
        for (String message : messages) Bukkit.getServer().print("[to " + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Returns the top inventory or null, whereas Bukkit's getOpenInventory returns an
     * InventoryView and is not null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * Returns nothing here; Bukkit's openInventory returns the opened InventoryView.
     */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(new InventoryView(openInventory), this));
        openInventory = null;
    }
}
