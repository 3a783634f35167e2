package app.hud;

/** The market's item categories, each with the label the category list shows. */
public enum ItemCategory {
    /**
     * values() and ordinals follow this declaration order; label is only the text shown.
     */
    REGULAR("Regular"), CREATURE_PRODUCT("Creature Products"), BACKPACK("Backpacks"),
    NECKLACE("Necklaces"), HELMET("Helmets"), ARMOR("Armors"), SHIELD("Shields"), LEGS("Legs"),
    BOOTS("Boots"), RING("Rings"), DISTANCE("Distance Weapons"), MELEE("Melee Weapons"),
    MAGIC("Magic Weapons"), AMMUNITION("Ammunition"), MANA("Mana Potions"),
    HEALTH("Health Potions"), BLENDED("Blended Potions"), RUNE("Runes");

    public final String label;

    ItemCategory(String label) {
        this.label = label;
    }
}
