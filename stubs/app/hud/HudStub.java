package app.hud;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game server's answers to the in-game HUD (not the real server): three quest
 * objectives on entering, loot for the loot button (an attack at oneself), quest rewards, leaving
 * the party, a chosen name, used items and cast spells, each as the packets PacketApplier applies.
 */
public class HudStub {
    final Server server;
    final WorldStub world;
    final Random random = new Random();
    /** Each player's objectives: id to {state id, progress, goal}. */
    final Map<Integer, Map<Integer, int[]>> quests = new HashMap<>();

    HudStub(Server server, WorldStub world) {
        this.server = server;
        this.world = world;
    }

    void connected(Connection connection) {
        Map<Integer, int[]> own = new HashMap<>();
        own.put(QuestObjective.KILL_RATS.id, new int[] {QuestState.ACTIVE.id, 3, 10});
        own.put(QuestObjective.FIND_TEMPLE.id, new int[] {QuestState.COMPLETED.id, 1, 1});
        own.put(QuestObjective.DELIVER_LETTER.id, new int[] {QuestState.ACTIVE.id, 0, 1});
        quests.put(connection.getID(), own);
        QuestLogPacket log = new QuestLogPacket();
        log.questId = 1;
        log.objectives = new QuestLogPacket.Objective[own.size()];
        int i = 0;
        for (int id : own.keySet()) {
            log.objectives[i++] = objective(id, own.get(id));
        }
        connection.sendTCP(log);
    }

    static QuestLogPacket.Objective objective(int id, int[] quest) {
        QuestLogPacket.Objective objective = new QuestLogPacket.Objective();
        objective.objectiveId = id;
        objective.stateId = quest[0];
        objective.progress = quest[1];
        objective.goal = quest[2];
        objective.completed = quest[0] != QuestState.ACTIVE.id;
        return objective;
    }

    void received(Connection connection, Object object) {
        WorldStub.Body body = world.players.get(connection.getID());
        if (body == null) {
            return;
        }
        if (object instanceof AttackTargetPacket && ((AttackTargetPacket) object).target == body.id) {
            LootPacket loot = new LootPacket();
            loot.sourceName = "Wolf";
            connection.sendTCP(loot);
            give(connection, ItemType.GOLD, 10 + random.nextInt(1500), true);
            if (random.nextBoolean()) {
                give(connection, ItemType.WOLF_PELT, 1, true);
            }
        } else if (object instanceof ClaimQuestRequest) {
            int id = ((ClaimQuestRequest) object).objectiveId;
            int[] quest = quests.get(body.id).get(id);
            if (quest != null && quest[0] == QuestState.COMPLETED.id) {
                quest[0] = QuestState.CLAIMED.id;
                connection.sendTCP(objective(id, quest));
                give(connection, ItemType.GOLD, 500, false);
            }
        } else if (object instanceof LeavePartyRequest) {
            connection.sendTCP(party(body, ((LeavePartyRequest) object).playerId, 0));
        } else if (object instanceof ChooseNameRequest) {
            body.name = ((ChooseNameRequest) object).name;
            server.sendToAllTCP(party(body, body.id, 0));
        } else if (object instanceof UseItemRequest) {
            ItemType type = ItemType.fromId(((UseItemRequest) object).typeId);
            if (type != null && type.parent == null) {
                ItemUsedPacket used = new ItemUsedPacket();
                used.typeId = type.id;
                connection.sendTCP(used);
            }
        } else if (object instanceof CastSpellRequest) {
            SpellEffectPacket effect = new SpellEffectPacket();
            effect.playerId = body.id;
            effect.modeId = SpellEffectMode.REGULAR.id;
            server.sendToAllTCP(effect);
        }
    }

    void give(Connection connection, ItemType type, int count, boolean loot) {
        ItemReceivedPacket item = new ItemReceivedPacket();
        item.typeId = type.id;
        item.count = count;
        item.autoUse = loot;
        connection.sendTCP(item);
    }

    static PartyPacket party(WorldStub.Body body, int playerId, int size) {
        PartyPacket party = new PartyPacket();
        party.playerId = playerId;
        party.colorId = MarkerColor.GREEN.id;
        party.name = body.name;
        party.partySize = size;
        return party;
    }
}
