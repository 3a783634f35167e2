package app.hud;

/** Who may be targeted: the guild-exempt attack modes spare the player's own guild. */
public class TargetRules {

    public static boolean isSameGuild(Player player, Player self) {
        // Players without a guild never match, not even each other.
        return player.guild != null && self.guild != null && player.guild.id == self.guild.id;
    }
}
