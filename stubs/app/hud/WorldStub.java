package app.hud;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game server's world (not the real one): one small map with a few items and
 * a structure. A client that connects enters it as a player whose id is its connection's id; the
 * moves, steps, turns, targets and modes it asks for are applied here and sent back as the
 * packets PacketApplier applies. Walking onto an item picks it up.
 */
public class WorldStub {
    static final int WIDTH = 24;
    static final int HEIGHT = 16;
    static final int GRASS = 1;
    static final int WALL = 2;
    static final int WATER = 3;

    static class Body {
        int id;
        String name;
        int tileX;
        int tileY;
        int directionId = Direction.DOWN.id;
        int attackModeId = AttackMode.ATTACK_NONE.id;
    }

    final Server server;
    final Map<Integer, Body> players = new HashMap<>();
    final Map<Integer, GroundItemPacket> items = new HashMap<>();
    final int[][] layers = new int[1][WIDTH * HEIGHT];

    WorldStub(Server server) {
        this.server = server;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean border = x == 0 || y == 0 || x == WIDTH - 1 || y == HEIGHT - 1;
                boolean pond = x >= 15 && x <= 18 && y >= 9 && y <= 11;
                layers[0][y * WIDTH + x] = border ? WALL : pond ? WATER : GRASS;
            }
        }
        item(6, 5, ItemType.GOLD, 25);
        item(9, 3, ItemType.HEALTH_POTION, 2);
        item(12, 8, ItemType.ARROW, 20);
    }

    void item(int x, int y, ItemType type, int count) {
        GroundItemPacket item = new GroundItemPacket();
        item.x = x;
        item.y = y;
        item.count = count;
        item.typeId = type.id;
        items.put(y * WIDTH + x, item);
    }

    /** Sends the new player what it needs to enter the world, and tells the others. */
    void connected(Connection connection) {
        Body body = new Body();
        body.id = connection.getID();
        body.name = "Player" + body.id;
        body.tileX = 3 + body.id % 6;
        body.tileY = 3;
        ArrayList<Object> enter = new ArrayList<>();
        MapPacket map = new MapPacket();
        map.id = 1;
        map.name = "Meadow";
        map.width = WIDTH;
        map.height = HEIGHT;
        enter.add(map);
        MapDataPacket data = new MapDataPacket();
        data.layers = layers;
        data.objects = new int[][] {{4, 10, 1}, {20, 4, 1}, {10, 12, 1}};
        enter.add(data);
        enter.add(snapshot(body, true));
        GroundItemListPacket ground = new GroundItemListPacket();
        ground.items.addAll(items.values());
        enter.add(ground);
        StructureListPacket structures = new StructureListPacket();
        StructurePacket keeper = new StructurePacket();
        keeper.id = GameEventsStub.KEEPER;
        keeper.typeId = StructureType.NPC.id;
        keeper.level = 1;
        keeper.x = GameEventsStub.KEEPER_X * 32;
        keeper.y = GameEventsStub.KEEPER_Y * 32;
        keeper.health = 100;
        keeper.directionId = Direction.DOWN.id;
        structures.structures.add(keeper);
        enter.add(structures);
        PlayerListPacket others = new PlayerListPacket();
        for (Body other : players.values()) {
            others.players.add(snapshot(other, false));
        }
        enter.add(others);
        connection.sendTCP(enter);
        players.put(body.id, body);
        server.sendToAllExceptTCP(body.id, snapshot(body, false));
    }

    void disconnected(Connection connection) {
        if (players.remove(connection.getID()) != null) {
            PlayerLeftPacket left = new PlayerLeftPacket();
            left.playerId = connection.getID();
            server.sendToAllTCP(left);
        }
    }

    void received(Connection connection, Object object) {
        Body body = players.get(connection.getID());
        if (body == null) {
            return;
        }
        if (object instanceof MoveRequest) {
            MoveRequest move = (MoveRequest) object;
            boolean offset = !move.destination && Math.abs(move.x) <= 32 && Math.abs(move.y) <= 32;
            float x = offset ? body.tileX * 32 + move.x : move.x;
            float y = offset ? body.tileY * 32 + move.y : move.y;
            moveTo(body, Math.round(x / 32), Math.round(y / 32));
        } else if (object instanceof StepRequest) {
            Direction direction = Direction.fromId(((StepRequest) object).directionId);
            if (direction != null) {
                moveTo(body, body.tileX + (direction == Direction.RIGHT ? 1 : direction == Direction.LEFT ? -1 : 0),
                        body.tileY + (direction == Direction.UP ? 1 : direction == Direction.DOWN ? -1 : 0));
            }
        } else if (object instanceof DirectionRequest) {
            body.directionId = ((DirectionRequest) object).directionId;
            DirectionPacket facing = new DirectionPacket();
            facing.playerId = body.id;
            facing.directionId = body.directionId;
            server.sendToAllTCP(facing);
        } else if (object instanceof TargetRequest) {
            TargetRequest target = (TargetRequest) object;
            CombatOpponentPacket opponent = new CombatOpponentPacket();
            if (target.structure) {
                opponent.structureId = target.targetId;
            } else if (target.targetId > 0) {
                opponent.playerId = target.targetId;
            }
            connection.sendTCP(opponent);
        } else if (object instanceof AttackModePacket) {
            body.attackModeId = ((AttackModePacket) object).modeId;
            AttackModePacket mode = new AttackModePacket();
            mode.playerId = body.id;
            mode.modeId = body.attackModeId;
            server.sendToAllTCP(mode);
        } else if (object instanceof FightModePacket) {
            ((FightModePacket) object).playerId = body.id;
            connection.sendTCP(object);
        } else if (object instanceof ChaseModePacket) {
            ((ChaseModePacket) object).playerId = body.id;
            connection.sendTCP(object);
        }
    }

    /** Walks the player to the tile (kept inside the walls) and picks up an item lying there. */
    void moveTo(Body body, int tileX, int tileY) {
        body.tileX = Math.max(1, Math.min(WIDTH - 2, tileX));
        body.tileY = Math.max(1, Math.min(HEIGHT - 2, tileY));
        MovePacket move = new MovePacket();
        move.playerId = body.id;
        move.tileX = body.tileX;
        move.tileY = body.tileY;
        move.x = body.tileX * 32;
        move.y = body.tileY * 32;
        server.sendToAllTCP(move);
        GroundItemPacket item = items.remove(body.tileY * WIDTH + body.tileX);
        if (item != null) {
            PickupPacket pickup = new PickupPacket();
            pickup.x = item.x;
            pickup.y = item.y;
            pickup.count = item.count;
            pickup.typeId = item.typeId;
            pickup.playerId = body.id;
            server.sendToAllTCP(pickup);
        }
    }

    /** A player's snapshot; the player's own one carries its items. */
    PlayerSnapshotPacket snapshot(Body body, boolean own) {
        PlayerSnapshotPacket snapshot = new PlayerSnapshotPacket();
        snapshot.playerId = body.id;
        snapshot.name = snapshot.displayName = body.name;
        snapshot.x = body.tileX * 32;
        snapshot.y = body.tileY * 32;
        snapshot.level = 1;
        snapshot.speed = 128;
        snapshot.directionId = body.directionId;
        snapshot.attackModeId = body.attackModeId;
        snapshot.markerColorId = MarkerColor.GREEN.id;
        snapshot.maxHealth = snapshot.health = 100;
        snapshot.maxMana = 50;
        snapshot.costume.typeId = CostumeType.CITIZEN.id;
        if (own) {
            ItemsPacket items = new ItemsPacket();
            items.weapon = ItemType.BROADSWORD.id;
            items.armor = ItemType.CHAIN_ARMOR.id;
            ItemEntryPacket potions = new ItemEntryPacket();
            potions.typeId = ItemType.HEALTH_POTION.id;
            potions.count = 3;
            items.inventory.add(potions);
            items.gold = 100;
            items.capacity = 400;
            snapshot.items = items;
            snapshot.experience = 0;
            snapshot.nextLevelExperience = 100;
            snapshot.capacity = 400;
        }
        return snapshot;
    }
}
