/*
 * Builds a three-row inventory menu where one player manages their own settings, using the
 * PlayerConfig passed in and the text keys of the user-menu language file. setInventoryItems
 * places four items: a wool toggle for tree felling, a particle-effect entry that opens a child
 * TreeCuteEffects menu, a paper item showing the player's chopped-block count and a log item
 * listing leaderboard entries. Click handlers change the config and then call open again, so the
 * slots are rebuilt from the new state. Clicks are cancelled both through setGlobalcancel and
 * inside the handlers.
 */
package com.caltevia.gui.user;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;
import com.caltevia.PlayerConfig;
import com.caltevia.TreeCapitator;
import com.caltevia.gui.admin.TreeCuteEffects;
import com.caltevia.lang.UserMenuLang;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UserMenu extends Gui {
    PlayerConfig config;
    TreeCuteEffects effects;
    UserMenuLang lang;
    public UserMenu(PlayerConfig config) {
        super("User menu",3);
        this.config = config;
        // The effects submenu is built once per UserMenu from the list load() returns at
        // construction time, and this menu and the player's config are handed to it.
        this.effects = new TreeCuteEffects("Tree cute effects", TreeCapitator.getInstance().getLoadEffects().load(), this, config);
        setGlobalcancel(true);
        lang = TreeCapitator.getInstance().getUserMenuLang();
        // The placeholder title given to super is replaced by the language-file title once lang is
        // available.
        setTitle(lang.getString("gui.title"));
    }

    @Override
    public void setInventoryItems() {
        addSlot(10, new MenuSlot(config.isCantreecapitate()
                ? ItemUtil.create(new ItemStack(Material.GREEN_WOOL),
                lang.getString("treecuting.enable.title"),
                lang.getStringOrList("treecuting.enable.lore"))
                : ItemUtil.create(new ItemStack(Material.RED_WOOL),
                lang.getString("treecuting.disable.title"),
                lang.getStringOrList("treecuting.disable.lore"))
                , e->{
            // Allowed when the clicker has timber.capitate or the wildcard permission, or when
            // needsperms is false in config.yml, the same rule LogBreakEvent applies before
            // felling.
            if(e.getWhoClicked().hasPermission("timber.capitate") || !TreeCapitator.getInstance().getConfigStorage().getBool("needsperms") || e.getWhoClicked().hasPermission("*")) {
                config.setCantreecapitate(!config.isCantreecapitate());
                // Reopening redraws the menu, so slot 10 switches between green and red wool to
                // match the flipped flag.
                open((Player) e.getWhoClicked());
            } else {
                e.getWhoClicked().sendMessage(lang.getString("norightmessage"));
            }
            e.setCancelled(true);
        }));
        // The effect slot is left out entirely for owners without timber.useparticle, and the
        // click handler still rechecks the permission of whoever clicks.
        if(getOwner().hasPermission("timber.useparticle"))
        addSlot(12, new MenuSlot(ItemUtil.create(new ItemStack(Material.REDSTONE),
                lang.getString("effects.title"),
                config.getTreecuteEffect() != null ? lang.getString("effects.description").replace("{particle}", config.getTreecuteEffect().name()) : lang.getString("effects.descriptionnotselected"),
                lang.getString("effects.descriptionselected"))
                , e->{
            if(e.isLeftClick()) {
                if(e.getWhoClicked().hasPermission("timber.useparticle") || e.getWhoClicked().hasPermission("*")) {
                    effects.open((Player) e.getWhoClicked());
                } else {
                    e.getWhoClicked().sendMessage(lang.getString("norightmessage"));
                }
            } else {
                // Any click that is not a left click clears the selected effect, and reopening
                // then shows the not-selected description.
                effects.playerConfig.setTreecuteEffect(null);
                open((Player) e.getWhoClicked());
            }
            e.setCancelled(true);
        }));

        // The count is read from the plugin's stored config for the menu owner, and the same value
        // replaces {count} in the title and in every lore line.
        addSlot(14, new MenuSlot(ItemUtil.create(new ItemStack(Material.PAPER),
                lang.getString("gui.logscount.title").replace("{count}", TreeCapitator.getInstance().getPlayerConfig(getOwner()).getBlockcutes()+""),
                lang.getStringOrList("gui.logscount.lore").stream()
                        .map(f -> f.replace("{count}", TreeCapitator.getInstance().getPlayerConfig(getOwner()).getBlockcutes()+""))
                        .collect(Collectors.toUnmodifiableList()))
                , e->{
        }));

        Map<String, Integer> topData = TreeCapitator.getInstance().getTopData();
        List<String> lore;
        if (topData.isEmpty()) {
            lore = List.of(lang.getString("gui.top.empty"));
        } else {
            // The counter lives in an AtomicInteger because the map lambda cannot change a local
            // int; with three entries the lines get {pos} 1, 2 and 3.
            AtomicInteger pos = new AtomicInteger(1);
            // At most ten entries are shown, in the iteration order of the map getTopData returns.
            lore = topData.entrySet().stream()
                    .limit(10)
                    .map(e -> lang.getString("gui.top.format")
                            .replace("{pos}", String.valueOf(pos.getAndIncrement()))
                            .replace("{player}", e.getKey())
                            .replace("{count}", String.valueOf(e.getValue())))
                    .collect(Collectors.toList());
        }

        addSlot(16, new MenuSlot(ItemUtil.create(new ItemStack(Material.OAK_LOG),
                lang.getString("gui.top.title"),
                lore),
                e -> e.setCancelled(true)));
    }
}
