package app.hud;

/** The HUD's settings under the name GameHud gives them: see GameSettings. */
public class HudSettingsStore extends GameSettings {
}
