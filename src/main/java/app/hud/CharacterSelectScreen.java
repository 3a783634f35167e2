package app.hud;

/** The character selection: the account's characters and its number of slots. */
public class CharacterSelectScreen extends InfoScreen {
    public int slots;
    public String[] characters;

    @Override
    public String text() {
        // One name per line under the heading, e.g. 3 slots and ["A"] give "Choose a character (3
        // slots)\nA".
        StringBuilder text = new StringBuilder("Choose a character (" + slots + " slots)");
        // Null names leave just the heading.
        if (characters != null) {
            for (String character : characters) {
                text.append('\n').append(character);
            }
        }
        return text.toString();
    }
}
