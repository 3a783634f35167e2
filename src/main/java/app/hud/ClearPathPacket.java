package app.hud;

/** The local player's walk is cancelled. */
public class ClearPathPacket {
}
