/*
 * Defines config.yml in the plugin's data folder through FileChecker: the constructor gives the
 * path and a fixed header text, and needle registers every setting with its default value and
 * comment lines. Other classes read these settings by key, for example needsperms, blocklimit and
 * mcmmo.woodcuttingxp, and prefix joins the chat prefix to a message.
 */
package com.caltevia.lang;

import com.galravia.utils.file.FileChecker;
import com.caltevia.TreeCapitator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class Config extends FileChecker
{
    public Config() {
        super(TreeCapitator.getInstance().getDataFolder()+ File.separator+"config.yml",
                "#------------------------------------------------------------------------------------------\n"
                + "#                 author: example-author\n"
                + "#     our project: https://project.example/user/example-author                \n"
                + "#------------------------------------------------------------------------------------------\n"
                + "#            Our Minecraft community is waiting for you \n"
                + "#              Discord : https://chat.example/invite\n"
                + "#------------------------------------------------------------------------------------------\n"
                + "#              If you like our plugin support us with a cup of coffee\n"
                + "#             Donate:   https://donate.example/membership\n"
                + "    \n"
                + "            If you need a custom plugin, please contact us on Discord!\n"
                + "#------------------------------------------------------------------------------------------\n"
                + "\n");
    }

    @Override
    public void needle() {
        this.addParam("plugin-prefix","&e[&aTreeTimber&e] ","The name of the plugin is displayed in the chat.");
        this.addParam("axe-durability",1,"how much strength is removed by chopping wood.");
        this.addParam("needsperms",false,
                "if false everyone can cut down a tree",
                "If true, then you need to give the group the permission \"timber.capitate\"");
        this.addParam("plant-sapling",true,"Sowing a seedling after cutting down a tree");
        this.addParam("max-plant-sapling-count",5,"Number of seedlings that can be planted after cutting down a tree");
        // Each default axe name carries a leading "#", so as stored none of them is a bare
        // material name; the comment lines describe removing it to put an axe in the list.
        this.addParam("worked-axes", List.of("#WOODEN_AXE","#STONE_AXE","#IRON_AXE","#GOLDEN_AXE","#DIAMOND_AXE"),
                "Available axes , If not selected, all will work",
                "To add an axe to a block list, just remove the “#” symbol.");
        // The default is every Material name ending in _planks, compared in lower case, such as
        // OAK_PLANKS; the unmodifiable stream result is copied into an ArrayList.
        this.addParam("blocked-trees", new ArrayList<>(Arrays.stream(Material.values()).map(Enum::name)
                .filter(name -> name.toLowerCase().endsWith("_planks")).toList()),
                "If you add a tree type it won't cut down instantly, only one block at a time",
                "To add a tree to a block sheet, simply remove the “#” symbol.");
        this.addParam("mcmmo.woodcuttingxp",1,"amount of woodworking experience mcmmo");
        this.addParam("messages.reloadplugin","&bPlugin reloaded");
        this.addParam("messages.noright",
                "&eYou need rights \"&btimber.capitate\" &eor disable needperms in config");
        // Zero turns the limit off; LogBreakEvent.getTree reads this key on every step of its
        // search.
        this.addParam("blocklimit",100,"Number of blocks that the plugin will cut down at a time (0 = unlimited)");
    }
    /**
     * Joins the plugin-prefix value and the value of key, so prefix("messages.reloadplugin") with
     * the defaults gives "&e[&aTreeTimber&e] &bPlugin reloaded".
     */
    public String prefix(String key){
        return getString("plugin-prefix")+getString(key);
    }
}
