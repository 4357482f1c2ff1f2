// Stand-in for a Bukkit World: blocks kept in a map, air where unset; particles are printed.
package org.bukkit;

import org.bukkit.block.Block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class World {
    final String name;
    final Map<String, Material> blocks = new ConcurrentHashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + " " + y + " " + z, type);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        Bukkit.getServer().print("[world] particle " + particle + " x" + count + " near " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
    }

    /**
     * Plays nothing in this stub, unlike Bukkit, which plays the sound to nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
