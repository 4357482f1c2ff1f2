/*
 * Adapts a click handler that takes only the event to the library's slot type, wrapping the item
 * in a TextButton and dropping the player argument.
 */
package com.galravia.gui;

import com.galravia.menu.buttons.TextButton;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuSlot extends com.galravia.menu.MenuSlot {
    public MenuSlot(ItemStack item, Consumer<InventoryClickEvent> click) {
        super(new TextButton(item), (p, e) -> click.accept(e));
    }
}
