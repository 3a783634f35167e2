package app.hud;

/** Opens the account screen. */
public class AccountScreenPacket {
}
