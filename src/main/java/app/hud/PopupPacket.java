package app.hud;

/** A popup message; a direct one renames the local player to value. */
public class PopupPacket {
    public boolean direct;
    public String value;
    public String message;
}
