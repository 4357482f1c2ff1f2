// Stand-in server's console: starts the Server with the stand-in plug-ins named as arguments, then turns each
// line of standard input into a call on it (see the README for the verbs).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.stream.Collectors;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!run(server, line)) return;
            } catch (Exception e) {
                server.print("error: " + e.getMessage());
            }
        }
        server.stop();
    }

    public static boolean run(Server server, String line) throws InterruptedException {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "" -> { }
            case "join" -> server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
            case "quit" -> server.quit(w[1]);
            case "gamemode" -> server.gamemode(w[1], GameMode.valueOf(w[2].toUpperCase()));
            case "sneak" -> server.sneak(w[1], w[2].equals("on"));
            case "give" -> server.give(w[1], Material.valueOf(w[2]), w.length > 3 ? number(w[3]) : 0, w.length > 4 ? number(w[4]) : 0);
            case "setblock" -> server.setblock(number(w[1]), number(w[2]), number(w[3]), Material.valueOf(w[4]));
            case "place" -> server.place(w[1], number(w[2]), number(w[3]), number(w[4]), Material.valueOf(w[5]));
            case "break" -> server.breakBlock(w[1], number(w[2]), number(w[3]), number(w[4]));
            case "block" -> server.block(number(w[1]), number(w[2]), number(w[3]));
            case "cmd" -> server.cmd(w[1], line.trim().split(" +", 3)[2]);
            case "tab" -> server.tab(w[1], line.stripLeading().split(" +", 3)[2]);
            case "click" -> server.click(w[1], number(w[2]), w.length < 4 || w[3].equals("left"));
            case "drag" -> server.drag(w[1], Arrays.stream(w).skip(2).map(Integer::valueOf).collect(Collectors.toSet()));
            case "close" -> server.close(w[1]);
            case "look" -> server.look(w[1]);
            case "wait" -> Thread.sleep(Long.parseLong(w[1]) * 50);
            case "stop" -> {
                server.stop();
                return false;
            }
            default -> server.print("Unknown verb: " + w[0]);
        }
        return true;
    }

    static int number(String text) {
        return Integer.parseInt(text);
    }
}
