/*
 * Drives the timber command on a running server. Reloading twice must not duplicate list entries
 * in config.yml. checkversion must ask the address set by system property and say the player is up
 * to date when the reply is not newer or the request fails. Tab completion offers subcommands only
 * to admins.
 */
package com.caltevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {
    @Test
    void reloadTwiceLeavesNoDoubles() throws Exception {
        // The file lists STONE_AXE once before start, so a reload that re-adds defaults would show
        // up as a second entry.
        write("TreeTimber/config.yml", "worked-axes: [IRON_AXE, STONE_AXE]\n");
        start();
        run("join Admin timber.admin", "cmd Admin timber reload", "cmd Admin timber reload", "cmd Admin timber admin", "click Admin 14", "click Admin 2");
        assertTrue(saw("Plugin reloaded"));
        assertEquals(Material.BARRIER, slot("Admin", 2).getType());
        stop();
        String config = read("TreeTimber/config.yml");
        // Splitting on a text that occurs once gives two parts, so each length of 2 means exactly
        // one STONE_AXE and one SPRUCE_PLANKS entry after two reloads.
        assertTrue(config.split("STONE_AXE").length == 2 && config.split("- SPRUCE_PLANKS").length == 2, config);
    }

    @Test
    void checkVersionAsksTheUpdateServer() throws Exception {
        // A one-element array lets the handler lambda see later changes to the reply.
        String[] newest = {"4"};
        // Port 0 lets the system pick a free port, which is read back into the property.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, newest[0].length());
            exchange.getResponseBody().write(newest[0].getBytes());
            exchange.close();
        });
        http.start();
        System.setProperty("versionchecker.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/version");
        try {
            start();
            run("join Admin timber.admin", "cmd Admin timber checkversion");
            assertTrue(saw("[to Admin] ") && saw("https://plugins.example/timber-project"));
            // A reply of 4 asked for an update and 3 does not, so the running version is 3.
            newest[0] = "3";
            run("cmd Admin timber checkversion");
            assertTrue(saw("[to Admin] You use latest version"));
            http.stop(0);
            // Output is cleared so the warning checked next can only come from this failed
            // request.
            server.output().clear();
            run("cmd Admin timber checkversion");
            // With the server stopped, the fetch fails and newest stays 0, so the player is told
            // the version is current.
            assertTrue(saw("[WARNING]") && saw("[to Admin] You use latest version"));
        } finally {
            http.stop(0);
            // Clears the property so later tests use the configured address.
            System.clearProperty("versionchecker.url");
        }
    }

    @Test
    void tabCompletionOnlyForAdmins() throws Exception {
        start();
        run("join Admin timber.admin", "join Steve");
        assertEquals(List.of("admin", "reload", "checkversion"), server.tab("Admin", "timber "));
        assertEquals(List.of(), server.tab("Steve", "timber "));
    }
}
