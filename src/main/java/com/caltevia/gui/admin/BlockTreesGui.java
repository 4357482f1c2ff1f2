/*
 * Paged admin list where each tree material can be toggled between allowed and blocked. Clicks
 * edit the plugin's live blocked-trees list directly, so a change applies at once and is written
 * to config when the plugin disables.
 */
package com.caltevia.gui.admin;

import com.galravia.gui.Gui;
import com.galravia.gui.ListedGui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.ItemUtil;
import com.caltevia.TreeCapitator;
import com.caltevia.lang.Config;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockTreesGui extends ListedGui {

    private final Config config = TreeCapitator.getInstance().getConfigStorage();

    public BlockTreesGui(String title, int rows, List<Material> treeblocks, Gui backGui) {
        // 45 entries per page fill five rows and leave the bottom row for controls.
        super(title, rows, treeblocks, 45, backGui);
        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {
        // Both are cleared so entries from the previous page do not remain.
        getInventory().clear();
        menuSlot.clear();
        List<Material> worked = TreeCapitator.getInstance().getBlocked_trees();
        for (int i = 0; i < getDataPerPage(); i++) {
            // Index into the full list: page 1, slot 3 gives 45 * 1 + 3 = 48; slots past the end
            // of the data stay empty.
            int id = getDataPerPage() * getPage() + i;
            if (id < getData().size()) {
                Material material = (Material) getData().get(id);
                boolean isBlocked = worked.stream().anyMatch(f -> f.equals(material));
                // A blocked material is shown as a barrier instead of its own item.
                ItemStack itemStack = new ItemStack(isBlocked ? Material.BARRIER : material);
                String displayName = ItemUtil.getMaterialName(material.name());
                String statusLine = isBlocked ? "§bStatus: §4Disable" : "§bStatus: §aEnable";
                addSlot(i, new MenuSlot(ItemUtil.create(itemStack,
                        "§e" + displayName,
                        " ",
                        "§bClick to block or to enable",
                        statusLine), e -> {
                    // Toggles the entry, removing it if present and adding it otherwise, then
                    // reopens the menu for the clicker.
                    if (worked.contains(material))
                        worked.removeIf(f -> f.equals(material));
                    else
                        worked.add(material);
                    open((Player) e.getWhoClicked());
                }));
            }
        }
        // getSlots() - 9 is the first slot of the last row, for example 45 with six rows.
        addSlot(getSlots() - 9, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), "Back"));
        // Called last, so ListedGui adds its own items after the page is filled.
        super.setInventoryItems();
    }
}
