// Stand-in for AuraSkills' SkillsUser: keeps and prints a player's xp totals per skill.
package dev.aurelium.auraskills.api.user;

import dev.aurelium.auraskills.api.skill.Skill;
import org.bukkit.Bukkit;

import java.util.HashMap;
import java.util.Map;

public class SkillsUser {
    final String name;
    final Map<Skill, Double> xp = new HashMap<>();

    public SkillsUser(String name) {
        this.name = name;
    }

    public void addSkillXp(Skill skill, double amount) {
        // The amount is added raw. AuraSkills applies the user's multipliers.
        double total = xp.merge(skill, amount, Double::sum);
        Bukkit.getServer().print("[AuraSkills] " + name + " +" + amount + " " + skill + " xp (total " + total + ")");
    }
}
