package app.hud;

import com.badlogic.gdx.graphics.Color;

/** A chat message; x, y, z locate it on the map when given. */
public class ChatMessagePacket {
    public String senderName;
    public String recipientName;
    public int partyId;
    public int guildId;
    public String message;
    public boolean privateMessage;
    public boolean broadcast;
    public boolean partyMessage;
    /**
     * Empty rather than null by default, so an unset channel needs no null check.
     */
    public String channel = "";
    /**
     * A copy, so tinting one message never changes Color.WHITE.
     */
    public Color color = new Color(Color.WHITE);
    public int x;
    public int y;
    public int z;
}
