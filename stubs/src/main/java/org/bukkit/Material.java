// Stand-in for Bukkit's Material: the blocks and items this plug-in names, axes with their real durability.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIRT, COARSE_DIRT, PODZOL, ROOTED_DIRT, MOSS_BLOCK, BARRIER, REDSTONE_BLOCK,
    GREEN_WOOL, RED_WOOL, PLAYER_HEAD,
    OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG, DARK_OAK_LOG, MANGROVE_LOG, CHERRY_LOG, PALE_OAK_LOG,
    OAK_WOOD, SPRUCE_WOOD, BIRCH_WOOD, JUNGLE_WOOD, ACACIA_WOOD, DARK_OAK_WOOD, MANGROVE_WOOD, CHERRY_WOOD, PALE_OAK_WOOD,
    STRIPPED_OAK_LOG, STRIPPED_SPRUCE_LOG, STRIPPED_BIRCH_LOG, STRIPPED_JUNGLE_LOG, STRIPPED_ACACIA_LOG,
    STRIPPED_DARK_OAK_LOG, STRIPPED_MANGROVE_LOG, STRIPPED_CHERRY_LOG, STRIPPED_PALE_OAK_LOG,
    STRIPPED_OAK_WOOD, STRIPPED_SPRUCE_WOOD, STRIPPED_BIRCH_WOOD, STRIPPED_JUNGLE_WOOD, STRIPPED_ACACIA_WOOD,
    STRIPPED_DARK_OAK_WOOD, STRIPPED_MANGROVE_WOOD, STRIPPED_CHERRY_WOOD, STRIPPED_PALE_OAK_WOOD,
    OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, JUNGLE_PLANKS, ACACIA_PLANKS, DARK_OAK_PLANKS, MANGROVE_PLANKS,
    CHERRY_PLANKS, PALE_OAK_PLANKS, BAMBOO_PLANKS, CRIMSON_PLANKS, WARPED_PLANKS,
    CRIMSON_STEM, WARPED_STEM, STRIPPED_CRIMSON_STEM, STRIPPED_WARPED_STEM,
    CRIMSON_HYPHAE, WARPED_HYPHAE, STRIPPED_CRIMSON_HYPHAE, STRIPPED_WARPED_HYPHAE,
    OAK_LEAVES, SPRUCE_LEAVES, BIRCH_LEAVES, JUNGLE_LEAVES, ACACIA_LEAVES, DARK_OAK_LEAVES, MANGROVE_LEAVES,
    CHERRY_LEAVES, PALE_OAK_LEAVES, AZALEA_LEAVES, FLOWERING_AZALEA_LEAVES, NETHER_WART_BLOCK, WARPED_WART_BLOCK,
    OAK_SAPLING, SPRUCE_SAPLING, BIRCH_SAPLING, JUNGLE_SAPLING, ACACIA_SAPLING, DARK_OAK_SAPLING, CHERRY_SAPLING,
    PALE_OAK_SAPLING, MANGROVE_PROPAGULE,
    PAPER(0), REDSTONE(0), DIAMOND(0), ENCHANTED_BOOK(0), ARROW(0), BLAZE_POWDER(0), EMERALD(0), LEATHER_HELMET(55),
    WOODEN_AXE(59), STONE_AXE(131), IRON_AXE(250), GOLDEN_AXE(32), DIAMOND_AXE(1561), NETHERITE_AXE(2031);

    final boolean block;
    final short maxDurability;

    Material() {
        block = true;
        maxDurability = 0;
    }

    Material(int maxDurability) {
        block = false;
        this.maxDurability = (short) maxDurability;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Uppercases in the default locale, drops MINECRAFT: anywhere and makes each single space an
     * underscore, whereas Bukkit strips only a leading lowercase minecraft: prefix, uppercases
     * with Locale.ROOT, turns whitespace runs into one underscore and removes other non-word
     * characters.
     */
    public static Material matchMaterial(String name) {
        return getMaterial(name.toUpperCase().replace("MINECRAFT:", "").replace(' ', '_'));
    }
}
