package app.hud;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game server's friends and guild badges (not the real server). It keeps each
 * player's friend list and guild badge, answers UpdateFriendRequest (add by name, remove by id),
 * BadgesRequest and ChangeBadgeRequest with the packets SocialPacketHandler applies, and sends a
 * player's friend list again when one of the friends enters or leaves the world (who is online).
 * A name that is no player in the world is an offline account.
 */
public class SocialStub {
    final Server server;
    final WorldStub world;
    /** Offline accounts' ids by name (players in the world use their own id). */
    final Map<String, Integer> accounts = new HashMap<>();
    final Map<Integer, ArrayList<Friend>> friends = new HashMap<>();
    final Map<Integer, String> badges = new HashMap<>();

    SocialStub(Server server, WorldStub world) {
        this.server = server;
        this.world = world;
        accounts.put("Alice", 1001);
        accounts.put("Bob", 1002);
    }

    void connected(Connection connection) {
        ArrayList<Friend> own = new ArrayList<>();
        own.add(new Friend(accounts.get("Alice"), "Alice"));
        own.add(new Friend(accounts.get("Bob"), "Bob"));
        friends.put(connection.getID(), own);
        send(connection.getID());
        onlineChanged(connection.getID());
    }

    void disconnected(Connection connection) {
        friends.remove(connection.getID());
        onlineChanged(connection.getID());
    }

    void received(Connection connection, Object object) {
        int id = connection.getID();
        ArrayList<Friend> own = friends.get(id);
        if (object instanceof UpdateFriendRequest && own != null) {
            UpdateFriendRequest request = (UpdateFriendRequest) object;
            if (request.add) {
                Integer friendId = idOf(request.name);
                if (friendId != id && own.stream().noneMatch(f -> f.playerId.equals(friendId))) {
                    own.add(new Friend(friendId, nameOf(friendId, request.name)));
                }
            } else {
                own.removeIf(f -> f.playerId.equals(request.playerId));
            }
            send(id);
        } else if (object instanceof BadgesRequest) {
            BadgeListPacket list = new BadgeListPacket();
            for (int i = 1; i <= 25; i++) {
                list.badges.add("badge" + i);
            }
            connection.sendTCP(list);
        } else if (object instanceof ChangeBadgeRequest) {
            badges.put(id, ((ChangeBadgeRequest) object).badge);
            BadgeChangedPacket changed = new BadgeChangedPacket();
            changed.badge = badges.get(id);
            connection.sendTCP(changed);
        }
    }

    /** The id of the player in the world with this name, else of the offline account (made on first use). */
    Integer idOf(String name) {
        for (WorldStub.Body body : world.players.values()) {
            if (body.name.equalsIgnoreCase(name)) {
                return body.id;
            }
        }
        return accounts.computeIfAbsent(name, n -> 1000 + accounts.size() + 1);
    }

    String nameOf(int id, String name) {
        WorldStub.Body body = world.players.get(id);
        return body != null ? body.name : name;
    }

    /** Sends the friend list again to everyone who has this player as a friend. */
    void onlineChanged(int playerId) {
        for (Map.Entry<Integer, ArrayList<Friend>> entry : friends.entrySet()) {
            if (entry.getValue().stream().anyMatch(f -> f.playerId == playerId)) {
                send(entry.getKey());
            }
        }
    }

    void send(int playerId) {
        FriendListPacket list = new FriendListPacket();
        list.friends.addAll(friends.get(playerId));
        server.sendToTCP(playerId, list);
    }
}
