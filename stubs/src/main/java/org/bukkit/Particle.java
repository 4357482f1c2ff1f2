// Stand-in for Bukkit's Particle: the effects that effects.yml names.
package org.bukkit;

public enum Particle {
    FLAME, HEART, HAPPY_VILLAGER
}
