/*
 * Pages through a list of MineEffect entries and lets a player pick one as their tree-cutting
 * particle. The choice is stored in the PlayerConfig given at construction and confirmed in chat
 * with a line from the user menu language file.
 */
package com.caltevia.gui.admin;

import com.galravia.gui.Gui;
import com.galravia.gui.ListedGui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.ItemUtil;
import com.caltevia.PlayerConfig;
import com.caltevia.TreeCapitator;
import com.caltevia.util.MineEffect;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class TreeCuteEffects extends ListedGui {
    public PlayerConfig playerConfig;

    List<MineEffect> mineEffect;

    public <T> TreeCuteEffects(String name, List<MineEffect> items, Gui backgui, PlayerConfig playerConfig) {
        // Three rows, with 18 passed to the parent; the fill loop below relies on getDataPerPage()
        // for the per-page count.
        super(name, 3, items, 18, backgui);
        this.mineEffect = items;
        this.playerConfig = playerConfig;
        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {
        super.setInventoryItems();
        for (int i = 0; i < getDataPerPage(); i++) {
            // Maps a slot to a list index: with 18 per page, page 1 and slot 0 give index 18.
            int id = getDataPerPage() * getPage() + i;
            // Slots past the end of the list stay empty, so the last page may be only partly
            // filled.
            if (id < getData().size()) {
                MineEffect particle = (MineEffect) getData().get(id);
                addSlot(i, new MenuSlot(particle.getItemStack(), e -> {
                    playerConfig.setTreecuteEffect(particle.getParticle());
                    // {particle} in the language string is replaced by the selected particle's
                    // name().
                    e.getWhoClicked().sendMessage(TreeCapitator.getInstance().getUserMenuLang().getString("effects.selectmessage").replace("{particle}", particle.getParticle().name()));
                    e.setCancelled(true);
                }));
            }
        }
        // getSlots() - 9 is the first slot of the last row, slot 18 of 27.
        addSlot(getSlots() - 9, new BackButton(ItemUtil.create(new ItemStack(Material.BARRIER), "Titile"), getBackGui(), "Back"));
    }
}
