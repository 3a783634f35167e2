package app.hud;

/** The account's balance. */
public class BalancePacket {
    /**
     * A long, so a balance past int range does not overflow.
     */
    public long balance;
}
