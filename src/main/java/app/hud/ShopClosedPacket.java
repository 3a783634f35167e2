package app.hud;

/** The shop was closed. */
public class ShopClosedPacket {
}
