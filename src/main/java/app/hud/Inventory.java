package app.hud;

import java.util.ArrayList;
import java.util.List;

/** A player's items: the equipment slots (null = empty), the item lists and the wealth. */
public class Inventory {
    public ItemStack helmet;
    public ItemStack amulet;
    public ItemStack bag;
    public ItemStack armor;
    public ItemStack weapon;
    public ItemStack shield;
    public ItemStack legs;
    public ItemStack boots;
    public ItemStack ring;
    public ItemStack ammo;
    public ItemStack gloves;
    public ItemStack belt;
    public ItemStack cape;
    public List<ItemStack> equipped = new ArrayList<>();
    /** The carried items, one stack per kind. */
    public List<ItemStack> inventory = new ArrayList<>();
    public List<ItemStack> bank = new ArrayList<>();
    public List<ItemStack> stash = new ArrayList<>();
    public int gold;
    public int platinum;
    public int capacity;
    public int weight;

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setPlatinum(int platinum) {
        this.platinum = platinum;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Not synchronized itself; the callers hold the lock. Types are compared by identity, and the
     * first matching stack wins.
     */
    private ItemStack find(ItemType type) {
        for (ItemStack stack : inventory) {
            if (stack.type == type) {
                return stack;
            }
        }
        return null;
    }

    /** Adds the items to the stack of their kind (a new stack when none is carried). */
    public synchronized void add(ItemStack items) {
        // The caller's stack is copied rather than stored. Its position is not copied.
        ItemStack stack = find(items.type);
        if (stack == null) {
            inventory.add(new ItemStack(items.count, items.type, items.modifier));
        } else {
            // The stackable flag is not checked, so all items of one type merge. The existing
            // stack keeps its modifier, and the added modifier is dropped.
            stack.count += items.count;
        }
    }

    /** Takes the items from the stack of their kind; an emptied stack is dropped. */
    public synchronized void remove(ItemStack items) {
        ItemStack stack = find(items.type);
        if (stack != null) {
            // Removing more than is carried also drops the stack. Removing a type that is not
            // carried does nothing.
            stack.count -= items.count;
            if (stack.count <= 0) {
                inventory.remove(stack);
            }
        }
    }

    /** Uses up one item of the kind. */
    public void useItem(ItemType type) {
        // The one-item stack has a null modifier; only the type is matched.
        remove(new ItemStack(1, type));
    }

    /** Gives back one item of the kind. */
    public void returnItem(ItemType type) {
        add(new ItemStack(1, type));
    }

    public synchronized int countOf(ItemType type) {
        ItemStack stack = find(type);
        return stack == null ? 0 : stack.count;
    }

    public ItemStack ammo() {
        return ammo;
    }

    /** The carried items fill the loot bag (a green backpack when none is carried). */
    public synchronized boolean isLootFull() {
        // Counts stacks, not items. With no bag, 20 stacks make it full. A bag type with no
        // capacity set (0) reports full at once.
        return inventory.size() >= (bag != null ? bag.type : ItemType.GREEN_BACKPACK).capacity;
    }
}
