package app.hud;

/** The account's friends and ignored names. */
public class AccountInfoPacket {
    public long lastSeen;
    /**
     * Names as sent; Account keeps friends and ignored names as lists.
     */
    public String[] friends;
    public String[] ignored;
}
