/*
 * Base for inventory screens sized in rows of nine slots, so 6 rows give 54 slots. setItems
 * empties both the slot map and the inventory before calling the subclass's setInventoryItems, so
 * each redraw starts blank. open records the viewer as owner, and an optional parent Gui is kept
 * for back buttons.
 */
package com.galravia.gui;

import com.galravia.menu.Menu;

import org.bukkit.entity.Player;

public abstract class Gui extends Menu {
    Gui backGui;
    Player owner;

    public Gui(String title, int rows) {
        super(title, rows * 9);
    }

    public Gui(String title, int rows, Gui backGui) {
        this(title, rows);
        this.backGui = backGui;
    }

    public abstract void setInventoryItems();

    @Override
    public void setItems() {
        menuSlot.clear();
        getInventory().clear();
        setInventoryItems();
    }

    @Override
    public void open(Player p) {
        owner = p;
        super.open(p);
    }

    @Override
    public Player getOwner() {
        return owner;
    }

    public void setGlobalcancel(boolean cancel) {
        // True installs a global action that cancels every click, and false removes it by passing
        // null.
        setGlobalAction(cancel ? (p, e) -> e.setCancelled(true) : null);
    }

    public Gui getBackGui() {
        return backGui;
    }

    public int getSlots() {
        return getInventory().getSize();
    }
}
