// Stand-in for Bukkit's PlayerInventory: slot 0 is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Main hand is always slot 0 here, unlike Bukkit, which uses the held slot.
 */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(null, 36, "Inventory");
        setItem(0, new ItemStack(Material.AIR));
    }

    public ItemStack getItemInMainHand() {
        return getItem(0);
    }

    public ItemStack getItemInHand() {
        return getItem(0);
    }
}
