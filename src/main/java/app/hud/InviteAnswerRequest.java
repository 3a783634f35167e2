package app.hud;

/** The local player's answer to a trade request (trade true) or a party invitation. */
public class InviteAnswerRequest {
    /**
     * trade false means the answer is to a party invitation.
     */
    public boolean trade;
    public String playerName;
    public boolean accepted;
}
