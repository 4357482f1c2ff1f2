// Stand-in for a Bukkit ItemStack: a material, its meta and enchantments.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {
    final Material type;
    ItemMeta meta;
    final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) {
        this.type = type;
        meta = type.isAir() ? null : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public ItemStack(ItemStack stack) {
        this.type = stack.type;
        this.meta = stack.getItemMeta();
        enchantments.putAll(stack.enchantments);
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        // Stores the given meta itself, so later edits to that object show through; Bukkit stores
        // a copy.
        this.meta = meta;
        return true;
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }
}
