package app.hud;

/** The stored login state of the profile. */
public class Profile {
    public String accountName;
    public String characterName;

    /** Forgets the login: the account and character must be chosen again. */
    public void reset() {
        accountName = null;
        characterName = null;
    }
}
