package app.hud;

/** The market account's bank after a change. */
public class BankPacket {
    /**
     * The whole bank as it is after the change.
     */
    public Bank bank;
}
