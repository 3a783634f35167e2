/*
 * Checks three bot detectors against the BotReport packets that InputRig's recording client
 * collects. Each test calls start first, which empties the sent list. reports turns each report
 * into a letter, B for bot or S otherwise, followed by 1 or 0 for flag, so a run of reports
 * compares as one string.
 */
package app.hud;

import com.badlogic.gdx.Input.Keys;
import org.junit.jupiter.api.Test;

import static app.hud.InputRig.*;
import static org.junit.jupiter.api.Assertions.*;

class BotDetectorTest {

    static String reports() {
        StringBuilder text = new StringBuilder();
        for (BotReport report : sent(BotReport.class)) text.append(report.bot ? "B" : "S").append(report.flag ? 1 : 0);
        return text.toString();
    }

    @Test
    void keyboardReportsTheSameKeyOnItsFiveHundredThirdPress() {
        start();
        KeyboardBotDetector detector = new KeyboardBotDetector();
        // 502 presses of the same key send nothing; the 503rd sends exactly one non-bot, flagged
        // report and a message that starts with "Oops".
        for (int i = 1; i < 503; i++) detector.keyDown(Keys.A);
        assertEquals("", reports());
        detector.keyDown(Keys.A);
        assertEquals("S1", reports());
        assertTrue(GameSettings.lastMessage.startsWith("Oops"));
    }

    @Test
    void touchReportsTapsOnTheSameSpotThenTheirReplay() {
        start();
        TouchBotDetector detector = new TouchBotDetector();
        // 501 taps on one spot stay silent; the 502nd sends an unflagged report and the 503rd a
        // flagged one, giving "S0S1".
        for (int i = 1; i < 502; i++) detector.touchDown(5, 5, 0, 0);
        assertEquals("", reports());
        detector.touchDown(5, 5, 0, 0);
        detector.touchDown(5, 5, 0, 0);
        assertEquals("S0S1", reports());
    }

    @Test
    void padReportsAReplayedSequenceOnItsSixthRepeat() {
        start();
        ControllerBotDetector detector = new ControllerBotDetector();
        Gamepad pad = ActiveScreen.getControllers().get(0);
        // The buttons cycle 1 through 9 and then 0. 65 presses send nothing and the 66th sends a
        // single flagged report.
        for (int i = 1; i < 66; i++) detector.onButtonDown(pad, i % 10);
        assertEquals("", reports());
        detector.onButtonDown(pad, 66 % 10);
        assertEquals("S1", reports());
    }
}
