package app.hud;

import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

/**
 * Stand-in for the game's server (not the real one): a KryoNet server on the client's codec.
 * It logs what each client sends, and sends what is typed at its console:
 * {@code send <PacketClass> field=value ...}.
 */
public class GameServerStub {
    final Server server;
    final MarketStub market;
    final WorldStub world;
    final HudStub hud;
    final SocialStub social;
    final GameEventsStub events;

    public GameServerStub() {
        server = new Server(Connection.BUFFER_SIZE, Connection.BUFFER_SIZE, new CodecSerialization(GameClient.newContext()));
        server.addListener(new Listener() {
            @Override
            public void connected(com.esotericsoftware.kryonet.Connection connection) {
                System.out.println("connected: " + connection.getID() + " " + connection.getRemoteAddressTCP());
                world.connected(connection);
                market.entered(connection);
                hud.connected(connection);
                social.connected(connection);
                events.connected(connection);
            }

            @Override
            public void received(com.esotericsoftware.kryonet.Connection connection, Object object) {
                System.out.println("received from " + connection.getID() + ": " + describe(object));
                market.received(connection, object);
                world.received(connection, object);
                hud.received(connection, object);
                social.received(connection, object);
                events.received(connection, object);
            }

            @Override
            public void disconnected(com.esotericsoftware.kryonet.Connection connection) {
                System.out.println("disconnected: " + connection.getID());
                world.disconnected(connection);
                social.disconnected(connection);
                events.disconnected(connection);
            }
        });
        market = new MarketStub(server);
        world = new WorldStub(server);
        hud = new HudStub(server, world);
        social = new SocialStub(server, world);
        events = new GameEventsStub(server, world);
    }

    public void start(int port) throws IOException {
        server.start();
        server.bind(port);
        System.out.println("game server stand-in listening on port " + port);
    }

    /** Runs one console line; returns what it did. */
    public String command(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("market")) {
            return market.open(words);
        }
        if (words[0].equals("scene")) {
            return events.scene(words);
        }
        if (words.length >= 2 && words[0].equals("send")) {
            Object packet = build(words);
            server.sendToAllTCP(packet);
            return "sent " + describe(packet);
        }
        return "usage: send <PacketClass> field=value ...";
    }

    /** Builds a packet by class name, its fields set from field=value words. */
    static Object build(String[] words) throws Exception {
        Class<?> type = Class.forName("app.hud." + words[1].replace('.', '$'));
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object packet = constructor.newInstance();
        for (int i = 2; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            Field field = type.getDeclaredField(words[i].substring(0, eq));
            field.setAccessible(true);
            field.set(packet, parse(field.getType(), words[i].substring(eq + 1)));
        }
        return packet;
    }

    static Object parse(Class<?> type, String text) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == float.class || type == Float.class) return Float.parseFloat(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == short.class || type == Short.class) return Short.parseShort(text);
        if (type == byte.class || type == Byte.class) return Byte.parseByte(text);
        return text.replace('_', ' ');
    }

    static String describe(Object object) {
        if (object == null) return "null";
        StringBuilder text = new StringBuilder(object.getClass().getSimpleName());
        for (Field field : object.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
            try {
                field.setAccessible(true);
                text.append(' ').append(field.getName()).append('=').append(field.get(object));
            } catch (Exception ignored) {
            }
        }
        return text.toString();
    }

    public static void main(String[] args) throws Exception {
        GameServerStub stub = new GameServerStub();
        stub.start(GameClient.port());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                System.out.println(stub.command(line));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }
}
