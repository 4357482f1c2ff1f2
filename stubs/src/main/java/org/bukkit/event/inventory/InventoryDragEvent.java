// Stand-in for Bukkit's InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

import java.util.Set;

/**
 * Lacks Bukkit's new-items map and cursor; only raw slots.
 */
public class InventoryDragEvent extends InventoryEvent {
    final Set<Integer> rawSlots;

    public InventoryDragEvent(InventoryView view, Player player, Set<Integer> rawSlots) {
        super(view, player);
        this.rawSlots = rawSlots;
    }

    public Set<Integer> getRawSlots() {
        return rawSlots;
    }
}
