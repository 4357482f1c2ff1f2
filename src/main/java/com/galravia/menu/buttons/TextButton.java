/*
 * Holds the item a menu slot shows, plus a button type that the constructor leaves null.
 */
package com.galravia.menu.buttons;

import org.bukkit.inventory.ItemStack;

public class TextButton {
    ItemStack item;
    ButtonType buttonType;

    public TextButton(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }
}
