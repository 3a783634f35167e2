package app.hud;

/** The game's check of the names the player types: {@link #validator}. */
public class Engine {
    /** Checks the text the player types as a name: 3 to 20 letters, words split by single spaces. */
    public static final Validator validator = new Validator();

    public static class Validator {
        public boolean isValid(String text) {
            // "Al Bo" passes because length counts spaces; leading, trailing or doubled spaces
            // fail.
            return text != null && text.length() >= 3 && text.length() <= 20 && text.matches("[A-Za-z]+( [A-Za-z]+)*");
        }
    }
}
