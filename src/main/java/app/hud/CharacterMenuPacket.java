package app.hud;

/** Opens the character menu. */
public class CharacterMenuPacket {
}
