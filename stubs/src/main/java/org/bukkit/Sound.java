// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    BLOCK_WOOD_BREAK
}
