package com.galravia.menu.buttons;

/**
 * Lists the kinds of button; updatable is the only value.
 */
public enum ButtonType {
    updatable
}
