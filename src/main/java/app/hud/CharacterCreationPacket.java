package app.hud;

/** Opens the character creation. */
public class CharacterCreationPacket {
}
