/*
 * Edits item metadata in place through one helper that reads the meta, applies a change and writes
 * it back, returning the same stack so calls can be nested. It also formats enum-style material
 * names for display and reads or adds durability damage.
 */
package com.galravia.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {
    /**
     * getItemMeta hands back a copy, so the change only sticks because setItemMeta writes it back
     * onto the stack.
     */
    static ItemStack edit(ItemStack item, Consumer<ItemMeta> change) {
        ItemMeta meta = item.getItemMeta();
        change.accept(meta);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack create(ItemStack item, String name, String... lore) {
        // Arrays.asList wraps the varargs array, so calling with no lore lines sets an empty lore.
        return create(item, name, Arrays.asList(lore));
    }

    public static ItemStack create(ItemStack item, String name, List<String> lore) {
        return edit(item, meta -> {
            meta.setDisplayName(name);
            meta.setLore(lore);
        });
    }

    public static ItemStack addLore(ItemStack item, String... lore) {
        return edit(item, meta -> {
            // Existing lore is kept and the new lines go after it; with no lore yet, only the new
            // lines are set.
            List<String> lines = new ArrayList<>();
            if (meta.getLore() != null) {
                lines.addAll(meta.getLore());
            }
            lines.addAll(Arrays.asList(lore));
            meta.setLore(lines);
        });
    }

    public static ItemStack rename(ItemStack item, String name) {
        return edit(item, meta -> meta.setDisplayName(name));
    }

    public static String getMaterialName(String name) {
        // "DARK_OAK_LOG" becomes "Dark Oak Log". An empty name, or an empty segment from a doubled
        // underscore, makes charAt(0) throw.
        return Arrays.stream(name.toLowerCase().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }

    public static Integer getDamage(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // Returns null for items without durability or without meta, and otherwise the current
        // damage.
        return item.getType().getMaxDurability() == 0 || meta == null ? null : ((Damageable) meta).getDamage();
    }

    public static void damageItem(ItemStack item, int amount, boolean keep) {
        edit(item, meta -> {
            // With keep, damage is capped at the maximum durability: a maximum of 250 and damage
            // 240 plus 20 gives 250, not 260.
            int damage = ((Damageable) meta).getDamage() + amount;
            ((Damageable) meta).setDamage(keep ? Math.min(damage, item.getType().getMaxDurability()) : damage);
        });
    }
}
