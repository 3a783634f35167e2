/*
 * Carries the local player's whole item state in one object: a slot id for each equipment slot,
 * four lists of item entries, and the gold, platinum, capacity and weight counts.
 */
package app.hud;

import java.util.ArrayList;
import java.util.List;

/** The local player's whole inventory; a slot id of -1 is an empty slot. */
public class ItemsPacket {
    /**
     * Each slot starts at -1, so a slot the sender never sets reads as empty.
     */
    public int helmet = -1;
    public int amulet = -1;
    public int bag = -1;
    public int armor = -1;
    public int weapon = -1;
    public int shield = -1;
    public int legs = -1;
    public int boots = -1;
    public int ring = -1;
    public int ammo = -1;
    public int gloves = -1;
    public int belt = -1;
    public int cape = -1;
    /**
     * The lists start empty rather than null, so a reader can loop over them without a null check.
     */
    public List<ItemEntryPacket> equipped = new ArrayList<>();
    public List<ItemEntryPacket> inventory = new ArrayList<>();
    public List<ItemEntryPacket> bank = new ArrayList<>();
    public List<ItemEntryPacket> stash = new ArrayList<>();
    public int gold;
    public int platinum;
    public int capacity;
    public int weight;
}
