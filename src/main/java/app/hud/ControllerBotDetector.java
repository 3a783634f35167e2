/*
 * Watches the local player's gamepad buttons and stick motion for a long input run that replays
 * earlier input, and reports such runs to the server. Button and axis events both go through
 * recordPress, which keeps a sliding pattern of the latest ids and then searches the longer
 * recentInputs history for a matching run. The caller appends the id to recentInputs only after
 * that search. Events are never consumed.
 */
package app.hud;

import com.badlogic.gdx.utils.IntArray;

public class ControllerBotDetector implements GamepadListener {

    /**
     * The checks before each add cap recentInputs at recentLimit + 1 ids and patternBuffer at
     * patternMaxLength + 1.
     */
    private IntArray recentInputs = new IntArray(true, 300);
    private IntArray patternBuffer = new IntArray(true, 300);

    private int patternMaxLength = 50;
    private int repeatCount = 0;
    private int recentLimit = 300;
    private int axisHistoryLimit = 300;
    private int repeatLimit = 5;

    private int axisIndex = -1;
    private int axisCount = 0;

    @Override
    public void onConnected(Gamepad gamepad) {
    }

    @Override
    public void onDisconnected(Gamepad gamepad) {
    }

    @Override
    public boolean onButtonDown(Gamepad gamepad, int buttonCode) {
        try {
            Player player = GameClient.screen.getLocalPlayer();
            if (player != null && player.controlled) {
                if (!ProfileManager.getInstance().controllerEnabled) {
                    return false;
                }

                if (recentInputs.size > recentLimit) {
                    recentInputs.removeIndex(0);

                    axisIndex--;
                }

                recordPress(buttonCode);
                recentInputs.add(buttonCode);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onButtonUp(Gamepad gamepad, int buttonCode) {
        return false;
    }

    @Override
    public boolean onAxisMoved(Gamepad gamepad, int axisCode, float value) {
        Player player = GameClient.screen.getLocalPlayer();
        if (player != null && player.controlled) {
            if (!ProfileManager.getInstance().controllerEnabled) {
                return false;
            }

            if (Math.abs(value) < 0.15f) {
                return false;
            }

            // axis ids are offset to keep them apart from button ids
            int axisId = axisCode + 99900;

            if (recentInputs.size > recentLimit) {
                recentInputs.removeIndex(0);
                axisIndex--;
            }

            recordPress(axisId);
            recentInputs.add(axisId);
        }
        return false;
    }

    private void recordPress(int id) {
        try {
            if (patternBuffer.size > patternMaxLength) {
                patternBuffer.removeIndex(0);
            }

            patternBuffer.add(id);
            detectRepeats();

        } catch (Exception e) {
        }

    }

    private void detectRepeats() {
        // Checks start only once the buffer holds 51 ids. After a report clears it, they resume
        // once 51 more ids have arrived.
        if (patternBuffer.size > patternMaxLength) {
            for (int i = 0; i < recentInputs.size; i++) {
                int indexPointer = 0;
                // Walks forward from each start i while recentInputs matches patternBuffer element
                // by element; indexPointer ends at the matched length.
                for (int p = 0; indexPointer < patternBuffer.size && i + p < recentInputs.size
                        && recentInputs.get(i + p) == patternBuffer.get(indexPointer); p++, indexPointer++) {
                }
                // The last inputs replay an earlier sequence; more than repeatLimit replays in a
                // row are reported, and the pattern starts again.
                if (indexPointer == patternBuffer.size) {
                    // With repeatLimit 5, the sixth match in a row triggers the report.
                    if (++repeatCount > repeatLimit) {
                        GameClient.server.reportSuspicion(true);
                        repeatCount = 0;
                        patternBuffer.clear();
                    }
                    return;
                }
            }
            // Any full-buffer pass without a match breaks the streak.
            repeatCount = 0;
        }
    }
}
