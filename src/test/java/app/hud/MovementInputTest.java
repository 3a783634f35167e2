/*
 * Feeds taps, drags, keys and a touchpad knob through the InputRig input stack and held-key set,
 * then checks the move, step, direction and target requests that reach the recorded sent list.
 * GameInput.update and MoveController.updateMovement are called directly with chosen deltas to
 * stand in for frames. Expected coordinates are tile corners, multiples of 32.
 */
package app.hud;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Timer;
import org.junit.jupiter.api.Test;

import static app.hud.InputRig.*;
import static org.junit.jupiter.api.Assertions.*;

class MovementInputTest {

    @Test
    void tapWalksToTheTappedTileAtMostOnceEachQuarterSecondKeepingTheNewestTap() {
        Player p = start();
        // Profiling is on only around the first tap, so ticks counts that tap's handling alone.
        Profiler.enabled = true;
        Profiler.reset();
        tap(p, 75, 75);
        Profiler.enabled = false;
        assertEquals(3, Profiler.ticks); // down, up, the tap
        tap(p, 200, 100);
        tap(p, 300, 130);
        assertEquals(1, sent(MoveRequest.class).size());
        // A tap at (75, 75) walks to the tile corner 64, 64, each coordinate rounded down to a
        // multiple of 32.
        assertEquals(64, lastMove().x);
        assertEquals(64, lastMove().y);
        assertTrue(lastMove().destination);
        // The two later taps came within the quarter second; only the newest is kept as the
        // pending timer task, and cancelling it before running it sends that move now without the
        // timer firing later.
        Timer.Task newest = p.pendingMove;
        newest.cancel();
        newest.run();
        assertEquals(2, sent(MoveRequest.class).size());
        // (300, 130) rounds down to 288, 128.
        assertEquals(288, lastMove().x);
        assertEquals(128, lastMove().y);
    }

    /** Player 7 on the tile at 200, 200. */
    static Player placeOtherPlayer() {
        Player other = new Player();
        other.id = 7;
        other.x = other.y = 200;
        GameWorld.getOtherPlayers().put(7, other);
        return other;
    }

    @Test
    void tapOnAPlayerTargetsItAndASecondTapClearsTheTarget() {
        Player p = start();
        Player other = placeOtherPlayer();
        p.attackMode = AttackMode.ATTACK_ALL;
        tap(p, 236, 210); // 10x10 hit box reaches the 32x32 player box
        assertSame(other, p.target);
        tap(p, 210, 210);
        assertNull(p.target);
        // Targeting sends a TargetRequest with the player's id, and clearing it sends -1; neither
        // tap walks.
        assertEquals(7, sent(TargetRequest.class).get(0).targetId);
        assertEquals(-1, sent(TargetRequest.class).get(1).targetId);
        assertNull(lastMove());
        tap(p, 238, 210); // outside the box and its tile: walks
        assertNotNull(lastMove());
    }

    @Test
    void markedButGuildModeTargetsOnlyAMarkedPlayer() {
        Player p = start();
        Player other = placeOtherPlayer();
        p.attackMode = AttackMode.ATTACK_MARKED_BUT_GUILD;
        // In this mode an unmarked player is not targeted, so the tap walks instead.
        tap(p, 210, 210);
        assertNull(p.target);
        assertNotNull(lastMove());
        other.marked = true;
        tap(p, 210, 210);
        assertSame(other, p.target);
    }

    @Test
    void dragWalksAndSwipeTakesOneStep() {
        Player p = start();
        stack.touchDown(400, 300, 0, 0);
        stack.touchDragged(410, 300, 0);
        stack.touchDragged(470, 300, 0);
        // A delta of 0.3 seconds is longer than the quarter-second gap between moves, so one frame
        // is enough to send.
        GameInput.update(p, 0.3f);
        // Right-hand input gives 352 and left-hand input 288 in these tests, one tile of 32 either
        // side of 320.
        assertEquals(352, lastMove().x);
        // Dragging walks in a direction rather than to a chosen tile, so destination is false, and
        // lifting the finger sends nothing more.
        assertFalse(lastMove().destination);
        stack.touchUp(470, 300, 0, 0);
        assertEquals(1, sent(MoveRequest.class).size());
        p.swipeMode = true;
        stack.touchDown(400, 300, 0, 0);
        // In swipe mode an 80-pixel drag to the right sends one step to the right instead of a
        // move.
        stack.touchDragged(480, 300, 1);
        assertEquals(Direction.RIGHT.id, sent(StepRequest.class).get(0).directionId);
    }

    @Test
    void aHeldTouchpadKnobWalks() {
        Player p = start();
        p.knobX = 64;
        GameInput.update(p, 0.3f);
        assertEquals(352, lastMove().x);
    }

    @Test
    void arrowKeysAndTheNumpadWalk() {
        Player p = start();
        held.add(Keys.LEFT);
        GameInput.update(p, 0.3f);
        assertEquals(288, lastMove().x);
        held.clear();
        held.add(Keys.NUMPAD_9);
        GameInput.update(p, 0.3f);
        assertEquals(352, lastMove().x);
        assertEquals(352, lastMove().y);
    }

    @Test
    void aStepNeedsMoreThan32AndIsNotSentAfterTwoMinutesOfHeldInput() {
        Player p = start();
        p.moveX = 32;
        // A move input of exactly 32 is not enough for a step; 33 is.
        MoveController.updateMovement(p, 1);
        assertTrue(p.path.isEmpty());
        p.moveX = 33;
        p.idleTimer = 120;
        // With idleTimer at 120 seconds the step is still queued in path but no MoveRequest is
        // sent.
        MoveController.updateMovement(p, 1);
        assertFalse(p.path.isEmpty());
        assertNull(lastMove());
    }

    @Test
    void heldCtrlArrowTurnsOnceUntilTheServersFacingArrives() {
        Player p = start();
        held.add(Keys.CONTROL_LEFT);
        GameInput.update(p, 0.3f); // Ctrl went down a frame before the arrows
        stack.keyDown(Keys.LEFT);
        stack.keyDown(Keys.UP);
        // Only the first Ctrl-arrow sends a turn; UP waits until setFacing reports the server's
        // new facing.
        assertEquals(1, sent(DirectionRequest.class).size());
        p.setFacing(Direction.LEFT);
        stack.keyDown(Keys.UP);
        assertEquals(Direction.UP.id, sent(DirectionRequest.class).get(1).directionId);
        assertNull(lastMove());
    }

    @Test
    void vocationKeyWithAnArrowStepsOnceUntilTheKeysAreLetGo() {
        Player p = start();
        held.add(Keys.SPACE);
        held.add(Keys.LEFT);
        // With the vocation key held, LEFT and RIGHT together send one step and the following
        // update does not walk.
        stack.keyDown(Keys.LEFT);
        stack.keyDown(Keys.RIGHT);
        GameInput.update(p, 0.3f); // no walking while the vocation key is held
        assertEquals(1, sent(StepRequest.class).size());
        assertNull(lastMove());
        held.remove(Keys.LEFT);
        stack.keyUp(Keys.LEFT);
        // Letting go of LEFT puts it in the input queue.
        assertEquals(Keys.LEFT, p.inputQueue.get(0));
        held.clear();
        GameInput.update(p, 0);
        GameInput.update(p, 0);
        stack.keyUp(Keys.SPACE);
        assertFalse(p.vocationLatched);
    }
}
