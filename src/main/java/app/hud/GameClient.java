package app.hud;

import java.io.IOException;
import java.util.ArrayList;

/** The client's side of the game server: the connection and the requests sent over it. */
public class GameClient {
    /** Settings (system properties) that point the client at a game server; default this machine. */
    public static final String HOST_SETTING = "game.host";
    public static final String PORT_SETTING = "game.port";
    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 54555;

    public Connection connection;

    /** The codec both ends share: framework messages, TypeRegistrar's types, then batches. */
    public static CodecContext newContext() {
        CodecContext context = new CodecContext();
        TypeRegistrar.registerTypes(context);
        context.register(ArrayList.class);
        return context;
    }

    public static String host() {
        return System.getProperty(HOST_SETTING, DEFAULT_HOST);
    }

    public static int port() {
        return Integer.getInteger(PORT_SETTING, DEFAULT_PORT);
    }

    public void connect(String host, int port) throws IOException {
        connection = new Connection(newContext());
        connection.start();
        connection.connect(5000, host, port);
    }
}
