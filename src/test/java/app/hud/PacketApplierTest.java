/*
 * Checks how the handlers that PacketApplier registers change the game world, screens and
 * settings. In register the ack and message handlers are captured into a list instead of a real
 * connection, and deliver hands each packet to every listener in order, then posts a runnable to
 * the app thread and waits for it; posted runnables run in order, so work the handlers deferred
 * has finished when receive returns. The shared connection reports id ME, so a snapshot with that
 * id becomes the local player and other ids become other players. GameWorld is reset before each
 * test, and the nested InGame tests add Me, Bob and Cid first.
 */
package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.math.Vector3;
import com.esotericsoftware.kryonet.Listener;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** PacketApplier's handlers as the start registers them; deferred packets run on the app thread. */
class PacketApplierTest {
    /**
     * ME matches the id the connection reports, which makes a snapshot the local player's; BOB and
     * CID are ids of others in view.
     */
    static final int ME = 7, BOB = 9, CID = 11;
    static Connection conn;
    final List<Listener> listeners = new ArrayList<>();

    @BeforeAll
    static void start() {
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
        App.app = Gdx.app;
        conn = new Connection(GameClient.newContext()) {
            @Override
            public int getId() {
                return ME;
            }
        };
    }

    @AfterAll
    static void stop() throws Exception {
        conn.dispose();
    }

    @BeforeEach
    void register() {
        GameWorld.setLocalPlayer(null);
        GameWorld.getOtherPlayers().clear();
        GameWorld.getGroundItems().clear();
        // Each test instance has its own listener list, so registered handlers do not pile up
        // across tests.
        PacketApplier.registerAckHandler(listeners::add);
        PacketApplier.registerMessageHandler(listeners::add);
    }

    void receive(Object... packets) throws InterruptedException {
        deliver(listeners, packets);
    }

