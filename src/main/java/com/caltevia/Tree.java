/*
 * Fells a detected tree block by block: treeFalling starts a repeating task that charges axe
 * durability and breaks one log from blockList every two ticks, together with nearby leaves, and
 * can skip blocks that LogBlock records as player-placed. Once every log is handled and no
 * LogBlock lookup is still pending, it may replant saplings and fires a TreeChopEvent carrying the
 * number of logs broken. World changes that come out of async lookups are pushed back onto the
 * server thread through the scheduler.
 */
package com.caltevia;

import com.galravia.inject.InjectPlugin;
import com.galravia.utils.ItemUtil;
import com.caltevia.datastorage.DbStorage;
import com.caltevia.lang.Config;
import com.caltevia.listener.TreeChopEvent;
import com.caltevia.treefinder.TreeFinder;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One instance per felling; the timer task in treeFalling reads blockList in order and the sapling
 * code reads it again at the end.
 */
public class Tree {
    final List<Block> blockList;
    InjectPlugin mcmmo = TreeCapitator.getInstance().getMcmmo();
    InjectPlugin quests = TreeCapitator.getInstance().getQuests();
    Player player;

    /**
     * Leaf search reach around each broken log; the constructor raises it from 2 to 3 when the
     * tree finder type is LOGBLOCK, and processBlockBreak shows the exact range it covers.
     */
    int leavesfindradius = 2;

    Material material;

    Config config;

    public Tree(List<Block> blockList, Player player, Material material) {
        this.blockList = blockList;
        this.player = player;
        this.material = material;
        this.config = TreeCapitator.getInstance().getConfigStorage();
        if (TreeFinder.getTreeFinder().equals(TreeFinder.TreeFinderTypes.LOGBLOCK)) {
            leavesfindradius = 3;
        }
    }

