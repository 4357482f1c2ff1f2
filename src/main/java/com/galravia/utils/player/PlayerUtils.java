/*
 * Sends a colour-formatted message to the player with that UUID, and does nothing when that player
 * is not online.
 */
package com.galravia.utils.player;

import com.galravia.utils.MinecraftColor;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerUtils {
    public static void sendMessage(UUID uuid, String text) {
        Player player = Bukkit.getPlayer(uuid);
        if (player != null) {
            player.sendMessage(MinecraftColor.format(text));
        }
    }
}
