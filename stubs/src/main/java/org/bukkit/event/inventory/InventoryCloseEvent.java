// Stand-in for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(InventoryView view, Player player) {
        super(view, player);
    }

    /**
     * Player here; Bukkit returns HumanEntity.
     */
    public Player getPlayer() {
        return player;
    }
}
