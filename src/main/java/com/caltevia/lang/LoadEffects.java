/*
 * Reads particle effects for the effect-selection menu from effects.yml in the data folder, first
 * copying the bundled file there when it is absent. load turns each entry under the effects
 * section into a MineEffect that pairs a Particle with a named menu item.
 */
package com.caltevia.lang;

import com.galravia.utils.ItemUtil;
import com.galravia.utils.MinecraftColor;
import com.galravia.utils.headcreator.HeadCache;
import com.caltevia.TreeCapitator;
import com.caltevia.util.MineEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class LoadEffects {

    File file = new File(TreeCapitator.getInstance().getDataFolder()+ File.separator+"effects.yml");
    YamlConfiguration config;

    public LoadEffects() {
        // saveResource runs only when the file is missing, so its replace flag never overwrites an
        // existing effects.yml.
        if(!file.exists())
            TreeCapitator.getInstance().saveResource("effects.yml",true);
        config = YamlConfiguration.loadConfiguration(file);
    }

    public List<MineEffect> load() {
        List<MineEffect> mineEffects = new ArrayList<>();
        ConfigurationSection section = config.getConfigurationSection("effects");
        // Only the direct children of effects are walked, and each child must hold particle and
        // guiitem names that match enum constants exactly.
        for(String string : section.getKeys(false)) {
            ConfigurationSection effect = section.getConfigurationSection(string);
            String particlename = effect.getString("particle");
            String guiitemname = effect.getString("guiitem");
            String title = effect.getString("title");
            try {
                Material guiitem = Material.valueOf(guiitemname);
                Particle particle = Particle.valueOf(particlename);
                ItemStack itemStack;
                // A player head takes its texture from the skull value through HeadCache instead
                // of being a plain item.
                if (guiitem == Material.PLAYER_HEAD) {
                    String skull = effect.getString("skull");
                    itemStack = HeadCache.getItem(skull);
                } else {
                    itemStack = new ItemStack(guiitem);
                }
                // Without a title the item is named after the particle constant; a given title has
                // its colour codes formatted.
                ItemUtil.rename(itemStack, title == null ? particle.name() : MinecraftColor.format(title));
                mineEffects.add(new MineEffect(particle, itemStack));
            } catch (Exception ignored) {
                Bukkit.getLogger().log(Level.WARNING,"Particle not exist or material, in effects.yml PARTICLE: "+particlename+" ITEM: "+guiitemname);
            }
        }
        return mineEffects;
    }
}
