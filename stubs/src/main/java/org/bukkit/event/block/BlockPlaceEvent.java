// Stand-in for Bukkit's BlockPlaceEvent (fired with the block already placed).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockBreakEvent {
    public BlockPlaceEvent(Block placed, Player player) {
        super(placed, player);
    }
}
