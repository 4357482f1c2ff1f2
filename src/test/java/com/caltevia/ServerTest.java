package com.caltevia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.TestInfo;

// Starts the stand-in server in-process with TreeTimber loaded from its plugin.yml and drives it with console lines.
abstract class ServerTest {
    Server server;
    File dir;

    @BeforeEach
    void folder(TestInfo info) throws IOException {
        // One folder per class and method, so tests never share files.
        dir = new File("target/servers/" + getClass().getSimpleName() + "-" + info.getTestMethod().orElseThrow().getName());
        if (dir.exists()) try (Stream<Path> files = Files.walk(dir.toPath())) {
            // Reverse order deletes files before their directories.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @AfterEach
    void stop() {
        // Tests may call stop() themselves; the null check makes the later call a no-op.
        if (server != null) server.stop();
        server = null;
    }

    void start(String... standIns) throws Exception {
        // Each name adds that hook plugin to the server.
        server = new Server(dir, standIns);
    }

    void restart(String... standIns) throws Exception {
        // The folder is kept, so files written before the restart stay.
        stop();
        start(standIns);
    }

    void run(String... lines) throws InterruptedException {
        for (String line : lines) Console.run(server, line);
    }

    // A three-log trunk at x 65..67 on dirt, with leaves around its top unless leafless.
    void tree(int x, String log, boolean leaves) throws InterruptedException {
        run("setblock " + x + " 64 0 DIRT");
        for (int y = 65; y <= 67; y++) run("setblock " + x + " " + y + " 0 " + log);
        for (int dx = -1; leaves && dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                for (int y = 66; y <= 68; y++)
                    if (dx != 0 || dz != 0 || y == 68) run("setblock " + (x + dx) + " " + y + " " + dz + " OAK_LEAVES");
    }

    // Breaks the lowest log of the tree at x and waits until the felling and the replanting are done.
    void fell(String player, int x) throws InterruptedException {
        run("break " + player + " " + x + " 65 0", "wait 60");
    }

    // Starts the server with those stand-ins and has Steve fell an oak tree at x 0 with an iron axe.
    void fellOakTree(String... standIns) throws Exception {
        start(standIns);
        run("join Steve", "give Steve IRON_AXE");
        tree(0, "OAK_LOG", true);
        fell("Steve", 0);
    }

    Material at(int x, int y) {
        // All test trees stand at z 0.
        return server.block(x, y, 0);
    }

    boolean saw(String text) {
        // Matches any line since start or the last clear.
        return server.output().stream().anyMatch(line -> line.contains(text));
    }

    void write(String path, String text) throws IOException {
        // Paths are relative to the plugins folder.
        File file = new File(dir, "plugins/" + path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    String read(String path) throws IOException {
        return Files.readString(new File(dir, "plugins/" + path).toPath());
    }

    ItemStack slot(String player, int slot) {
        // Null for an empty slot.
        return server.player(player).getOpenInventory().getItem(slot);
    }

    String name(String player, int slot) {
        return slot(player, slot).getItemMeta().getDisplayName();
    }

    String lore(String player, int slot) {
        // The item must have lore; lines are joined with newlines.
        return String.join("\n", slot(player, slot).getItemMeta().getLore());
    }
}
