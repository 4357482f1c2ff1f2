/*
 * Handles the timber command. With no arguments it opens the sender's own settings menu. With one
 * argument, an admin can open the admin menu, recheck the plugin version or reload the
 * configuration. Tab completion offers those three words only to admins and only for the first
 * argument.
 */
package com.caltevia.commands;

import com.galravia.utils.player.PlayerUtils;
import com.caltevia.TreeCapitator;
import com.caltevia.lang.Config;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class TreeCommands implements CommandExecutor, TabExecutor {

    TreeCapitator plugin;
    Config configStorage;

    public TreeCommands(TreeCapitator plugin) {
        this.plugin = plugin;
        // Taken once; reload refreshes the same Config object that getConfigStorage returns, so
        // this field sees the new values.
        this.configStorage = plugin.getConfigStorage();

    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
        if (cmd.getName().equalsIgnoreCase("timber")) {
            // Any other single argument, or a sender without admin rights, drops through to the
            // no-argument check and ends in false, which makes Bukkit show the command's usage
            // text.
            if ((cs.hasPermission("timber.admin") || cs.hasPermission("*")) && args.length == 1) {
                if (args[0].equalsIgnoreCase("admin")) {
                    plugin.getMenu().open((Player) cs);
                    return true;
                }
                if (args[0].equalsIgnoreCase("checkversion")) {
                    plugin.getChecker().checkVersion();
                    if (plugin.getChecker().isNeedupdate()) {
                        // The checker's message is passed as tellraw JSON, run from the console
                        // and targeted at the sender's name.
                        org.bukkit.Bukkit.dispatchCommand(org.bukkit.Bukkit.getConsoleSender(), "tellraw " + cs.getName() + " " + plugin.getChecker().getMessage());
                    } else
                        cs.sendMessage("You use latest version");
                    return true;
                }
                if (args[0].equalsIgnoreCase("reload")) {

                    plugin.getConfigStorage().reload();
                    // The lists are reloaded after the config, so they read the new worked-axes
                    // and blocked-trees values.
                    TreeCapitator.getInstance().getUserMenuLang().reload();
                    TreeCapitator.getInstance().loadBlockedTrees();
                    TreeCapitator.getInstance().loadWorkedAxe();
                    PlayerUtils.sendMessage(((Player) cs).getUniqueId(), configStorage.prefix("messages.reloadplugin"));
                    return true;
                }
            }

            if (args.length == 0) {
                // The permission is only enforced when needsperms is true in config.
                if ((!cs.hasPermission("timber.capitate") && !cs.hasPermission("*")) && configStorage.getBool("needsperms")) {
                    PlayerUtils.sendMessage(((Player) cs).getUniqueId(), configStorage.prefix("messages.noright"));
                    return true;
                }
                plugin.getPlayerConfig((Player) cs).getMenu().open((Player) cs);
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender cs, @NotNull Command cmd, @NotNull String s, @NotNull String[] args) {
        // An empty list suggests nothing, so non-admins never see the subcommands.
        List<String> lines = new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("timber")) {
            if (args.length == 1 && (cs.hasPermission("*") || cs.hasPermission("timber.admin"))) {
                lines.add("admin");
                lines.add("reload");
                lines.add("checkversion");
            }
        }
        return lines;
    }
}
