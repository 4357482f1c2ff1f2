/*
 * Entry point of a Bukkit plugin that ties the tree-felling features together. onEnable loads the
 * main config and user menu text, and creates handles for optional plugins. It then reads the
 * allowed axes and blocked tree types from config, registers the listeners, the timber command and
 * the admin menu, and starts a leaderboard refresher. Other classes reach the shared state through
 * the static instance and its getters. Several getters return the live lists, so edits made
 * through menus take effect at once and are written back to config in onDisable, after each cached
 * player's settings are saved.
 */
package com.caltevia;

import com.galravia.Liba;
import com.galravia.inject.InjectPlugin;
import com.galravia.version.VersionChecker;
import com.caltevia.commands.TreeCommands;
import com.caltevia.gui.admin.MainMenu;
import com.caltevia.lang.Config;
import com.caltevia.lang.LoadEffects;
import com.caltevia.lang.UserMenuLang;
import com.caltevia.listener.ChopedListener;
import com.caltevia.listener.LogBreakEvent;
import com.caltevia.listener.PlaceholderExpansion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class TreeCapitator extends JavaPlugin {
    /**
     * Set at the very start of onEnable; getInstance returns null before that.
     */
    static TreeCapitator treeCapitator;

    /**
     * Per-player settings keyed by UUID, filled lazily by getPlayerConfig(Player) and saved in
     * onDisable.
     */
    HashMap<UUID, PlayerConfig> playerConfig = new HashMap<>();

    MainMenu menu;

    Config config;

    List<Material> worked_axes = new ArrayList<>();
    List<Material> blocked_trees = new ArrayList<>();
    /**
     * Handles for optional plugins, each created in onEnable; isInjected is checked here only for
     * logblock and placeholder.
     */
    InjectPlugin mcmmo, quests, griefprotection, auraskills, logblock, placeholder;

    UserMenuLang userMenuLang;

    LoadEffects loadEffects;
    List<Material> treeblocks = new ArrayList<>();
    /**
     * Nether stems and hyphae, which the _LOG, _WOOD and _PLANKS suffix rules in getTreeblocks do
     * not match.
     */
    Set<String> additionalTreeBlocks = Set.of(
            "CRIMSON_STEM", "WARPED_STEM", "STRIPPED_CRIMSON_STEM", "STRIPPED_WARPED_STEM",
            "CRIMSON_HYPHAE", "WARPED_HYPHAE", "STRIPPED_CRIMSON_HYPHAE", "STRIPPED_WARPED_HYPHAE"
    );
    List<Material> leaves = new ArrayList<>();

    Liba liba;

    /**
     * Player name to cut count, highest first; the timer task replaces it with a whole new map on
     * each run.
     */
    private Map<String, Integer> topData = new HashMap<>();

    public static TreeCapitator getInstance() {
        return treeCapitator;
    }

    private VersionChecker checker;

    @Override
    public void onEnable() {
        // Must come first because objects built below may call getInstance.
        treeCapitator = this;
        loadEffects = new LoadEffects();
        liba = new Liba(this);
        config = new Config();
        // Storage is checked before loadWorkedAxe and loadBlockedTrees read their lists from it.
        config.checkStorage();
        userMenuLang = new UserMenuLang(getDataFolder() + File.separator + "gui" + File.separator + "usermenu.yml");
        userMenuLang.checkStorage();
        mcmmo = new InjectPlugin("mcmmo", null);
        quests = new InjectPlugin("quests", "com.leonardobishop.quests.bukkit.BukkitQuestsPlugin");
        griefprotection = new InjectPlugin("GriefPrevention", null);

        logblock = new InjectPlugin("LogBlock", null);
        if (!logblock.isInjected()) {
            Bukkit.getLogger().warning("\u001B[33mLogBlock isn't injected! \u001B[0m");
            Bukkit.getLogger().warning("\u001B[33mInstall the plugin to improve tree detection \u001B[0m");
            Bukkit.getLogger().warning("\u001B[33mDownload link: \u001B[32mhttps://www.curseforge.com/minecraft/bukkit-plugins/logblocks \u001B[0m");
        }

        auraskills = new InjectPlugin("AuraSkills", null);

        loadWorkedAxe();
        loadBlockedTrees();

        // Kept so the checkversion command can query it later.
        checker = liba.registerVersionChecker(3, "https://plugins.example/timber-project");
        liba.registerMetrica(20184);

        placeholder = new InjectPlugin("PlaceholderAPI", null);
        // The expansion is only registered when that plugin is present.
        if (placeholder.isInjected())
            new PlaceholderExpansion(config).register();

        getInstance().getServer().getPluginManager().registerEvents(new LogBreakEvent(this), this);
        // getPluginCommand returns null when "timber" is not declared in the plugin descriptor, so
        // that declaration is required.
        getInstance().getServer().getPluginCommand("timber").setExecutor(new TreeCommands(this));
        getInstance().getServer().getPluginManager().registerEvents(new ChopedListener(), this);
        menu = new MainMenu("Timber menu", 3, this);

        startTopUpdater();

        // Matches names such as OAK_LEAVES and NETHER_WART_BLOCK; the list is built only here.
        leaves = Arrays.stream(Material.values()).filter(f -> f.name().toLowerCase().endsWith("_leaves") ||
                f.name().toLowerCase().endsWith("wart_block")).toList();
    }

    public void loadWorkedAxe() {
        // Cleared first so a reload replaces the list instead of appending to it.
        worked_axes.clear();
        List<String> materials = (List<String>) config.getParamList("worked-axes");
        // Entries starting with "#" count as disabled, and names that Material.getMaterial cannot
        // resolve are dropped silently, so ["IRON_AXE", "#GOLDEN_AXE", "NOT_AN_ITEM"] yields only
        // IRON_AXE.
        materials.removeIf(f -> f.startsWith("#"));
        materials.forEach(e -> {
            if (Material.getMaterial(e) != null) worked_axes.add(Material.getMaterial(e));
        });
    }

    public void loadBlockedTrees() {
        // Same clearing and filtering as loadWorkedAxe, applied to the blocked-trees key.
        blocked_trees.clear();
        List<String> blocked = (List<String>) config.getParamList("blocked-trees");
        blocked.removeIf(f -> f.startsWith("#"));
        blocked.forEach(e -> {
            if (Material.getMaterial(e) != null) blocked_trees.add(Material.getMaterial(e));
        });
    }

    public boolean isLog(Material material) {
        // Answers from the list as last built by getTreeblocks; that list stays empty until that
        // method has run.
        return treeblocks.contains(material);
    }

    @Override
    public void onDisable() {
        // Players are saved first, then the in-memory lists are written back under the keys they
        // were loaded from, so menu edits persist.
        playerConfig.values().forEach(PlayerConfig::saveData);
        config.setParam("worked-axes", worked_axes.stream().map(Enum::name).toList());
        config.setParam("blocked-trees", blocked_trees.stream().map(Enum::name).toList());
        liba.onDisable();
    }

    public Config getConfigStorage() {
        return config;
    }

    public MainMenu getMenu() {
        return menu;
    }

    public Map<UUID, PlayerConfig> getPlayerConfig() {
        return playerConfig;
    }

    public PlayerConfig getPlayerConfig(Player player) {
        // The first call for a player creates a PlayerConfig from their name; later calls return
        // that same object.
        return playerConfig.computeIfAbsent(player.getUniqueId(), uuid -> new PlayerConfig(player.getName()));
    }

    public List<Material> getWorked_axes() {
        return worked_axes;
    }

    public List<Material> getBlocked_trees() {
        return blocked_trees;
    }

    public InjectPlugin getMcmmo() {
        return mcmmo;
    }

    public InjectPlugin getQuests() {
        return quests;
    }

    public UserMenuLang getUserMenuLang() {
        return userMenuLang;
    }

    public VersionChecker getChecker() {
        return checker;
    }

    public InjectPlugin getGriefprotection() {
        return griefprotection;
    }

    public LoadEffects getLoadEffects() {
        return loadEffects;
    }

    public List<Material> getTreeblocks() {
        // Rebuilds the list on every call and stores it for isLog. Because && binds tighter than
        // ||, STRIPPED_ names qualify through that branch only if they contain _LOG or _WOOD. For
        // example, OAK_LOG, BIRCH_PLANKS and CRIMSON_STEM match, while OAK_LEAVES does not.
        return treeblocks = Arrays.stream(Material.values()).filter(mat -> mat.isBlock() &&
                (mat.name().endsWith("_LOG") || mat.name().toLowerCase().endsWith("_wood") ||
                        mat.name().toLowerCase().endsWith("_planks") ||
                        mat.name().startsWith("STRIPPED_") && (mat.name().contains("_LOG") || mat.name().contains("_WOOD"))
                        || additionalTreeBlocks.contains(mat.name()))).collect(Collectors.toList());
    }

    private void startTopUpdater() {
        // Runs off the main thread, first with no delay and then every 1200 ticks (60 s at 20
        // ticks per second).
        org.bukkit.Bukkit.getScheduler().runTaskTimerAsynchronously(
                this,
                () -> {
                    try {
                        File dir = new File(getDataFolder(), "playerdata");
                        // With no folder or no listing, the previous ranking is kept.
                        if (!dir.exists()) return;

                        // Counts are gathered in a fresh map and only assigned to topData after
                        // sorting, so readers never see a half-built ranking. The LinkedHashMap
                        // keeps the descending order, so a=5 and b=12 come out as b=12, a=5.
                        Map<String, Integer> newData = new java.util.HashMap<>();
                        File[] files = dir.listFiles((d, n) -> n.endsWith(".yml"));
                        if (files == null) return;

                        for (File f : files) {
                            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
                            // getInt returns 0 when the key is missing.
                            int amount = cfg.getInt("blockcutes");
                            // The file name without ".yml" becomes the key, so abc.yml is ranked
                            // as "abc".
                            newData.put(f.getName().replace(".yml", ""), amount);
                        }

                        // сортировка
                        topData = newData.entrySet()
                                .stream()
                                .sorted((a, b) -> b.getValue().compareTo(a.getValue()))
                                .collect(java.util.stream.Collectors.toMap(
                                        Map.Entry::getKey,
                                        Map.Entry::getValue,
                                        (a, b) -> a,
                                        java.util.LinkedHashMap::new
                                ));

                    } catch (Exception e) {
                        // A failure is printed and the old ranking stays until the next run.
                        e.printStackTrace();
                    }
                },
                0L,
                1200L // каждые 60 секунд
        );
    }

    /**
     * Iteration order is the ranking, highest count first.
     */
    public Map<String, Integer> getTopData() {
        return topData;
    }

    public InjectPlugin getAuraskills() {
        return auraskills;
    }

    public InjectPlugin getLogblock() {
        return logblock;
    }

    public List<Material> getLeaves() {
        return leaves;
    }

}
