package app.hud;

/** The trade window's state: the own side and the partner's side. */
public class PlayerState {
    public long sessionId;
    /**
     * Both sides start null until assigned.
     */
    public TradeSide own;
    public TradeSide partner;
}
