/*
 * Builds a tellraw JSON array from a plain text part and a clickable part that opens a URL, and
 * sends it to one player by running tellraw as the console.
 */
package com.galravia.utils.chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Message {
    static String quote(String text) {
        // Backslashes are doubled before quotes are escaped, so the backslash added before each
        // quote is not doubled again.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static String tellrawUrl(String text, String linkText, String url) {
        return "[" + quote(text) + ",{\"text\":" + quote(linkText)
                + ",\"clickEvent\":{\"action\":\"open_url\",\"value\":" + quote(url) + "}}]";
    }

    public static void sendTellrawUrl(Player player, String text, String linkText, String url) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + tellrawUrl(text, linkText, url));
    }
}
