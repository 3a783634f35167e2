package app.hud;

/** The name a new character chooses (or a new name, when renaming). */
public class ChooseNameRequest {
    /**
     * The same field serves a new character and a rename.
     */
    public String name;
}
