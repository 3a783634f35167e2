/*
 * Tracks touch-down screen positions to spot taps that retrace earlier taps or keep landing on
 * spots already used. It warns the player and reports to the server when either pattern runs long.
 * A lazily created shared instance holds the state, and reset clears the static event count and
 * timestamp. Both checks run on every touch before it is added to the history, and the touch is
 * never consumed.
 */
package app.hud;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TouchBotDetector extends InputAdapter {

    private static TouchBotDetector instance;

    private List<Vector2> touchHistory = new ArrayList<>();

    private int repeatWarnCount = 0;
    private int stillWarnCount = 0;

    private int historyLimit = 300;
    private int repeatLimit = 500;
    private int repeatWarnLimit = 5;
    private int stillLimit = 500;
    private int stillWarnLimit = 6;

    private int repeatIndex = -1;
    private int repeatCount = 0;
    private int stillTicks = 0;

    private static Date lastEventTime = null;
    private static long eventCount = 0;

    public static TouchBotDetector getInstance() {
        if (instance == null) {
            instance = new TouchBotDetector();
        }
        return instance;
    }

    public static void reset() {
        eventCount = 0;
        lastEventTime = null;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        try {
        if (touchHistory.size() > historyLimit) {
            touchHistory.remove(0);
            // Keeps repeatIndex on the same entry after the oldest position is dropped.
            repeatIndex--;
        }

        try {
            //check if this click is exactly as one of the other
            Vector2 pos = new Vector2(screenX, screenY);

            if (repeatIndex < 0) {
                // Vector2 compares by coordinates, so a tap on the exact same pixel matches.
                if (touchHistory.contains(pos)) {
                    repeatIndex = touchHistory.indexOf(pos);
                }
            } else {
                // Follows the earlier sequence one step per tap; a tap off the sequence resets the
                // streak.
                if (touchHistory.size() > repeatIndex && touchHistory.get(repeatIndex + 1).equals(pos)) {
                    repeatCount++;
                    repeatIndex++;
                } else {
                    repeatCount = 0;
                    repeatIndex = -1;
                }

                if (repeatCount > repeatLimit) {

                    // this is a bot...
                    // report it and warn the player

                    GameClient.server.reportSuspicion(true);
                    warnBot();

                    repeatWarnCount++;
                    repeatCount = 0;
                }

                // The sixth repeat warning sends a bot report, and the count then restarts.
                if (repeatWarnCount > repeatWarnLimit) {

                    // this is a bot...
                    // report it
                    GameClient.server.reportBot(true);
                    repeatWarnCount = 0;
                }

            }

            // Any tap on a position already in the history counts toward stillTicks; a new
            // position clears both the tick count and the warning count.
            if (touchHistory.contains(pos)) {
                stillTicks++;
            } else {
                stillTicks = 0;
                stillWarnCount = 0;
            }

            // With stillLimit 500, the 501st such tap in a row warns the player and reports
            // suspicion.
            if (stillTicks > stillLimit) {

                // this is a bot...
                // report it and warn the player
                GameClient.server.reportSuspicion(false);
                warnBot();
                stillWarnCount++;
                stillTicks = 0;
            }

            // Since stillWarnLimit is 6, the seventh still-warning sends the bot report.
            if (stillWarnCount > stillWarnLimit) {

                // this is a bot...
                // report it
                GameClient.server.reportBot(false);
                stillWarnCount = 0;
            }

        } catch (Exception e) {
        }

        // The tap is recorded after the checks, so it is never compared with itself.
        touchHistory.add(new Vector2(screenX, screenY));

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

    private static void warnBot() {
        GameSettings.showMessage("Oops, you are being detected as a bot like behavior. \nChange your behavior or you may get banned.",
                Color.RED);
    }
}
