package app.hud;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** The player's combat statistics of this session: damage dealt and taken, experience, loot, items used. */
public class CombatLog {
    /**
     * EnumMap keeps the keys in DamageType order; null types are dropped by the add methods.
     */
    public final Map<DamageType, Integer> dealt = new EnumMap<>(DamageType.class);
    public final Map<DamageType, Integer> taken = new EnumMap<>(DamageType.class);
    public long experience;
    public final Map<ItemType, Integer> loot = new HashMap<>();
    public final Map<ItemType, Integer> used = new HashMap<>();
    /** The loot and the used items under the HUD's names. */
    public final Map<ItemType, Integer> gained = loot;
    public final Map<ItemType, Integer> spent = used;
    /** Loot still to pop up on the HUD. */
    private final ArrayDeque<ItemStack> pending = new ArrayDeque<>();
    private final long start = System.currentTimeMillis();
    private final Player owner;

    public CombatLog(Player owner) {
        this.owner = owner;
    }

    public void addDealt(DamageType type, int amount) {
        if (type != null) {
            // merge adds to the running total; the first amount of a type is stored as is.
            dealt.merge(type, amount, Integer::sum);
        }
    }

    public void addTaken(DamageType type, int amount) {
        if (type != null) {
            taken.merge(type, amount, Integer::sum);
        }
    }

    public void addExperience(long amount) {
        experience += amount;
    }

    public void addLoot(ItemType type, int count) {
        if (type != null) {
            loot.merge(type, count, Integer::sum);
            // Every call queues a pop-up, even for a type already counted: two adds of 3 give a
            // total of 6 and two pop-ups.
            pending.add(new ItemStack(count, type));
            // Nothing in this class clears the flag.
            owner.hasNewLoot = true;
        }
    }

    /**
     * True once the type was added at all, even with a count of 0.
     */
    public boolean hasLoot(ItemType type) {
        return loot.containsKey(type);
    }

    public void addUsed(ItemType type, int count) {
        if (type != null) {
            used.merge(type, count, Integer::sum);
        }
    }

    /** The next loot to pop up, or null. */
    public ItemStack next() {
        return pending.poll();
    }

    public long sessionSeconds() {
        // Whole seconds, rounded down: 2999 ms gives 2.
        return (System.currentTimeMillis() - start) / 1000;
    }
}
