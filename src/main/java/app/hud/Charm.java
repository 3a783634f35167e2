/*
 * Lists the extreme-rarity charms, each with a display label and the items that charge it. The
 * constructor builds each entry list in a fixed order: the two clovers first, then the charm's own
 * stones. So every charm's list starts with the same two clover entries.
 */
package app.hud;

import java.util.ArrayList;
import java.util.List;

/** A charm an item can be charged with, and the items that charge it (clovers included). */
public enum Charm {
    MANA_DRAIN_EXTREME("Mana Drain", ItemType.DRAIN_STONE, ItemType.CHARGED_DRAIN_STONE),
    LIFE_DRAIN_EXTREME("Life Drain", ItemType.DRAIN_STONE, ItemType.CHARGED_DRAIN_STONE),
    CRITICAL_EXTREME("Critical", ItemType.SKILL_STONE, ItemType.CHARGED_SKILL_STONE),
    SKILL_MAGIC_EXTREME("Magic Skill", ItemType.SKILL_STONE, ItemType.CHARGED_SKILL_STONE),
    SKILL_MELEE_EXTREME("Melee Skill", ItemType.SKILL_STONE, ItemType.CHARGED_SKILL_STONE),
    SKILL_DISTANCE_EXTREME("Distance Skill", ItemType.SKILL_STONE, ItemType.CHARGED_SKILL_STONE),
    SKILL_DEFENSE_EXTREME("Defense Skill", ItemType.SKILL_STONE, ItemType.CHARGED_SKILL_STONE),
    PROTECTION_DEATH_EXTREME("Death Protection", ItemType.WARD_STONE, ItemType.CHARGED_WARD_STONE),
    PROTECTION_ENERGY_EXTREME("Energy Protection", ItemType.WARD_STONE, ItemType.CHARGED_WARD_STONE),
    PROTECTION_EARTH_EXTREME("Earth Protection", ItemType.WARD_STONE, ItemType.CHARGED_WARD_STONE),
    PROTECTION_ICE_EXTREME("Ice Protection", ItemType.WARD_STONE, ItemType.CHARGED_WARD_STONE),
    PROTECTION_FIRE_EXTREME("Fire Protection", ItemType.WARD_STONE, ItemType.CHARGED_WARD_STONE),
    /**
     * Speed is charged with skill stones, like the skill charms, not with a stone of its own.
     */
    SPEED_EXTREME("Speed", ItemType.SKILL_STONE, ItemType.CHARGED_SKILL_STONE);

    /**
     * Every constant gets the same rarity here, since it is not a constructor argument.
     */
    public final Rarity rarity = Rarity.EXTREME;
    public final Name label;
    public final List<ChargeEntry> entries = new ArrayList<>();

    Charm(String name, ItemType... items) {
        label = new Name(name);
        // Clovers go in before the varargs items. For example, CRITICAL_EXTREME ends up with four
        // entries: clover, four-leaf clover, skill stone, charged skill stone.
        entries.add(new ChargeEntry(ItemType.CLOVER));
        entries.add(new ChargeEntry(ItemType.FOUR_LEAF_CLOVER));
        for (ItemType item : items) {
            entries.add(new ChargeEntry(item));
        }
    }

    /** A charm's display name. */
    public static class Name {
        private final String name;

        Name(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
