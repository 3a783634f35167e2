package app.hud;

/** A game server the client can play on. */
public class ServerInfo {
    public final int id;
    /**
     * Private with a getter, like port.
     */
    private final String host;
    /** The server's address, or null when only host and port are known. */
    public final String address;
    public final String name;
    /** The region code, e.g. "UN" for an unknown one. */
    public final String code;
    private final int port;
    /**
     * enabled and online are separate flags, set only by the constructor.
     */
    public final boolean enabled;
    public final boolean online;

    public ServerInfo(int id, String host, String address, String name, String code, int port, boolean enabled, boolean online) {
        this.id = id;
        this.host = host;
        this.address = address;
        this.name = name;
        this.code = code;
        this.port = port;
        this.enabled = enabled;
        this.online = online;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
