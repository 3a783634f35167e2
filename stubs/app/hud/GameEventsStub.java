package app.hud;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game server's fights, heals, trades and parties (not the real server). A bot
 * player, Rowan, stands two tiles right of each player that enters. A player that targets a creature fights
 * it: each second it hits the creature, and the creature answers with a fire blast at the player
 * and Rowan (a multi-target attack); a creature that falls gives experience (levels at every 100)
 * and comes back. Potions heal. An accepted trade request or party invitation starts a trade with
 * (or a party of) the one who asked. The console's {@code scene <name>} sends the packets with
 * lists or nested parts that {@code send} cannot fill: quests, effects, scrolls, guild, account,
 * shop, items, trade.
 */
public class GameEventsStub {
    static final int BOT = 500;
    static final String BOT_NAME = "Rowan";
    /** The world's one structure (WorldStub's keeper) and its tile. */
    static final int KEEPER = 1;
    static final int KEEPER_X = 11;
    static final int KEEPER_Y = 6;

    /** A player's side of the fights: its health, mana, experience and the creature it fights. */
    static class Fighter {
        int health = 100;
        int mana = 50;
        int experience;
        int level = 1;
        int targetId;
        boolean structure;
        int targetHealth = 100;
        /** Where this player's Rowan stands (tiles). */
        int botX;
        int botY;
    }

    final Server server;
    final WorldStub world;
    final Map<Integer, Fighter> fighters = new ConcurrentHashMap<>();
    final Random random = new Random();
    final Timer timer = new Timer("fights", true);

