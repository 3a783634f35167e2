/*
 * Turns taps, keys and gamepad input into player movement, facing changes and target selection,
 * and sends the results to the server. A tap first goes to tryInteract, which tries buildings,
 * players, nearby players and walls in that order; only when nothing was hit does the tap fall
 * back to a grid-snapped move. The stick and held-key updates only set moveX and moveY, and
 * updateMovement then turns that intent into 32-pixel steps on a timer. Most state lives on the
 * Player passed in, including the hit boxes, the timers and the directionLocked flag.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Timer;
import com.riot.client.utils.ControllerButtonCombo;

public class MoveController {

    /**
     * Moves the player locally at once, but sends the move to the server no sooner than 0.25 after
     * the last send, since sinceMoveSent is reset to 0 on every send. Returns true when the send
     * was deferred. Example: sinceMoveSent 0.1 means the send is scheduled in 0.15.
     */
    public static boolean queueMoveTo(final Player player, final int x, final int y) {
        player.moveTo(x, y);

        // moves sent too quickly after the last one are delayed
        if (player.sinceMoveSent < 0.25F) {
            // Only the latest deferred target is kept; an earlier pending send is cancelled.
            if (player.pendingMove != null) {
                player.pendingMove.cancel();
            }

            // The task resets sinceMoveSent when it runs, so the next move is again measured from
            // this send.
            player.pendingMove = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    player.sinceMoveSent = 0;
                    GameClient.server.sendMove(x, y, player.getMapId(), true);
                }
            }, 0.25F - player.sinceMoveSent);
            return true;
        } else {
            player.sinceMoveSent = 0;
            GameClient.server.sendMove(x, y, player.getMapId(), true);
            return false;
        }
    }

    /**
     * Handles a tap or click. Past the button check it always returns true, so the tap is
     * consumed even when nothing is done with it.
     */
    public static boolean handleTouch(Player player, float x, float y, int button) {

        Profiler.tick();

        // Buttons other than left and right are left to other processors.
        if (button > Input.Buttons.RIGHT) {
            return false;
        }

        // skipNextTouch swallows exactly one touch and then clears itself.
        if (player.skipNextTouch) {
            player.skipNextTouch = false;
            return true;
        }

        if (player.blocked) {
            return true;
        }

        if (player.touchPos == null) {
            player.touchPos = new Vector3();
        }

        player.touchPos.set(x, y, 0);
        // unproject rewrites touchPos in place, so the steps below read world coordinates rather
        // than screen pixels.
        player.view.unproject(player.touchPos);

        if (player.blocked) {
            player.skipNextTouch = false;
            if (tryInteract(player)) {
                return true;
            }
        } else {
            // A tap that hits something is used for interaction and never also starts a move.
            if (tryInteract(player)) {
                return true;
            }
        }

        try {
            // snap the touch position to the 32px tile grid
            if (!player.stuck && Math.abs(player.moveX) < 16.0F && Math.abs(player.moveY) < 16.0F) {
                // Shifting right then left by 5 clears the low bits: x 75 gives 2, then 64, and x
                // -5 gives -1, then -32, because the shift keeps the sign. No tap move is queued
                // while the player is stuck, or while moveX or moveY has a size of 16 or more.
                queueMoveTo(player, (((int)player.touchPos.x >> 5) << 5), (((int)player.touchPos.y >> 5) << 5));
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Tests the touch against buildings, attackable players, nearby players and unbroken walls on
     * the player's map. It stops at the first hit and returns true; false means nothing was hit. A
     * thing counts as hit when its 32x32 box overlaps the hit box or when it sits in the same
     * 32-pixel cell as the touch.
     */
    private static synchronized boolean tryInteract(Player player) {
        int boxSize;
        // The hit box is centred on the touch. It is 32 wide for a large hit box and 10 otherwise,
        // so a 10 box spans from touch - 5 to touch + 5.
        if (player.hasLargeHitBox()) {
            boxSize = 32;
        } else {
            boxSize = 10;
        }

        player.hitBox.set(
                player.touchPos.x - boxSize / 2,
                player.touchPos.y - boxSize / 2,
                boxSize, boxSize);

        {
            boolean buildingDone = false;

            for (Building building : GameScreen.getBuildings().values()) {
                if (building.getMapId() == player.getMapId()) {
                    player.buildingBox.set(building.getX(), building.getY(), 32.0F, 32.0F);

                    if (player.buildingBox.overlaps(player.hitBox) || ((int) building.getPosition().x >> 5 == (int) player.touchPos.x >> 5
                            && (int) building.getPosition().y >> 5 == (int) player.touchPos.y >> 5)) {
                        // A building hit only sets targetBuilding; nothing is sent to the server
                        // here.
                        player.targetBuilding = building;
                        buildingDone = true;
                        break;
                    }
                }

            }
            if (buildingDone) {
                return true;
            }
        }

        {
            boolean targetDone = false;
            // Players can be targeted only in these four attack modes; ATTACK_NONE falls through
            // to the nearby search below.
            if (player.getAttackMode().equals(AttackMode.ATTACK_ALL) || player.getAttackMode().equals(AttackMode.ATTACK_ALL_BUT_GUILD)
                    || player.getAttackMode().equals(AttackMode.ATTACK_MARKED) || player.getAttackMode().equals(AttackMode.ATTACK_MARKED_BUT_GUILD)) {
                for (Player p : GameScreen.getPlayers().values()) {
                    if (p.getMapId() == player.getMapId() && p.active) {
                        if (player.getAttackMode().equals(AttackMode.ATTACK_MARKED) || player.getAttackMode().equals(AttackMode.ATTACK_MARKED_BUT_GUILD)) {
                            // in the marked modes only marked players can be targeted
                            boolean marked;
                            if (player != null) {
                                // Any one of these makes p targetable. aggressor counts only when
                                // player is the local player.
                                marked = p.isFlagged() || p.isMarked() || MarkerColor.YELLOW.equals(p.markerColor) || MarkerColor.WHITE.equals(p.markerColor)
                                        || (player.equals(GameScreen.getLocalPlayer()) && p.aggressor)
                                        || (p.pvpEnabled && player.pvpEnabled);
                            } else {
                                marked = false;
                            }
                            if (!marked) {
                                continue;
                            }
                        }
                        // Once the marked filter has passed, the guild modes skip any player in
                        // the same guild as the acting player.
                        if (player.getAttackMode().equals(AttackMode.ATTACK_MARKED_BUT_GUILD) || player.getAttackMode().equals(AttackMode.ATTACK_ALL_BUT_GUILD)) {
                            if (TargetRules.isSameGuild(p, player)){
                                continue;
                            }
                        }
                        player.unitBox.set(p.getX(), p.getY(), 32.0F, 32.0F);
                        if ((player.unitBox.overlaps(player.hitBox) || ((int) p.getPosition().x >> 5 == (int) player.touchPos.x >> 5
                                && (int) p.getPosition().y >> 5 == (int) player.touchPos.y >> 5)) && !p.isDead()) {
                            // Tapping the current target again clears it, and sendTarget then
                            // sends null.
                            if (p.equals(player.target)) {
                                player.target = null;
                            } else {
                                player.target = p;
                            }
                            GameClient.server.sendTarget(player.target);
                            targetDone = true;
                            break;
                        }
                    }
                }
            }

            if (targetDone) {
                return true;
            }
        }

        {
            player.searchBox.set(player.touchPos.x - 10 / 2, player.touchPos.y - 10 / 2, 10, 10);
            boolean nearDone = false;
            // Only ATTACK_NONE looks for a nearby player; the hit is stored as nearTarget and
            // nothing is sent.
            if (player.getAttackMode().equals(AttackMode.ATTACK_NONE)) {
                for (Player p : GameScreen.getPlayers().values()) {
                    if (p.getMapId() == player.getMapId() && p.active) {
                        player.nearBox.set(p.getX(), p.getY(), 32.0F, 32.0F);
                        if ((player.nearBox.overlaps(player.hitBox) || ((int) p.getPosition().x >> 5 == (int) player.touchPos.x >> 5
                                && (int) p.getPosition().y >> 5 == (int) player.touchPos.y >> 5)) && !p.isDead()) {
                            player.nearTarget = p;
                            nearDone = true;
                            break;
                        }
                    }
                }
            }

            if (nearDone) {
                return true;
            }
        }

        {
            boolean wallDone = false;
            for (Structure wall : GameScreen.getStructures().values()) {
                if (wall.getMapId() == player.getMapId()) {
                    // Broken walls can't be hit, so a tap on one falls through to a plain move.
                    if (wall.isBroken()) {
                        continue;
                    }
                    player.wallBox.set(wall.getX(), wall.getY(), 32.0F, 32.0F);
                    if ((player.wallBox.overlaps(player.hitBox) || ((int) wall.getPosition().x >> 5 == (int) player.touchPos.x >> 5
                            && (int) wall.getPosition().y >> 5 == (int) player.touchPos.y >> 5))
                            && !wall.isDead()) {
                        // Walls use the same toggle as player targets: tapping the current target
                        // clears it, and the change is sent.
                        if (wall.equals(player.target)) {
                            player.target = null;
                        } else {
                            player.target = wall;
                        }
                        GameClient.server.sendTarget(player.target);
                        wallDone = true;
                        break;
                    }
                }
            }

            if (wallDone) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called with the frame delta. It steps the player by at most one 32-pixel cell per axis each
     * time moveTimer passes the step delay, and resets moveTimer only after a step.
     */
    public static void updateMovement(Player player, float delta) {

        player.moveTimer = player.moveTimer + delta;

        if (player.moveX != 0 || player.moveY != 0) {
            // idleTimer counts time spent with movement intent and is reset by handleDirectionKey.
            // Once it reaches 120, local steps continue but are no longer sent to the server.
            player.idleTimer += delta;
        }

        // Weaker intent slows stepping: moveX 64 gives 1, while moveX 16 gives 0.5, which doubles
        // the wait below. The step test also needs a non-zero move, so this value is never 0 when
        // used as a divisor.
        float speedCurve = Math.min(1, Math.max(Math.abs(player.moveX), Math.abs(player.moveY)) / 32.0F);

        // With a move delay of 0.3, absolute mode waits 0.3 and relative mode waits 0.15; neither
        // goes below 0.08.
        float stepDelay = (GameSettings.isRelativeMovement()) ? Math.max(player.getMoveDelay() / 2, 0.08F)
                : Math.max(player.getMoveDelay(), 0.08F);

        if ((player.moveX != 0 || player.moveY != 0) && (player.moveTimer) > (stepDelay / speedCurve)) {
            boolean stepped = false;
            float oldX;
            float oldY;
            // In relative mode the old values start at 0, so moveX and moveY end up as the step
            // offset, which is added to the position and sent as is. Otherwise they hold absolute
            // coordinates.
            if (GameSettings.isRelativeMovement()) {
                oldX = 0;
                oldY = 0;
            } else {
                oldX = player.getPosition().x;
                oldY = player.getPosition().y;
            }
            float moveX = oldX;
            float moveY = oldY;

            float moveThreshold = GameSettings.getMoveThreshold();

            // An axis steps only when its share of the total intent passes the threshold. With
            // moveX 64 and moveY 16 the shares are 0.8 and 0.2, so a threshold of 0.3 allows only
            // an X step; equal intents give 0.5 each and can step diagonally.
            if (Math.abs(player.moveX) / (Math.abs(player.moveX) + Math.abs(player.moveY)) > moveThreshold) {
                moveX += (Math.abs(player.moveX) > 32.0F) ?
                        (player.moveX > 0) ? 32 : -32 : 0;

                // Intent must exceed 32: a half-tilted stick gives 32 and does not step, while
                // full tilt gives 64 and does.
                stepped = Math.abs(player.moveX) > 32.0F;
            }

            if (Math.abs(player.moveY) / (Math.abs(player.moveX) + Math.abs(player.moveY)) > moveThreshold) {
                moveY += (Math.abs(player.moveY) > 32.0F) ?
                        (player.moveY > 0) ? 32 : -32 : 0;
                stepped = stepped || Math.abs(player.moveY) > 32.0F;
            }

            // Without a step, moveTimer is kept, so the check repeats on the next frame.
            if (stepped) {

                if (GameSettings.isRelativeMovement()) {
                    player.moveTo((int) (player.getPosition().x + (moveX - oldX)),
                            (int) (player.getPosition().y + (moveY - oldY)));
                } else {
                    player.moveTo((int) moveX, (int) moveY);
                }

                if (player.idleTimer < 120.0F) {
                    GameClient.server.sendMove(moveX, moveY, player.getMapId(), false);
                }
                player.moveTimer = 0;
            }
        }
    }

    /**
     * Reads the first connected gamepad into moveX and moveY, scaled so that full deflection gives
     * 64. Nothing is read while the vocation combo is held or directionLocked is set.
     */
    public static void updateStickInput(Player player) {
        if (player.controlled) {
            try {

                if (ActiveScreen.getControllers().isEmpty()) {
                    return;
                }

                Gamepad gamepad = ActiveScreen.getControllers().get(0);
                float tiltX = 0;
                float tiltY = 0;

                if (gamepad != null) {

                    if (ControllerInputHandler.isVocationComboPressed(gamepad) || player.directionLocked) {
                        return;
                    }

                    //analogue
                    for (int i = 0; i < gamepad.getAxisCount(); i++) {
                        if (ProfileManager.getInstance().axisBindings.matchesX(gamepad, i)) {
                            float value = gamepad.getAxis(i);
                            if (Math.abs(tiltX) < Math.abs(value)) {
                                tiltX = value;
                            }
                        } else if (ProfileManager.getInstance().axisBindings.matchesY(gamepad, i)) {
                            float value = gamepad.getAxis(i);
                            if (Math.abs(tiltY) < Math.abs(value)) {
                                tiltY = value;
                            }
                        }

                        if (Math.abs(tiltX) > 0.15f) {
                            player.moveX = 64.0F * tiltX;
                        }

                        if (Math.abs(tiltY) > 0.15f) {
                            player.moveY = -64.0F * tiltY;
                        }
                    }

                    //digital
                    boolean upActive = false;
                    boolean downActive = false;
                    boolean leftActive = false;
                    boolean rightActive = false;

                    // A d-pad direction counts as active when any controller binding uses that
                    // button, with its modifier held if it has one. Such directions are left to
                    // the binding and are not used to move.
                    for (Bindings.ButtonBinding<ControllerButtonCombo> binding : GameSettings.getControllerBindings()) {
                        upActive = upActive || isComboPressed(gamepad, gamepad.getMapping().up, binding);
                        downActive = downActive || isComboPressed(gamepad, gamepad.getMapping().down, binding);
                        leftActive = leftActive || isComboPressed(gamepad, gamepad.getMapping().left, binding);
                        rightActive = rightActive || isComboPressed(gamepad, gamepad.getMapping().right, binding);
                    }

                    // Left wins over right, and down over up, when both are held.
                    if (!leftActive && gamepad.getButton(gamepad.getMapping().left)) {
                        player.moveX = -64.0F;
                    } else if (!rightActive && gamepad.getButton(gamepad.getMapping().right)) {
                        player.moveX = 64.0F;
                    }

                    if (!downActive && gamepad.getButton(gamepad.getMapping().down)) {
                        player.moveY = -64.0F;
                    } else if (!upActive && gamepad.getButton(gamepad.getMapping().up)) {
                        player.moveY = 64.0F;
                    }

                }
            } catch (Exception ee) {
            }
        }
    }

    /**
     * True when the binding's button is this d-pad direction and it either has no modifier or its
     * modifier is held.
     */
    private static boolean isComboPressed(Gamepad gamepad, int dPadDir, Bindings.ButtonBinding<ControllerButtonCombo> binding) {
        if (binding.combo.button == dPadDir) {
            if (!binding.combo.hasModifier()) {
                return true;
            } else {
                if (ControllerInputHandler.isButtonPressed(gamepad, binding.combo.buttonModifier)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets moveX and moveY from arrow keys, numpad keys and key-mapped controller buttons. It does
     * nothing while a direction modifier is held, since those keys then only turn the player, or
     * when canAutoMove refuses.
     */
    public static void updateKeyboardInput(Player player) {

        // The tap position is reset when no tap is stored or the screen is no longer touched.
        if ((player.lastTapX == -1 && player.lastTapY == -1) || !Gdx.input.isTouched()) {
            player.resetTapPosition();
        }

        if (isPrimaryDirectionHeld() || isSecondaryDirectionHeld()) {
            return;
        } else if (canAutoMove(player)) {
            if (ControllerKeyHandler.isVocationKeyHeld() || player.directionLocked) {
                return;
            }

            // Each numpad corner feeds two directions, so numpad 7 sets both up and left.
            boolean up = Gdx.input.isKeyPressed(Input.Keys.UP) || isAnyKeyHeld(Input.Keys.NUMPAD_8, Input.Keys.NUMPAD_7, Input.Keys.NUMPAD_9);
            boolean left = Gdx.input.isKeyPressed(Input.Keys.LEFT) || isAnyKeyHeld(Input.Keys.NUMPAD_4, Input.Keys.NUMPAD_7, Input.Keys.NUMPAD_1);
            boolean right = Gdx.input.isKeyPressed(Input.Keys.RIGHT) || isAnyKeyHeld(Input.Keys.NUMPAD_6, Input.Keys.NUMPAD_9, Input.Keys.NUMPAD_3);
            boolean down = Gdx.input.isKeyPressed(Input.Keys.DOWN) || isAnyKeyHeld(Input.Keys.NUMPAD_2, Input.Keys.NUMPAD_1, Input.Keys.NUMPAD_3);
            if (isMappedButtonHeld(ControllerButton.BUTTON_LEFT.code)) {
                left = true;
            } else if (isMappedButtonHeld(ControllerButton.BUTTON_RIGHT.code)) {
                right = true;
            }

            if (isMappedButtonHeld(ControllerButton.BUTTON_DOWN.code)) {
                down = true;
            } else if (isMappedButtonHeld(ControllerButton.BUTTON_UP.code)) {
                up = true;
            }

            // Within Constants.actionMoveDelay of the last action no intent is written, so the old
            // moveX and moveY stay as they were.
            if (player.lastActionTime > 0 && Time.elapsedSince(player.lastActionTime) <= Constants.actionMoveDelay) {
                return;
            }
            if (left) {
                player.moveX = -64.0F;
            } else if (right) {
                player.moveX = 64.0F;
            }

            // Up wins over down when both are set, as left wins over right above.
            if (up) {
                player.moveY = 64.0F;
                return;
            } else if (down) {
                player.moveY = -64.0F;
            }
        }
    }

    /**
     * With Ctrl or SYM held, or Shift held while not typing, arrow keys only change facing. Every
     * call resets idleTimer and returns false, so the key still reaches other handlers.
     */
    public static boolean handleDirectionKey(Player player, int keycode) {
        if (isPrimaryDirectionHeld() || !GameSettings.isTyping() && isSecondaryDirectionHeld()) {
            if (keycode == Input.Keys.LEFT) {
                requestDirection(player, Direction.LEFT);
            } else if (keycode == Input.Keys.RIGHT) {
                requestDirection(player, Direction.RIGHT);
            } else if (keycode == Input.Keys.UP) {
                requestDirection(player, Direction.UP);
            } else if (keycode == Input.Keys.DOWN) {
                requestDirection(player, Direction.DOWN);
            }
        }
        player.idleTimer = 0;
        return false;
    }

    private static boolean isMappedButtonHeld(int buttonCode) {
        // Looks up the key bound to this controller button and checks that it is held while not
        // typing.
        ControllerButtonCombo combo = GameSettings.getKeyBindings().find(buttonCode);
        if (combo != null) {
            return isKeyHeld(combo.button);
        }
        return false;
    }

    /**
     * Ctrl lock always counts. With useSymKey only SYM counts.
     */
    private static boolean isPrimaryDirectionHeld() {
        if (KeyboardState.isCtrlLocked()) {
            return true;
        } else if (KeyboardState.useSymKey) {
            return Gdx.input.isKeyPressed(Input.Keys.SYM);
        } else if (Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT)) {
            return true;
        }
        return false;
    }

    private static boolean isSecondaryDirectionHeld() {
        if (KeyboardState.isShiftLocked()) {
            return true;
        } else if (Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT)) {
            return true;
        }
        return false;
    }

    /**
     * Decides from the ScreenStack whether keyboard steering may run. It returns true when the
     * third processor is player.lastScreen; otherwise the first BlockingActor or
     * ControllerKeyHandler found allows steering and a first Hazard forbids it. With none of
     * these, or on any exception, it returns true.
     */
    private static boolean canAutoMove(Player player) {
        try {
            SnapshotArray<InputProcessor> screens = ((ScreenStack) Gdx.input.getInputProcessor()).getProcessors();
            if (screens.size > 2 && player.lastScreen.equals(screens.get(2))) {
                return true;
            } else {
                // begin hands out a snapshot that stays usable while the stack changes; end in the
                // finally block releases it on every return.
                Object[] items = screens.begin();
                try {
                    int count = screens.size;
                    for (int i = 0; i < count; i++) {
                        if (items[i] instanceof BlockingActor) {
                            return true;
                        } else if (items[i] instanceof Hazard) {
                            return false;
                        } else if (items[i] instanceof ControllerKeyHandler) {
                            return true;
                        }
                    }
                    return true;
                } finally {
                    screens.end();
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    private static boolean isKeyHeld(int keycode) {
        // Keys are ignored while text is being typed.
        if (!GameSettings.isTyping() && Gdx.input.isKeyPressed(keycode)) {
            return true;
        }
        return false;
    }

    private static boolean isAnyKeyHeld(int keycode, int keycode2, int keycode3) {
        // The numpad counts only when it is enabled in settings.
        if (GameSettings.isNumpadEnabled()) {
            return isKeyHeld(keycode) || isKeyHeld(keycode2) || isKeyHeld(keycode3);
        }
        return false;
    }

    public static void requestDirection(Player player, Direction direction) {
        // Sends a facing change only when it differs from the current facing and no request is
        // pending. directionLocked then also pauses stick and keyboard steering for as long as it
        // stays set.
        if (!player.directionLocked && !player.getDirection().equals(direction)) {
            GameClient.server.sendDirection(direction);
            player.directionLocked = true;
        }
    }
}
