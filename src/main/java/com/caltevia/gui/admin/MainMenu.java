/*
 * Builds the admin main menu: setInventoryItems places fixed buttons whose click handlers either
 * flip a boolean in the plugin's config storage, open one of three child menus held as fields, or
 * send clickable chat lines. The two toggle buttons and the log block status button pick their
 * icon from the current state only while the slots are built, so the toggle handlers call open
 * again after changing a flag. Every handler also cancels its own click event, on top of the
 * menu-wide cancel set in the constructor.
 */
package com.caltevia.gui.admin;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.MinecraftColor;
import com.galravia.utils.chat.Message;
import com.galravia.utils.headcreator.HeadCache;
import com.caltevia.TreeCapitator;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainMenu extends Gui {
    /**
     * Child menus are created once per main menu and reused on every click; each receives this
     * menu, which WorkAxeGui passes on as its back menu.
     */
    AboutPlugin aboutPlugin = new AboutPlugin(this);
    TreeCapitator treeCapitator;
    WorkAxeGui workAxeGui = new WorkAxeGui("White list of axes", 1, this);

    /**
     * Built in the constructor rather than as a field initializer, because initializers run before
     * treeCapitator is assigned and the block list comes from it.
     */
    BlockTreesGui blockTreesGui;

    /**
     * rows sets the menu height, and the about button's slot is derived from the resulting slot
     * count.
     */
    public MainMenu(String name, int rows, TreeCapitator treeCapitator) {
        super(name, rows);
        this.treeCapitator = treeCapitator;
        setGlobalcancel(true);
        blockTreesGui = new BlockTreesGui("Select log to disable", 6, treeCapitator.getTreeblocks(), this);
    }

    public void setInventoryItems() {
        // Slot 8 sends the clicker a clickable download line, then closes the menu.
        addSlot(8, new MenuSlot(ItemUtil.create(new ItemStack(Material.OAK_SAPLING), "§6§lTimber-v2", " ", "§eWe released a new plugin version!", "§7Improved tree detection", "§7Better performance", "§7More configuration options", " ", "§aClick to open Modrinth page"), e -> {
            Message.sendTellrawUrl((Player) e.getWhoClicked(), "§eDownload Timber-v2 here: ", "§aModrinth"
                    , "https://modrinth.com/plugin/treetimber-v2");
            e.getWhoClicked().closeInventory();
            e.setCancelled(true);
        }));
        // The feedback button keeps the menu open and sends a thanks line, two clickable lines and
        // a closing note, in that order.
        addSlot(4, new MenuSlot(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmM0OGRkZmRjZDZkOThhMWIwYWEzYzcxZThkYWQ0ZWRkZTczMmE2OGIyYjBhNWFiMTQyNjAwZGNhNzU4N2MzMiJ9fX0="), "§bInformation", "  ", "§eIf you have an idea for a plugin", "§eBe sure to email us", "  ", "§eIf you like our plugin", "§eLeave a review", "§eRight click to see urls"), e -> {
            Player player = (Player) e.getWhoClicked();
            player.sendMessage("§eThanks for the feedback.");
            Message.sendTellrawUrl(player, "§7Url 1 (", "§espigotmc.org§7) (§eclick§7)", "https://www.spigotmc.org/resources/113160/");
            Message.sendTellrawUrl(player, "§7Url 2", "§ecurseforge.com", "https://www.curseforge.com/minecraft/bukkit-plugins/treetimber");
            player.sendMessage("§cDon't point out errors in the reviews, write them to us in discord.");
            e.setCancelled(true);
        }));
        // The flag is read when the slot is built: true gives the Enable icon, meaning players
        // must be granted rights, while false gives the Disable icon, meaning anyone can fell
        // trees.
        addSlot(10, new MenuSlot(treeCapitator.getConfigStorage().getBool("needsperms") ? ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzNjY2I0ZGIyYzE5NjkyODM0M2U2YzFjNzlhMjdkNzM3ZTY1NWQwYzlmOTE2OWI3YTg4ZDE3NDQ1NzE0MTcifX19"), "§bProperty: §3Enabling Rights", "  ", "§bStatus: §aEnable", "§7In this state, in order for players to use the functions of the plugin", "§7they need to be granted rights.")
                : ItemUtil.create(new ItemStack(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDI5MzJiNjZkZWNhZWZmNmViZGM3YzViZTZiMjQ2N2FhNmYxNGI3NDYzODhhMDZhMmUxZTFhODQ2M2U5ZTEyMiJ9fX0=")), "§bProperty: §3Enabling Rights", " ", "§bStatus: §4Disable", "§7In this mode, you do not need to issue rights to be able to cut down a tree.", "§7Absolutely everyone can use it"), e -> {
            // Flips the stored flag, for example true becomes false, then reopens this menu for
            // the clicker, since the icon above is chosen from the flag only at build time.
            treeCapitator.getConfigStorage().setParam("needsperms", !treeCapitator.getConfigStorage().getBool("needsperms"));
            open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
        // Same pattern as slot 10, applied to the sapling-planting flag.
        addSlot(12, new MenuSlot(treeCapitator.getConfigStorage().getBool("plant-sapling") ? ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzNjY2I0ZGIyYzE5NjkyODM0M2U2YzFjNzlhMjdkNzM3ZTY1NWQwYzlmOTE2OWI3YTg4ZDE3NDQ1NzE0MTcifX19"), "§bProperty: §3Enabling sapling", "  ", "§bStatus: §aEnable", "§7If enabled, plant a tree sapling")
                : ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDI5MzJiNjZkZWNhZWZmNmViZGM3YzViZTZiMjQ2N2FhNmYxNGI3NDYzODhhMDZhMmUxZTFhODQ2M2U5ZTEyMiJ9fX0="), "§bProperty: §3Enabling sapling", " ", "§bStatus: §4Disable", "§7If a tree seedling is turned off, do not plant"), e -> {
            treeCapitator.getConfigStorage().setParam("plant-sapling", !treeCapitator.getConfigStorage().getBool("plant-sapling"));
            open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
        // Status slot for the getLogblock() integration: a redstone block when it reports
        // isInjected(), otherwise a barrier carrying install hints.
        addSlot(13, new MenuSlot(TreeCapitator.getInstance().getLogblock().isInjected() ? ItemUtil.create(new ItemStack(Material.REDSTONE_BLOCK), MinecraftColor.format("#39FF14LogBlock connected !"), "  ", MinecraftColor.format("#AAAAAAThe tree detection system has been updated!"))
                : ItemUtil.create(new ItemStack(Material.BARRIER), MinecraftColor.format("#FF073ALogBlock not connected !"), " ", MinecraftColor.format("#AAAAAAInstall this plugin to improve tree detection"), MinecraftColor.format("#AAAAAAThis is our development"), MinecraftColor.format("#AAAAAALeft-click to open the link to the website"), MinecraftColor.format("#AAAAAAWe were happy to help make your game more enjoyable."), MinecraftColor.format("#AAAAAAAnd you can support our development on your part)"), MinecraftColor.format(""), MinecraftColor.format("#AAAAAAThis is an experimental plugin."), MinecraftColor.format("#AAAAAAIf you have any problems, please write to us on Discord.")), e -> {
            // Only the not-connected state acts on a click, by sending a download line and closing
            // the menu; when connected, the click is just cancelled.
            if (!TreeCapitator.getInstance().getLogblock().isInjected()) {
                e.getWhoClicked().sendMessage(MinecraftColor.format("#00FFFFYou can download the plugin at #FFFF33https://www.curseforge.com/minecraft/bukkit-plugins/logblocks #00FFFF(#FF073Aclick on the link#00FFFF)"));
                e.getWhoClicked().closeInventory();
            }
            e.setCancelled(true);
        }));
        addSlot(14, new MenuSlot(ItemUtil.create(new ItemStack(Material.IRON_AXE), "§bWhite list of axes", "  ", "§aAdd an axe", "§aSo that only a certain type of axe works"), e -> {
            // Opens the single WorkAxeGui instance held by this menu, so every viewer of this menu
            // gets the same object.
            workAxeGui.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
        addSlot(16, new MenuSlot(ItemUtil.create(new ItemStack(Material.OAK_LOG), "§bLock tree type", "  ", "§aAdd logs", "§aAnd block the ability to cut down that tree completely."), e -> {
            blockTreesGui.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
        // Placed five slots before the end: with 27 slots this is slot 22, the centre of the
        // bottom row of nine.
        addSlot(getSlots() - 5, new MenuSlot(ItemUtil.create(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTcxYTIyODVjOTFjNmM3Mjc0NzYwNDgxOWVlNTIyM2E5MGFhNTFlNmU3OWU0ZjlhZjY2MjhlYzhmMGRkN2RmYyJ9fX0="), "§e§lAbout us"), e -> {
            aboutPlugin.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
    }

}