    GameEventsStub(Server server, WorldStub world) {
        this.server = server;
        this.world = world;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (Map.Entry<Integer, Fighter> entry : fighters.entrySet()) {
                    WorldStub.Body body = world.players.get(entry.getKey());
                    if (body != null && entry.getValue().targetId != 0) {
                        round(body, entry.getValue());
                    }
                }
            }
        }, 1000, 1000);
    }

    void connected(Connection connection) {
        WorldStub.Body body = world.players.get(connection.getID());
        if (body != null) {
            Fighter fighter = new Fighter();
            WorldStub.Body bot = new WorldStub.Body();
            bot.id = BOT;
            bot.name = BOT_NAME;
            bot.tileX = fighter.botX = body.tileX + 2;
            bot.tileY = fighter.botY = body.tileY;
            connection.sendTCP(world.snapshot(bot, false));
            fighters.put(body.id, fighter);
        }
    }

    void disconnected(Connection connection) {
        fighters.remove(connection.getID());
    }

    void received(Connection connection, Object object) {
        WorldStub.Body body = world.players.get(connection.getID());
        Fighter fighter = fighters.get(connection.getID());
        if (body == null || fighter == null) {
            return;
        }
        if (object instanceof TargetRequest) {
            TargetRequest request = (TargetRequest) object;
            fighter.targetId = request.targetId;
            fighter.structure = request.structure;
            fighter.targetHealth = 100;
            if (request.targetId != 0) {
                TargetStatsPacket stats = new TargetStatsPacket();
                stats.structureId = request.structure ? request.targetId : 0;
                stats.playerId = request.structure ? 0 : request.targetId;
                stats.armor = 4;
                stats.attack = 7;
                stats.defense = 3;
                stats.minDamage = 2;
                stats.maxDamage = 9;
                stats.fireResist = 10;
                connection.sendTCP(stats);
            }
        } else if (object instanceof UseItemRequest) {
            ItemType type = ItemType.fromId(((UseItemRequest) object).typeId);
            if (type == ItemType.HEALTH_POTION || type == ItemType.MANA_POTION) {
                HealPacket heal = new HealPacket();
                heal.playerId = body.id;
                heal.showEffect = true;
                heal.healed = type == ItemType.HEALTH_POTION ? Math.min(30, 100 - fighter.health) : 0;
                heal.manaRestored = type == ItemType.MANA_POTION ? Math.min(30, 50 - fighter.mana) : 0;
                heal.health = fighter.health += heal.healed;
                heal.mana = fighter.mana += heal.manaRestored;
                server.sendToAllTCP(heal);
            }
        } else if (object instanceof InviteAnswerRequest && ((InviteAnswerRequest) object).accepted) {
            InviteAnswerRequest answer = (InviteAnswerRequest) object;
            if (answer.trade) {
                TradeRequestPacket accepted = new TradeRequestPacket();
                accepted.accepted = true;
                accepted.playerName = answer.playerName;
                connection.sendTCP(accepted);
                connection.sendTCP(trade(body, false));
            } else {
                PartyPacket party = HudStub.party(body, body.id, 2);
                party.colorId = MarkerColor.BLUE.id;
                party.partyLevel = fighter.level;
                connection.sendTCP(party);
                MessagePacket joined = new MessagePacket();
                joined.text = "You joined " + answer.playerName + "'s party.";
                connection.sendTCP(joined);
            }
        }
    }

    /** One second of a fight: the player's blow, then the creature's answer or its fall. */
    void round(WorldStub.Body body, Fighter fighter) {
        WorldStub.Body other = world.players.get(fighter.targetId);
        if (fighter.structure ? fighter.targetId != KEEPER : fighter.targetId != BOT && other == null) {
            return;
        }
        float targetX = 32 * (fighter.structure ? KEEPER_X : other != null ? other.tileX : fighter.botX);
        float targetY = 32 * (fighter.structure ? KEEPER_Y : other != null ? other.tileY : fighter.botY);
        AttackPacket blow = new AttackPacket();
        blow.sourcePlayerId = body.id;
        blow.targetStructureId = fighter.structure ? fighter.targetId : 0;
        blow.targetPlayerId = fighter.structure ? 0 : fighter.targetId;
        blow.damage = 5 + random.nextInt(11);
        blow.absorbed = random.nextInt(3);
        blow.critical = blow.damage > 13;
        blow.attackTypeId = Attack.MELEE.id;
        blow.damageTypeId = DamageType.PHYSICAL.id;
        blow.sourceX = body.tileX * 32;
        blow.sourceY = body.tileY * 32;
        blow.targetX = targetX;
        blow.targetY = targetY;
        blow.health = fighter.targetHealth = Math.max(0, fighter.targetHealth - blow.damage);
        server.sendToAllTCP(blow);
        if (fighter.targetHealth == 0) {
            ExperiencePacket experience = new ExperiencePacket();
            experience.playerId = body.id;
            experience.amount = 40;
            experience.showReward = true;
            experience.x = targetX;
            experience.y = targetY + 48;
            server.sendToAllTCP(experience);
            fighter.experience += experience.amount;
            if (fighter.experience >= fighter.level * 100) {
                fighter.level++;
                LevelUpPacket levelUp = new LevelUpPacket();
                levelUp.playerId = body.id;
                levelUp.levelUp = true;
                server.sendToAllTCP(levelUp);
                LevelPacket level = new LevelPacket();
                level.level = fighter.level;
                StatsPacket stats = new StatsPacket();
                stats.strength = stats.dexterity = stats.intelligence = stats.vitality = 10 + fighter.level;
                Connection connection = connection(body.id);
                if (connection != null) {
                    connection.sendTCP(level);
                    connection.sendTCP(stats);
                }
            }
            fighter.targetHealth = 100;
            HealPacket back = new HealPacket();
            back.structureId = blow.targetStructureId;
            back.playerId = blow.targetPlayerId;
            back.health = 100;
            server.sendToAllTCP(back);
            return;
        }
        AttackPacket blast = new AttackPacket();
        blast.sourceStructureId = fighter.structure ? fighter.targetId : 0;
        blast.sourcePlayerId = fighter.structure ? 0 : fighter.targetId;
        blast.targetPlayerId = body.id;
        blast.attackTypeId = Attack.MAGIC.id;
        blast.damageTypeId = DamageType.FIRE.id;
        blast.sourceX = targetX;
        blast.sourceY = targetY;
        blast.targetX = body.tileX * 32;
        blast.targetY = body.tileY * 32;
        blast.targets = new ArrayList<>();
        blast.targets.add(hit(body.id, 2 + random.nextInt(6), body.tileX * 32, body.tileY * 32));
        if (fighter.targetId != BOT) {
            blast.targets.add(hit(BOT, 2 + random.nextInt(6), fighter.botX * 32, fighter.botY * 32));
        }
        blast.health = fighter.health = Math.max(1, fighter.health - blast.targets.get(0).damage);
        blast.mana = fighter.mana;
        server.sendToAllTCP(blast);
    }

    static TargetHitPacket hit(int playerId, int damage, float x, float y) {
        TargetHitPacket hit = new TargetHitPacket();
        hit.playerId = playerId;
        hit.damage = damage;
        hit.absorbed = damage / 3;
        hit.x = x;
        hit.y = y;
        return hit;
    }

    Connection connection(int id) {
        for (Connection connection : server.getConnections()) {
            if (connection.getID() == id) {
                return connection;
            }
        }
        return null;
    }

    /** The trade with Rowan: both sides' offers; accepted by both once done. */
    PlayerStatePacket trade(WorldStub.Body body, boolean done) {
        PlayerStatePacket state = new PlayerStatePacket();
        state.playerId = body.id;
        state.partnerId = BOT;
        state.sessionId = 1;
        state.ownGold = 20;
        state.ownItems = new ArrayList<>(List.of(entry(ItemType.HEALTH_POTION, 1)));
        state.partnerGold = 50;
        state.partnerItems = new ArrayList<>(List.of(entry(ItemType.ARROW, 15), entry(ItemType.WOLF_PELT, 2)));
        state.ownConfirmed = state.partnerConfirmed = true;
        state.ownAccepted = state.partnerAccepted = done;
        return state;
    }

    static ItemEntryPacket entry(ItemType type, int count) {
        ItemEntryPacket entry = new ItemEntryPacket();
        entry.typeId = type.id;
        entry.count = count;
        return entry;
    }

    /** A console scene: sends one of the packets with lists or nested parts to every client. */
    String scene(String[] words) {
        String name = words.length > 1 ? words[1] : "";
        Object packet;
        switch (name) {
            case "quests": {
                QuestListPacket list = new QuestListPacket();
                list.entries.add(quest(1, "Rats in the cellar", "Kill ten rats for the innkeeper."));
                list.entries.add(quest(2, "A letter", "Bring the letter to the temple."));
                QuestPointsPacket points = new QuestPointsPacket();
                points.points = 15;
                packet = new ArrayList<>(Arrays.asList(list, points));
                break;
            }
            case "effects": {
                EffectListPacket list = new EffectListPacket();
                list.level = 2;
                list.effects = new EffectPacket[] {effect(EffectType.HASTE, EffectLevel.NORMAL, 60000), effect(EffectType.POISON, EffectLevel.WEAK, 20000)};
                packet = list;
                break;
            }
            case "scrolls": {
                ScrollBookPacket book = new ScrollBookPacket();
                book.capacity = 8;
                for (ScrollType type : ScrollType.values()) {
                    ScrollEntryPacket scroll = new ScrollEntryPacket();
                    scroll.typeId = type.id;
                    scroll.charges = 3;
                    scroll.level = 1;
                    book.scrolls.add(scroll);
                }
                packet = book;
                break;
            }
            case "guild": {
                GuildPacket guild = new GuildPacket();
                guild.id = 7;
                guild.name = "Meadow Guard";
                guild.tag = "MG";
                guild.members = new ArrayList<>();
                for (String member : new String[] {BOT_NAME, "Ivy"}) {
                    GuildMemberPacket entry = new GuildMemberPacket();
                    entry.name = member;
                    entry.online = true;
                    guild.members.add(entry);
                }
                GuildContactsPacket contacts = new GuildContactsPacket();
                contacts.guilds = new ArrayList<>(List.of(guild));
                RosterPacket roster = new RosterPacket();
                roster.names = new String[] {BOT_NAME, "Ivy"};
                ArrayList<Object> batch = new ArrayList<>(List.of(contacts, roster));
                for (WorldStub.Body body : world.players.values()) {
                    GuildUpdatePacket update = new GuildUpdatePacket();
                    update.playerName = body.name;
                    update.guild = guild;
                    update.includeDetails = true;
                    update.level = 1;
                    batch.add(update);
                }
                packet = batch;
                break;
            }
            case "account": {
                AccountInfoPacket account = new AccountInfoPacket();
                account.lastSeen = System.currentTimeMillis();
                account.friends = new String[] {BOT_NAME, "Ivy"};
                account.ignored = new String[] {"Spammer"};
                packet = account;
                break;
            }
            case "shop": {
                ShopPacket shop = new ShopPacket();
                shop.typeId = ItemType.HEALTH_POTION.id;
                shop.count = 1;
                shop.itemIds = new int[] {ItemType.HEALTH_POTION.id, ItemType.MANA_POTION.id, ItemType.ARROW.id};
                ShopTransactionPacket sold = new ShopTransactionPacket();
                sold.item = ItemType.HEALTH_POTION;
                packet = new ArrayList<>(Arrays.asList(shop, sold));
                break;
            }
            case "items": {
                ArrayList<Object> batch = new ArrayList<>();
                BankItemsPacket bank = new BankItemsPacket();
                bank.items = new ArrayList<>(List.of(entry(ItemType.CHAIN_ARMOR, 1), entry(ItemType.FIRE_RUNE, 5)));
                StashItemsPacket stash = new StashItemsPacket();
                stash.items = new ArrayList<>(List.of(entry(ItemType.SPIDER_SILK, 4)));
                InventoryItemsPacket carried = new InventoryItemsPacket();
                carried.items = new ArrayList<>(List.of(entry(ItemType.HEALTH_POTION, 5), entry(ItemType.MANA_POTION, 3)));
                batch.addAll(List.of(bank, stash, carried));
                packet = batch;
                break;
            }
            case "trade": {
                ArrayList<Object> batch = new ArrayList<>();
                for (WorldStub.Body body : world.players.values()) {
                    batch.add(trade(body, words.length > 2 && words[2].equals("done")));
                }
                packet = batch;
                break;
            }
            default:
                return "scenes: quests, effects, scrolls, guild, account, shop, items, trade [done]";
        }
        server.sendToAllTCP(packet);
        return "sent scene " + name;
    }

    static QuestEntryPacket quest(int id, String title, String description) {
        QuestEntryPacket entry = new QuestEntryPacket();
        entry.id = id;
        entry.title = title;
        entry.timestamp = System.currentTimeMillis();
        entry.description = description;
        return entry;
    }

    static EffectPacket effect(EffectType type, EffectLevel level, long duration) {
        EffectPacket effect = new EffectPacket();
        effect.effectId = type.id;
        effect.levelId = level.id;
        effect.duration = duration;
        effect.startedAt = System.currentTimeMillis();
        return effect;
    }
}
