package app.hud;

/** An item kind of the game's catalogue. */
public class ItemType {
}
