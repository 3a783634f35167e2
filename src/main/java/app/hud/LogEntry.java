/*
 * Holds one line of the chat or map log: its text, which can be replaced later, who sent it and to
 * whom, and the party, guild or channel it belongs to. It also holds a display colour and an
 * optional map location. The kind checks read these fields differently: a whisper is the
 * privateMessage flag alone, a guild line is a non-null guild, and a party line is either the flag
 * or a non-null party.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;

/** A line of the chat or map log. */
public class LogEntry {
    private String message;
    public final boolean privateMessage;
    public final boolean broadcast;
    public final boolean partyMessage;
    private final Player sender;
    public final Player recipient;
    public final Party party;
    public final Guild guild;
    public final String channel;
    /**
     * Stays white until setColor replaces it.
     */
    public Color color = Color.WHITE;
    /** Where on the map the message points (tiles, layer); 0, 0 when it has no location. */
    public int x;
    public int y;
    public int z;
    public boolean fromServer;

    public LogEntry(String message, boolean privateMessage, boolean broadcast, boolean partyMessage, Player sender, Player recipient, Party party, Guild guild, String channel) {
        this.message = message;
        this.privateMessage = privateMessage;
        this.broadcast = broadcast;
        this.partyMessage = partyMessage;
        this.sender = sender;
        this.recipient = recipient;
        this.party = party;
        this.guild = guild;
        this.channel = channel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    /**
     * Only an x or y above zero counts as a location, so a point at 0, 0 or with negative
     * coordinates reads as none; z is not checked.
     */
    public boolean hasLocation() {
        return x > 0 || y > 0;
    }

    public boolean isGuild() {
        return guild != null;
    }

    public boolean isParty() {
        return partyMessage || party != null;
    }

    public boolean isWhisper() {
        return privateMessage;
    }

    public Player getSender() {
        return sender;
    }

    /**
     * Only ever sets the flag; nothing in this class clears it.
     */
    public void markFromServer() {
        fromServer = true;
    }
}
