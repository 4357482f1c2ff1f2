/*
 * Routes Bukkit inventory events to the Menu that holds the top inventory: a click goes to the top
 * or bottom handler, then the global handler, then the clicked slot's action. A close runs the
 * close action and removes the viewer, and a drag is blocked over menu slots. None of these click
 * paths cancels the event itself; each handler decides.
 */
package com.galravia.menu.listener;

import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.ButtonType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;

public class MenuListener implements Listener {
    @EventHandler
    public void click(InventoryClickEvent e) {
        if (e.getView().getTopInventory().getHolder() instanceof Menu menu) {
            // A null clicked inventory means a click outside the window, which is ignored.
            if (e.getClickedInventory()==null) {
                return;
            }
            // Raw slots count the top inventory first, so a raw slot at or past its size lies in
            // the player's own inventory; in a 27-slot menu raw slot 27 is the first bottom slot.
            if (e.getRawSlot() >= menu.getInventory().getSize()) {
                if (menu.getBottomInventoryClick()!=null) {
                    menu.getBottomInventoryClick().click((Player) e.getWhoClicked(), e);
                }
            }
            else {
                if (menu.getTopInventoryClick()!=null) {
                    menu.getTopInventoryClick().click((Player) e.getWhoClicked(), e);
                }
            }
            if (menu.getGlobalAction()!=null) {
                menu.getGlobalAction().click((Player)e.getWhoClicked(), e);
            }

            MenuSlot menuSlot = menu.getMenuSlot(e.getRawSlot());

            if (menuSlot!=null) {
                Menu.ClickAction clickAction = menuSlot.getClickAction();
                if (clickAction!=null) {
                    clickAction.click((Player) e.getWhoClicked(), e);
                }
                // Updatable buttons are redrawn after their action runs so the slot shows any
                // state the action changed.
                if (menuSlot.getButton().getButtonType()!=null && menuSlot.getButton().getButtonType().equals(ButtonType.updatable)) {
                    menu.updateSlot(e.getRawSlot());
                }
            }
        }
    }

    @EventHandler
    public void close(InventoryCloseEvent e){
        if (e.getView().getTopInventory().getHolder() instanceof Menu menu) {
            if (menu.getCloseInventoryAction()!=null) {
                menu.getCloseInventoryAction().close((Player)e.getPlayer(), e);
            }
            // The close action runs before the player is removed, so it still finds them among the
            // viewers.
            menu.close((Player) e.getPlayer());
        }
    }

    @EventHandler
    public void drag(InventoryDragEvent e){
        if (e.getView().getTopInventory().getHolder() instanceof Menu menu) {
            int topSize = e.getView().getTopInventory().getSize();
            for(int slot: e.getRawSlots()) {
                // Any dragged slot in the top inventory that holds a menu slot cancels the whole
                // drag; drags over empty top slots or only the bottom inventory pass through.
                if (slot<topSize) {
                    if (menu.getMenuSlot(slot)!=null) {
                        e.setCancelled(true);
                        return;
                    }
                }
            }
        }
    }
}
