// Stand-in for Quests' QPlayerManager: a QPlayer per player, made on first request.
package com.leonardobishop.quests.common.player;

import com.leonardobishop.quests.common.quest.Quest;
import org.bukkit.Bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QPlayerManager {
    final List<Quest> quests;
    final Map<UUID, QPlayer> players = new HashMap<>();

    public QPlayerManager(List<Quest> quests) {
        this.quests = quests;
    }

    public QPlayer getPlayer(UUID uuid) {
        // An offline uuid throws here. Quests returns null for a player who is not loaded.
        return players.computeIfAbsent(uuid, id -> new QPlayer(Bukkit.getPlayer(id).getName(), quests));
    }
}
