package app.hud;

/** A message for the local player. */
public class MessagePacket {
    public String text;
}