    /** Hands the packets to the listeners and waits until the app thread ran what they posted. */
    static void deliver(List<Listener> listeners, Object... packets) throws InterruptedException {
        for (Object packet : packets) {
            for (Listener listener : listeners) {
                ((PacketListener) listener).received(conn, packet);
            }
        }
        CountDownLatch done = new CountDownLatch(1);
        // Posted after the handlers ran, this runnable executes only once those posted before it
        // have, so the await marks the end of their deferred work; five seconds bounds the wait.
        Gdx.app.postRunnable(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    static PlayerSnapshotPacket snapshot(int id, String name, boolean own) {
        PlayerSnapshotPacket packet = new PlayerSnapshotPacket();
        packet.playerId = id;
        packet.name = packet.displayName = name;
        // This pixel position is what the world tests read back, such as Bob's y of 96.
        packet.x = 64;
        packet.y = 96;
        packet.maxHealth = packet.health = 100;
        // Only the local player's snapshot carries items: three health potions.
        if (own) {
            packet.items = new ItemsPacket();
            ItemEntryPacket potions = new ItemEntryPacket();
            potions.typeId = ItemType.HEALTH_POTION.id;
            potions.count = 3;
            packet.items.inventory.add(potions);
        }
        return packet;
    }

    @Test
    void menuPacketsSetTheScreenAndStampTheSession() throws Exception {
        CharacterSelectPacket select = new CharacterSelectPacket();
        select.slots = 3;
        select.characters = new String[] {"Ann"};
        long before = System.currentTimeMillis();
        receive(select);
        CharacterSelectScreen screen = (CharacterSelectScreen) ProfileManager.getInstance().screen;
        assertEquals(3, screen.slots);
        assertArrayEquals(new String[] {"Ann"}, screen.characters);
        // Receiving the packet stamps the session's last packet time.
        assertTrue(GameClient.session.lastPacketTime >= before);

        ProfileManager.getInstance().profile.accountName = "ann";
        receive(new ConnectionFailedPacket());
        // A failed connection shows a screen that is not recoverable and clears the stored account
        // name.
        assertFalse(((ConnectionFailedScreen) ProfileManager.getInstance().screen).recoverable);
        assertNull(ProfileManager.getInstance().profile.accountName);

        // With a game screen set, a CharacterMenuPacket switches to the character menu, and the
        // next own snapshot brings the game screen back.
        GameRoot.screen = new GameScreen();
        receive(snapshot(ME, "Me", true), new CharacterMenuPacket());
        assertTrue(ProfileManager.getInstance().screen instanceof CharacterMenuScreen);
        receive(snapshot(ME, "Me", true));
        assertSame(GameRoot.screen, ProfileManager.getInstance().screen);
    }

    @Test
    void playersAppearUpdateAndLeave() throws Exception {
        receive(snapshot(ME, "Me", true), snapshot(9, "Bob", false));
        Player me = GameWorld.getLocalPlayer();
        assertEquals("Me", me.getName());
        assertEquals(3, me.getItems().countOf(ItemType.HEALTH_POTION));
        assertEquals(96, GameWorld.getPlayer(9).y);

        PlayerLeftPacket left = new PlayerLeftPacket();
        left.playerId = 9;
        AckPacket.Removal removal = new AckPacket.Removal();
        removal.playerId = 10;
        receive(snapshot(10, "Cid", false));
        // A PlayerLeftPacket for Bob and an ack removal for Cid, id 10, each remove a player,
        // leaving no others.
        receive(left, removal);
        assertTrue(GameWorld.getOtherPlayers().isEmpty());
    }

    @Test
    void mapLoadsAndTheLocalPlayerWalksAndPicksUp() throws Exception {
        MapPacket map = new MapPacket();
        map.width = 4;
        map.height = 2;
        MapDataPacket data = new MapDataPacket();
        // A 4 by 2 map has 8 tiles per layer.
        data.layers = new int[][] {new int[8]};
        GroundItemPacket gold = new GroundItemPacket();
        gold.x = 3;
        gold.y = 1;
        gold.count = 5;
        gold.typeId = ItemType.GOLD.id;
        MovePacket move = new MovePacket();
        move.playerId = ME;
        move.tileX = 3;
        move.tileY = 1;
        move.x = 96;
        move.y = 32;
        PickupPacket pickup = new PickupPacket();
        pickup.x = 3;
        pickup.y = 1;
        pickup.count = 5;
        pickup.typeId = ItemType.GOLD.id;
        pickup.playerId = ME;
        receive(map, data, snapshot(ME, "Me", true), gold, move);
        assertEquals(4, GameWorld.getMap().width);
        assertEquals(8, GameWorld.getMapLayers()[0].length);
        // The handler takes the layer array and sets the packet's field to null.
        assertNull(data.layers);
        Player me = GameWorld.getLocalPlayer();
        // The move to tile (3, 1) sets a waypoint at pixel 96 and a path step at y 32, 32 pixels
        // per tile.
        assertEquals(96, me.getWaypointX());
        assertEquals(32, me.path.get(0).y);
        // Ground items are keyed by tile x, y and floor 0.
        assertEquals(5, GameWorld.getGroundItems().get(new Vector3(3, 1, 0)).count);

        receive(pickup);
        assertTrue(GameWorld.getGroundItems().isEmpty());
        assertEquals(5, me.getItems().countOf(ItemType.GOLD));
    }

    @Test
    void packetsBeforeTheLocalSnapshotAreDropped() throws Exception {
        GroundItemPacket item = new GroundItemPacket();
        item.typeId = ItemType.ARROW.id;
        // Without a local player the ground item is dropped, not kept for later; after the
        // snapshot the same packet is applied.
        receive(item);
        assertTrue(GameWorld.getGroundItems().isEmpty());
        receive(snapshot(ME, "Me", true), item);
        assertEquals(1, GameWorld.getGroundItems().size());
    }

    @Test
    void nestedBatchesAreHandledElementByElementInOrder() throws Exception {
        ArrayList<Object> inner = new ArrayList<>(Arrays.asList(new AccountScreenPacket(), snapshot(ME, "Me", true)));
        // Elements run in order with the inner list first, so its snapshot arrives and the login
        // screen is the last one set.
        receive(new ArrayList<>(Arrays.asList(inner, new LoginPacket())));
        assertTrue(ProfileManager.getInstance().screen instanceof LoginScreen);
        assertNotNull(GameWorld.getLocalPlayer());
    }

    @Test
    void anUnlistedServerBecomesAPlaceholder() throws Exception {
        ServerInfo listed = new ServerInfo(1, "game.example", null, "Main", "EU", 5000, true, true);
        GameClient.session.servers.add(listed);
        ServerSelectedPacket chosen = new ServerSelectedPacket();
        chosen.host = "game.example";
        chosen.port = 5001;
        // The host matches but port 5001 does not, so the selection becomes a placeholder with id
        // -1, name Unknown and the requested port.
        receive(chosen);
        ServerInfo placeholder = GameClient.session.selectedServer;
        assertEquals(-1, placeholder.id);
        assertEquals("Unknown", placeholder.name);
        assertEquals(5001, placeholder.getPort());
        chosen.port = 5000;
        // With host and port both matching, the listed object itself is selected.
        receive(chosen);
        assertSame(listed, GameClient.session.selectedServer);
        // The server list is session-wide, so the test empties it for the others.
        GameClient.session.servers.clear();
    }

    @Test
    void aPlayerUnderANewIdKeepsItsObject() throws Exception {
        receive(snapshot(ME, "Me", true), snapshot(5, "Bob", false));
        Player bob = GameWorld.getPlayer(5);
        // A snapshot under id 6 with the name Bob moves the existing object to the new id and
        // drops id 5.
        receive(snapshot(6, "Bob", false));
        assertSame(bob, GameWorld.getPlayer(6));
        assertNull(GameWorld.getPlayer(5));
    }

    /**
     * PacketApplier's combat, character, inventory, social, quest and effect packets, with the
     * local player (Me) and Bob and Cid in view.
     */
    @Nested
    class InGame {
        Player me;

        @BeforeEach
        void enter() throws Exception {
            // Effects and floating texts live in GameSettings and would otherwise carry over
            // between tests.
            GameSettings.getEffects().clear();
            GameSettings.getFloatingTexts().clear();
            receive(snapshot(ME, "Me", true), snapshot(BOB, "Bob", false), snapshot(CID, "Cid", false));
            me = GameWorld.getLocalPlayer();
        }

        static List<String> texts() {
            return GameSettings.getFloatingTexts().stream().map(text -> text.text).collect(Collectors.toList());
        }

        static List<EffectKind> kinds() {
            return GameSettings.getEffects().stream().map(effect -> effect.kind).collect(Collectors.toList());
        }

        static AttackPacket attack(int source, int target, int damage, int absorbed) {
            AttackPacket attack = new AttackPacket();
            attack.sourcePlayerId = source;
            attack.targetPlayerId = target;
            attack.damage = damage;
            attack.absorbed = absorbed;
            // Every attack reports health 88 and mana 5, which the tests read back on the target.
            attack.health = 88;
            attack.mana = 5;
            return attack;
        }

        static TargetHitPacket hit(int playerId, int damage, int absorbed) {
            TargetHitPacket hit = new TargetHitPacket();
            hit.playerId = playerId;
            hit.damage = damage;
            hit.absorbed = absorbed;
            return hit;
        }

        @Test
        void anAttackSetsTheTargetLogsTheDamageAndShowsItThenExperienceIsGained() throws Exception {
            ExperiencePacket experience = new ExperiencePacket();
            experience.playerId = ME;
            experience.amount = 40;
            experience.showReward = true;
            receive(attack(ME, BOB, 10, 2), experience);
            Player bob = GameWorld.getPlayer(BOB);
            assertEquals(88, bob.health);
            assertEquals(5, bob.mp);
            assertEquals(2, bob.shield);
            // The logged dealt damage is damage plus absorbed: 10 + 2 = 12.
            assertEquals(12, me.getCombatLog().dealt.get(DamageType.PHYSICAL));
            assertEquals(40, me.experience);
            // Damage, absorbed amount and experience each show as floating text.
            assertTrue(texts().containsAll(List.of("10", "2", "+40")));
            assertTrue(kinds().contains(EffectKind.ATTACK));
        }

        @Test
        void aMultiTargetAttackHitsEachTargetAndLogsOnlyTheLocalHit() throws Exception {
            AttackPacket blast = attack(BOB, ME, 0, 0);
            // The blast's own damage is 0; each entry in targets carries its own hit.
            blast.targets = new ArrayList<>(List.of(hit(ME, 4, 1), hit(CID, 6, 3)));
            receive(blast);
            assertEquals(88, me.health);
            assertEquals(1, me.shield);
            assertEquals(3, GameWorld.getPlayer(CID).shield);
            // Only the hit on the local player is logged: 4 + 1 = 5.
            assertEquals(5, me.getCombatLog().taken.get(DamageType.PHYSICAL));
            // Texts come per target in list order, damage before absorbed; the zero-damage blast
            // itself adds none.
            assertEquals(List.of("4", "1", "6", "3"), texts());
        }

        @Test
        void aSelfCastSpellShowsOnlyItsImpact() throws Exception {
            AttackPacket heal = attack(ME, ME, 0, 0);
            heal.spellId = Spell.HEAL.id;
            receive(heal);
            // Casting on oneself shows the impact effect and no attack effect.
            assertEquals(List.of(EffectKind.IMPACT), kinds());
        }

        @Test
        void statsShowTheirChangeBeforeTheyAreSet() throws Exception {
            StatsPacket stats = new StatsPacket();
            stats.strength = 3;
            stats.bonusVitality = 1;
            SkillPacket skill = new SkillPacket();
            skill.skillId = 2;
            skill.value = 9;
            MarkerPacket marker = new MarkerPacket();
            marker.playerId = BOB;
            marker.colorId = MarkerColor.GREEN.id;
            receive(stats, skill, marker);
            // Only strength shows its change, +3 from 0; the bonus vitality change shows no text.
            assertEquals(List.of("+3 strength"), texts());
            assertEquals(3, me.strength);
            assertEquals(1, me.bonusVitality);
            assertEquals(9, me.skills.get(2));
            // A green marker from the server leaves Bob's marker hidden.
            assertTrue(GameWorld.getPlayer(BOB).markerHidden);
        }

        @Test
        void theShopOpensItemsAreUsedAndAConfirmedPurchaseIsNoLongerPending() throws Exception {
            ShopPacket shop = new ShopPacket();
            shop.typeId = ItemType.HEALTH_POTION.id;
            shop.count = 1;
            // 999 names no item type, so the shop list keeps only the mana potion.
            shop.itemIds = new int[] {ItemType.MANA_POTION.id, 999};
            ShopTransactionPacket returned = new ShopTransactionPacket();
            returned.item = ItemType.HEALTH_POTION;
            returned = CodecTest.roundTrip(returned);
            ItemUsedPacket used = new ItemUsedPacket();
            used.typeId = ItemType.HEALTH_POTION.id;
            Preferences purchases = Gdx.app.getPreferences("purchasesPreferences");
            purchases.putString("gems100", "pending");
            PurchaseConfirmedPacket confirmed = new PurchaseConfirmedPacket();
            confirmed.productId = "gems100";
            receive(shop, returned, used, used, confirmed);
            assertTrue(GameSettings.isShopOpen());
            assertEquals(List.of(ItemType.MANA_POTION), GameSettings.getShopList());
            assertEquals(2, me.getItems().countOf(ItemType.HEALTH_POTION));
            assertEquals("Using one of 2 Health Potion...", GameSettings.getNotice());
            // The confirmed purchase is removed from the stored pending purchases.
            assertFalse(purchases.contains("gems100"));
        }

        @Test
        void aChangedItemIsLootOnlyWhenAdded() throws Exception {
            ItemChangePacket change = new ItemChangePacket();
            change.playerId = ME;
            change.typeId = ItemType.ARROW.id;
            change.count = 2;
            receive(change);
            assertEquals(2, me.getItems().countOf(ItemType.ARROW));
            // An added item is queued as loot, and next takes it off the queue.
            assertEquals(ItemType.ARROW, me.lootTracker().next().type);
            // The same packet with removed set takes the arrows away and queues nothing, so next
            // is null.
            change.removed = true;
            receive(change);
            assertEquals(0, me.getItems().countOf(ItemType.ARROW));
            assertNull(me.lootTracker().next());
        }

        @Test
        void lootAndUsedItemsOfAnUnknownIdAreNotLogged() throws Exception {
            ItemReceivedPacket loot = new ItemReceivedPacket();
            // An id that names no item type is skipped for both the loot queue and the spent list,
            // even with autoUse set.
            loot.typeId = 999;
            loot.count = 1;
            loot.autoUse = true;
            ItemUsedPacket used = new ItemUsedPacket();
            used.typeId = 999;
            receive(loot, used);
            assertNull(me.lootTracker().next());
            assertTrue(me.lootTracker().spent.isEmpty());
        }

        @Test
        void theTradeStateFollowsOnlyTheAcceptedPartner() throws Exception {
            PlayerStatePacket none = new PlayerStatePacket();
            none.playerId = ME;
            // A state before any accepted trade request leaves no trade state.
            receive(none); // no trade accepted yet
            assertNull(me.playerState);
            TradeRequestPacket request = new TradeRequestPacket();
            request.playerName = "Bob";
            receive(request);
            assertEquals("Bob", RequestDialogs.tradeRequestFrom);
            request.accepted = true;
            PlayerStatePacket state = new PlayerStatePacket();
            state.playerId = ME;
            state.partnerId = BOB;
            state.ownGold = 5;
            state.partnerItems = new ArrayList<>(List.of(new ItemEntryPacket()));
            state.partnerItems.get(0).typeId = ItemType.ARROW.id;
            // Once Bob's request arrives with accepted set, a state naming Bob as partner is
            // applied.
            receive(request, state);
            assertEquals(5, me.playerState.own.gold);
            assertEquals(ItemType.ARROW, me.playerState.partner.items.get(0).type);
            state.partnerId = CID;
            // A state naming a different partner, Cid, leaves no trade state.
            receive(state);
            assertNull(me.playerState);
            PlayerStatePacket closed = new PlayerStatePacket();
            closed.playerId = ME;
            state.partnerId = BOB;
            // A closing state without a partner clears the trade and sets the dirty flag.
            receive(state, closed);
            assertNull(me.playerState);
            assertTrue(me.playerStateDirty);
        }

        @Test
        void chatFromTheIgnoredIsDroppedAndTheRosterAndInvitesArrive() throws Exception {
            AccountInfoPacket account = new AccountInfoPacket();
            account.friends = new String[] {"Cid"};
            account.ignored = new String[] {"Bob"};
            ChatMessagePacket spam = new ChatMessagePacket();
            spam.senderName = "Bob";
            spam.message = "spam";
            ChatMessagePacket hello = new ChatMessagePacket();
            hello.senderName = "Cid";
            hello.message = "hello";
            PartyInvitePacket invite = new PartyInvitePacket();
            invite.playerName = "Cid";
            RosterPacket roster = new RosterPacket();
            roster.names = new String[] {"Bob", "Cid"};
            GameSettings.getChatLog().clear();
            // Bob is on the ignore list, so only Cid's message reaches the chat log; the roster
            // keeps the server's order.
            receive(account, spam, hello, invite, roster);
            assertEquals(List.of("hello"), GameSettings.getChatLog().stream().map(LogEntry::getMessage).collect(Collectors.toList()));
            assertEquals(List.of("Cid"), GameWorld.getAccount().friends);
            assertEquals("Cid", RequestDialogs.partyInviteFrom);
            assertEquals(List.of("Bob", "Cid"), new ArrayList<>(GameWorld.getRoster()));
        }

        @Test
        void aGuildUpdateReachesEveryMemberInViewAndDisbandingEndsIt() throws Exception {
            GuildPacket guild = new GuildPacket();
            guild.id = 3;
            guild.name = "Guard";
            guild.members = new ArrayList<>(List.of(new GuildMemberPacket()));
            GuildUpdatePacket joinMe = new GuildUpdatePacket();
            joinMe.playerName = "Me";
            joinMe.guild = guild;
            // The same update applied with the name Me and then Bob puts both players in the
            // guild.
            joinMe.includeDetails = true;
            joinMe.level = 5;
            receive(joinMe);
            joinMe.playerName = "Bob";
            receive(joinMe);
            GuildPacket renamed = new GuildPacket();
            renamed.id = 3;
            renamed.name = "Guards";
            GuildUpdatePacket update = new GuildUpdatePacket();
            update.guild = renamed;
            // An update naming only the guild id renames the guild for every member in view, keeps
            // the member list and leaves Cid, not a member, without a guild.
            receive(update);
            assertEquals("Guards", me.guild.name);
            assertEquals(1, me.guild.members.size());
            assertEquals("Guards", GameWorld.getPlayer(BOB).guild.name);
            assertNull(GameWorld.getPlayer(CID).guild);
            renamed.disbanded = true;
            // With disbanded set the guild is removed from each member.
            receive(update);
            assertNull(me.guild);
            assertNull(GameWorld.getPlayer(BOB).guild);
        }

        static QuestEntryPacket entry(int id, String title) {
            QuestEntryPacket entry = new QuestEntryPacket();
            entry.id = id;
            entry.title = title;
            return entry;
        }

        @Test
        void theJournalIsRebuiltNewEntriesComeFirstAndRemovedOnesAreCompleted() throws Exception {
            QuestListPacket list = new QuestListPacket();
            list.entries.addAll(List.of(entry(1, "A"), entry(2, "B")));
            QuestRemovedPacket removed = new QuestRemovedPacket();
            removed.questId = 1;
            // Receiving the list twice rebuilds the journal rather than doubling it, a single
            // entry goes first, and removing quest 1 marks it completed instead of dropping it.
            receive(list, list, entry(3, "C"), removed);
            assertEquals(List.of("C", "A", "B"), me.getQuestLog().stream().map(quest -> quest.title).collect(Collectors.toList()));
            assertTrue(me.getQuestLog().get(1).completed);
            assertTrue(me.questLogDirty);
        }

        @Test
        void objectivesAndEffectsAreTrackedAndAnEffectWithoutLevelEnds() throws Exception {
            QuestLogPacket log = new QuestLogPacket();
            log.questId = 4;
            log.objectives = new QuestLogPacket.Objective[] {new QuestLogPacket.Objective()};
            log.objectives[0].objectiveId = QuestObjective.KILL_RATS.id;
            log.objectives[0].stateId = QuestState.ACTIVE.id;
            log.objectives[0].progress = 3;
            EffectPacket haste = new EffectPacket();
            haste.effectId = EffectType.HASTE.id;
            haste.levelId = EffectLevel.NORMAL.id;
            EffectListPacket effects = new EffectListPacket();
            effects.effects = new EffectPacket[] {haste};
            receive(log, effects);
            assertEquals(4, me.activeQuest);
            assertEquals(3, me.questProgress.get(0).progress);
            assertEquals(List.of(QuestObjective.KILL_RATS), me.getQuestMarkers());
            assertEquals(EffectType.HASTE, me.effects.get(0).type);
            // A level id of -1 ends the effect.
            haste.levelId = -1;
            receive(haste);
            assertTrue(me.effects.isEmpty());
        }

        @Test
        void theChosenCharacterIsRemembered() throws Exception {
            CharacterChosenPacket chosen = new CharacterChosenPacket();
            chosen.characterName = "Ann";
            receive(chosen);
            assertEquals("Ann", ProfileManager.getInstance().profile.characterName);
        }
    }
}
