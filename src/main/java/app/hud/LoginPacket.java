package app.hud;

/** Opens the login. */
public class LoginPacket {
}
