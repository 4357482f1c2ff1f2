/*
 * Checks felling end to end. Breaking the lowest log takes the trunk and leaves, charges the axe
 * per log, shows the chosen particle and replants a sapling. Each refusal rule keeps a tree
 * standing, felling stops before the axe breaks, and a hand-edited block limit is kept while
 * missing keys are added.
 */
package com.caltevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class FellingTest extends ServerTest {
    int damage(String player) {
        return server.player(player).getInventory().getItemInMainHand().getItemMeta().getDamage();
    }

    @Test
    void axeFellsTheTreeWithTheChosenParticles() throws Exception {
        start();
        // Opens the menu, goes to effects at slot 12, picks the first effect at slot 0 and closes
        // before getting the axe.
        run("join Steve timber.useparticle", "cmd Steve timber", "click Steve 12", "click Steve 0", "close Steve", "give Steve IRON_AXE");
        tree(0, "OAK_LOG", true);
        fell("Steve", 0);
        assertEquals(Material.AIR, at(0, 67));
        assertEquals(Material.AIR, at(-1, 67));
        // Three logs cut give damage 3, one per log.
        assertEquals(3, damage("Steve"));
        assertTrue(saw("particle FLAME"));
    }

    @Test
    void saplingOfTheTreeIsReplanted() throws Exception {
        start();
        run("join Steve", "give Steve IRON_AXE");
        tree(0, "BIRCH_LOG", true);
        fell("Steve", 0);
        // The sapling stands on the dirt at y 65, where the lowest log was.
        assertEquals(Material.BIRCH_SAPLING, at(0, 65));
    }

    @Test
    void eachRuleRefusesFelling() throws Exception {
        write("TreeTimber/config.yml", "needsperms: true\nworked-axes: [IRON_AXE]\nblocked-trees: [SPRUCE_LOG]\n");
        start();
        // The index picks each setup: 2 gets stone, 3 a stone axe, 4 a spruce tree, 5 no
        // permission and 7 no leaves, while 0, 1 and 6 are refused by the commands below. Only the
        // last player, Allowed, may fell.
        String[] players = {"Sneaking", "Creative", "NoAxe", "StoneAxe", "Spruce", "NoPerm", "Off", "Leafless", "Allowed"};
        for (int i = 0; i < players.length; i++) {
            run("join " + players[i] + (i == 5 ? "" : " timber.capitate"), "give " + players[i] + (i == 2 ? " STONE" : i == 3 ? " STONE_AXE" : " IRON_AXE"));
            tree(i * 10, i == 4 ? "SPRUCE_LOG" : "OAK_LOG", i != 7);
        }
        // Sneaking, creative mode and turning felling off at slot 10 each block one player, and
        // NoPerm is refused the menu.
        run("sneak Sneaking on", "gamemode Creative creative", "cmd Off timber", "click Off 10", "close Off", "cmd NoPerm timber");
        assertTrue(saw("[to NoPerm] §e[§aTreeTimber§e] §eYou need rights"));
        for (int i = 0; i < players.length; i++) run("break " + players[i] + " " + i * 10 + " 65 0");
        run("wait 40");
        // Every player but the last keeps the log at y 67, while Allowed at x 80 loses it.
        for (int i = 0; i < players.length - 1; i++) assertEquals(i == 4 ? Material.SPRUCE_LOG : Material.OAK_LOG, at(i * 10, 67), players[i]);
        assertEquals(Material.AIR, at(80, 67));
    }

    @Test
    void axeStopsBeforeItBreaksAndUnbreakingSparesIt() throws Exception {
        start();
        run("join Steve", "give Steve IRON_AXE 248", "join Alex", "give Alex IRON_AXE 0 100000");
        tree(0, "OAK_LOG", true);
        tree(10, "OAK_LOG", true);
        run("break Steve 0 65 0", "break Alex 10 65 0", "wait 40");
        assertEquals(Material.AIR, at(0, 66));
        assertEquals(Material.OAK_LOG, at(0, 67));
        // Damage 248 plus the two logs at y 65 and 66 reaches 250, the iron axe's maximum, so the
        // log at y 67 stays.
        assertEquals(250, damage("Steve"));
        assertEquals(Material.AIR, at(10, 67));
        // Alex's axe loses no durability across the whole felling.
        assertEquals(0, damage("Alex"));
    }

    @Test
    void blockLimitFromAHandEditedConfigIsKept() throws Exception {
        // A limit of 2 lets only the logs at y 65 and 66 go.
        write("TreeTimber/config.yml", "# mine\nblocklimit: 2\n");
        fellOakTree();
        assertEquals(Material.AIR, at(0, 66));
        assertEquals(Material.OAK_LOG, at(0, 67));
        String config = read("TreeTimber/config.yml");
        // The hand-set value survives, and the missing plant-sapling key is added beside it.
        assertTrue(config.contains("blocklimit: 2") && config.contains("plant-sapling: true"), config);
    }
}
