/*
 * Supplies the default texts of the player menu as key and value pairs, which FileChecker's
 * checkStorage adds to the language file for any key missing there. Read-backs turn & colour codes
 * and #rrggbb hex colours into section-sign codes. getStringOrList accepts a key holding either
 * one string or a list, so lore entries can be written either way in the file.
 */
package com.caltevia.lang;

import com.galravia.utils.MinecraftColor;
import com.galravia.utils.file.FileChecker;

import java.util.List;

public class UserMenuLang extends FileChecker {
    public UserMenuLang(String path) {
        // Passes no header, so the language file gets none from this class.
        super(path, null);
    }

    @Override
    public void needle() {
        // Placeholders such as {particle}, {count}, {pos} and {player} stay literal in the stored
        // text.
        addParam("gui.title", "&2Timber");
        addParam("treecuting.enable.title", "&aTree felling: on");
        addParam("treecuting.enable.lore", List.of("&7Click to turn it off"));
        addParam("treecuting.disable.title", "&cTree felling: off");
        addParam("treecuting.disable.lore", List.of("&7Click to turn it on"));
        addParam("norightmessage", "&cYou don't have the right to do this");
        addParam("effects.title", "&bFelling effects");
        addParam("effects.description", "&7Selected: &e{particle}");
        addParam("effects.descriptionnotselected", "&7No effect selected");
        addParam("effects.descriptionselected", "&7Left click to choose, right click to clear");
        addParam("effects.selectmessage", "&aEffect selected: &e{particle}");
        addParam("gui.logscount.title", "&eLogs cut: &a{count}");
        addParam("gui.logscount.lore", List.of("&7You have cut {count} logs"));
        addParam("gui.top.title", "&6Top lumberjacks");
        addParam("gui.top.empty", "&7Nobody yet");
        addParam("gui.top.format", "&e{pos}. &f{player} &7- &a{count}");
    }

    @Override
    public String getString(String key) {
        return MinecraftColor.format(super.getString(key));
    }

    public List<String> getStringOrList(String key) {
        // A list value is used as it is; any other value becomes a one-element list of its
        // String.valueOf, so a missing key yields the single line "null".
        List<?> lines = config.get(key) instanceof List<?> list ? list : List.of(String.valueOf(config.get(key)));
        // Non-string elements are turned to text before colouring, and toList returns an
        // unmodifiable list.
        return lines.stream().map(line -> MinecraftColor.format(String.valueOf(line))).toList();
    }
}