    public Enchantment getEnchant() {
        Enchantment enchant;
        try {
            // The constant is looked up by reflection so the same code works whether the API names
            // the enchantment UNBREAKING or DURABILITY; if neither field exists the failure
            // surfaces as a RuntimeException.
            Field unbreakingField = Enchantment.class.getField("UNBREAKING");
            enchant = (Enchantment) unbreakingField.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            try {
                Field durabilityField = Enchantment.class.getField("DURABILITY");
                enchant = (Enchantment) durabilityField.get(null);
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
        return enchant;
    }

    public void treeFalling(Player player) {
        // With no logs there is nothing to break, no task is started and no TreeChopEvent is
        // fired.
        if (blockList.isEmpty()) return;


        ItemStack itemOnHand = player.getInventory().getItemInMainHand();
        Random random = new Random();
        // Durability points charged for each log that passes the unbreaking roll.
        int dur = config.getInt("axe-durability");

        new BukkitRunnable() {
            // Probability that a log costs durability; it stays 1 unless the tool has unbreaking,
            // whose level n sets it to 1/(n+1).
            double chance = 1;
            int index = 0;
            final AtomicInteger count = new AtomicInteger(0);
            // Number of LogBlock lookups still in flight; the final event waits until this is back
            // at zero.
            final AtomicInteger pendingTasks = new AtomicInteger(0);
            boolean finishedProcessing = false;

            @Override
            public void run() {
                // One log is handled per run; once the index passes the end, processing is marked
                // finished and the final check runs.
                if (index >= blockList.size()) {
                    finishedProcessing = true;
                    checkAndTriggerEvent();
                    cancel();
                    return;
                }

                Block block = blockList.get(index);
                index++;

                ItemMeta meta = itemOnHand.getItemMeta();

                if (meta != null) {
                    if (!meta.isUnbreakable()) {
                        int unbreaking = itemOnHand.getEnchantmentLevel(getEnchant());
                        if (unbreaking > 0) {
                            // Example: Unbreaking III gives 1/(3+1) = 0.25, so about one log in
                            // four costs durability.
                            chance = 1.0 / (unbreaking + 1);
                        }

                        if (random.nextDouble() <= chance) {
                            // Stops the whole felling before the axe would break: with max
                            // durability 250, current damage 245 and axe-durability 10, 245 + 10 =
                            // 255 > 250, so no more logs are cut and the event fires with the logs
                            // counted so far. A null damage value ends processing the same way.
                            if (ItemUtil.getDamage(itemOnHand) == null || ItemUtil.getDamage(itemOnHand) + dur > itemOnHand.getType().getMaxDurability()) {
                                finishedProcessing = true;
                                checkAndTriggerEvent();
                                cancel();
                                return;
                            } else {
                                ItemUtil.damageItem(itemOnHand, dur, true);
                            }
                        }
                    }
                }

                if (TreeCapitator.getInstance().getLogblock().isInjected()) {
                    // Counted before the async lookup starts, so checkAndTriggerEvent cannot see
                    // zero while this lookup is still running.
                    pendingTasks.incrementAndGet();

                    LogBlock.getLogBlockApi().getLastLogAtLocationAsync(
                            block.getWorld().getName(),
                            block.getX(),
                            block.getY(),
                            block.getZ()
                    ).thenAcceptAsync(entry -> {
                        try {
                            // A log whose last recorded action is a PLACE is treated as
                            // player-built and left standing, and it is not counted.
                            boolean placedByPlayer = entry != null &&
                                    entry.getAction().equals(LogEntry.BlockAction.PLACE);

                            if (!placedByPlayer) {
                                // The callback runs off the server thread, so the break and the
                                // count are scheduled back onto it.
                                Bukkit.getScheduler().runTask(TreeCapitator.getInstance(), () -> {
                                    processBlockBreak(block, player, itemOnHand);
                                    count.incrementAndGet();
                                });
                            }
                        } finally {
                            // Decremented in finally so a failing lookup still lets the final
                            // event through; once the timer has finished, each completed lookup
                            // schedules another check, which does nothing until the counter
                            // reaches zero.
                            pendingTasks.decrementAndGet();
                            if (finishedProcessing) {
                                Bukkit.getScheduler().runTask(
                                        TreeCapitator.getInstance(),
                                        this::checkAndTriggerEvent
                                );
                            }
                        }
                    });
                } else {
                    processBlockBreak(block, player, itemOnHand);
                    count.incrementAndGet();
                }
            }

            private void checkAndTriggerEvent() {
                if (finishedProcessing && pendingTasks.get() == 0) {
                    // The sapling location takes X and Z from the first log and Y from the lowest
                    // log in the list; logs at Y 64, 65 and 66 give Y 64.
                    int min = blockList.stream().mapToInt(Block::getY).min().orElse(0);
                    Location sapl = blockList.get(0).getLocation().clone();
                    sapl.setY(min);

                    if (TreeCapitator.getInstance().getConfigStorage().getBool("plant-sapling"))
                        plantSapling(material);
                    TreeCapitator.getInstance().getServer().getPluginManager().callEvent(
                            new TreeChopEvent(player, count.get(), material, sapl)
                    );
                }
            }
        }.runTaskTimer(TreeCapitator.getInstance(), 0, 2);
    }

    private void processBlockBreak(Block block, Player player, ItemStack tool) {
        playEffect(block);
        // Bounds are inclusive below and exclusive above, so with radius 2 around X=10 the loop
        // visits X 8 to 11, four columns, and Y and Z are covered the same way.
        for (int x = block.getX() - leavesfindradius; x < block.getX()+leavesfindradius; x++) {
            for (int y = block.getY() - leavesfindradius; y < block.getY()+leavesfindradius; y++) {
                for (int z = block.getZ() - leavesfindradius; z < block.getZ()+leavesfindradius; z++) {
                    Block bl = block.getWorld().getBlockAt(x,y,z);
                    if (TreeCapitator.getInstance().getLogblock().isInjected()) {

                        // With LogBlock each position is looked up asynchronously, and a block is
                        // broken only if its current type is in getLeaves and its last record is
                        // not a placed leaf.
                        DbStorage.getLastActionAtLocationAsync(bl.getWorld().getName(), bl.getX(), bl.getY(), bl.getZ())
                                .thenAcceptAsync(leafEntry -> {
                            boolean placedLeaf = leafEntry != null &&
                                    leafEntry.getAction().equals(LogEntry.BlockAction.PLACE) &&
                                    TreeCapitator.getInstance().getLeaves().contains(leafEntry.getMaterial());

                            // Если другие игроки должны ломать, то достаточно убрать placedLeaf из условия ниже
                            if (!placedLeaf && TreeCapitator.getInstance().getLeaves().contains(bl.getType())) {
                                Bukkit.getScheduler().runTask(TreeCapitator.getInstance(), () -> {
                                    bl.breakNaturally();
                                });
                            }
                        });
                    } else {
                        // Without LogBlock any block whose material name ends in _leaves is
                        // broken, with no check of who placed it.
                        if (bl.getType().name().toLowerCase().endsWith("_leaves")) {
                            bl.breakNaturally();
                        }
                    }
                }
            }
        }

        if (TreeCapitator.getInstance().getLogblock().isInjected()) {
            // Logged before breakNaturally because block.getType() must still return the log
            // material here; after the break it would read as air.
            LogBlock.getLogBlockApi().addLogEntry(new LogEntry(
                    player.getUniqueId(),
                    block.getX(),
                    block.getY(),
                    block.getZ(),
                    block.getWorld().getName(),
                    LogEntry.BlockAction.BREAK,
                    block.getType(),
                    1,
                    System.currentTimeMillis()
            ));
        }

        // Passing the tool makes the drops those of a block broken with that item.
        block.breakNaturally(tool);
        block.getWorld().playSound(block.getLocation(), Sound.BLOCK_WOOD_BREAK, 1.0f, 1.0f);
    }

    public List<Block> getBlockList() {
        return blockList;
    }

    public void plantSapling(Material material) {
        // Trees of two logs or fewer are not replanted.
        if (getBlockList().size() <= 2) return;

        Material sapling = getSaplingFromLog(material);
        if (sapling == null) return;


        // Candidates are positions from the tree's own block list that are air by now, because
        // their logs were broken, and rest on grass, dirt, coarse dirt, podzol, rooted dirt or
        // moss.
        List<Block> growableBlocks = getBlockList().stream()
                .filter(block -> block.getType().isAir())
                .filter(block -> {
                    Material down = block.getRelative(BlockFace.DOWN).getType();
                    return down == Material.GRASS_BLOCK ||
                            down == Material.DIRT ||
                            down == Material.COARSE_DIRT ||
                            down == Material.PODZOL ||
                            down == Material.ROOTED_DIRT ||
                            down == Material.MOSS_BLOCK;
                })
                .collect(Collectors.toList());

        if (growableBlocks.isEmpty()) return;


        // Shuffled so the first max entries are a random pick among the candidates.
        Collections.shuffle(growableBlocks);
        int max = TreeCapitator.getInstance().getConfigStorage().getInt("max-plant-sapling-count");
            // Runs 40 ticks later and checks for air again, so a position filled in the meantime
            // is not overwritten; at most max-plant-sapling-count saplings are placed.
            new BukkitRunnable() {
                @Override
                public void run() {
                    for(int i = 0; i<growableBlocks.size() && i<max; i++) {
                        Block block = growableBlocks.get(i);

                            if (block.getType().isAir()) {
                                block.setType(sapling);
                            }
                        }
                    }
                }.runTaskLater(TreeCapitator.getInstance(), 40L);

    }


    private Material getSaplingFromLog(Material material) {
        if (material == null) return null;
        // Strips wood prefixes and suffixes down to a species name, so STRIPPED_OAK_LOG becomes
        // OAK and then OAK_SAPLING. matchMaterial returns null when the built name matches no
        // material, and plantSapling then places nothing.
        String name = material.name()
                .replace("STRIPPED_", "")
                .replace("_WOOD", "")
                .replace("_HYPHAE", "")
                .replace("_STEM", "")
                .replace("_LOG", "");

        String saplingName = name + "_SAPLING";

        // Особые случаи для мангровых деревьев
        if (name.equals("MANGROVE")) {
            return Material.matchMaterial("MANGROVE_PROPAGULE");
        }

        return Material.matchMaterial(saplingName);
    }

    public void playEffect(Block block) {
        Location spawnloc;
        float x, y, z;
        Random random = new Random();
        // Nothing is shown unless the player's config has an effect; then five single particles
        // are spawned around the block, each with a spread of 0.3, 0.6 and 0.3.
        if (TreeCapitator.treeCapitator.getPlayerConfig(player).treecuteEffect!=null) {
            for(int i = 0; i<5; i++) {
                // Each offset is -0.5 + r * 1.5 with r in [0, 1), so particles start between -0.5
                // and 1.0 blocks from the block's corner.
                x = (float) (-0.5+random.nextFloat()*1.5);
                y = (float) (-0.5+random.nextFloat()*1.5);
                z = (float) (-0.5+random.nextFloat()*1.5);
                spawnloc = new Location(block.getWorld(), block.getLocation().getX() + x, block.getLocation().getY() + y, block.getLocation().getZ() + z);
                block.getLocation().getWorld().spawnParticle(TreeCapitator.treeCapitator.getPlayerConfig(player).treecuteEffect, spawnloc, 1, 0.3, 0.6, 0.3);
            }
        }
    }
}
