/*
 * Registers two listeners on a PacketRouter and turns incoming server objects into changes to the
 * client's session, screens, world model and HUD. The removal listener only despawns a player. The
 * message listener works in two stages. Session and screen packets are applied at once inside the
 * callback and return. Every other object is posted through App.app.postRunnable, where a chain of
 * instanceof checks applies it to GameWorld, the local Player and Settings. The static helpers
 * below copy packet fields onto model objects (snapshots, inventories, guilds, effects, quest
 * progress, structures, trade state), and many queued branches rely on the early return that drops
 * packets arriving before a local player exists.
 */
package app.hud;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members and no fields of its own, so everything it changes lives in GameWorld,
 * GameClient.session, ProfileManager, Settings and the preferences reached through App.app.
 */
public class PacketApplier {

    /**
     * Adds a listener that reacts only to AckPacket.Removal and passes its playerId to
     * GameWorld.despawnPlayer; any other object is ignored. An exception thrown during the despawn
     * is caught and dropped inside received, so it does not leave the listener.
     */
    public static void registerAckHandler(PacketRouter router) {
        router.addListener(new PacketListener() {
            @Override
            public void received(Connection conn, Object data) {
                try {
                    // The despawn runs directly in the listener call, not through postRunnable as
                    // the message listener's world changes do.
                    if (data instanceof AckPacket.Removal) {
                        AckPacket.Removal ack = (AckPacket.Removal) data;
                        GameWorld.despawnPlayer(ack.playerId);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Adds the listener that handles all remaining server traffic plus the disconnect callback.
     * Session and screen packets are handled directly in received and return early. Everything
     * else is wrapped in a Runnable and posted, so world and HUD changes run on the application
     * thread named in this file's own comments, not in the network callback.
     */
    public static void registerMessageHandler(PacketRouter router) {
        router.addListener(new PacketListener() {
            @Override
            public void received(Connection conn, Object data) {
                try {

                    // Stamped for every object before any type check, including each element of a
                    // batch, because the recursive call below passes through here again.
                    GameClient.session.lastPacketTime = System.currentTimeMillis();

                    // A batch arrives as an ArrayList. Each element is fed back through received
                    // with the same connection, so nested lists are unpacked recursively and every
                    // element goes through both stages on its own.
                    if (data instanceof ArrayList<?>) {
                        @SuppressWarnings("unchecked")
                        ArrayList<Object> pList = (ArrayList<Object>) data;

                        // An empty list does nothing. The return after the loop keeps the list
                        // object itself from being posted as a runnable.
                        if (pList.size() > 0) {
                            for (Object pObj : pList) {
                                received(conn, pObj);
                            }
                        }

                        return;
                    } else if (data instanceof MapDataPacket) {
                        // The packet's layers and objects references are set to null once
                        // GameWorld.setMapData has received them, so the packet object no longer
                        // refers to them.
                        MapDataPacket packet = (MapDataPacket) data;
                        GameWorld.setMapData(packet.layers, packet.objects);
                        packet.layers = null;
                        packet.objects = null;
                        return;
                    } else if (data instanceof ConnectionFailedPacket) {
                        // The session is refreshed before the screen is swapped.
                        // ConnectionFailedScreen gets the packet's recoverable flag, and only a
                        // non-recoverable failure also resets the profile.
                        ConnectionFailedPacket packet = (ConnectionFailedPacket) data;
                        GameWorld.logStatus("[CND]", "FCD");
                        GameClient.session.refresh();
                        ProfileManager.getInstance().screen = new ConnectionFailedScreen(packet.recoverable);
                        if (!packet.recoverable) {
                            ProfileManager.getInstance().profile.reset();
                        }
                        return;
                    } else if (data instanceof ServerFailurePacket) {
                        // Same order as the connection failure, but the profile is kept and the
                        // screen gets the server's title and message.
                        ServerFailurePacket packet = (ServerFailurePacket) data;
                        GameWorld.logStatus("[CND]", "SRVF");
                        GameClient.session.refresh();
                        ProfileManager.getInstance().screen = new ServerFailureScreen(packet.title, packet.message);
                        return;
                    } else if (data instanceof ServerSelectedPacket) {
                        // Looks up the announced host and port among the session's known servers.
                        // A server matches only when both host and port are equal, and the loop
                        // stops at the first match.
                        ServerSelectedPacket packet = (ServerSelectedPacket) data;
                        GameSession cs = GameClient.session;

                        ServerInfo sv = null;
                        for (ServerInfo s : cs.servers) {
                            // equals is called on the stored host, so a null packet.host never
                            // matches a stored server and ends in the fallback below.
                            if (!s.getHost().equals(packet.host) || s.getPort() != packet.port) {
                                continue;
                            }

                            sv = s;
                            break;
                        }
                        // An unknown host and port still become the selection: a new ServerInfo
                        // with id -1 is built from the packet's host and port, so this branch
                        // always sets selectedServer to a non-null value.
                        if (sv == null) {
                            sv = new ServerInfo(-1, packet.host, null, "Unknown", "UN", packet.port, true, true);
                        }
                        cs.selectedServer = sv;

                        GameWorld.logStatus("[CND]", "CHSR");
                        GameClient.session.refresh();

                        return;
                    } else if (data instanceof CharacterCreationPacket) {
                        // This and the following branches only swap ProfileManager's current
                        // screen or reset the profile, and then return, so none of these packets
                        // ever reaches the posted runnable.
                        ProfileManager.getInstance().screen = new CharacterCreationScreen();
                        return;
                    } else if (data instanceof LogoutPacket) {
                        ProfileManager.getInstance().profile.reset();
                        return;
                    } else if (data instanceof CharacterMenuPacket) {
                        ProfileManager.getInstance().screen = new CharacterMenuScreen();
                        return;
                    } else if (data instanceof CharacterSelectPacket) {
                        // The select screen receives the packet's slots and characters by
                        // reference assignment before it becomes the current screen.
                        CharacterSelectPacket packet = (CharacterSelectPacket) data;
                        CharacterSelectScreen selectScreen = new CharacterSelectScreen();
                        selectScreen.slots = packet.slots;
                        selectScreen.characters = packet.characters;
                        ProfileManager.getInstance().screen = selectScreen;
                        return;
                    } else if (data instanceof AccountScreenPacket) {
                        ProfileManager.getInstance().screen = new AccountScreen();
                        return;
                    } else if (data instanceof LoginPacket) {
                        ProfileManager.getInstance().screen = new LoginScreen();
                        return;
                    } else if (data instanceof RegistrationPacket) {
                        // Registration reuses LoginScreen and opens it in its REGISTRATION mode.
                        ProfileManager.getInstance().screen = new LoginScreen(LoginScreen.REGISTRATION);
                        return;
                    }
                    // A later own snapshot (as after a character is chosen) shows the in-game
                    // screen again; GameRoot shows it for the first.
                    if (data instanceof PlayerSnapshotPacket && ((PlayerSnapshotPacket) data).playerId == conn.getId()
                            && GameWorld.getLocalPlayer() != null) {
                        // This screen switch runs immediately and does not return, so the same
                        // snapshot is still posted below and applied to the player inside the
                        // runnable.
                        ProfileManager.getInstance().screen = GameRoot.screen;
                    }

                    // From here on, data and conn are captured by the anonymous Runnable, which
                    // compiles only because neither parameter is reassigned in received. The
                    // surrounding try covers only building and posting the runnable; exceptions
                    // thrown later inside run() happen outside it.
                    App.app.postRunnable(new Runnable() {

                        @Override
                        public void run() {

                            // The branches from here down to the local-player guard run even while
                            // no local player exists yet. A leaving player gets onRemoved and
                            // Settings.refreshActor only when removeOtherPlayer returned a
                            // non-null Player.
                            if (data instanceof PlayerLeftPacket) {
                                PlayerLeftPacket packet = (PlayerLeftPacket) data;
                                Player player = GameWorld.removeOtherPlayer(packet.playerId);
                                if (player != null) {
                                    player.onRemoved();
                                    Settings.refreshActor(player);
                                }
                            }

                            // The packet is converted by PacketConverter.toMap, and the result is
                            // handed to GameWorld.setMap as a whole.
                            if (data instanceof MapPacket) {
                                MapPacket packet = (MapPacket) data;
                                GameMap map = PacketConverter.toMap(packet);
                                GameWorld.setMap(map);
                            }

                            // Only the character name in the profile is updated here; the player
                            // object is not touched.
                            if (data instanceof CharacterChosenPacket) {
                                CharacterChosenPacket packet = (CharacterChosenPacket) data;

                                ProfileManager.getInstance().profile.characterName = packet.characterName;
                            }

                            // Both handlers receive every queued object whatever its type, and
                            // they receive it before the local-player guard, so any filtering by
                            // packet type happens inside them.
                            SocialPacketHandler.handle(data);

                            MarketPacketHandler.handle(data);

                            // An own snapshot is recognised by comparing playerId with the
                            // connection id, not with the local player's stored id.
                            if (data instanceof PlayerSnapshotPacket) {
                                PlayerSnapshotPacket packet = (PlayerSnapshotPacket) data;

                                if (packet.playerId == conn.getId()) // local player
                                {
                                    Player player = GameWorld.getLocalPlayer();

                                    // On the first own snapshot no local player exists yet, so a
                                    // fresh Player is filled completely and registered only
                                    // afterwards.
                                    if (player == null) {
                                        player = new Player();
                                    }

                                    // The lock is on the Player instance itself. Other code
                                    // synchronizing on the same player waits until the snapshot is
                                    // applied and the player is registered.
                                    synchronized (player) {

                                        // true selects the local path of applyPlayerSnapshot,
                                        // which also copies account, inventory, skins, guild and
                                        // points when the snapshot carries items.
                                        applyPlayerSnapshot(packet, player, true);

                                        if (GameWorld.getLocalPlayer() == null) {
                                            GameWorld.setLocalPlayer(player);
                                        }

                                        // A dead local player has its animation reset after every
                                        // own snapshot.
                                        if (GameWorld.getLocalPlayer() != null) {
                                            if (GameWorld.getLocalPlayer().isDead()) {
                                                GameWorld.getLocalPlayer().resetAnimation();
                                            }
                                        }
                                    }

                                } else {
                                    // A snapshot under another id whose name matches the local
                                    // player's name, ignoring case, is treated as the local player
                                    // seen again. Any other-player entry under that id is removed,
                                    // and run() returns without storing it.
                                    if (GameWorld.getLocalPlayer() != null) {
                                        if (GameWorld.getLocalPlayer().getName().equalsIgnoreCase(packet.name)) {
                                            if (GameWorld.getOtherPlayers() != null) {
                                                GameWorld.removeOtherPlayer(packet.playerId);
                                            }
                                            return;
                                        }
                                    }

                                    // When no player is stored under this id yet, a player already
                                    // known by the same name under another id is reused. It is
                                    // assigned to the new id first and its old entry removed
                                    // afterwards, so for example a player stored as 7 that
                                    // reappears as 12 keeps its Player object and state.
                                    Integer charId = packet.playerId;
                                    Player player = GameWorld.getPlayer(charId);
                                    if (player == null) {
                                        Map.Entry<Integer, Player> otherPlayer = GameWorld.findOtherPlayerEntry(packet.name);
                                        if (otherPlayer != null) {
                                            player = otherPlayer.getValue();
                                            GameWorld.assignPlayer(charId, player);
                                            GameWorld.removeOtherPlayer(otherPlayer.getKey());
                                        } else {
                                            player = new Player();
                                        }
                                    }

                                    // putPlayer follows the apply step, so the entry stored under
                                    // charId is the updated object, whether it is new, reused by
                                    // name or already present.
                                    applyPlayerSnapshot(packet, player, false);

                                    GameWorld.putPlayer(charId, player);
                                }
                            }

                            // if player is not available, return immediately
                            if (GameWorld.getLocalPlayer() == null) {
                                // Every branch below depends on this guard. A packet of those
                                // types that arrives before the first own snapshot has created the
                                // local player is dropped, not kept for later.
                                return;
                            }

                            // PacketConverter.toTravelRoutes receives both the packet and the
                            // current routes, and its result replaces the player's routes before
                            // the map dirty flag is raised.
                            if (data instanceof TravelRoutesPacket) {
                                TravelRoutesPacket packet = (TravelRoutesPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setTravelRoutes(PacketConverter.toTravelRoutes(packet, player.getTravelRoutes()));
                                    player.setMapDirty(true);
                                }
                            }

                            // Each of the eight skin parts is merged separately, with the current
                            // part passed first, so how a part is combined is decided by
                            // mergeSkinPart. The inventory dirty flag is raised after all parts
                            // are set.
                            if (data instanceof SkinsPacket) {
                                SkinsPacket packet = (SkinsPacket) data;

                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    Skins pSkins = player.getSkins();
                                    pSkins.setHead(PacketConverter.mergeSkinPart(pSkins.getHead(), packet.head));
                                    pSkins.setHair(PacketConverter.mergeSkinPart(pSkins.getHair(), packet.hair));
                                    pSkins.setTorso(PacketConverter.mergeSkinPart(pSkins.getTorso(), packet.torso));
                                    pSkins.setArms(PacketConverter.mergeSkinPart(pSkins.getArms(), packet.arms));
                                    pSkins.setLegs(PacketConverter.mergeSkinPart(pSkins.getLegs(), packet.legs));
                                    pSkins.setFeet(PacketConverter.mergeSkinPart(pSkins.getFeet(), packet.feet));
                                    pSkins.setBack(PacketConverter.mergeSkinPart(pSkins.getBack(), packet.back));
                                    pSkins.setAccessory(PacketConverter.mergeSkinPart(pSkins.getAccessory(), packet.accessory));
                                    player.setInventoryDirty(true);
                                }
                            }

                            // All five map points are rebuilt as new MapPoint objects from the
                            // packet. A null point in the packet clears the player's point, so the
                            // packet replaces the whole set instead of patching it.
                            if (data instanceof PointsPacket) {
                                PointsPacket packet = (PointsPacket) data;

                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    if (packet.homePoint != null) {
                                        player.setHomePoint(new MapPoint(packet.homePoint.x, packet.homePoint.y));
                                    } else {
                                        player.setHomePoint(null);
                                    }
                                    if (packet.templePoint != null) {
                                        player.setTemplePoint(new MapPoint(packet.templePoint.x, packet.templePoint.y));
                                    } else {
                                        player.setTemplePoint(null);
                                    }
                                    if (packet.depotPoint != null) {
                                        player.setDepotPoint(new MapPoint(packet.depotPoint.x, packet.depotPoint.y));
                                    } else {
                                        player.setDepotPoint(null);
                                    }
                                    if (packet.bankPoint != null) {
                                        player.setBankPoint(new MapPoint(packet.bankPoint.x, packet.bankPoint.y));
                                    } else {
                                        player.setBankPoint(null);
                                    }
                                    if (packet.shopPoint != null) {
                                        player.setShopPoint(new MapPoint(packet.shopPoint.x, packet.shopPoint.y));
                                    } else {
                                        player.setShopPoint(null);
                                    }

                                    // An id that ItemType.fromId cannot resolve leaves the player
                                    // with no weapon type.
                                    ItemType weaponType = ItemType.fromId(packet.weaponTypeId);
                                    if (weaponType != null) {
                                        player.setWeaponType(weaponType);
                                    } else {
                                        player.setWeaponType(null);
                                    }

                                    player.setInventoryDirty(true);
                                }
                            }

                            // Status and level are written together from this packet;
                            // LevelUpPacket further down only handles the effects and sounds.
                            if (data instanceof LevelPacket) {
                                LevelPacket packet = (LevelPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setStatus(packet.status);
                                    player.setLevel(packet.level);
                                }
                            }

                            if (data instanceof StaminaPacket) {
                                StaminaPacket packet = (StaminaPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setStamina(packet.stamina);
                                }
                            }

                            // The whole set is replaced by a fresh set from toPointSet. A null or
                            // empty list in the packet produces an empty set and clears every
                            // discovered point; the visited points below follow the same rule.
                            if (data instanceof DiscoveredPointsPacket) {
                                DiscoveredPointsPacket packet = (DiscoveredPointsPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setDiscoveredPoints(toPointSet(packet.points));
                                    player.setInventoryDirty(true);
                                }
                            }

                            if (data instanceof VisitedPointsPacket) {
                                VisitedPointsPacket packet = (VisitedPointsPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setVisitedPoints(toPointSet(packet.points));
                                    player.setInventoryDirty(true);
                                }
                            }

                            // Contacts are replaced by a new set in which toGuildReferenceSet
                            // keeps only each guild's id and name, and the stats dirty flag is
                            // raised.
                            if (data instanceof GuildContactsPacket) {
                                GuildContactsPacket packet = (GuildContactsPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setGuildContacts(toGuildReferenceSet(packet.guilds));
                                    player.setStatsDirty(true);
                                }
                            }

                            // A guild update is applied in two passes: first to the player named
                            // in the packet, together with that player's level, then to the local
                            // player and every other player who is in the packet's guild. The
                            // named player can therefore be merged twice.
                            if (data instanceof GuildUpdatePacket) {
                                GuildUpdatePacket packet = (GuildUpdatePacket) data;

                                if (packet.playerName != null) {
                                    Player player = GameWorld.findPlayerByName(packet.playerName);
                                    if (player != null) {
                                        // mergeGuild returns null for a missing or disbanded
                                        // guild, so such a packet clears the named player's guild.
                                        // includeDetails decides whether home, territory and
                                        // members are replaced as well.
                                        player.setGuild(mergeGuild(player.getGuild(), packet.guild, packet.includeDetails));
                                        player.setLevel(packet.level);

                                        if (player.equals(GameWorld.getLocalPlayer())) {
                                            player.setStatsDirty(true);
                                        }
                                    }
                                }

                                // Only players for whom isInGuild holds for the packet's guild id
                                // are merged in this pass, so players outside that guild keep
                                // their guild unchanged.
                                if (packet.guild != null) {
                                    if (GameWorld.getLocalPlayer().isInGuild(packet.guild.id)) {
                                        Player player = GameWorld.getLocalPlayer();
                                        player.setGuild(mergeGuild(GameWorld.getLocalPlayer().getGuild(), packet.guild, packet.includeDetails));

                                        GameWorld.getLocalPlayer().setStatsDirty(true);
                                    }
                                    for (Player player : GameWorld.getOtherPlayers().values()) {
                                        if (player.isInGuild(packet.guild.id)) {

                                            player.setGuild(mergeGuild(player.getGuild(), packet.guild, packet.includeDetails));
                                        }
                                    }
                                }
                            }

                            if (data instanceof RosterPacket) {
                                RosterPacket packet = (RosterPacket) data;

                                GameWorld.getRoster().clear();
                                // The roster is fully replaced. packet.names must not be null,
                                // otherwise asList throws on the application thread.
                                GameWorld.getRoster().addAll(Arrays.asList(packet.names));
                                GameWorld.setRosterDirty(true);
                            }

                            // A new Account replaces the stored one on every packet, so the
                            // friends and ignored lists are rebuilt each time and never merged
                            // with earlier values.
                            if (data instanceof AccountInfoPacket) {
                                AccountInfoPacket packet = (AccountInfoPacket) data;
                                Account currentUser = new Account();
                                currentUser.setFriends(PacketConverter.toNameList(packet.friends));
                                currentUser.setIgnored(PacketConverter.toNameList(packet.ignored));
                                GameWorld.setAccount(currentUser);
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            if (data instanceof ItemsPacket) {
                                ItemsPacket packet = (ItemsPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                // A null inventory on the player is replaced by a new one inside
                                // applyItems.
                                player.setItems(applyItems(GameWorld.getLocalPlayer().getItems(), packet));
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            // This and the three branches after it each replace a single list of
                            // the inventory and leave its other lists and slots untouched. When
                            // the player has no inventory yet, the packet's items are dropped but
                            // the dirty flag is still raised.
                            if (data instanceof EquippedItemsPacket) {
                                EquippedItemsPacket packet = (EquippedItemsPacket) data;
                                Inventory inventory = GameWorld.getLocalPlayer().getItems();
                                if (inventory != null) {
                                    applyEquippedItems(inventory, packet.items);
                                }
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            if (data instanceof InventoryItemsPacket) {
                                InventoryItemsPacket packet = (InventoryItemsPacket) data;
                                Inventory inventory = GameWorld.getLocalPlayer().getItems();
                                if (inventory != null) {
                                    applyInventoryItems(inventory, packet.items);
                                }
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            // Bank entries are the only list here built with an ItemModifier;
                            // applyBankItems reads modifierId from each entry.
                            if (data instanceof BankItemsPacket) {
                                BankItemsPacket packet = (BankItemsPacket) data;
                                Inventory inventory = GameWorld.getLocalPlayer().getItems();
                                if (inventory != null) {
                                    applyBankItems(inventory, packet.items);
                                }
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            // The stash branch is the only one of the four that also plays the
                            // item sound.
                            if (data instanceof StashItemsPacket) {
                                StashItemsPacket packet = (StashItemsPacket) data;
                                Inventory inventory = GameWorld.getLocalPlayer().getItems();
                                if (inventory != null) {
                                    applyStashItems(inventory, packet.items);
                                }
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                                Settings.playSound("sounds/soundgetitem.wav");
                            }

                            // Gold, platinum, capacity and weight are overwritten together;
                            // nothing is added to earlier values.
                            if (data instanceof WealthPacket) {
                                WealthPacket packet = (WealthPacket) data;
                                Inventory inventory = GameWorld.getLocalPlayer().getItems();
                                if (inventory != null) {
                                    inventory.setGold(packet.gold);
                                    inventory.setPlatinum(packet.platinum);
                                    inventory.setCapacity(packet.capacity);
                                    inventory.setWeight(packet.weight);
                                }
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            // The speed is set exactly as sent, without the doubling for mounted
                            // players that SpeedPacket applies further down.
                            if (data instanceof WalkSpeedPacket) {
                                WalkSpeedPacket packet = (WalkSpeedPacket) data;
                                GameWorld.getLocalPlayer().setWalkSpeed(packet.speed);
                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            // Waypoint and goal are both set to -1, -1, the same no-goal value
                            // that MovePacket writes into the goal.
                            if (data instanceof ClearPathPacket) {
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setWaypoint(-1, -1);
                                    player.setGoal(-1, -1);
                                }
                            }

                            // The mover is the local player when the packet's id equals the
                            // connection id, otherwise the stored player with that id. With an
                            // unknown id player stays null and the path built below is not used.
                            if (data instanceof MovePacket) {
                                MovePacket packet = (MovePacket) data;

                                Player player = null;

                                // this is for us
                                if (conn.getId() == packet.playerId) {
                                    player = GameWorld.getLocalPlayer();
                                } else {
                                    if (GameWorld.getPlayer(packet.playerId) != null) {
                                        player = GameWorld.getPlayer(packet.playerId);
                                    }

                                }

                                // The path holds a single node at the packet's exact x, y and z.
                                ArrayList<PathNode> destinations = new ArrayList<>();
                                PathNode nextPos = new PathNode();
                                nextPos.x = packet.x;
                                nextPos.y = packet.y;
                                nextPos.z = packet.z;
                                destinations.add(nextPos);

                                if (player != null) {
                                    // Waypoints are stored scaled by 32 while the packet gives
                                    // tiles: >> 5 divides by 32, so a waypoint at 100 lies in tile
                                    // 3. When the current waypoint already lies in the packet's
                                    // tile, the goal is cleared. The new waypoint is then tile <<
                                    // 5, so tile 3 becomes 96.
                                    if (player.getWaypointX() >> 5 == packet.tileX && player.getWaypointY() >> 5 == packet.tileY) {
                                        player.setGoal(-1, -1);
                                    }
                                    player.setWaypoint(packet.tileX << 5, packet.tileY << 5);

                                    player.setPath(destinations);
                                }

                            }

                            // Players for which isControlled is true are skipped. For the rest,
                            // movement is stopped before the position is set, and the tile is
                            // scaled by 32 as in MovePacket, so tile 4 becomes 128.
                            if (data instanceof TeleportPacket) {
                                TeleportPacket packet = (TeleportPacket) data;
                                Player player = GameWorld.getPlayer(packet.playerId);
                                if (player != null && !player.isControlled()) {
                                    player.stopMoving();
                                    player.setPosition(packet.tileX << 5, packet.tileY << 5);
                                    player.setSpeed(packet.speed);
                                }

                            }

                            // The location is always set from x, y and z; Settings.refreshActor
                            // runs only when the packet's refresh flag is set.
                            if (data instanceof LocationPacket) {
                                LocationPacket packet = (LocationPacket) data;
                                Actor player = GameWorld.getPlayer(packet.playerId);
                                if (player != null) {
                                    player.setLocation(new Vector3(packet.x, packet.y, packet.z));

                                    if (packet.refresh) {
                                        Settings.refreshActor(player);
                                    }
                                }
                            }

                            // For a known player, a GHOST effect is placed at the packet's ghost
                            // coordinates before the actor is moved to its new location. The actor
                            // is then given the packet's mana and health and flagged as a ghost.
                            // If the local player was targeting the dead actor, that target is
                            // cleared.
                            if (data instanceof DeathPacket) {
                                DeathPacket packet = (DeathPacket) data;

                                Actor deadPlayer = GameWorld.getPlayer(packet.playerId);
                                Actor localPlayer = GameWorld.getLocalPlayer();

                                if (deadPlayer != null) {
                                    Settings.addEffect(new VisualEffect(new Vector2(packet.ghostX, packet.ghostY), packet.ghostLayer, EffectKind.GHOST));

                                    deadPlayer.setLocation(new Vector3(packet.x, packet.y, packet.z));
                                    // onSpawn runs after setLocation and before facing, mana,
                                    // health, animation and the ghost flag are set, so those later
                                    // values are the ones that remain.
                                    deadPlayer.onSpawn();

                                    deadPlayer.setFacing(Direction.DOWN);
                                    deadPlayer.setMana(packet.mana);
                                    deadPlayer.setHealth(packet.health);
                                    deadPlayer.resetAnimation();

                                    deadPlayer.setGhost(true);

                                    Actor target = localPlayer.getTarget();
                                    if (target != null && target.equals(deadPlayer)) {
                                        localPlayer.setTarget(null);
                                    }
                                }

                            }

                            // Later comparisons of getId() with packet ids, such as in the attack,
                            // chat and trade branches, use the id written here.
                            if (data instanceof IdPacket) {
                                IdPacket packet = (IdPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setId(packet.id);
                                }
                            }

                            if (data instanceof HealthPacket) {
                                HealthPacket packet = (HealthPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setHealth(packet.health);
                                }
                            }

                            // Each packet appends a new CombatFact to Settings' list; nothing in
                            // this file removes them.
                            if (data instanceof CombatFactPacket) {
                                CombatFactPacket packet = (CombatFactPacket) data;
                                CombatFact fact = new CombatFact(packet.x, packet.y, packet.layer, DamageType.fromId(packet.damageTypeId));
                                Settings.getCombatFacts().add(fact);
                            }

                            // The list rebuilds all other players. The current map is copied into
                            // known and the map returned by getOtherPlayers() is cleared, then
                            // each listed entry reuses its old Player object when its id was
                            // known. Players missing from the packet are not put back.
                            if (data instanceof PlayerListPacket) {
                                PlayerListPacket packet = (PlayerListPacket) data;

                                // The copy must be taken before clear, otherwise the lookup below
                                // could not find the existing Player objects.
                                Map<Integer, Player> known = new HashMap<>(GameWorld.getOtherPlayers());
                                GameWorld.getOtherPlayers().clear();

                                for (PlayerSnapshotPacket player : packet.players) {
                                    Integer charId = player.playerId;

                                    // The local player is left out both by connection id and by
                                    // name. A null name, or a missing local player, counts as
                                    // someone else and is added.
                                    if (player.playerId != conn.getId()) {
                                        Player localPlayer = GameWorld.getLocalPlayer();
                                        if (localPlayer == null || player.name == null
                                                || !player.name.equals(localPlayer.getName())) {
                                            Player newPlayer = known.get(charId);
                                            if (newPlayer == null) {
                                                newPlayer = new Player();
                                            }

                                            applyPlayerSnapshot(player, newPlayer, false);

                                            GameWorld.putPlayer(charId, newPlayer);
                                        }
                                    }
                                }

                            }

                            // Builds a bare Player with only id, status and name and stores it
                            // under that id. No snapshot is applied here.
                            if (data instanceof PlayerJoinedPacket) {
                                PlayerJoinedPacket packet = (PlayerJoinedPacket) data;
                                Player newPlayer = new Player();
                                newPlayer.setId(packet.id);
                                newPlayer.setStatus(packet.status);
                                newPlayer.setName(packet.name);

                                GameWorld.putPlayer(newPlayer.getId(), newPlayer);
                            }

                            // Same single-node path as MovePacket, but for a structure and without
                            // waypoint handling. The list is built even when the structure is
                            // unknown and is then unused.
                            if (data instanceof StructurePathPacket) {
                                StructurePathPacket packet = (StructurePathPacket) data;

                                Actor structure = GameWorld.getStructure(packet.structureId);

                                ArrayList<PathNode> destinations = new ArrayList<>();
                                PathNode nextPos = new PathNode();
                                nextPos.x = packet.x;
                                nextPos.y = packet.y;
                                nextPos.z = packet.z;
                                destinations.add(nextPos);

                                if (structure != null) {
                                    structure.setPath(destinations);
                                }
                            }

                            // destroy runs before Settings.refreshActor, so the refresh is applied
                            // to the structure in its destroyed state.
                            if (data instanceof StructureDestroyedPacket) {
                                StructureDestroyedPacket packet = (StructureDestroyedPacket) data;
                                Structure structure = GameWorld.getStructure(packet.structureId);
                                if (structure != null) {
                                    structure.destroy();
                                    Settings.refreshActor(structure);
                                }
                            }

                            // removedPlayerId takes precedence. When it is positive the player is
                            // despawned and disconnectedPlayerId is ignored; otherwise a positive
                            // disconnectedPlayerId only marks that player as disconnected. Zero or
                            // negative values in both fields do nothing.
                            if (data instanceof DisconnectPacket) {
                                DisconnectPacket packet = (DisconnectPacket) data;

                                if (packet.removedPlayerId > 0) {
                                    // remove other player from world

                                    GameWorld.despawnPlayer(packet.removedPlayerId);

                                } else if (packet.disconnectedPlayerId > 0) {
                                    Player player = GameWorld.getPlayer(packet.disconnectedPlayerId);
                                    if (player != null) {
                                        player.markDisconnected();
                                    }
                                }
                            }

                            // Each entry goes through applyStructure, which creates or updates.
                            // Structures missing from the list are kept, unlike players in
                            // PlayerListPacket.
                            if (data instanceof StructureListPacket) {
                                StructureListPacket packet = (StructureListPacket) data;
                                for (StructurePacket entityPacket : packet.structures) {
                                    applyStructure(entityPacket);
                                }

                            }

                            if (data instanceof StructurePacket) {
                                applyStructure((StructurePacket) data);
                            }

                            // structureId and playerId are checked independently, so one packet
                            // can turn both a structure and a player. A player also gets the same
                            // direction as its move direction.
                            if (data instanceof DirectionPacket) {
                                DirectionPacket packet = (DirectionPacket) data;
                                if (packet.structureId > 0) // structure
                                {
                                    Actor structure = GameWorld.getStructure(packet.structureId);
                                    if (structure != null) {
                                        structure.setFacing(Direction.fromId(packet.directionId));
                                    }

                                }

                                if (packet.playerId > 0) // player
                                {
                                    Actor player = GameWorld.getPlayer(packet.playerId);
                                    if (player != null) {
                                        player.setFacing(Direction.fromId(packet.directionId));
                                        player.setMoveDirection(Direction.fromId(packet.directionId));
                                    }
                                }
                            }

                            // The pet map is cleared before the loop, so the get below finds a pet
                            // only when the same id appeared earlier in this packet; otherwise a
                            // new Pet is created at the packet position. Each pet is then moved to
                            // x, y, given its facing and stored under its id.
                            if (data instanceof PetListPacket) {
                                PetListPacket packet = (PetListPacket) data;

                                GameWorld.getPets().clear();

                                for (PetPacket cPacket : packet.pets) {
                                    Pet pet = GameWorld.getPets().get(cPacket.id);
                                    if (pet == null) // not there
                                    {
                                        pet = new Pet(PetType.fromId(cPacket.id), cPacket.x, cPacket.y,
                                                cPacket.layer);
                                    }

                                    pet.moveTo(new Vector2(cPacket.x, cPacket.y));
                                    pet.setFacing(Direction.fromId(cPacket.directionId));
                                    GameWorld.getPets().put(cPacket.id, pet);
                                }
                            }

                            // An attack is resolved in stages: find target and source actors,
                            // update the local combat log, choose visuals by spell, weapon type or
                            // attack type, apply the main target's hit and show its numbers, then
                            // handle each entry of targets. Nothing past the source lookup runs
                            // when the source actor cannot be found.
                            if (data instanceof AttackPacket) {
                                AttackPacket packet = (AttackPacket) data;
                                Actor targetPlayer = null;
                                DamageType dType = DamageType.fromId(packet.damageTypeId);

                                Color dColor = Settings.damageColor(dType);

                                boolean deathRendered = false;

                                // A positive targetStructureId wins over targetPlayerId, and a
                                // targetPlayerId of 0 leaves the attack without a main target.
                                if (packet.targetStructureId > 0) // target NPC
                                {
                                    targetPlayer = GameWorld.getStructure(packet.targetStructureId);
                                } else if (packet.targetPlayerId != 0) // target player
                                {
                                    targetPlayer = GameWorld.getPlayer(packet.targetPlayerId);
                                }

                                Actor srcPlayer = null;
                                // Only a structure source is pointed at its target; when the
                                // source is a player its target is not changed here.
                                if (packet.sourceStructureId > 0) // source NPC/structure
                                {
                                    srcPlayer = GameWorld.getStructure(packet.sourceStructureId);
                                    if (srcPlayer != null && targetPlayer != null) {
                                        srcPlayer.setTarget(targetPlayer);
                                    }
                                } else // source player
                                {
                                    srcPlayer = GameWorld.getPlayer(packet.sourcePlayerId);
                                }

                                // localHit records whether the local player dealt or received this
                                // attack, and it is passed to every spawnImpact call below.
                                boolean localHit = false;
                                if (srcPlayer != null) {
                                    if (srcPlayer.equals(GameWorld.getLocalPlayer())) {
                                        // When the local player attacks, dealt sums damage plus
                                        // absorbed over every entry in targets, or uses the
                                        // packet's own values when targets is empty. Example: two
                                        // entries with 10+0 and 5+3 make two addDealt calls and
                                        // dealt 18. onDamageDealt fires once when the sum is above
                                        // 0.
                                        int dealt = 0;

                                        localHit = true;


                                        if (packet.targets != null && !packet.targets.isEmpty()) {
                                            for (TargetHitPacket mtp : packet.targets) {
                                                srcPlayer.getOwner().getCombatLog().addDealt(dType, mtp.damage + mtp.absorbed);

                                                dealt += mtp.damage + mtp.absorbed;
                                            }
                                        } else {
                                            srcPlayer.getOwner().getCombatLog().addDealt(dType, packet.damage + packet.absorbed);

                                            dealt += packet.damage + packet.absorbed;
                                        }

                                        if (dealt > 0) {

                                            Settings.onDamageDealt();

                                        }
                                    } else {

                                        // For someone else's attack, the local player counts as
                                        // hit when its id appears in targets or, with no targets
                                        // list, when it is the main target. Taken damage is logged
                                        // only in those cases.
                                        if (packet.targets != null && !packet.targets.isEmpty()) {
                                            for (TargetHitPacket mtp : packet.targets) {

                                                if (mtp.playerId == GameWorld.getLocalPlayer().getId()) {
                                                    localHit = true;
                                                    GameWorld.getLocalPlayer().getCombatLog().addTaken(dType, mtp.damage + mtp.absorbed);
                                                }
                                            }
                                        } else if (targetPlayer != null) {
                                            if (targetPlayer.equals(GameWorld.getLocalPlayer())) {
                                                localHit = true;
                                                targetPlayer.getOwner().getCombatLog().addTaken(dType, packet.damage + packet.absorbed);
                                            }
                                        }
                                    }

                                    // The item effects are converted once and shared by every
                                    // impact spawned below.
                                    Array itemEffects = PacketConverter.toEffects(packet.effects);

                                    Spell spell = null;
                                    // Ids of 0 or less mean no spell and no weapon type, and
                                    // fromId is not called for them.
                                    if (packet.spellId > 0) {
                                        spell = Spell.fromId(packet.spellId);
                                    }

                                    ItemType weaponType = null;
                                    if (packet.weaponTypeId > 0) {
                                        weaponType = ItemType.fromId(packet.weaponTypeId);
                                    }

                                    // Self-cast and area spells show only an impact at the target.
                                    // ARROW_STORM with item effects shows a projectile and an
                                    // impact. Any other spell shows only a projectile. onSpellCast
                                    // fires only when the local player is the caster.
                                    if (spell != null) {
                                        boolean showProjectile = true;
                                        if (srcPlayer.equals(GameWorld.getLocalPlayer())) {
                                            Settings.onSpellCast(spell);
                                        }
                                        if (spell.isSelfCast()) {
                                            showProjectile = false;
                                            Settings.spawnImpact(packet.targetX, packet.targetY, packet.layer,

                                                    spell, null, null, itemEffects, localHit);

                                        } else if (spell.isAreaEffect()) {
                                            showProjectile = false;
                                            Settings.spawnImpact(packet.targetX, packet.targetY, packet.layer,

                                                    spell, null, null, itemEffects, localHit);

                                        } else if (spell.equals(Spell.ARROW_STORM) && itemEffects != null) {
                                            Settings.spawnSpellProjectile(spell, packet.sourceX, packet.sourceY, packet.layer,

                                                    packet.targetX, packet.targetY);

                                            Settings.spawnImpact(packet.targetX, packet.targetY, packet.layer,

                                                    spell, null, null, itemEffects, localHit);

                                            showProjectile = false;
                                        }

                                        if (showProjectile) {
                                            Settings.spawnSpellProjectile(spell, packet.sourceX, packet.sourceY, packet.layer,

                                                    packet.targetX, packet.targetY);
                                        }
                                    } else if (weaponType != null) {
                                        // Weapon types without a projectile get no visuals in this
                                        // branch. With one, the projectile is spawned and the
                                        // local attacker's ranged or magic hook fires. An impact
                                        // follows unless the weapon is MAGIC_FIELD, and for
                                        // DISTANCE attacks the impact receives null instead of the
                                        // weapon type.
                                        if (weaponType.hasProjectile()) {
                                            Settings.spawnWeaponProjectile(weaponType, packet.sourceX, packet.sourceY, packet.layer,

                                                    packet.targetX, packet.targetY);

                                            if (srcPlayer.equals(GameWorld.getLocalPlayer())) {
                                                if (weaponType.isBow() || weaponType.isCrossbow()) {
                                                    Settings.onRangedAttack();
                                                } else if (weaponType.projectile != null) {
                                                    Settings.onMagicAttack(dType);
                                                }
                                            }
                                            if (weaponType.equals(ItemType.MAGIC_FIELD)) {
                                                if (srcPlayer.equals(GameWorld.getLocalPlayer())) {
                                                    Settings.onMagicField();
                                                }
                                            } else {
                                                Attack atType = Attack.fromId(packet.attackTypeId);
                                                if (atType != null && atType.equals(Attack.DISTANCE)) {

                                                    Settings.spawnImpact(packet.targetX, packet.targetY, packet.layer,

                                                            null, null, dType, itemEffects, localHit);

                                                } else {
                                                    Settings.spawnImpact(packet.targetX, packet.targetY, packet.layer,

                                                            null, weaponType, dType, itemEffects, localHit);

                                                }
                                            }
                                        }
                                    } else {
                                        // With neither a spell nor a weapon type, the attack
                                        // animation runs from source to target. MELEE adds an
                                        // impact only for non-physical damage, MAGIC always adds
                                        // one, and any other attack type gets only the animation.
                                        Attack atType = Attack.fromId(packet.attackTypeId);

                                        Settings.spawnAttackAnimation(atType, dType, packet.sourceX, packet.sourceY, packet.layer,

                                                packet.targetX, packet.targetY);

                                        // Written as Attack.MELEE.equals(atType), so a null result
                                        // from Attack.fromId does not throw here.
                                        if (Attack.MELEE.equals(atType)) {
                                            if (GameWorld.getLocalPlayer().equals(srcPlayer)) {
                                                Settings.onMeleeAttack();
                                            }

                                            if (dType != DamageType.PHYSICAL) {
                                                Settings.spawnImpact(packet.targetX, packet.targetY, packet.layer, null,

                                                        null, dType, null,
                                                        localHit);
                                            }
                                        } else if (atType != null && atType.equals(Attack.MAGIC)) {
                                            if (GameWorld.getLocalPlayer().equals(srcPlayer)) {
                                                Settings.onMagicAttack(dType);
                                            }
                                            Settings.spawnImpact(packet.targetX, packet.targetY, packet.layer, null,

                                                    null, dType, itemEffects, localHit);
                                        }
                                    }

                                    // angle stays 0 when there is no target, so damage numbers for a
                                    // missing target are drawn without an angle.
                                    float angle = 0f;
                                    // applyHit runs before mana and health are written, and the
                                    // packet's absorbed amount becomes the shield. onAbsorbed
                                    // fires only when the local player took no damage but absorbed
                                    // some.
                                    if (targetPlayer != null) {
                                        CombatEffects.applyHit(targetPlayer, srcPlayer, dType, packet.damage);
                                        targetPlayer.setShield(packet.absorbed);

                                        if (packet.damage == 0 && packet.absorbed > 0) {
                                            if (targetPlayer.equals(GameWorld.getLocalPlayer())) {
                                                Settings.onAbsorbed();
                                            }
                                        }

                                        targetPlayer.setMana(packet.mana);
                                        targetPlayer.setHealth(packet.health);

                                        // deathRendered records that the death sound has already
                                        // played, so the multi-target loop below plays it at most
                                        // once more per packet, while every dead target still gets
                                        // a blood splat.
                                        if (targetPlayer.isDead() && Settings.isGoreEnabled()) {

                                            Settings.spawnBloodSplat(packet.targetX, packet.targetY, packet.layer);
                                            Settings.playRandomSound("sounds/death_splat1_deep.wav",
                                                    "sounds/death_splat2_deep.wav",
                                                    "sounds/death_splat3_deep.wav");

                                            deathRendered = true;
                                        }

                                        // The arguments interleave the axes: source x, target x,
                                        // source y, target y.
                                        angle = GameWorld.computeAngle(packet.sourceX, packet.targetX, packet.sourceY,

                                                packet.targetY);
                                    }

                                    // Numbers are drawn 16 and 32 units from the target
                                    // coordinates in the damage-type colour. A physical hit adds a
                                    // spark unless the spell is self-cast.
                                    if (packet.damage > 0) {

                                        Settings.showDamageNumber(String.valueOf(packet.damage), packet.targetX + 16, packet.targetY + 32,

                                                packet.layer, dColor, packet.critical, angle);

                                        if (DamageType.PHYSICAL.equals(dType) && (spell == null || !spell.isSelfCast())) {

                                            Settings.spawnHitSpark(packet.targetX, packet.targetY, packet.layer);
                                        }
                                    }

                                    // Absorbed amounts are drawn in magenta at the same spot. A
                                    // spark is added here only when no damage was dealt, so this
                                    // block never adds a second spark to a hit that had damage.
                                    if (packet.absorbed > 0) {

                                        Settings.showDamageNumber(String.valueOf(packet.absorbed), packet.targetX + 16, packet.targetY + 32,

                                                packet.layer, Color.MAGENTA, packet.critical, angle);

                                        if (packet.damage <= 0) {

                                            Settings.spawnHitSpark(packet.targetX, packet.targetY, packet.layer);

                                        }

                                    }

                                    // process multi-targets

                                    if (packet.targets != null && !packet.targets.isEmpty()) {
                                        // Each entry in targets is resolved like the main target,
                                        // structure id first, and its hit, numbers and effects are
                                        // handled on their own.
                                        Attack atType = Attack.fromId(packet.attackTypeId);

                                        for (TargetHitPacket mtp : packet.targets) {
                                            Actor charPlayer = null;

                                            if (mtp.structureId > 0) // NPC/structure
                                            {
                                                charPlayer = GameWorld.getStructure(mtp.structureId);
                                            } else if (mtp.playerId != 0) // player
                                            {
                                                charPlayer = GameWorld.getPlayer(mtp.playerId);
                                            }

                                            // applyHit and the shield are skipped for an actor
                                            // that is already dead before this entry is applied.
                                            if (charPlayer != null && !charPlayer.isDead()) {
                                                CombatEffects.applyHit(charPlayer, srcPlayer, dType, mtp.damage);
                                                charPlayer.setShield(mtp.absorbed);

                                                if (mtp.damage == 0 && mtp.absorbed > 0) {
                                                    if (charPlayer.equals(GameWorld.getLocalPlayer())) {
                                                        Settings.onAbsorbed();
                                                    }
                                                }
                                            }

                                            if (charPlayer != null && charPlayer.isDead() && Settings.isGoreEnabled()) {

                                                Settings.spawnBloodSplat(mtp.x, mtp.y, packet.layer);

                                                if (!deathRendered) {
                                                    Settings.playRandomSound("sounds/death_splat1_deep.wav",
                                                            "sounds/death_splat2_deep.wav",
                                                            "sounds/death_splat3_deep.wav");
                                                }

                                                deathRendered = true;
                                            }

                                            // Each entry gets its own angle from the attack's
                                            // source to that entry's x and y.
                                            float hitAngle = GameWorld.computeAngle(

                                                    packet.sourceX, mtp.x, packet.sourceY, mtp.y);

                                            if (mtp.damage > 0) {

                                                Settings.showDamageNumber(String.valueOf(mtp.damage), mtp.x + 16, mtp.y + 32,

                                                        packet.layer, dColor, mtp.critical, hitAngle);

                                                // Sparks, attack animations and non-physical impacts
                                                // per target are drawn only for MELEE; other attack
                                                // types show only the numbers.
                                                if (atType != null && atType.equals(Attack.MELEE)) {

                                                    Settings.spawnHitSpark(mtp.x, mtp.y, packet.layer);

                                                }
                                            }

                                            if (mtp.absorbed > 0) {

                                                Settings.showDamageNumber(String.valueOf(mtp.absorbed), mtp.x + 16, mtp.y + 32,

                                                        packet.layer, Color.MAGENTA, mtp.critical, hitAngle);
                                            }

                                            if (atType != null && atType.equals(Attack.MELEE)) {

                                                Settings.spawnAttackAnimation(atType, dType, packet.sourceX, packet.sourceY, packet.layer,

                                                        mtp.x, mtp.y);

                                                if (dType != DamageType.PHYSICAL) {
                                                    Settings.spawnImpact(mtp.x, mtp.y, packet.layer, null,

                                                            null, dType, null,
                                                            localHit);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The player id is checked before the structure id. The support sound
                            // plays only for the local player and only for the REGULAR and SUPORT
                            // modes.
                            if (data instanceof SpellEffectPacket) {
                                SpellEffectPacket packet = (SpellEffectPacket) data;
                                Actor actor = null;
                                if (packet.playerId > 0) {
                                    actor = GameWorld.getPlayer(packet.playerId);
                                } else if (packet.structureId > 0) {
                                    actor = GameWorld.getStructure(packet.structureId);
                                }

                                if (actor != null) {
                                    SpellEffectMode spellEffectMode = SpellEffectMode.fromId(packet.modeId);
                                    Settings.playSpellEffect(actor, spellEffectMode);
                                    if (actor.equals(GameWorld.getLocalPlayer())
                                            && (packet.modeId == SpellEffectMode.REGULAR.id || packet.modeId == SpellEffectMode.SUPORT.id)) {
                                        Settings.playSound("sounds/supportspell.wav");
                                    }
                                }
                            }

                            // Tiles are keyed by a new Vector3 of x, y and z. libGDX Vector3
                            // compares by components in equals and hashCode, so a tile at the same
                            // coordinates takes over the earlier key.
                            if (data instanceof TilePacket) {
                                TilePacket packet = (TilePacket) data;

                                MapTile tile = new MapTile(TileType.fromId(packet.typeId), packet.x,
                                        packet.y, packet.z, packet.duration);
                                GameWorld.getTiles().put(new Vector3(packet.x, packet.y, packet.z),
                                        tile);
                            }

                            // A spellId of 0 or less leaves the selected spell unchanged.
                            if (data instanceof SpellPacket) {
                                SpellPacket packet = (SpellPacket) data;
                                if (packet.spellId > 0) {
                                    Settings.selectSpell(Spell.fromId(packet.spellId));
                                }
                            }

                            // The player id is tried before the structure id. applyTargetStats
                            // ignores the packet when neither resolves.
                            if (data instanceof TargetStatsPacket) {
                                TargetStatsPacket packet = (TargetStatsPacket) data;
                                Actor actor = null;
                                if (packet.playerId > 0) {
                                    actor = GameWorld.getPlayer(packet.playerId);
                                } else if (packet.structureId > 0) {
                                    actor = GameWorld.getStructure(packet.structureId);
                                }

                                applyTargetStats(actor, packet);
                            }

                            // GREEN hides the marker without setting a colour, so the stored
                            // colour stays as it was; any other id shows the marker in that
                            // colour.
                            if (data instanceof MarkerPacket) {
                                MarkerPacket packet = (MarkerPacket) data;
                                Player player = GameWorld.getPlayer(packet.playerId);
                                if (player != null) {
                                    if (packet.colorId == MarkerColor.GREEN.id) {
                                        player.setMarkerHidden(true);
                                    } else {
                                        player.setMarkerHidden(false);
                                        MarkerColor markerCol = MarkerColor.fromId(packet.colorId);
                                        player.setMarkerColor(markerCol);
                                    }
                                }
                            }

                            // Besides colour and party fields, the player's name is overwritten
                            // with the packet's name.
                            if (data instanceof PartyPacket) {
                                PartyPacket packet = (PartyPacket) data;
                                Player player = GameWorld.getPlayer(packet.playerId);
                                if (player != null) {
                                    MarkerColor col = MarkerColor.fromId(packet.colorId);
                                    player.setMarkerColor(col);
                                    player.setPartyRank(packet.rank);
                                    player.setName(packet.name);
                                    player.setPartyLeader(packet.partyLeader);
                                    player.setPartySize(packet.partySize);
                                    player.setPartyLevel(packet.partyLevel);
                                }
                            }

                            // StatChanges.show is called before setStats, so the player still
                            // holds the previous stats when it is called.
                            if (data instanceof StatsPacket) {
                                StatsPacket packet = (StatsPacket) data;
                                StatChanges.show(GameWorld.getLocalPlayer(), packet.strength, packet.dexterity, packet.intelligence, packet.vitality);
                                GameWorld.getLocalPlayer().setStats(packet.strength, packet.dexterity, packet.intelligence, packet.vitality);
                                GameWorld.getLocalPlayer().setBonusStats(packet.bonusStrength, packet.bonusDexterity, packet.bonusIntelligence, packet.bonusVitality);
                            }

                            // The local player is picked by id, and any other id is looked up with
                            // getPlayer. updateAttackMode and refreshStats run only after the new
                            // mode is set.
                            if (data instanceof AttackModePacket) {
                                AttackModePacket packet = (AttackModePacket) data;
                                Player localPlayer = null;
                                if (GameWorld.getLocalPlayer().getId() == packet.playerId) {
                                    localPlayer = GameWorld.getLocalPlayer();
                                } else {
                                    localPlayer = GameWorld.getPlayer(packet.playerId);
                                }
                                if (localPlayer != null) {
                                    AttackMode atMode = AttackMode.fromId(packet.modeId);

                                    localPlayer.setAttackMode(atMode);
                                    localPlayer.updateAttackMode();

                                    localPlayer.refreshStats();
                                }
                            }

                            // Only an unaccepted request opens a dialog, and run() returns there;
                            // an accepted trade request or party invite changes nothing in this
                            // file.
                            if (data instanceof TradeRequestPacket) {
                                TradeRequestPacket packet = (TradeRequestPacket) data;
                                if (!packet.accepted) {
                                    RequestDialogs.showTradeRequest(packet.playerName);
                                    return;
                                }
                            }
                            if (data instanceof PartyInvitePacket) {
                                PartyInvitePacket packet = (PartyInvitePacket) data;
                                if (!packet.accepted) {
                                    RequestDialogs.showPartyInvite(packet.playerName);
                                    return;
                                }
                            }

                            // The local player gains a CostumeEntry only when the packet marks it
                            // unlocked. Every known player then gets the costume, the sprite's
                            // costume and the skin colour from the packet.
                            if (data instanceof CostumeChangePacket) {
                                CostumeChangePacket packet = (CostumeChangePacket) data;
                                Player player = GameWorld.getPlayer(packet.playerId);
                                if (player != null) {

                                    if (player.equals(GameWorld.getLocalPlayer()) && packet.unlocked) {
                                        player.addCostume(
                                                new CostumeEntry(CostumeType.fromId(packet.costume.typeId), packet.costume.level,
                                                        packet.costume.variant));
                                    }

                                    player.getCostume().set(CostumeType.fromId(packet.costume.typeId),
                                            CostumeColor.fromId(packet.costume.colorId),
                                            packet.costume.level, packet.costume.variant);

                                    player.getSprite().applyCostume(CostumeType.fromId(packet.costume.typeId),
                                            CostumeColor.fromId(packet.costume.colorId));

                                    player.getSkins().setColor(new Color(packet.red, packet.green, packet.blue, packet.alpha));
                                }
                            }

                            if (data instanceof ProfessionPacket) {
                                ProfessionPacket packet = (ProfessionPacket) data;

                                GameWorld.getLocalPlayer().setProfession(Profession.fromId(packet.professionId));
                            }

                            if (data instanceof FactionPacket) {
                                FactionPacket packet = (FactionPacket) data;

                                GameWorld.getLocalPlayer().setFaction(Faction.fromId(packet.factionId));
                            }

                            // lastAttacker is updated only for a resolved actor, but the target is
                            // always set, so an unknown or zero id clears the local player's
                            // target.
                            if (data instanceof CombatOpponentPacket) {
                                CombatOpponentPacket packet = (CombatOpponentPacket) data;

                                Actor lastCombatOpponent = null;

                                if (packet.playerId > 0) {
                                    lastCombatOpponent = GameWorld.getPlayer(packet.playerId);
                                } else if (packet.structureId > 0) {
                                    lastCombatOpponent = GameWorld.getStructure(packet.structureId);
                                }

                                if (lastCombatOpponent != null) {
                                    GameWorld.getLocalPlayer().setLastAttacker(lastCombatOpponent);
                                }

                                GameWorld.getLocalPlayer().setTarget(lastCombatOpponent);
                            }

                            // An unknown state id is ignored and the previous state kept.
                            if (data instanceof AiStatePacket) {
                                AiStatePacket packet = (AiStatePacket) data;

                                AiState currentAIState = AiState.fromId(packet.stateId);

                                if (currentAIState != null) {
                                    GameWorld.getLocalPlayer().setAiState(currentAIState);
                                }
                            }

                            // An attackerId of 0, or one that is not found, sets the spirit target
                            // to null.
                            if (data instanceof SpiritTargetPacket) {
                                SpiritTargetPacket packet = (SpiritTargetPacket) data;

                                Player attacker = null;

                                if (packet.attackerId != 0) {
                                    attacker = GameWorld.getPlayer(packet.attackerId);
                                }

                                GameWorld.getLocalPlayer().setSpiritTarget(attacker);

                            }

                            // CloseDialogPacket clears the dialog, and a DialogPacket is itself
                            // stored as the dialog on GameClient.world.
                            if (data instanceof CloseDialogPacket) {

                                GameClient.world.setDialog(null);
                            }
                            if (data instanceof DialogPacket) {

                                GameClient.world.setDialog((DialogPacket) data);
                            }

                            if (data instanceof PlayerStatePacket) {
                                PlayerStatePacket packet = (PlayerStatePacket) data;

                                // A partner id of 0 clears the trade state first. For the local
                                // player it is then rebuilt only when the partner matches the
                                // current trade partner, so a mismatched update, or one before any
                                // accepted trade, also clears it.
                                if (packet.partnerId == 0) {
                                    GameWorld.getLocalPlayer().setPlayerState(null);
                                }

                                if (packet.playerId == GameWorld.getLocalPlayer().getId()) {

                                    if (GameWorld.getLocalPlayer().getTradePartner() != null && packet.partnerId == GameWorld.getLocalPlayer().getTradePartner().getId()) {
                                        GameWorld.getLocalPlayer().setPlayerState(convertPlayerPacket(packet));
                                    } else {
                                        GameWorld.getLocalPlayer().setPlayerState(null);
                                    }
                                }

                                // The dirty flag is raised for every PlayerStatePacket, including
                                // those about other players.
                                GameWorld.getLocalPlayer().setPlayerStateDirty(true);
                            }

                            // Experience goes to the local player or to an entry of
                            // getOtherPlayers. Only the local player triggers onExperienceGained
                            // and the combat log entry.
                            if (data instanceof ExperiencePacket) {
                                ExperiencePacket packet = (ExperiencePacket) data;

                                Actor localPlayer = null;
                                if (GameWorld.getLocalPlayer().getId() == packet.playerId) {
                                    localPlayer = GameWorld.getLocalPlayer();
                                } else {
                                    localPlayer = GameWorld.getOtherPlayers().get(packet.playerId);
                                }
                                if (localPlayer != null) {
                                    localPlayer.addExperience(packet.amount);
                                    if (localPlayer.equals(GameWorld.getLocalPlayer())) {
                                        Settings.onExperienceGained(packet.amount);
                                        localPlayer.getOwner().getCombatLog().addExperience(packet.amount);
                                    }

                                    // With reward effects enabled and showReward set, the amount
                                    // is shown with a plus sign plus particles, and addedFX stops
                                    // the plain number; in every other case the plain amount is
                                    // shown. Example: amount 50 shows "+50" in the first case and
                                    // "50" otherwise.
                                    boolean addedFX = false;
                                    if (Settings.isRewardFxEnabled()) {
                                        Settings.spawnRewardFx(localPlayer, packet.rewardType, packet.rewardLevel);

                                        if (packet.showReward) {
                                            Settings.showFloatingText("+" + packet.amount, packet.x, packet.y, localPlayer.getLayer(),

                                                    Color.WHITE);
                                            addedFX = true;

                                            Settings.spawnRewardParticles(packet, localPlayer);

                                            if (localPlayer.equals(GameWorld.getLocalPlayer())) {
                                                Settings.playSound("sounds/rewardgotten2.wav");
                                            }
                                        }
                                    }

                                    if (!addedFX) {
                                        Settings.showFloatingText(String.valueOf(packet.amount), packet.x, packet.y,

                                                localPlayer.getLayer(),

                                                Color.WHITE);

                                    }
                                }
                            }

                            // The stack is stored under its own position; playSound only adds the
                            // drop sound.
                            if (data instanceof GroundItemPacket) {
                                GroundItemPacket packet = (GroundItemPacket) data;

                                Vector3 itemPosition = new Vector3(packet.x, packet.y, packet.z);
                                ItemStack item = new ItemStack(packet.count, ItemType.fromId(packet.typeId));
                                item.setPosition(packet.x, packet.y, packet.z);
                                GameWorld.putGroundItem(itemPosition, item);

                                if (packet.playSound) {
                                    Settings.playSound("sounds/sounditemdropped.wav");
                                }
                            }

                            // The ground item at the position is removed by type for any picker,
                            // but only for the local player is the stack added to or removed from
                            // the inventory and the sound played. Exceptions here are caught and
                            // dropped, so the branches after this one still run.
                            if (data instanceof PickupPacket) {
                                try {
                                    PickupPacket packet = (PickupPacket) data;

                                    Vector3 itemPosition = new Vector3(packet.x, packet.y, packet.z);
                                    ItemStack item = new ItemStack(packet.count, ItemType.fromId(packet.typeId));
                                    ItemType pickedType = item.getType();
                                    // The position is cleared because the stack now goes into an
                                    // inventory rather than onto the ground.
                                    item.clearPosition();
                                    GameWorld.removeGroundItem(itemPosition, pickedType);

                                    if (packet.playerId == GameWorld.getLocalPlayer().getId()) {
                                        if (packet.removed) {
                                            GameWorld.getLocalPlayer().getItems().remove(item);
                                        } else {
                                            GameWorld.getLocalPlayer().getItems().add(item);
                                        }
                                        GameWorld.getLocalPlayer().setInventoryDirty(true);

                                        if (packet.autoUse) {
                                            GameWorld.getLocalPlayer().getCombatLog().addLoot(item.getType(), packet.count);
                                        }

                                        Settings.playSound("sounds/soundgetitem.wav");
                                    }

                                    // The effect is given the local player together with the
                                    // packet's coordinates, whoever picked the item up.
                                    if (item.getType() != null && Settings.isPickupFxEnabled()) {
                                        Settings.spawnPickupFx(GameWorld.getLocalPlayer(), packet.x, packet.y, packet.z, item.getType());
                                    }

                                } catch (Exception e) {

                                }
                            }

                            // Works like the local pickup case but without any ground removal or
                            // removal flag. autoUse decides whether the loot is logged.
                            if (data instanceof ItemReceivedPacket) {
                                try {
                                    ItemReceivedPacket packet = (ItemReceivedPacket) data;

                                    ItemStack item = new ItemStack(packet.count, ItemType.fromId(packet.typeId));

                                    GameWorld.getLocalPlayer().getItems().add(item);
                                    GameWorld.getLocalPlayer().setInventoryDirty(true);

                                    if (packet.autoUse) {
                                        GameWorld.getLocalPlayer().getCombatLog().addLoot(item.getType(), packet.count);
                                    }

                                    Settings.playSound("sounds/soundgetitem.wav");
                                } catch (Exception e) {

                                }
                            }

                            if (data instanceof ItemChangePacket) {
                                try {
                                    ItemChangePacket packet = (ItemChangePacket) data;

                                    // The stack is built before the local-player check, and
                                    // quantity keeps the count for the floating text shown below.
                                    ItemStack item = new ItemStack(packet.count, ItemType.fromId(packet.typeId));
                                    int quantity = packet.count;

                                    Player player = GameWorld.getLocalPlayer();
                                    if (player == null) {
                                        return;
                                    }

                                    if (packet.playerId == GameWorld.getLocalPlayer().getId()) { // local player
                                        if (packet.removed) { // remove item from player
                                            player.getItems().remove(item);
                                        } else { // add item to player
                                            player.getItems().add(item);
                                        }
                                        player.setInventoryDirty(true);
                                        // Only an added item is loot. The sound is queued only for
                                        // loot of a type not yet logged in this session. hasLoot
                                        // is checked before addLoot records the new loot.
                                        if (!packet.removed) {
                                            boolean alreadyLooted = player.getCombatLog().hasLoot(item.getType());
                                            player.getCombatLog().addLoot(item.getType(), packet.count);

                                            if (!alreadyLooted) {
                                                Settings.queueSound("sounds/soundgetitem.wav");

                                            }
                                        }
                                    }

                                    // With the option on, loot text is shown for any known player.
                                    // Gold and platinum show as a dollar amount; other items show
                                    // their display name, with the count in front only above 1, so
                                    // count 3 gives "3 " before the name and count 1 the name
                                    // alone, in loss or gain colour.
                                    if (Settings.options().showLootText.get()) {
                                        Actor player2 = GameWorld.getPlayer(packet.playerId);
                                        if (player2 != null) {
                                            if (item.getType().equals(ItemType.GOLD)) {
                                                Settings.showMoneyText("$" + quantity,

                                                        player2.getScreenPosition().x,
                                                        player2.getScreenPosition().y + 16, player2.getLayer(),
                                                        Color.GOLD);
                                            } else if (item.getType().equals(ItemType.PLATINUM)) {
                                                Settings.showMoneyText("$" + quantity,

                                                        player2.getScreenPosition().x,
                                                        player2.getScreenPosition().y + 16, player2.getLayer(),
                                                        Color.VIOLET);
                                            } else {
                                                Settings.showItemText(
                                                        ((quantity <= 1) ? "" : (quantity + " ")) + item.getType().displayName,

                                                        player2.getScreenPosition().x,
                                                        player2.getScreenPosition().y + 96,
                                                        player2.getLayer(), packet.removed ? Constants.LOSS_COLOR : Constants.GAIN_COLOR);

                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // SkillBook.set is a static call with no player argument;
                            // refreshSkills and the dirty flag follow on the local player.
                            if (data instanceof SkillPacket) {
                                SkillPacket packet = (SkillPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    SkillBook.set(packet.skillId, packet.value);

                                    player.refreshSkills();
                                    player.setSkillsDirty(true);
                                }
                            }

                            // Replaces all ground items: the map is cleared, then each listed drop
                            // is stored at its position.
                            if (data instanceof GroundItemListPacket) {
                                GroundItemListPacket packet = (GroundItemListPacket) data;

                                GameWorld.getGroundItems().clear();

                                for (GroundItemPacket drop : packet.items) {
                                    Vector3 itemPosition = new Vector3(drop.x, drop.y, drop.z);

                                    ItemStack item = new ItemStack(drop.count, ItemType.fromId(drop.typeId));
                                    item.setPosition(drop.x, drop.y, drop.z);

                                    GameWorld.putGroundItem(itemPosition, item);
                                }
                            }

                            // Replaces all tiles in the same way, keyed by Vector3 as in the
                            // single-tile branch.
                            if (data instanceof TileListPacket) {
                                TileListPacket packet = (TileListPacket) data;

                                GameWorld.getTiles().clear();

                                for (TilePacket tpacket : packet.tiles) {
                                    MapTile tile = new MapTile(TileType.fromId(tpacket.typeId),

                                            tpacket.x, tpacket.y,
                                            tpacket.z, tpacket.duration);

                                    GameWorld.getTiles().put(
                                            new Vector3(tpacket.x, tpacket.y, tpacket.z),
                                            tile);
                                }
                            }

                            // One packet's walk and attack speed is applied to the local player
                            // and to every other player, doubled with << 1 for anyone mounted, so
                            // walkSpeed 40 becomes 80. Exceptions are caught and dropped.
                            if (data instanceof SpeedPacket) {
                                try {
                                    SpeedPacket packet = (SpeedPacket) data;
                                    if (GameWorld.getLocalPlayer() != null) {
                                        if (GameWorld.getLocalPlayer().isMounted()) {
                                            GameWorld.getLocalPlayer().setWalkSpeed((packet.walkSpeed) << 1);
                                            GameWorld.getLocalPlayer().setAttackSpeed((packet.attackSpeed) << 1);
                                        } else {
                                            GameWorld.getLocalPlayer().setWalkSpeed(packet.walkSpeed);
                                            GameWorld.getLocalPlayer().setAttackSpeed(packet.attackSpeed);
                                        }
                                    }

                                    for (Player player : GameWorld.getOtherPlayers().values()) {
                                        if (player.isMounted()) {
                                            player.setWalkSpeed((packet.walkSpeed) << 1);
                                            player.setAttackSpeed((packet.attackSpeed) << 1);
                                        } else {
                                            player.setWalkSpeed(packet.walkSpeed);
                                            player.setAttackSpeed(packet.attackSpeed);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // The item is used, logged as used once and the inventory flagged
                            // before the notice. countOf is read after useItem has run, and no
                            // notice is shown when the count is 0.
                            if (data instanceof ItemUsedPacket) {
                                ItemUsedPacket packet = (ItemUsedPacket) data;
                                ItemType drinkedItemType = ItemType.fromId(packet.typeId);

                                GameWorld.getLocalPlayer().getItems().useItem(drinkedItemType);
                                GameWorld.getLocalPlayer().setInventoryDirty(true);

                                GameWorld.getLocalPlayer().getCombatLog().addUsed(drinkedItemType, 1);

                                if (drinkedItemType != null && Settings.isPotionNoticeEnabled()
                                        && (drinkedItemType.isHealthPotion() || drinkedItemType.isManaPotion())) {
                                    int potionCount = 0;
                                    if ((potionCount = GameWorld.getLocalPlayer().getItems().countOf(drinkedItemType)) > 0) {
                                        Settings.showNotice("Using one of " + potionCount + " " + drinkedItemType.displayName + "...");
                                    }
                                }

                                // The drinking sound depends on the item category (MANA, HEALTH or
                                // BLENDED), separately from the notice above, which checks
                                // isHealthPotion or isManaPotion.
                                if (drinkedItemType != null && drinkedItemType.category != null
                                        && (drinkedItemType.category.equals(ItemCategory.MANA)
                                        || drinkedItemType.category.equals(ItemCategory.HEALTH)
                                        || drinkedItemType.category.equals(ItemCategory.BLENDED))) {

                                    Settings.playSound("sounds/drinkfluid.wav");
                                }
                            }

                            // A purchase calls useItem with the packet item and a sale calls
                            // returnItem; the sound and the dirty flag follow in both cases.
                            if (data instanceof ShopTransactionPacket) {
                                ShopTransactionPacket packet = (ShopTransactionPacket) data;

                                if (packet.bought) {
                                    GameWorld.getLocalPlayer().getItems().useItem(packet.item);
                                } else {
                                    GameWorld.getLocalPlayer().getItems().returnItem(packet.item);
                                }

                                Settings.playSound("sounds/soundgetitem.wav");

                                GameWorld.getLocalPlayer().setInventoryDirty(true);
                            }

                            // Mana and health are set before any effects. With showEffect, a heal
                            // with no health and no mana still glows once; each positive amount
                            // shows its own floating text and glow, green for health and magenta
                            // for mana.
                            if (data instanceof HealPacket) {
                                try {
                                    HealPacket packet = (HealPacket) data;

                                    Actor affected = null;
                                    if (packet.playerId > 0) {
                                        affected = GameWorld.getPlayer(packet.playerId);
                                    } else if (packet.structureId > 0) {
                                        affected = GameWorld.getStructure(packet.structureId);
                                    }

                                    if (affected != null) {
                                        affected.setMana(packet.mana);
                                        affected.setHealth(packet.health);

                                        if (packet.showEffect) {
                                            if (packet.healed == 0 && packet.manaRestored == 0) {
                                                Settings.spawnGlow(affected);
                                            }

                                            if (packet.healed > 0) {
                                                Settings.showFloatingText(String.valueOf(packet.healed), affected.getScreenPosition().x,
                                                        affected.getScreenPosition().y + 32, affected.getLayer(),


                                                        Color.GREEN);
                                                Settings.spawnGlow(affected);
                                            }
                                            if (packet.manaRestored > 0) {
                                                Settings.showFloatingText(String.valueOf(packet.manaRestored), affected.getScreenPosition().x,
                                                        affected.getScreenPosition().y + 32, affected.getLayer(),

                                                        Color.MAGENTA);
                                                Settings.spawnGlow(affected);
                                            }

                                            if (affected.equals(GameWorld.getLocalPlayer()) && packet.manaRestored >= 0) {
                                                Settings.playSound("sounds/supportspell.wav");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // levelUp adds a glow and level-up effects for any player and the
                            // level-up sound for the local one. The skill-up sound plays for the
                            // local player on every packet.
                            if (data instanceof LevelUpPacket) {
                                LevelUpPacket packet = (LevelUpPacket) data;
                                Player player = GameWorld.getPlayer(packet.playerId);
                                if (player != null) {
                                    if (packet.levelUp) {
                                        Settings.spawnGlow(player);
                                        Settings.spawnLevelUpFx(player);
                                    }

                                    if (player.equals(GameWorld.getLocalPlayer())) {
                                        if (packet.levelUp) {
                                            Settings.playSound("sounds/levelup.wav");
                                        }
                                        Settings.playSound("sounds/skillup.wav");
                                    }
                                }
                            }

                            // A known positive conditionId overwrites packet.text with that
                            // condition's message before display, so the packet's own text is used
                            // only for unknown or zero ids. A removed condition shows a banner
                            // with 6f and a message; a new one shows status text, and EXHAUSTED
                            // also refreshes the local actor.
                            if (data instanceof ConditionPacket) {
                                ConditionPacket packet = (ConditionPacket) data;
                                if (packet.conditionId > 0 && Condition.fromId(packet.conditionId) != null) {
                                    packet.text = Condition.fromId(packet.conditionId).message;
                                }

                                if (packet.removed) {
                                    Settings.showBanner(packet.text, Constants.WARNING_COLOR, 6f);

                                    Settings.showMessage(packet.text);
                                } else {
                                    Settings.showStatus(packet.text, Color.WHITE);

                                    if (packet.conditionId == Condition.EXHAUSTED.id) {
                                        Settings.refreshActor(GameWorld.getLocalPlayer());
                                    }
                                }
                            }

                            // Shows a status line and appends a chat log entry in LOOT_COLOR;
                            // setChatUpdated marks the chat log as changed.
                            if (data instanceof LootPacket) {
                                LootPacket packet = (LootPacket) data;
                                Settings.showStatus("Loot of " + packet.sourceName, Constants.LOOT_COLOR);

                                LogEntry lle = new LogEntry("Loot of " + packet.sourceName, false, true, false,
                                        null, null, null, null, "");
                                lle.setColor(Constants.LOOT_COLOR);

                                Settings.getChatLog().add(lle);
                                Settings.setChatUpdated(true);
                            }

                            // log entry
                            if (data instanceof ChatMessagePacket) {
                                // Sender and recipient are looked up by name among known players
                                // and stay null when absent. A message from an ignored sender
                                // makes run() return before anything is logged.
                                ChatMessagePacket packet = (ChatMessagePacket) data;

                                Player sender = null;
                                Player recipient = null;

                                if (packet.senderName != null) {
                                    sender = GameWorld.findPlayerByName(packet.senderName);
                                }

                                if (packet.recipientName != null) {
                                    recipient = GameWorld.findPlayerByName(packet.recipientName);
                                }

                                if (sender != null) {
                                    if (GameWorld.getLocalPlayer().isIgnoring(sender)) {
                                        return;
                                    }
                                }

                                // Only the ids' sign is used: a positive partyId or guildId
                                // attaches the local player's current party or guild, not one
                                // looked up by that id.
                                Party party = null;
                                if (packet.partyId > 0) {
                                    party = GameWorld.getLocalPlayer().getParty();
                                }

                                Guild guild = null;
                                if (packet.guildId > 0) {
                                    guild = GameWorld.getLocalPlayer().getGuild();
                                }

                                LogEntry lle = new LogEntry(packet.message, packet.privateMessage,
                                        packet.broadcast, packet.partyMessage, sender, recipient, party,
                                        guild, packet.channel);
                                lle.setColor(packet.color);

                                lle.setX(packet.x);
                                lle.setY(packet.y);
                                lle.setZ(packet.z);

                                Settings.getChatLog().add(lle);
                                Settings.setChatUpdated(true);

                                // A second entry for the map log is built from the same fields
                                // only when a sender is known. Entries with a location show "[Map
                                // Location]" instead of the text, and only guild, party or whisper
                                // entries from someone other than the local player are added.
                                if (Settings.isMapLogEnabled() && sender != null) {
                                    LogEntry mapLle = new LogEntry(packet.message, packet.privateMessage,
                                            packet.broadcast, packet.partyMessage, sender, recipient,
                                            party, guild, packet.channel);
                                    if (lle.hasLocation()) {
                                        mapLle.setMessage("[Map Location]");
                                    }

                                    mapLle.setColor(packet.color);

                                    if (!mapLle.isGuild() && !mapLle.isParty() && !mapLle.isWhisper()) {
                                        return;
                                    }

                                    if (GameWorld.getLocalPlayer().equals(mapLle.getSender())) {
                                        return;
                                    }

                                    Settings.getMapLog().add(mapLle);
                                }
                            }

                            // When direct is set, the local player's name is replaced with
                            // packet.value and no popup is shown.
                            if (data instanceof PopupPacket) {
                                PopupPacket packet = (PopupPacket) data;

                                if (packet.direct) {
                                    GameWorld.getLocalPlayer().setName(packet.value);
                                } else {
                                    Settings.showPopup(packet.message);
                                }
                            }

                            // Removes the product id key from the purchasesPreferences store and
                            // flushes it, but only when the key is present.
                            if (data instanceof PurchaseConfirmedPacket) {
                                PurchaseConfirmedPacket packet = (PurchaseConfirmedPacket) data;

                                Preferences mrefs = App.app
                                        .getPreferences("purchasesPreferences");

                                if (mrefs.contains(packet.productId)) {
                                    mrefs.remove(packet.productId);
                                    mrefs.flush();
                                }
                            }

                            // A new Player named "Server" is created only to act as the entry's
                            // sender; it is not stored in GameWorld.
                            if (data instanceof ServerMessagePacket) {
                                ServerMessagePacket packet = (ServerMessagePacket) data;
                                Player sender = new Player();
                                sender.setName("Server");
                                LogEntry lle = new LogEntry(packet.message, false, true, false,
                                        sender, null, null, null, "");
                                lle.markFromServer();
                                Settings.getChatLog().add(lle);
                                Settings.setChatUpdated(true);
                            }

                            // Applied to the local player through applyEffectState.
                            if (data instanceof EffectPacket) {
                                EffectPacket packet = (EffectPacket) data;
                                applyEffectState(packet, GameWorld.getLocalPlayer());

                            }

                            // The effect list is cleared and rebuilt from the packet. An empty
                            // array instead calls clearEffects and raises the effects dirty flag.
                            // The player's level is also updated from this packet.
                            if (data instanceof EffectListPacket) {
                                EffectListPacket packet = (EffectListPacket) data;
                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    player.setLevel(packet.level);
                                    player.getEffects().clear();

                                    if (packet.effects.length > 0) {
                                        for (EffectPacket effect : packet.effects) {
                                            applyEffectState(effect, player);
                                        }

                                    } else {
                                        player.clearEffects();
                                        player.setEffectsDirty(true);
                                    }

                                    player.setInventoryDirty(true);

                                }

                            }

                            // A single objective update; applyQuestObjective itself returns early
                            // for a null packet or player.
                            if (data instanceof QuestLogPacket.Objective) {
                                QuestLogPacket.Objective packet = (QuestLogPacket.Objective) data;
                                applyQuestObjective(packet, GameWorld.getLocalPlayer());
                            }

                            if (data instanceof QuestLogPacket) {
                                QuestLogPacket packet = (QuestLogPacket) data;

                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    // The active quest and marker list are reset before objectives
                                    // are applied, but progress entries are not cleared, so
                                    // objectives are merged into the existing list.
                                    player.setActiveQuest(packet.questId);
                                    player.getQuestMarkers().clear();

                                    // Markers are refreshed both before and after the objectives
                                    // are applied. Each applyQuestObjective call also refreshes
                                    // them.
                                    player.refreshQuestMarkers();

                                    if (packet.objectives != null && packet.objectives.length > 0) {
                                        for (QuestLogPacket.Objective objective : packet.objectives) {
                                            applyQuestObjective(objective, player);
                                        }
                                    }

                                    player.refreshQuestMarkers();

                                    player.setQuestsDirty(true);
                                }
                            }

                            // An unknown main item type ignores the packet and leaves the shop
                            // state as it was. Otherwise the shop opens with that item and the
                            // list is rebuilt from itemIds, skipping ids that fromId cannot
                            // resolve.
                            if (data instanceof ShopPacket) {
                                ShopPacket packet = (ShopPacket) data;

                                ItemType invItem = ItemType.fromId(packet.typeId);

                                if (invItem != null) {
                                    Settings.setShopOpen(true);
                                    Settings.setShopItem(new ItemStack(packet.count, invItem));
                                    Settings.getShopList().clear();

                                    if (packet.itemIds != null) {
                                        for (int i : packet.itemIds) {
                                            invItem = ItemType.fromId(i);
                                            if (invItem != null) {
                                                Settings.getShopList().add(invItem);
                                            }
                                        }
                                    }
                                }
                            }

                            // Closing resets all three shop values that ShopPacket sets.
                            if (data instanceof ShopClosedPacket) {
                                Settings.setShopOpen(false);
                                Settings.setShopItem(null);
                                Settings.getShopList().clear();
                            }

                            if (data instanceof QuestPointsPacket) {
                                QuestPointsPacket packet = (QuestPointsPacket) data;
                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    player.setQuestPoints(packet.points);
                                }
                            }

                            // Active quest and quest points are set together; QuestPointsPacket
                            // above sets only the points.
                            if (data instanceof QuestPacket) {
                                QuestPacket packet = (QuestPacket) data;
                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    player.setActiveQuest(packet.questId);
                                    player.setQuestPoints(packet.points);
                                }
                            }

                            if (data instanceof StatusPacket) {
                                StatusPacket packet = (StatusPacket) data;
                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    player.setStatus(packet.status);
                                    player.setInventoryDirty(true);
                                }
                            }

                            // The packet is dropped when the player has no scroll book, because
                            // applyScrollBook writes into the existing one.
                            if (data instanceof ScrollBookPacket) {
                                ScrollBookPacket packet = (ScrollBookPacket) data;

                                Player player = GameWorld.getLocalPlayer();
                                if (player != null) {
                                    if (player.getScrollBook() != null) {
                                        applyScrollBook(player, packet);
                                        player.setInventoryDirty(true);
                                    }
                                }
                            }

                            if (data instanceof SoulPacket) {
                                SoulPacket packet = (SoulPacket) data;

                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    player.setSoulPoints(packet.soulPoints);
                                    player.setInventoryDirty(true);
                                }
                            }

                            if (data instanceof BalancePacket) {
                                BalancePacket packet = (BalancePacket) data;

                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    player.setBalance(packet.balance);
                                }
                            }

                            // Every quest with the matching id is completed and onQuestLogChanged
                            // is called once per match; nothing is removed from the log.
                            if (data instanceof QuestRemovedPacket) {
                                QuestRemovedPacket packet = (QuestRemovedPacket) data;
                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    for (QuestEntry quest : player.getQuestLog()) {
                                        if (quest.getId() == packet.questId) {
                                            quest.complete();
                                            player.onQuestLogChanged();
                                        }
                                    }
                                }
                            }

                            if (data instanceof QuestEntryPacket) {
                                QuestEntryPacket packet = (QuestEntryPacket) data;
                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    // add new quest entry as first element
                                    player.getQuestLog().add(0, new QuestEntry(packet.id, packet.title,
                                            new Date(packet.timestamp), packet.description));
                                    player.onQuestLogChanged();
                                }
                            }

                            if (data instanceof QuestListPacket) {
                                QuestListPacket packet = (QuestListPacket) data;
                                Player player = GameWorld.getLocalPlayer();

                                if (player != null) {
                                    // clear current list and build a new one
                                    player.getQuestLog().clear();
                                    for (QuestEntryPacket qRaw : packet.entries) {
                                        player.getQuestLog().add(
                                                new QuestEntry(qRaw.id, qRaw.title,
                                                        new Date(qRaw.timestamp), qRaw.description));
                                    }

                                    // onQuestLogChanged is called once, after the whole list is
                                    // rebuilt.
                                    player.onQuestLogChanged();
                                }
                            }

                            if (data instanceof MessagePacket) {
                                MessagePacket packet = (MessagePacket) data;
                                Settings.showMessage(packet.text);
                                Settings.setMessagesUnread(true);
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }

            // On disconnect the status is logged and the session refreshed; the world and the
            // screens are not changed here.
            @Override
            public void disconnected(Connection conn) {
                GameWorld.logStatus("[CND]", "DCNTD");
                GameClient.session.refresh();
            }
        });
    }

    /**
     * Builds the trade state for the local player. A null packet, or one about another player,
     * gives null. Both sides receive their confirmed and accepted flags, gold, platinum and items,
     * but the partner side stays unset when the partner id is not found in the world. sessionId is
     * copied only when positive.
     */
    static PlayerState convertPlayerPacket(PlayerStatePacket source) {
        if (source != null) {
            if (source.playerId == GameWorld.getLocalPlayer().id) {
                PlayerState ps = new PlayerState();

                if (source.sessionId > 0) {
                    ps.sessionId = source.sessionId;
                }

                ps.own = new TradeSide(GameWorld.getLocalPlayer());
                ps.own.confirmed = source.ownConfirmed;
                ps.own.accepted = source.ownAccepted;
                ps.own.gold = source.ownGold;
                ps.own.platinum = source.ownPlatinum;
                ps.own.items = toItemStacks(source.ownItems);

                Player p = GameWorld.getPlayer(source.partnerId);
                if (p != null) {
                    ps.partner = new TradeSide(p);
                    ps.partner.gold = source.partnerGold;
                    ps.partner.platinum = source.partnerPlatinum;
                    ps.partner.items = toItemStacks(source.partnerItems);
                    ps.partner.confirmed = source.partnerConfirmed;
                    ps.partner.accepted = source.partnerAccepted;
                }

                return ps;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, empty for null or empty input. Entries whose type id fromId
     * cannot resolve are dropped, so the result can be shorter than the input.
     */
    private static List<ItemStack> toItemStacks(List<ItemEntryPacket> list) {
        List<ItemStack> result = new ArrayList<ItemStack>();
        if (list != null && list.size() > 0) {
            for (ItemEntryPacket ce : list) {
                ItemType invItem = ItemType.fromId(ce.typeId);
                if (invItem != null) {
                    result.add(new ItemStack(ce.count, invItem));
                }

            }
        }

        return result;
    }

    /**
     * Replaces the scroll list with a newly built Array, empty when the packet has no scrolls and
     * skipping unknown scroll types; capacity is copied in every case. Both source and
     * player.scrollBook must be non-null, since their fields are read and written directly.
     */
    static void applyScrollBook(Player player, ScrollBookPacket source) {
        Array<Scroll> result = new Array<Scroll>();

        if (source.scrolls != null && source.scrolls.size() > 0) {
            for (ScrollEntryPacket obj : source.scrolls) {
                ScrollType scrtype = ScrollType.fromId(obj.typeId);

                if (scrtype != null) {
                    result.add(new Scroll(scrtype, obj.charges, obj.level));
                }
            }

            player.scrollBook.scrolls = result;
        } else {
            player.scrollBook.scrolls = result;
        }

        player.scrollBook.capacity = source.capacity;
    }

    /**
     * Adds or updates one effect on the player, keyed by effect type. If either the type or the
     * level is unknown, activeEffect is cleared and, when the type is known, the player's effect
     * of that type is removed from the list. effectsChanged is set whenever a player is given.
     */
    static void applyEffectState(EffectPacket mps, Player player) {
        if (mps == null) // sanity check
        {
            return;
        }

        EffectType effect = EffectType.fromId(mps.effectId);
        EffectLevel lvl = EffectLevel.fromId(mps.levelId);

        if (player != null) {
            ActiveEffect plEff = null;

            if (lvl != null && effect != null) {
                plEff = player.findEffect(effect);

                if (plEff == null) // no existing, create new
                {
                    plEff = new ActiveEffect(effect, lvl, mps.duration,
                            mps.startedAt);
                    player.effects.add(plEff);
                } else // have one, modify values
                {
                    // An existing effect of the same type is updated in place, so it keeps its
                    // position in player.effects and no second entry of that type is added.
                    plEff.duration = mps.duration;
                    plEff.level = lvl;
                    plEff.startedAt = mps.startedAt;
                }

                // activeEffect follows the most recent call, which sets or clears it, so after a
                // list packet it reflects the last entry applied.
                player.activeEffect = plEff;
            } else // remove
            {
                player.effects.remove(player.findEffect(effect));
                player.activeEffect = null;
            }

            player.effectsChanged = true;
        }
    }

    /**
     * Merges one objective into the player's progress list, keyed by objective. When none matches,
     * a new QuestProgress is appended; in both cases state, progress, goal and completed are
     * written from the packet. Unknown objective or state ids change no progress, but markers are
     * still refreshed and questsChanged set for any non-null player.
     */
    static void applyQuestObjective(QuestLogPacket.Objective packet, Player player) {
        if (packet == null) {
            return;
        }

        QuestObjective objective = QuestObjective.fromId(packet.objectiveId);
        QuestState state = QuestState.fromId(packet.stateId);

        if (player == null) {
            return;
        }

        if (state != null && objective != null) {
            // get existing if any

            QuestProgress qProg = null;
            // The search is linear and stops at the first progress entry whose objective equals
            // the packet's.
            for (QuestProgress qp : player.getQuestProgressList()) {
                if (qp.objective.equals(objective)) {
                    qProg = qp;
                    break;
                }
            }

            if (qProg == null) {
                qProg = new QuestProgress(objective, state, packet.progress,
                        packet.goal);
                player.questProgress.add(qProg);
            }

            qProg.state = state;
            qProg.progress = packet.progress;
            qProg.goal = packet.goal;
            qProg.completed = packet.completed;
        }

        player.refreshQuestMarkers();
        player.questsChanged = true;
    }

    /**
     * Copies one player snapshot onto a Player. isLocalPlayer is true only for the local player. The
     * wide block of account, inventory, skin and quest fields is applied only when isLocalPlayer is
     * true and source.items is not null. Other players get a guild stub, a skin colour and an
     * empty inventory if they have none.
     */
    static void applyPlayerSnapshot(PlayerSnapshotPacket source, Player copy, boolean isLocalPlayer) {
        copy.id = source.playerId;
        copy.name = source.name;
        // Other players also have their movement reset after the position is set, while the local
        // player's movement state is left as it is.
        copy.setPosition(source.x, source.y);

        if (!isLocalPlayer) {
            copy.resetMovement();
        }

        // Clears any location previously set by LocationPacket or DeathPacket.
        copy.setLocation(null);

        copy.vocation = source.vocation;
        copy.setLevel(source.level);
        copy.classId = source.classId;

        copy.setSpeed(source.speed);

        copy.facing = Direction.fromId(source.directionId);
        copy.attackMode = AttackMode.fromId(source.attackModeId);

        copy.markerColor = MarkerColor.fromId(source.markerColorId);
        copy.protectionTime = source.protectionTime;

        copy.inCombat = source.inCombat;

        copy.premium = source.premium;
        copy.honor = source.honor;
        copy.kills = source.kills;
        copy.deaths = source.deaths;

        copy.vip = source.vip;

        copy.setMaxHealth(source.maxHealth);
        copy.maxMana = source.maxMana;
        copy.setHealth(source.health);

        // refreshStats runs only after max health, max mana and health are written.
        copy.refreshStats();

        // name is first assigned directly from source.name, then setName is called with
        // displayName.
        copy.setName(source.displayName);

        // inventory
        applyScrollBook(copy, source.scrolls);

        copy.skillPoints = source.skillPoints;

        // only local player
        if (isLocalPlayer && source.items != null) {
            // Experience is copied only when positive, so a zero keeps the earlier value.
            // createdAt and lastLoginAt follow the same rule and become Date objects from their
            // millisecond values.
            if (source.experience > 0) {
                copy.experience = source.experience;
            }

            copy.nextLevelExperience = source.nextLevelExperience;

            copy.magicLevel = source.magicLevel;
            copy.magicProgress = source.magicProgress;

            if (source.createdAt > 0) {
                copy.createdAt = new Date(source.createdAt);
            }

            if (source.lastLoginAt > 0) {
                copy.lastLoginAt = new Date(source.lastLoginAt);
            }

            copy.playTime = source.playTime;

            copy.profession = Profession.fromId(source.professionId);
            copy.faction = Faction.fromId(source.factionId);

            copy.bankGold = source.bankGold;
            copy.bankPlatinum = source.bankPlatinum;

            copy.tutorialDone = source.tutorialDone;

            copy.capacity = source.capacity;
            copy.setStats(source.strength, source.dexterity, source.intelligence, source.vitality);

            // A player without skins gets a new Skins built entirely from the packet. Otherwise
            // the colour and every part are merged into the existing object.
            if (copy.skins == null) {
                copy.skins = new Skins(new Color(source.red, source.green, source.blue, source.alpha),
                        PacketConverter.toSkinPart(source.skins.head), PacketConverter.toSkinPart(source.skins.hair),
                        PacketConverter.toSkinPart(source.skins.torso), PacketConverter.toSkinPart(source.skins.arms),
                        PacketConverter.toSkinPart(source.skins.legs),
                        PacketConverter.toSkinPart(source.skins.feet), PacketConverter.toSkinPart(source.skins.back),
                        PacketConverter.toSkinPart(source.skins.accessory));
            } else {

                // The colour is written into the existing Color instance through set; a fresh
                // Color made here when none exists is stored on the skins.
                Color c = copy.skins.getColor();
                if (c == null) {
                    c = new Color();
                    copy.skins.setColor(c);
                }
                c.set(source.red, source.green, source.blue, source.alpha);

                Skins pSkins = copy.skins;

                pSkins.head = PacketConverter.mergeSkinPart(pSkins.head, source.skins.head);
                pSkins.hair = PacketConverter.mergeSkinPart(pSkins.hair, source.skins.hair);
                pSkins.torso = PacketConverter.mergeSkinPart(pSkins.torso, source.skins.torso);
                pSkins.arms = PacketConverter.mergeSkinPart(pSkins.arms, source.skins.arms);
                pSkins.legs = PacketConverter.mergeSkinPart(pSkins.legs, source.skins.legs);
                pSkins.feet = PacketConverter.mergeSkinPart(pSkins.feet, source.skins.feet);
                pSkins.back = PacketConverter.mergeSkinPart(pSkins.back, source.skins.back);
                pSkins.accessory = PacketConverter.mergeSkinPart(pSkins.accessory, source.skins.accessory);
            }

            // applyItems reuses copy.items when present and fills every slot and list from the
            // packet.
            copy.setItems(applyItems(copy.items, source.items));

            // Costumes and costume colours are rebuilt as new lists on each such snapshot; a null
            // list in the packet leaves them empty.
            copy.costumes = new ArrayList<CostumeEntry>();
            if (source.costumes != null) {
                for (CostumePacket fct : source.costumes) {
                    copy.costumes.add(new CostumeEntry(CostumeType.fromId(fct.typeId), fct.level, fct.variant));
                }
            }

            copy.costumeColors = new ArrayList<CostumeColorEntry>();
            if (source.costumeColors != null) {
                for (int i : source.costumeColors) {
                    copy.costumeColors.add(new CostumeColorEntry(CostumeColor.fromId(i)));
                }
            }

            copy.needsRefresh = true;

            // Discovered points, visited points and guild contacts are replaced by new sets, empty
            // when the packet's lists are null or empty.
            copy.discoveredPoints = toPointSet(source.discoveredPoints);
            copy.visitedPoints = toPointSet(source.visitedPoints);

            copy.guildContacts = toGuildReferenceSet(source.guildContacts);

            // true makes mergeGuild also copy home, territory and members; a null or disbanded
            // guild in the packet clears the player's guild.
            copy.guild = mergeGuild(copy.guild, source.guild, true);

            copy.reputation = source.reputation;
            copy.karma = source.karma;
            copy.bounty = source.bounty;

            if (source.homePoint != null) {
                copy.homePoint = new MapPoint(source.homePoint.x, source.homePoint.y);
            } else {
                copy.homePoint = null;
            }

            if (source.templePoint != null) {
                copy.templePoint = new MapPoint(source.templePoint.x, source.templePoint.y);
            } else {
                copy.templePoint = null;
            }

            if (source.depotPoint != null) {
                copy.depotPoint = new MapPoint(source.depotPoint.x, source.depotPoint.y);
            } else {
                copy.depotPoint = null;
            }

            if (source.bankPoint != null) {
                copy.bankPoint = new MapPoint(source.bankPoint.x, source.bankPoint.y);
            } else {
                copy.bankPoint = null;
            }

            if (source.shopPoint != null) {
                copy.shopPoint = new MapPoint(source.shopPoint.x, source.shopPoint.y);
            } else {
                copy.shopPoint = null;
            }

            // firstSeen is set on the first local snapshot with items and kept afterwards.
            if (copy.firstSeen == null) {
                copy.firstSeen = new Date();
            }

            ItemType wType = ItemType.fromId(source.weaponTypeId);
            if (wType != null) {
                copy.weaponType = wType;
            } else {
                copy.weaponType = null;
            }
        } else {
            // This branch serves other players and also local snapshots without items. A guild is
            // created only when the player has none, so an existing guild object is kept unchanged
            // even if the packet names a different guild.
            if (source.guild != null) {
                if (copy.guild == null) {
                    copy.guild = new Guild(source.guild.id,
                            source.guild.name, source.guild.tag);
                }
            }

            // The skin colour is replaced by a new Color here, while the local path writes into
            // the existing Color instance.
            copy.skins.color = new Color(source.red, source.green, source.blue, source.alpha);

            // An empty Inventory is created only when none exists, so items set by other packets
            // are kept.
            if (copy.items == null) {
                copy.setItems(new Inventory());
            }

            // When this player is the local player's summon, the local player is flagged for
            // refresh. Exceptions here are caught, so the rest of the snapshot is still applied.
            try {
                if (GameWorld.getLocalPlayer() != null && !GameWorld.getLocalPlayer().equals(copy)) {
                    if (GameWorld.getLocalPlayer().summon != null) {
                        if (copy.equals(GameWorld.getLocalPlayer().summon)) {
                            GameWorld.getLocalPlayer().needsRefresh = true;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        copy.mountId = source.mountId;

        // The old type and colour value are read before costume.set overwrites them, so the
        // comparison below can see whether the costume changed.
        CostumeType oldType = copy.costume.type;
        int oldColorValue = 0;
        CostumeColor oldColor = copy.costume.color;

        if (oldColor != null) {
            oldColorValue = oldColor.value;
        }

        copy.costume.set(CostumeType.fromId(source.costume.typeId),
                CostumeColor.fromId(source.costume.colorId),
                source.costume.level, source.costume.variant);

        int newColorValue = 0;
        CostumeColor newColor = copy.costume.color;

        if (newColor != null) {
            newColorValue = newColor.value;
        }

        // The sprite is updated only when there was no old type, the type changed or the colour
        // value changed. A null colour counts as value 0, so a change from null to a colour whose
        // value is 0 does not update the sprite.
        if (oldType == null || !oldType.equals(copy.costume.type) || newColorValue != oldColorValue) {
            copy.sprite.applyCostume(copy.costume.type, copy.costume.color);
        }

        // onSpawn runs once per Player object because initialized is set right after it, so a
        // Player reused under a new id is not spawned again.
        if (!copy.initialized) {
            copy.onSpawn();
        }

        copy.initialized = true;
    }

    /**
     * Updates or creates a guild from a packet and returns the object the caller stores. id, name
     * and tag always come from the packet. With set true, territory and members are replaced, and
     * home only when the packet has one, so a null home keeps the earlier value.
     */
    static Guild mergeGuild(Guild points,
                                     GuildPacket source, boolean set) {
        // Returning null here makes every caller clear the player's guild for a missing or
        // disbanded guild.
        if (source == null || source.disbanded) {
            return null;
        }

        if (points == null) {
            points = new Guild(source.id, source.name,
                    source.tag);
        } else {
            points.id = source.id;
            points.name = source.name;
            points.tag = source.tag;
        }

        // With set false, home, territory and members of an existing guild are left as they were;
        // a newly created guild keeps whatever its constructor sets.
        if (set) {
            if (source.home != null) {
                points.home = new MapPoint(source.home.x, source.home.y);
            }

            points.territory = toPointSet(source.territory);
            points.members = toGuildMemberSet(source.members);
        }

        return points;
    }

    /**
     * Always returns a new HashSet, empty for null or empty input. Each PointPacket becomes a new
     * MapPoint, and duplicates collapse only as far as MapPoint's equals and hashCode treat them
     * as equal.
     */
    static Set<MapPoint> toPointSet(List<PointPacket> source) {
        Set<MapPoint> result = new HashSet<MapPoint>();
        if (source == null || source.isEmpty()) {
            return result;
        }

        for (PointPacket obj : source) {
            result.add(new MapPoint(obj.x, obj.y));
        }

        return result;
    }

    /**
     * Same pattern as toPointSet: a new set of GuildMember objects holding name, rank and online
     * flag, empty for null or empty input.
     */
    private static Set<GuildMember> toGuildMemberSet(List<GuildMemberPacket> source) {
        Set<GuildMember> result = new HashSet<GuildMember>();
        if (source == null || source.isEmpty()) {
            return result;
        }

        for (GuildMemberPacket member : source) {
            result.add(new GuildMember(member.name, member.rank, member.online));
        }

        return result;
    }

    /**
     * Same pattern again, keeping only each guild's id and name.
     */
    static Set<GuildReference> toGuildReferenceSet(List<GuildPacket> source) {
        Set<GuildReference> result = new HashSet<GuildReference>();
        if (source == null || source.isEmpty()) {
            return result;
        }

        for (GuildPacket obj : source) {
            result.add(new GuildReference(obj.id, obj.name));
        }

        return result;
    }

    /**
     * Creates or updates the structure with the packet's id. An existing structure keeps its
     * object and changes type only when the type differs. Position, speed, health, energy and
     * stats are overwritten and movement reset each time. onSpawn runs only for a newly created
     * structure, and putStructure stores it in both cases.
     */
    static void applyStructure(StructurePacket packet) {
        Structure structure = GameWorld.getStructure(packet.id);
        boolean existed = true;

        if (structure == null) {
            existed = false;
            structure = new Structure(StructureType.fromId(packet.typeId), packet.id);
        } else {
            StructureType newType = StructureType.fromId(packet.typeId);

            // equals is called on the stored type with the new type as argument, so an unresolved
            // new type from fromId counts as a change.
            if (!structure.structureType.equals(newType)) {
                structure.setStructureType(newType);
            }

        }

        structure.setLevel(packet.level);

        structure.setPosition(packet.x, packet.y);
        structure.setLocation(null);
        structure.resetMovement();
        structure.setSpeed(packet.speed);

        // Facing is taken from the packet only when the structure is not moving and its idleTime
        // is above 0.2f; otherwise its current facing is kept.
        if (!structure.isMoving() && structure.idleTime > 0.2f) {
            structure.facing = Direction.fromId(packet.directionId);
        }
        structure.setHealth(packet.health);

        structure.energy = packet.energy;
        structure.maxEnergy = packet.maxEnergy;

        // A null stats object in the packet leaves the structure's combat stats as they were,
        // because applyTargetStats then returns at once.
        applyTargetStats(structure, packet.stats);

        if (!existed) {
            structure.onSpawn();
        }

        GameWorld.putStructure(packet.id, structure);
    }

    /**
     * Copies armor, attack, defense, the damage range and the fire and ice resistances. A null
     * actor or null stats is a no-op, which lets callers pass unresolved lookups straight in.
     */
    static void applyTargetStats(Actor e, TargetStatsPacket stats) {
        if (stats == null || e == null) {
            return;
        }

        e.armor = stats.armor;
        e.attack = stats.attack;
        e.defense = stats.defense;

        e.minDamage = stats.minDamage;
        e.maxDamage = stats.maxDamage;

        e.fireResist = stats.fireResist;
        e.iceResist = stats.iceResist;
    }

    /**
     * Fills an inventory from a full ItemsPacket while holding the inventory's lock, so code
     * synchronizing on the same Inventory does not run during the update. All lists are replaced
     * with fresh lists, and money, capacity and weight are overwritten. The packet's lists must be
     * non-null, because each for-each loop would throw NullPointerException on null.
     */
    static Inventory applyItems(Inventory dest, ItemsPacket source) {
        if (dest == null) {
            dest = new Inventory();
        }

        synchronized (dest) {
            // Every equipment slot is rebuilt through createItemStack, so an id of -1 leaves the
            // slot null and any other id gives a single item.
            dest.helmet = createItemStack(source.helmet);
            dest.amulet = createItemStack(source.amulet);
            dest.bag = createItemStack(source.bag);
            dest.armor = createItemStack(source.armor);
            dest.weapon = createItemStack(source.weapon);
            dest.shield = createItemStack(source.shield);
            dest.legs = createItemStack(source.legs);
            dest.boots = createItemStack(source.boots);
            dest.ring = createItemStack(source.ring);

            dest.ammo = createItemStack(source.ammo);
            dest.gloves = createItemStack(source.gloves);
            dest.belt = createItemStack(source.belt);
            dest.cape = createItemStack(source.cape);

            applyEquippedItems(dest, source.equipped);
            applyInventoryItems(dest, source.inventory);

            // Bank entries are built inline here with their modifier, the same way applyBankItems
            // builds them.
            dest.bank = new ArrayList<ItemStack>();
            for (ItemEntryPacket o : source.bank) {
                dest.bank.add(new ItemStack(o.count, ItemType.fromId(o.typeId),
                        ItemModifier.fromId(o.modifierId)));
            }

            applyStashItems(dest, source.stash);

            dest.gold = source.gold;
            dest.platinum = source.platinum;

            dest.capacity = source.capacity;

            dest.weight = source.weight;
        }

        return dest;
    }

    /**
     * Replaces equipped with a new list holding one stack per entry. Unlike toItemStacks, entries
     * are not filtered, so fromId's result is used as is even when it is null.
     */
    static void applyEquippedItems(Inventory stash, List<ItemEntryPacket> source) {
        stash.equipped = new ArrayList<ItemStack>();
        for (ItemEntryPacket o : source) {
            stash.equipped.add(new ItemStack(o.count, ItemType.fromId(o.typeId)));
        }
    }

    /**
     * Same as applyEquippedItems, but for the inventory list.
     */
    static void applyInventoryItems(Inventory stash, List<ItemEntryPacket> source) {
        stash.inventory = new ArrayList<ItemStack>();
        for (ItemEntryPacket o : source) {
            stash.inventory.add(new ItemStack(o.count, ItemType.fromId(o.typeId)));
        }
    }

    /**
     * Same pattern, but each bank stack also carries the modifier resolved from modifierId.
     */
    static void applyBankItems(Inventory stash, List<ItemEntryPacket> source) {
        stash.bank = new ArrayList<ItemStack>();
        for (ItemEntryPacket o : source) {
            stash.bank.add(new ItemStack(o.count, ItemType.fromId(o.typeId),
                    ItemModifier.fromId(o.modifierId)));
        }
    }

    /**
     * Same pattern, for the stash list.
     */
    static void applyStashItems(Inventory stash, List<ItemEntryPacket> source) {
        stash.stash = new ArrayList<ItemStack>();
        for (ItemEntryPacket o : source) {
            stash.stash.add(new ItemStack(o.count, ItemType.fromId(o.typeId)));
        }
    }

    // -1 marks an empty slot
    private static ItemStack createItemStack(int id) {
        ItemStack iStack = null;

        // Any id other than -1, even one that fromId cannot resolve, gives a stack of count 1.
        if (id != -1) {
            iStack = new ItemStack(1, ItemType.fromId(id));
        }
        return iStack;
    }
}
