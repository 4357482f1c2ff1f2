/*
 * Checks each optional hook with its plugin loaded: woodcutting and foraging experience per log,
 * quest progress only for matching tasks, a break log that spares player-placed blocks, region
 * refusal for non-members, and placeholders for log count, status and the top list.
 */
package com.caltevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class HooksTest extends ServerTest {
    @Test
    void mcmmoWoodcuttingXp() throws Exception {
        fellOakTree("mcMMO");
        // Three logs give +3.
        assertTrue(saw("[mcMMO] Steve +3 WOODCUTTING"));
    }

    @Test
    void auraSkillsForagingXpForThatLog() throws Exception {
        write("AuraSkills/sources/foraging.yml", "sources:\n  oak_log: {type: block, xp: 10}\n  birch_log: {type: block, xp: 99}\n");
        fellOakTree("AuraSkills");
        // 10 per oak log times three logs gives 30.0; the birch rate must not be used.
        assertTrue(saw("[AuraSkills] Steve +30.0 FORAGING"));
    }

    @Test
    void questsProgressOnlyForTasksListingThatLog() throws Exception {
        write("Quests/quests.yml", "quests:\n  wood:\n    tasks:\n      oak: {type: blockbreak, blocks: [OAK_LOG]}\n      stone: {type: blockbreak, blocks: [STONE]}\n");
        fellOakTree("Quests");
        // Only the task whose blocks list OAK_LOG advances, by 3 for three logs.
        assertTrue(saw("[Quests] Steve wood/oak progress 3"));
        assertFalse(saw("wood/stone"));
    }

    @Test
    void logBlockKeepsPlacedLogsAndLeavesAndLogsBreaks() throws Exception {
        start("LogBlock");
        run("join Steve", "give Steve IRON_AXE", "setblock 20 64 0 DIRT");
        tree(0, "OAK_LOG", true);
        tree(20, "OAK_LOG", true);
        // Logs recorded as placed by Steve over the second trunk keep that tree from being felled.
        for (int y = 65; y <= 67; y++) run("place Steve 20 " + y + " 0 OAK_LOG");
        // The leaf placed at x 1 must survive, while the generated leaf at x -1 is cleared.
        run("place Steve 1 67 0 OAK_LEAVES", "break Steve 0 65 0", "break Steve 20 65 0", "wait 40");
        assertEquals(Material.AIR, at(0, 67));
        assertEquals(Material.AIR, at(-1, 67));
        assertEquals(Material.OAK_LEAVES, at(1, 67));
        assertEquals(Material.OAK_LOG, at(20, 67));
        assertTrue(saw("[LogBlock] BREAK OAK_LOG"));
    }

    @Test
    void worldGuardRefusesNonMembers() throws Exception {
        // The region spans x 0 to 10 with only Alex as member, so Steve at x 0 is refused and Alex
        // at x 10 may fell.
        write("WorldGuard/regions.yml", "regions:\n  farm:\n    min: [0, 60, -1]\n    max: [10, 70, 1]\n    members: [Alex]\n");
        start("WorldGuard");
        run("join Steve", "give Steve IRON_AXE", "join Alex", "give Alex IRON_AXE");
        tree(0, "OAK_LOG", true);
        tree(10, "OAK_LOG", true);
        run("break Steve 0 65 0", "break Alex 10 65 0", "wait 40");
        assertEquals(Material.OAK_LOG, at(0, 67));
        assertEquals(Material.AIR, at(10, 67));
    }

    @Test
    void placeholders() throws Exception {
        write("TreeTimber/playerdata/Steve.yml", "cantreecapitate: true\nblockcutes: 7\n");
        start("PlaceholderAPI");
        run("join Steve", "wait 10", "cmd console papi parse Steve %timber_chopedtrees% %timber_status% %timber_top_1% %timber_top_1_amount% %timber_top_2%");
        // With a single player in the data, the second top place prints "-".
        assertTrue(saw("7 true Steve 7 -"));
    }
}
