/*
 * Shows each axe material as a toggle for the axe whitelist that getWorked_axes() returns. Each
 * slot's icon reflects whether the axe counts as allowed, and a click adds or removes that
 * material in the list, then reopens the menu.
 */
package com.caltevia.gui.admin;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.ItemUtil;
import com.caltevia.TreeCapitator;
import com.caltevia.lang.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class WorkAxeGui extends Gui {
    Config config = TreeCapitator.getInstance().getConfigStorage();
    public WorkAxeGui(String name, int rows, Gui back) {
        super(name, rows, back);
        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {
        List<Material> worked = TreeCapitator.getInstance().getWorked_axes();
        // Matching the _AXE suffix picks every axe material but leaves out pickaxes, whose names
        // end in _PICKAXE.
        List<Material> axes = Arrays.stream(Material.values())
                .filter(f -> f.name().endsWith("_AXE"))
                .collect(Collectors.toList());
        for(int i = 0; i < axes.size(); i++){
            Material axe = axes.get(i);
            // An empty whitelist means every axe is allowed
            boolean enabled = worked.isEmpty() || worked.contains(axe);
            // Allowed axes show as themselves with status lore added; the others show as a barrier
            // with an empty name.
            ItemStack itemStack = enabled ? ItemUtil.addLore(new ItemStack(axe), "", "§bStatus §aEnable", "§7Click to §4disable")
                    : ItemUtil.create(new ItemStack(Material.BARRIER),"", "§bStatus §4Disable", "§7Click to §aenable");
            // Each axe takes the slot equal to its position in the filtered list.
            addSlot(i, new MenuSlot(itemStack, e -> {
                if(!(e.getWhoClicked() instanceof Player)) return;
                // With an empty list every axe counts as allowed, so the first click turns the
                // list into just that one axe, and every other axe then shows as disabled.
                if(worked.isEmpty()) worked.add(axe);
                else if(worked.contains(axe)) worked.remove(axe);
                else worked.add(axe);
                open((Player) e.getWhoClicked());
            }));
        }

        // The back button goes in the last slot, which is slot 8 for the one-row menu opened from
        // the main menu.
        addSlot(getSlots() - 1, new BackButton(new ItemStack(Material.ARROW), getBackGui(), "Back"));
    }
}
