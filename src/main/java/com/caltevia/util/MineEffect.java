/*
 * Pairs a Bukkit particle with an item stack as one mutable effect value; both fields are
 * package-visible and can be replaced through setters after construction.
 */
package com.caltevia.util;

import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

public class MineEffect {
    Particle particle;
    ItemStack itemStack;

    /**
     * Stores both arguments as given, without null checks.
     */
    public MineEffect(Particle particle, ItemStack itemStack) {
        this.particle = particle;
        this.itemStack = itemStack;
    }

    public Particle getParticle() {
        return particle;
    }

    public void setParticle(Particle particle) {
        this.particle = particle;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

}
