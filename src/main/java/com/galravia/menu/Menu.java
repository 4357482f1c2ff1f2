/*
 * Base for chest-style GUI screens: a subclass fills slots in setItems, each slot pairing a button
 * item with an optional click action, and open copies those items into the Bukkit inventory and
 * shows it. The menu is set as the inventory's holder, which is how MenuListener recognises its
 * events and routes clicks, drags and closes back to the handlers stored here. Each constructed
 * menu is also kept in a static list so closeMenus can close every open view.
 */
package com.galravia.menu;

import com.galravia.menu.buttons.TextButton;
import com.galravia.utils.MinecraftColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Menu implements InventoryHolder {
    String title;
    Inventory inventory;
    int size;
    public interface OpenInvenyoryAction {
        void open(Player player);
    }
    public interface CloseInventoryAction {
        void close(Player player, InventoryCloseEvent event);
    }
    public interface GlobalAction {
        void click(Player player, InventoryClickEvent event);
    }
    public interface TopInventoryClick {
        void click(Player player, InventoryClickEvent event);
    }
    public interface BottomInventoryClick {
        void click(Player player, InventoryClickEvent event);
    }
    public interface ClickAction {
        void click(Player player, InventoryClickEvent event);
    }


    OpenInvenyoryAction openAction;

    GlobalAction globalAction;
    TopInventoryClick topInventoryClick;
    BottomInventoryClick bottomInventoryClick;
    CloseInventoryAction closeInventoryAction;

    /**
     * Filled by the constructor with each menu built; closeMenus walks it.
     */
    private static final List<Menu> created_menu = new ArrayList<>();

    /**
     * Players this menu was opened for; open adds each player once, and close, called from the
     * close listener, removes them.
     */
    List<Player> vievers = new ArrayList<>();

    HashMap<Integer, MenuSlot> buttonHashMap = new HashMap<>();
    /**
     * Both names refer to the same map, so subclasses writing through menuSlot change what render
     * and the listener see.
     */
    protected HashMap<Integer, MenuSlot> menuSlot = buttonHashMap;
    Player owner;
    Menu backmenu;

    public Menu(String title, int size) {
        this.title = MinecraftColor.format(title);
        this.inventory = Bukkit.createInventory(this, size, title);
        this.backmenu = null;
        this.size = size;
        created_menu.add(this);
    }
    public Menu(String title, int size, Menu backmenu) {
        this(title, size);
        this.backmenu = backmenu;
    }

    public Menu(String title, int size, Player player) {
        this(title, size);
        this.owner = player;
        this.backmenu = null;
    }

    /**
     * Called by open each time before render, so slots can be rebuilt from current state for every
     * viewer.
     */
    public abstract void setItems();

    public void addSlot(int slotid, MenuSlot menuSlot) {
        buttonHashMap.put(slotid, menuSlot);
    }

    public void render() {
        for (Map.Entry<Integer, MenuSlot> entry: buttonHashMap.entrySet()) {
            // Only keys present in the map are written; inventory slots without an entry keep
            // whatever item they held.
            inventory.setItem(entry.getKey(), entry.getValue().getButton().getItem());
        }
    }

    public void open(Player p) {
        if (!vievers.contains(p)) {
            vievers.add(p);
        }
        // Order matters: setItems fills the map, render copies it into the inventory, and only
        // then is the inventory shown, with openAction running after that.
        setItems();
        render();
        p.openInventory(inventory);
        if (openAction != null) {
            openAction.open(p);
        }
    }

    public void close(Player p) {
        vievers.remove(p);
    }

    public BottomInventoryClick getBottomInventoryClick() {
        return bottomInventoryClick;
    }

    public void setBottomInventoryClick(BottomInventoryClick bottomInventoryClick) {
        this.bottomInventoryClick = bottomInventoryClick;
    }

    public TopInventoryClick getTopInventoryClick() {
        return topInventoryClick;
    }

    public void setTopInventoryClick(TopInventoryClick topInventoryClick) {
        this.topInventoryClick = topInventoryClick;
    }

    public OpenInvenyoryAction getOpenAction() {
        return openAction;
    }

    public void setOpenAction(OpenInvenyoryAction openAction) {
        this.openAction = openAction;
    }

    public GlobalAction getGlobalAction() {
        return globalAction;
    }

    public void setGlobalAction(GlobalAction globalAction) {
        this.globalAction = globalAction;
    }

    public CloseInventoryAction getCloseInventoryAction() {
        return closeInventoryAction;
    }

    public void setCloseInventoryAction(CloseInventoryAction closeInventoryAction) {
        this.closeInventoryAction = closeInventoryAction;
    }

    public List<Player> getVievers() {
        return this.vievers;
    }

    public ClickAction getClickAction(int slot) {
        return buttonHashMap.getOrDefault(slot, null).clickAction;
    }

    public void updateSlot(int slot) {

        // Refreshes one slot from the map and empties it when no entry exists; MenuListener calls
        // this after clicks on updatable buttons.
        MenuSlot menuSlot = getMenuSlot(slot);
        if (menuSlot != null) {
            getInventory().setItem(slot, menuSlot.getButton().getItem());
        }
        else {
            getInventory().setItem(slot, null);
        }
    }

    public MenuSlot getMenuSlot(int slot) {
        return buttonHashMap.getOrDefault(slot, null);
    }

    public void addBackButton(int slot, ItemStack itemStack) {
        if (backmenu!=null) {
            // Added only when a parent menu was given; the click opens the parent and cancels the
            // event so the item stays in place.
            this.addSlot(slot, new MenuSlot(new TextButton(itemStack), (p, e)->{
                backmenu.open(p);
                e.setCancelled(true);
            }));
        }
    }

    public Player getOwner() {
        return owner;
    }

    /**
     * Static, so it reaches every menu constructed so far, not just one instance.
     */
    public static void closeMenus() {
        for(Menu menu: created_menu) {
            // closing fires the close event, which removes the player from the viewer list
            new ArrayList<>(menu.getVievers()).forEach(p->p.closeInventory());
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // Replaces the inventory with a new, empty one holding the new title; it gets its items
        // only when render or open runs.
        this.inventory = Bukkit.createInventory(this, this.size, title);
    }

    @Override
    public Inventory getInventory() {
        return this.inventory;
    }
}
