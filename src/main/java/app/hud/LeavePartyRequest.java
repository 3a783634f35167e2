package app.hud;

/** The player leaves its party. */
public class LeavePartyRequest {
    public int playerId;
}
