/*
 * Read-only information page in the admin menu: a three-row inventory of info and link buttons,
 * plus a back button to the menu that opened it. Every click is cancelled, so no item can be taken
 * out. The link buttons send their text to chat and close the inventory, so the player can click
 * the link there.
 */
package com.caltevia.gui.admin;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.ItemUtil;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class AboutPlugin extends Gui {

    public AboutPlugin(Gui gui) {
        super("About the plugin", 3, gui);
        // Cancels clicks across the whole inventory, in addition to each slot's own setCancelled.
        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {

        // Slots 10, 12, 14 and 16 sit in the middle row of the 27-slot inventory.
        addSlot(10, new MenuSlot(ItemUtil.create(new ItemStack(Material.PAPER), "§b Plugin info", "  §c§lHere's how it works:", "§aJust cut down the tree)))"), e -> e.setCancelled(true)));

        addSlot(12, new MenuSlot(ItemUtil.create(new ItemStack(Material.REDSTONE),
                "§c§lIf you liked the plugin, please write a review §f(§a§lClick to get the link§f)",
                "§c§lYour feedback is very important to us",
                "§b§lLeft click to see links"), e -> {
            String[] strs = {
                    "§cLink 1 (spigotmc.org) ",
                    "§ahttps://forum.example/resources/timber-project/ §f( §bClick url to open §f) ",
                    "",
                    "§cLink 2 (bukkit.org)",
                    "§ahttps://mods.example/timber-project §f( §bClick url to open §f)"};
            // Sent as several chat lines; the empty string gives a blank separator line.
            e.getWhoClicked().sendMessage(strs);
            // Closing the inventory lets the player see and click the chat text.
            e.getWhoClicked().closeInventory();
            e.setCancelled(true);
        }));

        addSlot(14, new MenuSlot(ItemUtil.create(new ItemStack(Material.LEATHER_HELMET), "§bOur discord",
                "§cYou should go there if",
                "§aProblems setting up the plugin",
                "§aYou found a bug",
                "§aThere is a suggestion for plugins",
                "§aAnd just sit)",
                "§cClick to see the link"), e -> {
            e.getWhoClicked().sendMessage("§bhttps://chat.example/timber-invite §f( §bclick url to open §f)");
            e.getWhoClicked().closeInventory();
            e.setCancelled(true);
        }));

        addSlot(16, new MenuSlot(ItemUtil.create(new ItemStack(Material.DIAMOND), "§bSupport me",
                "§aIf you find my work helpful and would like to buy me a coffee",
                "§ayour support would mean a lot.",
                "§aThanks so much!",
                "§adonate.example/sample-maker",
                "§cClick to see the link"), e -> {
            e.getWhoClicked().sendMessage("§bhttps://donate.example/sample-maker §f( §bclick url to open §f)");
            e.getWhoClicked().closeInventory();
            e.setCancelled(true);
        }));

        // Slot 26 is the last slot of the bottom row.
        addSlot(26, new MenuSlot(ItemUtil.create(new ItemStack(Material.ENCHANTED_BOOK), "§bPlugin author §aSampleDev §f(§aSampleUser§f)"), e -> e.setCancelled(true)));


        // Slot 18 is the first slot of the bottom row; the button returns to the gui passed to the
        // constructor.
        addSlot(18, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), "Back"));

    }
}
