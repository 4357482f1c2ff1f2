// Stand-in for Bukkit's console sender: has every permission, prints what it is told.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String... messages) {
        for (String message : messages) Bukkit.getServer().print(message);
    }
}
