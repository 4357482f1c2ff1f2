/*
 * Pairs the button shown in a slot with the action run when that slot is clicked; both are fixed
 * at construction.
 */
package com.galravia.menu;

import com.galravia.menu.buttons.TextButton;

public class MenuSlot {
    TextButton button;
    Menu.ClickAction clickAction;

    public MenuSlot(TextButton button, Menu.ClickAction clickAction) {
        this.button = button;
        this.clickAction = clickAction;
    }

    public TextButton getButton() {
        return button;
    }

    public Menu.ClickAction getClickAction() {
        return clickAction;
    }
}
