// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent {
    final int rawSlot;
    final boolean leftClick;

    public InventoryClickEvent(InventoryView view, Player player, int rawSlot, boolean leftClick) {
        super(view, player);
        this.rawSlot = rawSlot;
        this.leftClick = leftClick;
    }

    public Inventory getClickedInventory() {
        if (rawSlot < 0) return null;
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : player.getInventory();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /**
     * Typed Player here; Bukkit returns HumanEntity.
     */
    public Player getWhoClicked() {
        return player;
    }

    public boolean isLeftClick() {
        return leftClick;
    }
}
