/*
 * Checks that startup writes the config, menu language and effects files plus the bStats config
 * and reports the missing LogBlock hook. Stopping must save player data such as a toggled-off
 * felling flag. The menu must show the log count and a top list capped at ten players.
 */
package com.caltevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class LifecycleTest extends ServerTest {
    @Test
    void startWritesItsFilesAndStopSavesPlayerData() throws Exception {
        start();
        assertTrue(saw("LogBlock isn't injected"));
        for (String file : new String[]{"config.yml", "gui/usermenu.yml", "effects.yml"})
            assertTrue(new File(dir, "plugins/TreeTimber/" + file).exists(), file);
        assertTrue(read("bStats/config.yml").contains("serverUuid"));
        // Slot 10 turns felling off, which must be saved as false when the server stops.
        run("join Steve", "cmd Steve timber", "click Steve 10");
        stop();
        assertTrue(read("TreeTimber/playerdata/Steve.yml").contains("cantreecapitate: false"));
    }

    @Test
    void logCountAndTopList() throws Exception {
        start();
        run("join Steve", "give Steve IRON_AXE", "cmd Steve timber");
        // Before any felling, the top-list slot shows the empty text from the language file.
        assertEquals(TreeCapitator.getInstance().getUserMenuLang().getString("gui.top.empty"), lore("Steve", 16));
        run("close Steve");
        tree(0, "OAK_LOG", true);
        fell("Steve", 0);
        run("cmd Steve timber");
        assertTrue(name("Steve", 14).contains("3"));
        // Ten players with one log each plus Steve make eleven, so the list is cut to ten with
        // Steve first at 3.
        for (int i = 0; i < 10; i++) write("TreeTimber/playerdata/P" + i + ".yml", "blockcutes: 1\n");
        restart();
        run("join Steve", "wait 10", "cmd Steve timber");
        String[] top = lore("Steve", 16).split("\n");
        assertEquals(10, top.length);
        assertTrue(top[0].contains("Steve") && top[0].contains("3"), top[0]);
    }
}
