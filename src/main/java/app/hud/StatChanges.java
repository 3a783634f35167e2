/*
 * Compares incoming attribute values with the player's current ones and floats one coloured line
 * above the player for each attribute that changed.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;

/** Shows how the attributes change, before the new values are stored. */
public class StatChanges {

    public static void show(Player player, int strength, int dexterity, int intelligence, int vitality) {
        show(player, "strength", strength - player.strength, 0);
        show(player, "dexterity", dexterity - player.dexterity, 1);
        show(player, "intelligence", intelligence - player.intelligence, 2);
        show(player, "vitality", vitality - player.vitality, 3);
    }

    private static void show(Player player, String name, int change, int row) {
        if (change != 0) {
            // Rows stack 14 units apart from 48 above the player. For example, vitality (row 3)
            // falling by 2 shows "-2 vitality" in red at y+90, and a zero change draws nothing.
            GameSettings.showFloatingText((change > 0 ? "+" : "") + change + " " + name,
                    player.x, player.y + 48 + row * 14, player.getLayer(), change > 0 ? Color.GREEN : Color.RED);
        }
    }
}
