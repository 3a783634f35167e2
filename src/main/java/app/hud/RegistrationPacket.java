package app.hud;

/** Opens the registration. */
public class RegistrationPacket {
}
