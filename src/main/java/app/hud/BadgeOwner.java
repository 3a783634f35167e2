package app.hud;

/** What opened a BadgePanel; told when the panel closes. */
public interface BadgeOwner {
    /**
     * Called when the BadgePanel it opened closes.
     */
    void onBadgeClosed();
}
