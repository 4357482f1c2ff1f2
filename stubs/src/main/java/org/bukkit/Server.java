// Stand-in for the Minecraft server (the host, not a rebuilt one): loads the stand-in plug-ins its start names and
// TreeTimber from its plugin.yml, keeps one world and the online players, runs the scheduler (one main thread,
// 1 tick = 50 ms; async tasks on a pool) and does on the main thread what a player or an operator would do.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class Server implements BukkitScheduler {
    static final Map<String, String> STAND_INS = Map.of(
            "LogBlock", "com.caltevia.LogBlock",
            "WorldGuard", "com.sk89q.worldguard.bukkit.WorldGuardPlugin",
            "mcMMO", "com.gmail.nossr50.mcMMO",
            "AuraSkills", "dev.aurelium.auraskills.bukkit.AuraSkills",
            "Quests", "com.leonardobishop.quests.bukkit.BukkitQuestsPlugin",
            "PlaceholderAPI", "me.clip.placeholderapi.PlaceholderAPIPlugin");

    final File root;
    final World world = new World("world");
    final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new ConcurrentHashMap<>();
    final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    final ConsoleCommandSender console = new ConsoleCommandSender();
    final List<String> output = Collections.synchronizedList(new ArrayList<>());
    final Logger logger = logger("");
    final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(daemon("Server thread"));
    final ScheduledExecutorService async = Executors.newScheduledThreadPool(2, daemon("Async task"));
    Thread mainThread;

    public Server(File root, String... standIns) throws Exception {
        this.root = root;
        Bukkit.server = this;
        // bStats reads this file and turns its metrics off when enabled is false; a real server
        // writes no such file at start.
        File bStats = new File(root, "plugins/bStats/config.yml");
        if (!bStats.exists()) {
            bStats.getParentFile().mkdirs();
            Files.writeString(bStats.toPath(), "enabled: false\n");
        }
        for (String name : standIns) load(name, Objects.requireNonNull(STAND_INS.get(name), "no stand-in plug-in " + name), "1.0");
        Map<String, Object> plugin = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        load((String) plugin.get("name"), (String) plugin.get("main"), String.valueOf(plugin.get("version")));
    }

    ThreadFactory daemon(String name) {
        return task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            if (name.equals("Server thread")) mainThread = thread;
            return thread;
        };
    }

    Logger logger(String prefix) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + prefix + new SimpleFormatter().formatMessage(record)
                        + (record.getThrown() == null ? "" : " " + record.getThrown()));
                if (record.getThrown() != null) record.getThrown().printStackTrace();
            }

            public void flush() {
            }

            public void close() {
            }
        });
        return logger;
    }

    void load(String name, String main, String version) {
        sync(() -> {
            JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
            plugin.init(new PluginDescriptionFile(name, version), new File(root, "plugins/" + name), logger("[" + name + "] "));
            pluginManager.addPlugin(plugin);
            print("[Server] Enabling " + name + " v" + version);
            plugin.setEnabled(true);
            return null;
        });
    }

    public <T> T sync(Callable<T> task) {
        try {
            return Thread.currentThread() == mainThread ? task.call() : main.submit(task).get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    public List<String> output() {
        return output;
    }

    public String getName() {
        // A fixed name and version here, where a real server reports its own implementation and
        // build.
        return "StandIn";
    }

    public String getVersion() {
        return "1.21-standin";
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        // Makes a command for any name asked for, unlike a real server, which returns null for a
        // command no plugin.yml declares.
        return commands.computeIfAbsent(name, PluginCommand::new);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player player(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name + " online");
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // A delay of 0 runs as soon as the main thread is free, while Bukkit's runTask waits for
        // the next tick.
        return runTaskLater(plugin, task, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return task(main.schedule(guard(task), delay * 50, TimeUnit.MILLISECONDS));
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return task(main.scheduleAtFixedRate(guard(task), delay * 50, Math.max(1, period) * 50, TimeUnit.MILLISECONDS));
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return task(async.submit(guard(task)));
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return task(async.scheduleAtFixedRate(guard(task), delay * 50, Math.max(1, period) * 50, TimeUnit.MILLISECONDS));
    }

    static BukkitTask task(Future<?> future) {
        return () -> future.cancel(false);
    }

    Runnable guard(Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (Throwable e) {
                logger.log(Level.SEVERE, "A scheduled task threw an exception", e);
            }
        };
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        if (words[0].equals("tellraw")) {
            // Sends the rest of the line to the named player as plain text, unlike vanilla
            // tellraw, which takes a target selector and a JSON text component.
            player(words[1]).sendMessage(line.split(" ", 3)[2]);
            return true;
        }
        PluginCommand command = commands.get(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        boolean done = command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        if (!done) sender.sendMessage("Usage: /" + words[0]);
        return done;
    }

    <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    public void join(String name, String... permissions) {
        sync(() -> {
            Player player = new Player(name, Set.of(permissions));
            players.put(name, player);
            print(name + " joined the game");
            return call(new PlayerJoinEvent(player));
        });
    }

    public void quit(String name) {
        sync(() -> {
            call(new PlayerQuitEvent(player(name)));
            print(name + " left the game");
            return players.remove(name);
        });
    }

    public void gamemode(String name, GameMode mode) {
        sync(() -> {
            player(name).setGameMode(mode);
            return null;
        });
    }

    public void sneak(String name, boolean sneaking) {
        sync(() -> {
            player(name).setSneaking(sneaking);
            return null;
        });
    }

    public void give(String name, Material type, int damage, int unbreaking) {
        sync(() -> {
            ItemStack item = new ItemStack(type);
            ItemMeta meta = item.getItemMeta();
            meta.setDamage(damage);
            item.setItemMeta(meta);
            if (unbreaking > 0) item.addUnsafeEnchantment(Enchantment.UNBREAKING, unbreaking);
            // Replaces whatever is in slot 0, where /give adds to the inventory's free or matching
            // slots.
            player(name).getInventory().setItem(0, item);
            return null;
        });
    }

    public void setblock(int x, int y, int z, Material type) {
        world.setType(x, y, z, type);
    }

    public Material block(int x, int y, int z) {
        Material type = world.getType(x, y, z);
        print("block " + x + " " + y + " " + z + ": " + type);
        return type;
    }

    public void place(String name, int x, int y, int z, Material type) {
        sync(() -> {
            Block block = world.getBlockAt(x, y, z);
            block.setType(type);
            if (call(new BlockPlaceEvent(block, player(name))).isCancelled()) {
                // A cancelled place always leaves air here, where a real server restores the block
                // that was there before.
                block.setType(Material.AIR);
                print("place cancelled");
            }
            return null;
        });
    }

    public void breakBlock(String name, int x, int y, int z) {
        sync(() -> {
            Block block = world.getBlockAt(x, y, z);
            // An allowed break only calls breakNaturally; the server itself does not wear down the
            // held tool as a survival break on a real server does.
            if (call(new BlockBreakEvent(block, player(name))).isCancelled()) print("break cancelled");
            else block.breakNaturally();
            return null;
        });
    }

    public boolean cmd(String sender, String line) {
        return sync(() -> dispatchCommand(sender.equals("console") ? console : player(sender), line));
    }

    public List<String> tab(String name, String line) {
        return sync(() -> {
            String[] words = line.split(" ", -1);
            PluginCommand command = commands.get(words[0]);
            List<String> options = command != null && command.getExecutor() instanceof TabCompleter completer
                    ? completer.onTabComplete(player(name), command, words[0], Arrays.copyOfRange(words, 1, words.length)) : List.of();
            print("tab: " + String.join(" ", options));
            return options;
        });
    }

    public boolean click(String name, int slot, boolean left) {
        return sync(() -> {
            Player player = player(name);
            // Only the event fires; unlike a real click, no item moves whether or not it is
            // cancelled.
            InventoryClickEvent event = call(new InventoryClickEvent(view(player), player, slot, left));
            print("click " + (event.isCancelled() ? "cancelled" : "allowed"));
            return event.isCancelled();
        });
    }

    public boolean drag(String name, Set<Integer> slots) {
        return sync(() -> {
            Player player = player(name);
            // As with click, no item moves.
            InventoryDragEvent event = call(new InventoryDragEvent(view(player), player, slots));
            print("drag " + (event.isCancelled() ? "cancelled" : "allowed"));
            return event.isCancelled();
        });
    }

    InventoryView view(Player player) {
        return new InventoryView(Objects.requireNonNull(player.getOpenInventory(), player.getName() + " has no inventory open"));
    }

    public void close(String name) {
        sync(() -> {
            player(name).closeInventory();
            return null;
        });
    }

    public void look(String name) {
        sync(() -> {
            Player player = player(name);
            Inventory open = player.getOpenInventory();
            print(open == null ? name + " has no inventory open" : name + " sees: " + open.getTitle());
            for (int slot = 0; open != null && slot < open.getSize(); slot++) {
                ItemStack item = open.getItem(slot);
                if (item == null) continue;
                ItemMeta meta = item.getItemMeta();
                String text = meta == null ? "" : " " + meta.getDisplayName() + (meta.getLore() == null ? "" : " | " + String.join(" | ", meta.getLore()));
                print("  slot " + slot + ": " + item.getType() + text);
            }
            ItemStack hand = player.getInventory().getItemInMainHand();
            print("  hand: " + hand.getType() + (hand.getItemMeta() == null ? "" : " damage " + hand.getItemMeta().getDamage()));
            return null;
        });
    }

    public void stop() {
        sync(() -> {
            List<Plugin> plugins = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
            Collections.reverse(plugins);
            // Only setEnabled(false) runs per plug-in, whereas Bukkit also cancels each plug-in's
            // tasks and unregisters its listeners; here tasks stop only when the executors shut
            // down below.
            for (Plugin plugin : plugins) {
                print("[Server] Disabling " + plugin.getName());
                ((JavaPlugin) plugin).setEnabled(false);
            }
            return null;
        });
        main.shutdownNow();
        async.shutdownNow();
        print("[Server] Stopped");
    }
}
