/*
 * Builds a slot whose renamed item opens the given parent Gui for the clicking player and cancels
 * the click, so the item is not taken.
 */
package com.galravia.gui.buttons;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BackButton extends MenuSlot {
    public BackButton(ItemStack item, Gui backGui, String name) {
        super(ItemUtil.rename(item, name), e -> {
            backGui.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        });
    }
}
