/*
 * Registers PlaceholderAPI placeholders under the timber identifier. onRequest answers chopedtrees
 * with the player's chopped total, status with whether felling is active for the player, and any
 * form starting with top_ through getTopPlaceholder, which reads leaderboard entries from
 * getTopData. onPlaceholderRequest answers only status, and unknown parameters return null.
 */
package com.caltevia.listener;

import com.galravia.utils.file.FileChecker;
import com.caltevia.PlayerConfig;
import com.caltevia.TreeCapitator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlaceholderExpansion extends me.clip.placeholderapi.expansion.PlaceholderExpansion {
    FileChecker storage;
    public PlaceholderExpansion(FileChecker config) {
        this.storage = config;
    }
    @Override
    @NotNull
    public String getIdentifier() {
        // Placeholders are written as %timber_<params>%, for example %timber_top_1%.
        return "timber";
    }

    @Override
    @NotNull
    public String getAuthor() {
        return "example-author";
    }

    @Override
    @NotNull
    public String getVersion() {
        // Reports the running server's version string.
        return TreeCapitator.getInstance().getServer().getVersion();
    }

    @Override
    @Nullable
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        Player onlinePlayer = (Player) player;
        if (params.equalsIgnoreCase("chopedtrees")) {
            // A null player yields "0"; the cast above leaves null as null.
            if (player == null) return "0";
            PlayerConfig cfg = TreeCapitator.getInstance().getPlayerConfig(onlinePlayer);
            return String.valueOf(cfg.getBlockcutes());
        }

        if(params.toLowerCase().startsWith("top_")) {
            // The parameter is lowercased before matching, so TOP_2_AMOUNT is handled like
            // top_2_amount.
            return getTopPlaceholder(params.toLowerCase());
        }

        if (params.equalsIgnoreCase("status")) {
            // With needsperms off, every player reports true whatever their personal toggle;
            // otherwise both timber.capitate and the toggle are required.
            if(!storage.getBool("needsperms"))
                return "true";
            if(onlinePlayer.hasPermission("timber.capitate") && TreeCapitator.getInstance().getPlayerConfig((Player) player).isCantreecapitate()) {
                return "true";
            } else {
                return "false";
            }
        }
        return null;
    }

    @Override
    @Nullable
    public String onPlaceholderRequest(Player player, @NotNull String params) {

        if (params.equalsIgnoreCase("status")) {
            if (!storage.getBool("needsperms"))
                return "true";
            if (player.hasPermission("timber.capitate") && TreeCapitator.getInstance().getPlayerConfig(player).isCantreecapitate()) {
                return "true";
            } else {
                return "false";
            }
        }
        return null;
    }
    private String getTopPlaceholder(String params) {
        Map<String, Integer> top = TreeCapitator.getInstance().getTopData();

        // An empty leaderboard answers "0" to every top_ form, names included.
        if (top.isEmpty()) {
            return "0";
        }

        // The entries keep the map's own iteration order; no sorting is applied here.
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(top.entrySet());

        try {
            if (params.matches("top_\\d+$")) {
                // Splitting top_3 or top_3_amount on underscores gives 3 at index 1, which becomes
                // list index 2.
                int index = Integer.parseInt(params.split("_")[1]) - 1;
                // An out-of-range position gives "-" for a name; top_0 gives index -1, whose get
                // throws and makes the catch return null.
                if (index < sorted.size()) {
                    return sorted.get(index).getKey();
                } else {
                    return "-";
                }
            }

            if (params.matches("top_\\d+_amount$")) {
                int index = Integer.parseInt(params.split("_")[1]) - 1;
                if (index < sorted.size()) {
                    return String.valueOf(sorted.get(index).getValue());
                } else {
                    // A position past the end gives "0" as its amount.
                    return "0";
                }
            }
        } catch (Exception e) {
            // A number too large for int also ends up here, through parseInt.
            return null;
        }

        return null;
    }
}
