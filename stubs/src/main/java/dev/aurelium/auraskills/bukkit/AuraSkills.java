// Stand-in for the AuraSkills plug-in: loads the foraging xp sources from plugins/AuraSkills/sources/foraging.yml.
package dev.aurelium.auraskills.bukkit;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.source.XpSource;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuraSkills extends JavaPlugin {
    public void onEnable() {
        List<XpSource> sources = new ArrayList<>();
        ConfigurationSection section = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "sources/foraging.yml")).getConfigurationSection("sources");
        for (String id : section == null ? List.<String>of() : section.getKeys(false)) {
            sources.add(new XpSource(id, section.getString(id + ".type"), Double.parseDouble(section.getString(id + ".xp"))));
        }
        new AuraSkillsApi(sources);
        getServer().print("[AuraSkills] " + sources.size() + " foraging xp sources");
    }
}
