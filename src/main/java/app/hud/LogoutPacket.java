package app.hud;

/** The account was logged out. */
public class LogoutPacket {
}
