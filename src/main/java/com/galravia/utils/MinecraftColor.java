/*
 * Turns & colour codes and #rrggbb hex colours into section-sign codes; null text is passed
 * through as null.
 */
package com.galravia.utils;

import java.util.regex.Pattern;

public class MinecraftColor {
    static final Pattern HEX = Pattern.compile("#([0-9a-fA-F]{6})");

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        // #12ab34 becomes §x§1§2§a§b§3§4, with each hex digit prefixed.
        text = HEX.matcher(text).replaceAll(m -> "§x" + m.group(1).replaceAll("(.)", "§$1"));
        return text.replaceAll("&([0-9a-fk-or])", "§$1");
    }
}
