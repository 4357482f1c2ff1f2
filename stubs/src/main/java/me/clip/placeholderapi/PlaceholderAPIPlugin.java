// Stand-in for PlaceholderAPI: keeps the registered expansions; "papi parse <player> <text>" fills in %<identifier>_<params>%.
package me.clip.placeholderapi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderAPIPlugin extends JavaPlugin implements CommandExecutor {
    public final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    public void onEnable() {
        getServer().getPluginCommand("papi").setExecutor(this);
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 3 || !args[0].equals("parse")) return false;
        // Takes the name literally and throws if nobody of that name is online, whereas
        // PlaceholderAPI's parse also accepts me for the sender.
        Player player = getServer().player(args[1]);
        Matcher matcher = Pattern.compile("%([^_%]+)_([^%]+)%").matcher(String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
        sender.sendMessage(matcher.replaceAll(match -> {
            PlaceholderExpansion expansion = expansions.get(match.group(1));
            String value = expansion == null ? null : expansion.onRequest(player, match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        }));
        return true;
    }
}
