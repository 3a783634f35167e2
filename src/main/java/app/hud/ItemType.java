package app.hud;

import java.util.ArrayList;
import java.util.List;

/** An item kind of the game's catalogue. */
public class ItemType {
    /**
     * Must be declared before the constants, because each constructor adds to it. Static
     * initialisers run in text order, so declared later it would still be null when COIN is built.
     */
    private static final List<ItemType> all = new ArrayList<>();

    /** Sellable Gems: the premium currency, held in the market bank as coins. */
    public static final ItemType COIN = new ItemType(1, "Sellable Gems", ItemCategory.REGULAR, true, true, 0, null);
    public static final ItemType CLOVER = new ItemType(10, "Clover", ItemCategory.REGULAR, false, true, 0, null);
    public static final ItemType FOUR_LEAF_CLOVER = new ItemType(11, "Four-Leaf Clover", ItemCategory.REGULAR, false, true, 0, null);
    public static final ItemType DRAIN_STONE = new ItemType(20, "Drain Stone", ItemCategory.REGULAR, true, true, 0, null);
    public static final ItemType CHARGED_DRAIN_STONE = new ItemType(21, "Charged Drain Stone", ItemCategory.REGULAR, true, true, 0, DRAIN_STONE);
    public static final ItemType SKILL_STONE = new ItemType(22, "Skill Stone", ItemCategory.REGULAR, true, true, 0, null);
    public static final ItemType CHARGED_SKILL_STONE = new ItemType(23, "Charged Skill Stone", ItemCategory.REGULAR, true, true, 0, SKILL_STONE);
    public static final ItemType WARD_STONE = new ItemType(24, "Ward Stone", ItemCategory.REGULAR, true, true, 0, null);
    public static final ItemType CHARGED_WARD_STONE = new ItemType(25, "Charged Ward Stone", ItemCategory.REGULAR, true, true, 0, WARD_STONE);
    public static final ItemType WOLF_PELT = new ItemType(30, "Wolf Pelt", ItemCategory.CREATURE_PRODUCT, true, true, 0, null);
    public static final ItemType SPIDER_SILK = new ItemType(31, "Spider Silk", ItemCategory.CREATURE_PRODUCT, true, true, 0, null);
    public static final ItemType AMULET_OF_LIFE = new ItemType(40, "Amulet of Life", ItemCategory.NECKLACE, true, false, 20, null);
    public static final ItemType IRON_HELMET = new ItemType(41, "Iron Helmet", ItemCategory.HELMET, true, false, 8, null);
    public static final ItemType CHAIN_ARMOR = new ItemType(42, "Chain Armor", ItemCategory.ARMOR, true, false, 10, null);
    public static final ItemType WOODEN_SHIELD = new ItemType(43, "Wooden Shield", ItemCategory.SHIELD, true, false, 0, null);
    public static final ItemType LEATHER_LEGS = new ItemType(44, "Leather Legs", ItemCategory.LEGS, true, false, 0, null);
    public static final ItemType LEATHER_BOOTS = new ItemType(45, "Leather Boots", ItemCategory.BOOTS, true, false, 0, null);
    public static final ItemType RING_OF_MIGHT = new ItemType(46, "Ring of Might", ItemCategory.RING, true, false, 15, null);
    public static final ItemType LONGBOW = new ItemType(47, "Longbow", ItemCategory.DISTANCE, true, false, 12, null);
    public static final ItemType BROADSWORD = new ItemType(48, "Broadsword", ItemCategory.MELEE, true, false, 14, null);
    public static final ItemType FIRE_STAFF = new ItemType(49, "Fire Staff", ItemCategory.MAGIC, true, false, 18, null);
    public static final ItemType ARROW = new ItemType(50, "Arrow", ItemCategory.AMMUNITION, true, true, 0, null);
    public static final ItemType MANA_POTION = new ItemType(51, "Mana Potion", ItemCategory.MANA, true, true, 0, null);
    public static final ItemType HEALTH_POTION = new ItemType(52, "Health Potion", ItemCategory.HEALTH, true, true, 0, null);
    public static final ItemType SPIRIT_POTION = new ItemType(53, "Spirit Potion", ItemCategory.BLENDED, true, true, 0, null);
    public static final ItemType FIRE_RUNE = new ItemType(54, "Fire Rune", ItemCategory.RUNE, true, true, 0, null);
    /**
     * values() follows declaration order, not id order, so GOLD and PLATINUM come after the ids up
     * to 54.
     */
    public static final ItemType GOLD = new ItemType(2, "Gold", ItemCategory.REGULAR, false, true, 0, null);
    public static final ItemType PLATINUM = new ItemType(3, "Platinum", ItemCategory.REGULAR, false, true, 0, null);
    /** A rune that makes a magic field where it is thrown. */
    public static final ItemType MAGIC_FIELD = new ItemType(55, "Magic Field Rune", ItemCategory.RUNE, true, true, 0, null);
    /** The HUD's stand-ins: the loot bag when none is carried, and each fighting style's basic weapon. */
    public static final ItemType GREEN_BACKPACK = new ItemType(60, "Green Backpack", ItemCategory.BACKPACK, true, false, 0, null);
    public static final ItemType DAGGER = new ItemType(61, "Dagger", ItemCategory.MELEE, true, false, 0, null);
    public static final ItemType NOVICE_WAND = new ItemType(62, "Novice Wand", ItemCategory.MAGIC, true, false, 0, null);
    public static final ItemType BOW = new ItemType(63, "Shortbow", ItemCategory.DISTANCE, true, false, 0, null);

