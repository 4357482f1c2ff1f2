/*
 * Keeps a page index over a data list and draws the previous and next arrows near the bottom. The
 * items of the current page are not placed here; getData, getPage and getDataPerPage expose what
 * is needed to lay them out.
 */
package com.galravia.gui;

import com.galravia.utils.ItemUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ListedGui extends Gui {
    List<?> data;
    int perPage;
    int page;

    public ListedGui(String title, int rows, List<?> data, int perPage, Gui back) {
        super(title, rows, back);
        this.data = data;
        this.perPage = perPage;
    }

    @Override
    public void setInventoryItems() {
        if (page > 0) {
            // In a 54-slot menu the previous arrow goes to slot 48 and the next arrow to slot 50.
            addPageButton(getSlots() - 6, "§ePrevious page", -1);
        }
        // Next appears only if items remain: with 10 items and 9 per page, page 0 gives 9 < 10 so
        // it shows, and page 1 gives 18 < 10 so it does not.
        if ((page + 1) * perPage < data.size()) {
            addPageButton(getSlots() - 4, "§eNext page", 1);
        }
    }

    void addPageButton(int slot, String name, int step) {
        addSlot(slot, new MenuSlot(ItemUtil.rename(new ItemStack(Material.ARROW), name), e -> {
            // The arrows appear only when the step stays in range, so the page is changed without
            // further bounds checks before the menu is reopened for the clicker.
            page += step;
            open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
    }

    public List<?> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getDataPerPage() {
        return perPage;
    }
}
