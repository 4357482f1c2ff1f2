/*
 * Builds player-head items from a texture value and caches each distinct texture once. Callers get
 * copies, so renaming or editing a returned head leaves the cached item unchanged.
 */
package com.galravia.utils.headcreator;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HeadCache {
    static final Map<String, ItemStack> cache = new HashMap<>();

    public static ItemStack getItem(String texture) {
        // new ItemStack copies the cached stack on every call, including the first.
        return new ItemStack(cache.computeIfAbsent(texture, value -> {
            ItemStack item = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) item.getItemMeta();
            // A random UUID gives the profile an identity of its own, and the texture is attached
            // as the "textures" property.
            PlayerProfile profile = Bukkit.createProfile(UUID.randomUUID());
            profile.setProperty(new ProfileProperty("textures", value));
            meta.setPlayerProfile(profile);
            item.setItemMeta(meta);
            return item;
        }));
    }
}