    static {
        // Runs after every constant is built. The projectile and capacity fields are 0 or null for
        // every type not set here.
        FIRE_STAFF.projectile = "fireball";
        MAGIC_FIELD.projectile = "field";
        GREEN_BACKPACK.capacity = 20;
    }

    public int id;
    public String name;
    /** The name the lists show; the same as name. */
    public String displayName;
    public ItemCategory category;
    /** Only marketable items are listed in the market (clovers are listed by name). */
    public boolean marketable;
    public boolean stackable;
    public int level;
    /** The base item of a charged variant, or null. */
    public ItemType parent;

    public ItemType(int id, String name, ItemCategory category, boolean marketable, boolean stackable, int level, ItemType parent) {
        this.id = id;
        // displayName always starts equal to name.
        this.name = displayName = name;
        this.category = category;
        this.marketable = marketable;
        this.stackable = stackable;
        this.level = level;
        this.parent = parent;
        // Any ItemType built at runtime also joins values() and byId. Ids are not checked for
        // uniqueness.
        all.add(this);
    }

    public static ItemType[] values() {
        // A new array on each call, so changing it does not touch the catalogue.
        return all.toArray(new ItemType[0]);
    }

    /** What a magic weapon throws, or null. */
    public String projectile;
    /** The slots of a bag. */
    public int capacity;

    public boolean isBow() {
        // Case-sensitive suffix: "Longbow" and "Shortbow" match. "Crossbow" also ends in "bow", so
        // it is excluded explicitly. The category must be DISTANCE.
        return category == ItemCategory.DISTANCE && name.endsWith("bow") && !isCrossbow();
    }

    public boolean isCrossbow() {
        // Unlike isBow, the category is not checked.
        return name.endsWith("Crossbow");
    }

    /** Bows and crossbows shoot, magic weapons throw their projectile. */
    public boolean hasProjectile() {
        // Runes with a projectile count too, e.g. MAGIC_FIELD ("field").
        return isBow() || isCrossbow() || projectile != null;
    }

    public boolean isHealthPotion() {
        return category == ItemCategory.HEALTH;
    }

    public boolean isManaPotion() {
        return category == ItemCategory.MANA;
    }

    /** The item type with this id, or null for an unknown id (the same lookup as byId). */
    public static ItemType fromId(int id) {
        return byId(id);
    }

    /** The item type with this id, or null for an unknown id. */
    public static ItemType byId(int id) {
        // A linear scan in registration order; the first type with the id wins.
        for (ItemType type : all) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /** True for an item that has charged variants (items whose parent it is). */
    public static boolean isChargeable(ItemType type) {
        // DRAIN_STONE gives true (CHARGED_DRAIN_STONE's parent); CHARGED_DRAIN_STONE gives false.
        // null gives true, since most types have a null parent.
        for (ItemType other : all) {
            if (other.parent == type) {
                return true;
            }
        }
        return false;
    }

    /** A crossbow shoots bolts (secondary ammunition), a bow arrows (primary). */
    public boolean needsSecondaryAmmo() {
        return isCrossbow();
    }

    public boolean isSecondaryAmmo() {
        // Case-sensitive: only ammunition whose name ends in "Bolt" matches.
        return category == ItemCategory.AMMUNITION && name.endsWith("Bolt");
    }

    public boolean isPrimaryAmmo() {
        // All other ammunition is primary, e.g. ARROW.
        return category == ItemCategory.AMMUNITION && !isSecondaryAmmo();
    }
}
