/*
 * Tracks key presses to spot long runs that retrace the earlier key history, then warns the player
 * and reports to the server as such runs recur. A single lazily created instance is shared, and
 * reset clears the static event count and timestamp. Key events are never consumed.
 */
package app.hud;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntArray;

import java.util.Date;

public class KeyboardBotDetector extends InputAdapter {

    private static KeyboardBotDetector instance;

    private IntArray keyHistory = new IntArray();

    private int warnCount = 0;
    private int spareCounter = 0;

    private int historyLimit = 300;
    private int repeatLimit = 500;
    private int warnLimit = 5;
    private int idleLimit = 500;
    private int idleWarnLimit = 6;

    private int repeatIndex = -1;
    private int repeatCount = 0;
    private int stillTicks = 0;

    private static Date lastEventTime = null;
    private static long eventCount = 0;

    public static KeyboardBotDetector getInstance() {
        if (instance == null) {
            instance = new KeyboardBotDetector();
        }
        return instance;
    }

    public static void reset() {
        eventCount = 0;
        lastEventTime = null;
    }

    @Override
    public boolean keyDown(int keycode) {
        try {
            if (keyHistory.size > historyLimit) {
                keyHistory.removeIndex(0);
                // Shifting the history left moves the followed entry down one place, so
                // repeatIndex is decremented to keep pointing at it.
                repeatIndex--;
            }

            try {
                //check if this click is exactly as one of the other
                if (repeatIndex < 0) {
                    // Starts following from the first earlier occurrence of this key.
                    if (keyHistory.contains(keycode)) {
                        repeatIndex = keyHistory.indexOf(keycode);
                    }
                } else {
                    // The streak grows only when this key equals the entry right after the
                    // followed one; any mismatch drops back to searching.
                    if (keyHistory.size > repeatIndex && keyHistory.get(repeatIndex + 1) == keycode) {
                        repeatCount++;
                        repeatIndex++;
                    } else {
                        repeatCount = 0;
                        repeatIndex = -1;
                    }

                    // With repeatLimit 500, the 501st key in one streak warns the player and
                    // counts as one warning.
                    if (repeatCount > repeatLimit) {

                        // this is a bot...
                        // report it and warn the player

                        GameClient.server.reportSuspicion(true);
                        GameSettings.showMessage("Oops, you are being detected as a bot like behavior. \nChange your behavior or you may get banned.",
                                Color.RED);

                        warnCount++;
                        repeatCount = 0;
                    }

                    // This check runs only while a streak is being followed; the sixth warning
                    // sends a bot report.
                    if (warnCount > warnLimit) {

                        // this is a bot...
                        // report it
                        GameClient.server.reportBot(false);
                        warnCount = 0;
                    }

                }

            } catch (Exception e) {
            }

            // The inner try lets a failed lookup above still record the key and update the time.
            keyHistory.add(keycode);

            if (lastEventTime == null) {
                lastEventTime = new Date();
            } else {
                lastEventTime.setTime(System.currentTimeMillis());
            }

            eventCount++;
        } catch (Exception e) {
        }
        return false;
    }

}
