/*
 * Starts the desktop client. It builds an LWJGL3 configuration for a 1280 by 720 window, capped at
 * 60 frames per second in the foreground, and runs GameRoot in it.
 */
package app.hud;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** The start: opens the game window. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Game");
        config.setWindowedMode(1280, 720);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new GameRoot(), config);
    }
}
