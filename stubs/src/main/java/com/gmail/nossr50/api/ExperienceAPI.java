// Stand-in for mcMMO's ExperienceAPI: keeps and prints xp totals per player and skill.
package com.gmail.nossr50.api;

import com.gmail.nossr50.mcMMO;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ExperienceAPI {
    /**
     * Any skill name and reason are accepted. mcMMO throws for an unknown one.
     */
    public static void addXP(Player player, String skillType, int XP, String xpGainReason) {
        int total = mcMMO.p.xp.merge(player.getName() + " " + skillType, XP, Integer::sum);
        Bukkit.getServer().print("[mcMMO] " + player.getName() + " +" + XP + " " + skillType + " xp (total " + total + ")");
    }
}
