/*
 * Immutable value naming a guild by id and name; two references are equal only when both match.
 */
package app.hud;

import java.util.Objects;

/** A guild known by id and name (a guild contact). */
public class GuildReference {
    public final int id;
    public final String name;

    public GuildReference(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // The same id with another name is a different reference; two null names match.
        return other instanceof GuildReference && ((GuildReference) other).id == id
                && Objects.equals(((GuildReference) other).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
