package app.hud;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Collection;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.maps.tiled.TiledMap;

import com.badlogic.gdx.Gdx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The client's world state: players, map, items and logs, written by PacketApplier. */
public class GameWorld {
    private static volatile Player localPlayer;
    private static volatile String lastStatus = "";
    /** Other players by id; the network thread removes from it, so it is a concurrent map. */
    private static final Map<Integer, Player> otherPlayers = new ConcurrentHashMap<>();
    private static final Map<Integer, Structure> structures = new ConcurrentHashMap<>();

    /** The local player, or null until its first snapshot has been applied. */
    public static Player getLocalPlayer() {
        return localPlayer;
    }

    public static void setLocalPlayer(Player player) {
        localPlayer = player;
    }

    public static Map<Integer, Player> getOtherPlayers() {
        return otherPlayers;
    }

    /** The player with this id: the local player for its own id, else another player, or null. */
    public static Player getPlayer(int id) {
        // The volatile field is read once, so the check and the return use the same player even if
        // another thread replaces it in between.
        Player local = localPlayer;
        if (local != null && local.getId() == id) {
            return local;
        }
        return otherPlayers.get(id);
    }

    public static Structure getStructure(int id) {
        return structures.get(id);
    }

    public static void putStructure(int id, Structure structure) {
        structures.put(id, structure);
    }

    public static Map<Integer, Structure> getStructures() {
        return structures;
    }

    /** Logs a connection status change (tag and code) and keeps it as the last status. */
    public static void logStatus(String tag, String code) {
        lastStatus = tag + " " + code;
        if (Gdx.app != null) {
            Gdx.app.log("GameWorld", lastStatus);
        }
    }

    public static String getLastStatus() {
        return lastStatus;
    }

    /** The buildings of the map, by id (the full map shows their keepers' jobs). */
    private static final Map<Integer, Building> buildings = new ConcurrentHashMap<>();

    public static Map<Integer, Building> getBuildings() {
        return buildings;
    }

    private static AssetManager assets;
    private static TiledMap tiledMap;

    /** The world map's tiles (its tile sets cut from the map atlas), loaded on first use. */
    public static TiledMap getTiledMap() {
        if (tiledMap == null) {
            tiledMap = new TileSetLoader(new InternalFileHandleResolver()).load("shared/maps/world.tmx");
        }
        return tiledMap;
    }

    /** Loads a file (texture, atlas) on first use and returns it; later calls return the same one. */
    public <T> T loadAsset(String path, Class<T> type) {
        // One manager shared by all instances, since it is static, created on first use.
        if (assets == null) {
            assets = new AssetManager();
        }
        if (!assets.isLoaded(path, type)) {
            assets.load(path, type);
            // finishLoadingAsset blocks until this file is loaded, so the first call for a path
            // waits for it.
            assets.finishLoadingAsset(path);
        }
        return assets.get(path, type);
    }

    private static final Map<Integer, Pet> pets = new ConcurrentHashMap<>();
    /**
     * Vector3 keys compare by value, so a new vector with the same coordinates finds the entry; a
     * key changed after it is stored can no longer be found.
     */
    private static final Map<Vector3, MapTile> tiles = new ConcurrentHashMap<>();
    private static final Map<Vector3, ItemStack> groundItems = new ConcurrentHashMap<>();
    /**
     * Iterating the roster sees a snapshot, so it can run while another thread adds or removes
     * names.
     */
    private static final Collection<String> roster = new CopyOnWriteArrayList<>();
    private static volatile boolean rosterDirty;
    private static volatile Account account;
    private static volatile GameMap map;
    private static volatile int[][] mapLayers;
    private static volatile int[][] mapObjects;
    /** The open NPC dialog, or null. */
    private DialogPacket dialog;

    /** Removes another player from the world (also from the network thread). */
    public static void despawnPlayer(int id) {
        Player player = otherPlayers.remove(id);
        if (player != null) {
            // onRemoved runs only when a player was there; removeOtherPlayer below doesn't call
            // it.
            player.onRemoved();
        }
    }

    /** Removes another player and returns it, or null when none has the id. */
    public static Player removeOtherPlayer(int id) {
        return otherPlayers.remove(id);
    }

    /** Stores an existing player under a new id. */
    public static void assignPlayer(Integer id, Player player) {
        // Replaces any player stored under the id; the entry under the player's old id stays as it
        // is.
        otherPlayers.put(id, player);
    }

    public static void putPlayer(Integer id, Player player) {
        otherPlayers.put(id, player);
    }

    /** The other-players entry of the player with this name, or null. */
    public static Map.Entry<Integer, Player> findOtherPlayerEntry(String name) {
        for (Map.Entry<Integer, Player> entry : otherPlayers.entrySet()) {
            // Players without a name are skipped, and a null name matches nothing. Should names
            // repeat, which entry comes first is up to the map.
            if (entry.getValue().getName() != null && entry.getValue().getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /** The player with this name, the local player too, or null. */
    public static Player findPlayerByName(String name) {
        Player local = localPlayer;
        // name must not be null here.
        if (local != null && name.equals(local.getName())) {
            return local;
        }
        Map.Entry<Integer, Player> entry = findOtherPlayerEntry(name);
        return entry == null ? null : entry.getValue();
    }

    public static void setMap(GameMap gameMap) {
        map = gameMap;
    }

    public static GameMap getMap() {
        return map;
    }

    /** The map's tile layers (tile type ids, row by row) and objects ({x, y, typeId}). */
    public static void setMapData(int[][] layers, int[][] objects) {
        mapLayers = layers;
        mapObjects = objects;
    }

    public static int[][] getMapLayers() {
        return mapLayers;
    }

    public static int[][] getMapObjects() {
        return mapObjects;
    }

    public static Collection<String> getRoster() {
        return roster;
    }

    public static void setRosterDirty(boolean dirty) {
        rosterDirty = dirty;
    }

    public static boolean isRosterDirty() {
        return rosterDirty;
    }

    public static void setAccount(Account newAccount) {
        account = newAccount;
    }

    public static Account getAccount() {
        return account;
    }

    public static Map<Integer, Pet> getPets() {
        return pets;
    }

    /** The angle in degrees of the line from (x1, y1) to (x2, y2); note the argument order. */
    public static float computeAngle(float x1, float x2, float y1, float y2) {
        // Degrees from -180 to 180, counter-clockwise from +x: (0, 0) to (1, 1) gives 45, to (-1,
        // 0) gives 180.
        return MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
    }

    /** The timed ground tiles by position (tiles, layer). */
    public static Map<Vector3, MapTile> getTiles() {
        return tiles;
    }

    /** The items on the ground by position (tiles, layer). */
    public static Map<Vector3, ItemStack> getGroundItems() {
        return groundItems;
    }

    public static void putGroundItem(Vector3 position, ItemStack stack) {
        groundItems.put(position, stack);
    }

    /** Removes the ground item at the position if it is of this type. */
    public static void removeGroundItem(Vector3 position, ItemType type) {
        ItemStack stack = groundItems.get(position);
        // Types compare by identity; an item of another type at the position stays.
        if (stack != null && stack.type == type) {
            groundItems.remove(position);
        }
    }

    public void setDialog(DialogPacket dialog) {
        this.dialog = dialog;
    }

    public DialogPacket getDialog() {
        return dialog;
    }
}
