// Stand-in for Bukkit's BlockFace.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only DOWN exists here; Bukkit's BlockFace has many more faces.
     */
    DOWN(0, -1, 0);

    final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
