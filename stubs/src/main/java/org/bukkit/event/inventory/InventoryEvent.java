// Stand-in for Bukkit's InventoryEvent: the view and the player.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

/**
 * Lacks Bukkit's getInventory and getViewers; only getView.
 */
public abstract class InventoryEvent extends Event {
    final InventoryView view;
    final Player player;

    public InventoryEvent(InventoryView view, Player player) {
        this.view = view;
        this.player = player;
    }

    public InventoryView getView() {
        return view;
    }
}
