/*
 * Holds one player's tree-felling settings (whether felling is on, a block counter and an optional
 * particle effect) and keeps them in a per-player YAML file under the plugin's playerdata folder.
 * The constructor creates or opens that file and fills the fields through loadData. Setters change
 * only memory, so saveData must be called to write changes to disk.
 */
package com.caltevia;

import com.caltevia.gui.user.UserMenu;

import java.io.File;
import java.io.IOException;

import org.bukkit.Particle;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerConfig {
    boolean cantreecapitate = true;
    Particle treecuteEffect;
    int blockcutes;
    /**
     * Built during field initialisation, before the constructor body runs, so playername, file and
     * config are still null when UserMenu receives this instance.
     */
    UserMenu menu = new UserMenu(this);

    String playername;
    File file;
    YamlConfiguration config;

    public PlayerConfig(String playername) {
        File dir = new File(TreeCapitator.treeCapitator.getDataFolder()+File.separator+"playerdata");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.playername = playername;
        // One file per player name, so the same name always reopens the same settings.
        this.file = new File(TreeCapitator.treeCapitator.getDataFolder()+File.separator+"playerdata"+File.separator+playername+".yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // A newly created file is empty, so saveData first writes the field defaults (felling
            // on, zero cuts, no particle) and loadData then reads them back.
            config = YamlConfiguration.loadConfiguration(file);
            saveData();
        }
        else {
            config = YamlConfiguration.loadConfiguration(file);
        }
        loadData();
    }

    public void loadData(){
        // YamlConfiguration returns false and 0 for missing keys, which is why a new file is
        // seeded before this runs.
        cantreecapitate = config.getBoolean("cantreecapitate");
        blockcutes = config.getInt("blockcutes");
        // Particle.valueOf throws IllegalArgumentException for a stored name that is not a
        // Particle constant.
        String particle = config.getString("particle");
        if (particle!=null) {
            treecuteEffect = Particle.valueOf(config.getString("particle"));
        }
    }
    public void saveData(){
        config.set("cantreecapitate", cantreecapitate);
        config.set("blockcutes", blockcutes);
        // With no effect set the particle key is not written, so a value already stored in the
        // file stays there.
        if (getTreecuteEffect()!=null) {
            config.set("particle", getTreecuteEffect().name());
        }
        try {
            config.save(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isCantreecapitate() {
        return cantreecapitate;
    }

    public void setCantreecapitate(boolean cantreecapitate) {
        this.cantreecapitate = cantreecapitate;
    }

    public UserMenu getMenu() {
        return menu;
    }

    public Particle getTreecuteEffect() {
        return treecuteEffect;
    }

    public void setTreecuteEffect(Particle treecuteEffect) {
        this.treecuteEffect = treecuteEffect;
    }

    public int getBlockcutes() {
        return blockcutes;
    }

    public void setBlockcutes(int blockcutes) {
        this.blockcutes = blockcutes;
    }

    public String getPlayername() {
        return playername;
    }
}
