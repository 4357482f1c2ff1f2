/*
 * Checks the menus by clicking. The user menu takes its title from the language file, toggles
 * felling and picks or clears effects only with the permission. A bad effect is skipped with a
 * warning. Admin buttons change the config and save it. Every click is cancelled, drags over
 * buttons are refused, and stopping closes open menus.
 */
package com.caltevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {
    @Test
    void userMenuTogglesFellingAndPicksEffects() throws Exception {
        // Only the title is overridden; the other keys are filled from defaults on load.
        write("TreeTimber/gui/usermenu.yml", "gui:\n  title: '&2Lumber'\n");
        start();
        run("join Steve timber.useparticle", "join Alex", "give Steve IRON_AXE", "cmd Steve timber");
        assertEquals("§2Lumber", server.player("Steve").getOpenInventory().getTitle());
        run("click Steve 10");
        // After felling is turned off, slot 10 shows red wool and the next break leaves the trunk.
        assertEquals(Material.RED_WOOL, slot("Steve", 10).getType());
        tree(0, "OAK_LOG", true);
        fell("Steve", 0);
        assertEquals(Material.OAK_LOG, at(0, 67));
        // Turning felling back on lets a break at y 66 take the log above.
        run("cmd Steve timber", "click Steve 10", "break Steve 0 66 0", "wait 20");
        assertEquals(Material.AIR, at(0, 67));
        run("cmd Steve timber", "click Steve 12", "click Steve 1", "click Steve 18");
        assertTrue(saw("[to Steve]") && lore("Steve", 12).contains("HAPPY_VILLAGER"));
        // A right click on slot 12 clears the chosen effect.
        run("click Steve 12 right");
        assertFalse(lore("Steve", 12).contains("HAPPY_VILLAGER"));
        run("cmd Alex timber");
        // Alex lacks timber.useparticle, so the effects slot is empty.
        assertNull(slot("Alex", 12));
    }

    @Test
    void badEffectIsSkippedWithAWarning() throws Exception {
        write("TreeTimber/effects.yml", "effects:\n  bad: {particle: NOPE, guiitem: STONE}\n  flame: {particle: FLAME, guiitem: BLAZE_POWDER}\n");
        start();
        run("join Steve timber.useparticle", "cmd Steve timber", "click Steve 12");
        assertTrue(saw("[WARNING] Particle not exist or material, in effects.yml PARTICLE: NOPE"));
        // With the bad entry skipped, the flame effect moves up to slot 0.
        assertEquals(Material.BLAZE_POWDER, slot("Steve", 0).getType());
    }

    @Test
    void adminMenuButtonsDoWhatTheySay() throws Exception {
        start();
        run("join Admin timber.admin", "cmd Admin timber admin");
        assertEquals(Material.PLAYER_HEAD, slot("Admin", 4).getType());
        assertEquals(Material.BARRIER, slot("Admin", 13).getType());
        // Slots 10 and 12 switch needsperms on and plant-sapling off, and config.yml already shows
        // both.
        run("click Admin 10", "click Admin 12");
        String config = read("TreeTimber/config.yml");
        assertTrue(config.contains("needsperms: true") && config.contains("plant-sapling: false"), config);
        run("click Admin 14", "click Admin 0");
        assertEquals(Material.WOODEN_AXE, slot("Admin", 0).getType());
        assertEquals(Material.BARRIER, slot("Admin", 1).getType());
        // Slot 50 is the next-page arrow of a 54-slot listed menu, where the crimson stem then
        // appears.
        run("click Admin 8", "click Admin 16", "click Admin 50");
        assertEquals(Material.CRIMSON_STEM, slot("Admin", 3).getType());
        // Slot 48 is the previous-page arrow, leading back to the oak log.
        run("click Admin 3", "click Admin 48");
        assertEquals(Material.OAK_LOG, slot("Admin", 0).getType());
        run("click Admin 45", "click Admin 22", "click Admin 12");
        assertTrue(saw("forum.example/resources/timber-project"));
        stop();
        // The list entry added through the menu is still in config.yml after stop.
        assertTrue(read("TreeTimber/config.yml").contains("- CRIMSON_STEM"));
    }

    @Test
    void everyClickIsCancelledDragsOntoButtonsAreRefusedAndStopClosesMenus() throws Exception {
        start();
        run("join Steve", "cmd Steve timber");
        // True means the click was cancelled, both on a button and on the player's own inventory.
        assertTrue(server.click("Steve", 14, true));
        assertTrue(server.click("Steve", 40, true));
        // A drag touching button slot 10 is refused, while one over slots 0 and 40 goes through.
        assertTrue(server.drag("Steve", Set.of(10, 40)));
        assertFalse(server.drag("Steve", Set.of(0, 40)));
        Player steve = server.player("Steve");
        stop();
        // Stopping the server closes the menu Steve had open.
        assertNull(steve.getOpenInventory());
    }
}
