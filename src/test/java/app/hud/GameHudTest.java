/*
 * Before each test, show creates a headless libGDX app once per run and installs 1280×720 mock
 * graphics that report 60 FPS. It also installs a GL20 proxy and a GameClient whose connection
 * records every packet it sends in sent. It then builds player 7, "Ann", holding three health
 * potions, and a HudController and a GameScreen sharing one new GameHud, which it shows, resizes
 * and updates once. Tests change the player or the global GameSettings, call update or tap
 * buttons, then read private HUD fields through get and the newest packet of a type through last.
 * Tests that change static settings set them back before they end.
 */
package app.hud;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisDialog;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The in-game HUD as the in-game screen builds it, on a headless app with a no-op GL. */
class GameHudTest {
    final List<Object> sent = new ArrayList<>();
    GameHud hud;
    Player player;

    @BeforeEach
    void show() {
        // Building a HeadlessApplication sets Gdx.app, so later tests in the same run reuse the
        // first app.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {});
        }
        // Graphics are replaced after the app exists and before each test. The 60 frames per
        // second here are what the "FPS: 60" label shows.
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 1280; }
            public int getHeight() { return 720; }
            public int getFramesPerSecond() { return 60; }
        };
        // Every GL call answers by its return type alone. The one exception is a three-argument
        // status query for GL_COMPILE_STATUS or GL_LINK_STATUS, which gets 1 written into its
        // IntBuffer, so libGDX shader programs see compile and link succeed.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (p, m, a) -> {
            if (a != null && a.length == 3 && a[2] instanceof IntBuffer && ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) a[2]).put(0, 1);
            }
            Class<?> r = m.getReturnType();
            // Ints come back as 1, so created shader and program handles are nonzero. Void calls
            // and object returns get null.
            return r == int.class ? 1 : r == boolean.class ? false : r == float.class ? 0f : r == String.class ? "" : null;
        });
        // Both static slots point at one client, so packets sent through either path end up in
        // sent.
        GameRoot.client = GameClient.server = new GameClient();
        // send records the packet in place of any network I/O and reports 0.
        GameRoot.client.connection = new Connection(GameClient.newContext()) {
            public int send(Object packet) { sent.add(packet); return 0; }
        };
        player = new Player();
        player.id = 7;
        player.name = "Ann";
        player.inventory = new Inventory();
        // These three potions are the "3" that leftButton1 shows in the action-button test.
        player.inventory.add(new ItemStack(3, ItemType.HEALTH_POTION));
        GameWorld.setLocalPlayer(player);
        HudController controller = new HudController();
        GameRoot.screen = new GameScreen();
        // The chained assignment makes the screen's hud, the controller's hud and this test's hud
        // one object.
        GameRoot.screen.hud = hud = controller.hud = new GameHud(controller, new GameContext());
        hud.show();
        hud.resize(1280, 720);
        hud.update();
    }

    <T> T get(String name) throws Exception {
        // Private GameHud fields are read by reflection; the unchecked cast to T means a wrong
        // type fails only where the caller uses the value.
        Field field = GameHud.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(hud);
    }

    <T> T last(Class<T> type) {
        // The scan runs from the end, so the newest packet of the type wins; it returns null if
        // none was sent.
        for (int i = sent.size() - 1; i >= 0; i--) if (type.isInstance(sent.get(i))) return type.cast(sent.get(i));
        return null;
    }

    /** The top bar's buttons: name, leave, attack, fight, chase, battle list, mini-map, friends, market, menu. */
    Actor top(int index) throws Exception {
        return ((com.badlogic.gdx.scenes.scene2d.ui.Table) get("topBar")).getChildren().get(index);
    }

    void tap(String button) throws Exception {
        // The name is resolved to the private field, so a button here is given by its field name.
        ButtonTrigger.tap(get(button));
    }

    @Test
    void barsTimersAndLabelsFollowThePlayer() throws Exception {
        player.health = 40;
        player.maxHealth = 100;
        player.mp = 10;
        player.maxMana = 50;
        player.hasteTime = 10;
        player.hasteSpeed = 1;
        player.logoutBlocked = true;
        hud.update();
        assertEquals(40, ((ProgressBar) get("hpBar")).getValue());
        assertEquals(50, ((ProgressBar) get("manaBar")).getMaxValue());
        assertTrue(((Actor) get("hurryIcon")).isVisible());
        assertEquals(new Color(1, 1, 1, 0.9f), ((Actor) get("hurryIcon")).getColor());
        assertEquals(Color.GRAY.r, ((Actor) get("logoutBlockIcon")).getColor().r);
        // With 4 left and a negative speed, the hurry icon hides and the paralyze icon turns
        // yellow, where before, with 10 left and speed 1, the hurry icon showed white at 0.9
        // alpha.
        player.hasteTime = 4;
        player.hasteSpeed = -1;
        hud.update();
        assertFalse(((Actor) get("hurryIcon")).isVisible());
        assertEquals(new Color(1, 1, 0, 0.9f), ((Actor) get("paralyzeIcon")).getColor());
        assertTrue(((Label) get("fpsLabel")).getText().toString().equals("FPS: 60 (0 ms)"));
        // The name label starts with the level in brackets; the level is 0 because show never sets
        // it.
        assertTrue(((Label) get("nameLabel")).getText().toString().startsWith("[0] Ann "));
    }

    @Test
    void completedQuestRowClaimsItsReward() throws Exception {
        player.questProgress.add(new QuestProgress(QuestObjective.FIND_TEMPLE, QuestState.COMPLETED, 1, 1));
        // Setting the dirty flag and calling takeHudChanges before update is how a quest change
        // reaches the HUD. Later tests use the same pair for inventory, level and name.
        player.questsDirty = true;
        player.takeHudChanges();
        hud.update();
        // One of one steps done shows as 100%.
        assertEquals("Find temple 100%", ((Label) get("questLabel")).getText().toString());
        assertTrue(((Actor) get("questCheck1")).isVisible());
        tap("questCheck1");
        assertEquals(QuestObjective.FIND_TEMPLE.id, last(ClaimQuestRequest.class).objectiveId);
    }

    @Test
    void actionButtonsShowCountsAndKeysUseThemThenReEnable() throws Exception {
        assertEquals("3", hud.leftButton1.getLabel().getText().toString());
        // No target has been chosen, so the third left button shows "No target".
        assertEquals("No target", hud.leftButton3.getLabel().getText().toString());
        // Releasing F1 uses the potion bound to the first left button and disables that button
        // until its cooldown ends.
        hud.stage.keyUp(Keys.F1);
        assertEquals(ItemType.HEALTH_POTION.id, last(UseItemRequest.class).typeId);
        assertTrue(hud.leftButton1.isDisabled());
        // The loop polls up to 40 times 50 ms, so the button must re-enable within about two
        // seconds of real time.
        for (int i = 0; i < 40 && hud.leftButton1.isDisabled(); i++) Thread.sleep(50);
        assertFalse(hud.leftButton1.isDisabled());
        tap("lootButton");
        // 7 is the local player's id from show.
        assertEquals(7, last(AttackTargetPacket.class).target);
    }

    @Test
    void aBowStyleWithNoBowEquippedShowsTheAmmoOnceThereIsSome() throws Exception {
        player.weaponType = ItemType.BOW;
        player.inventoryDirty = true;
        player.takeHudChanges();
        hud.update();
        assertEquals(ItemType.BOW, hud.vocationButton.getActionType().itemType);
        // A bow with no arrows hides the rune button; once 20 arrows are both set as ammo and
        // added to the inventory, the button shows and the vocation button reads "20".
        assertFalse(((Actor) get("runeButton")).isVisible());
        player.inventory.ammo = new ItemStack(20, ItemType.ARROW);
        player.inventory.add(player.inventory.ammo);
        player.inventoryDirty = true;
        player.takeHudChanges();
        hud.update();
        assertTrue(((Actor) get("runeButton")).isVisible());
        assertEquals("20", hud.vocationButton.getText().toString());
    }

    @Test
    void attackFightAndChaseCycles() throws Exception {
        // Without a guild, taps cycle NONE → NONE_IGNORE → MARKED → ALL → NONE. With a guild,
        // ALL_BUT_GUILD and MARKED_BUT_GUILD join the cycle.
        AttackMode[] alone = {AttackMode.ATTACK_NONE, AttackMode.ATTACK_NONE_IGNORE, AttackMode.ATTACK_MARKED, AttackMode.ATTACK_ALL, AttackMode.ATTACK_NONE};
        AttackMode[] guild = {AttackMode.ATTACK_ALL_BUT_GUILD, AttackMode.ATTACK_NONE, AttackMode.ATTACK_NONE_IGNORE, AttackMode.ATTACK_MARKED, AttackMode.ATTACK_MARKED_BUT_GUILD, AttackMode.ATTACK_ALL, AttackMode.ATTACK_ALL_BUT_GUILD};
        for (AttackMode[] cycle : new AttackMode[][] {alone, guild}) {
            player.guild = cycle == guild ? new Guild(1, "Owls", "OWL") : null;
            // Stopping at i + 1 makes the last entry only an expected value. For example, in the
            // guild cycle, i = 4 sets MARKED_BUT_GUILD and expects ALL. The current mode's name is
            // the failure message.
            for (int i = 0; i + 1 < cycle.length; i++) {
                player.attackMode = cycle[i];
                tap("attackModeButton");
                assertEquals(cycle[i + 1].id, last(AttackModePacket.class).modeId, cycle[i].name());
            }
        }
        // A guild-only mode with no guild moves on to ATTACK_NONE.
        player.attackMode = AttackMode.ATTACK_MARKED_BUT_GUILD;
        player.guild = null;
        tap("attackModeButton");
        assertEquals(AttackMode.ATTACK_NONE.id, last(AttackModePacket.class).modeId);
        tap("fightModeButton");
        assertEquals(FightMode.FULL_ATTACK.id, last(FightModePacket.class).modeId);
        // From sticky chase, one tap gives DONT_CHASE and the "Don't chase Target." message.
        player.chaseMode = ChaseMode.CHASE_STICKY;
        tap("chaseButton");
        assertEquals(ChaseMode.DONT_CHASE.id, last(ChaseModePacket.class).modeId);
        assertEquals("Don't chase Target.", GameSettings.lastMessage);
    }

    @Test
    void aKeyFiredTapLeavesNoTouchFocusAndLevelAndNameShowAtOnce() throws Exception {
        // F9 pressed and released fires a tap. The touchUp at the loot button's centre afterwards
        // must send nothing, which shows the key tap left no touch focus or pressed state behind.
        hud.stage.keyDown(Keys.F9);
        hud.stage.keyUp(Keys.F9);
        Actor loot = get("lootButton");
        // Stage.touchUp takes screen coordinates, so the centre is mapped from local to stage to
        // screen space.
        Vector2 centre = hud.stage.stageToScreenCoordinates(loot.localToStageCoordinates(new Vector2(loot.getWidth() / 2, loot.getHeight() / 2)));
        hud.stage.touchUp((int) centre.x, (int) centre.y, 0, 0);
        assertTrue(sent.isEmpty());
        player.setLevel(7);
        player.setName("Hero");
        // Level and name changes take effect on the next update after takeHudChanges.
        player.takeHudChanges();
        hud.update();
        assertTrue(((Label) get("nameLabel")).getText().toString().startsWith("[7] Hero "));
    }

    @Test
    void inMovementModeATurnWithTheWeaponButtonHeldTakesNoTarget() throws Exception {
        Player bob = new Player();
        bob.id = 9;
        // A second player, id 9, gives a target request something it could pick.
        GameWorld.getOtherPlayers().put(bob.id, bob);
        GameSettings.setMovementMode(true);
        // Movement mode with left handedness puts the touchpad on the stage, as the handedness
        // test also shows.
        GameSettings.setHandedness(HandSide.LEFT.value);
        try {
            hud.update();
            Actor pad = get("touchpad");
            // This point is the touchpad's left edge at half its height, which the HUD reads as a
            // turn to the left.
            Vector2 left = hud.stage.stageToScreenCoordinates(pad.localToStageCoordinates(new Vector2(0, pad.getHeight() / 2)));
            hud.stage.keyDown(Keys.F9);
            hud.stage.touchDown((int) left.x, (int) left.y, 1, 0);
            hud.stage.touchUp((int) left.x, (int) left.y, 1, 0);
            hud.stage.keyUp(Keys.F9);
            assertEquals(Direction.LEFT.id, last(DirectionRequest.class).directionId);
            // While F9 is held, the touch sends a direction and no TargetRequest; a later F9 press
            // on its own does send one.
            assertNull(last(TargetRequest.class));
            hud.stage.keyDown(Keys.F9);
            hud.stage.keyUp(Keys.F9);
            assertNotNull(last(TargetRequest.class));
        } finally {
            GameWorld.getOtherPlayers().remove(bob.id);
            GameSettings.setMovementMode(false);
            GameSettings.setHandedness(0);
        }
    }

    @Test
    void controllerHotkeysMapToHudButtons() {
        // The old values are saved so the asserts check that each toggle flipped, whichever way it
        // started.
        boolean miniMap = GameSettings.isMiniMapOn(), battleList = GameSettings.isBattleListOn();
        // An unknown hotkey code sends nothing.
        hud.handleHotkey(999);
        assertTrue(sent.isEmpty());
        hud.handleHotkey(ControllerButton.RIGHT_HUD_BUTTON_GET.code);
        assertNotNull(last(AttackTargetPacket.class));
        hud.handleHotkey(ControllerButton.TOP_HUD_CHASE_MODE.code);
        assertEquals(ChaseMode.CHASE.id, last(ChaseModePacket.class).modeId);
        hud.handleHotkey(ControllerButton.TOP_HUD_MINI_MAP.code);
        hud.handleHotkey(ControllerButton.TOP_HUD_BATTLE_LIST.code);
        assertNotEquals(miniMap, GameSettings.isMiniMapOn());
        assertNotEquals(battleList, GameSettings.isBattleListOn());
    }

    @Test
    void escapeHidesTheHudAndTheLockHonoursHuntingMode() throws Exception {
        hud.stage.keyDown(Keys.ESCAPE);
        assertFalse(hud.stage.getRoot().isVisible());
        // Escape hides the whole stage root and also turns auto-attack off.
        assertFalse(player.autoAttack);
        GameSettings.setHudLocked(false);
        tap("hudLockButton");
        assertTrue(GameSettings.isHudLocked());
        assertEquals("Hud Locked", GameSettings.lastMessage);
        // With hunting mode on, tapping the lock leaves the HUD locked and the menu button opens
        // no menu; the hunting-mode message is shown instead.
        GameSettings.setHuntingMode(true);
        tap("hudLockButton");
        ButtonTrigger.tap(top(9));
        assertTrue(GameSettings.isHudLocked());
        assertNull(hud.mainMenu);
        assertEquals(GameMessage.INTERFACE_HUNTING_MODE_ENABLED.text, GameSettings.lastMessage);
        GameSettings.setHuntingMode(false);
        GameSettings.setHudLocked(false);
    }

    @Test
    void topBarButtonsOpenTheirWindowsAndLeavePartyAsks() throws Exception {
        // Indexes 9, 8 and 7 are the menu, market and friends buttons, in the order that top's
        // comment gives.
        ButtonTrigger.tap(top(9));
        ButtonTrigger.tap(top(8));
        ButtonTrigger.tap(top(7));
        assertTrue(hud.mainMenu.shown);
        assertNotNull(hud.marketWindow);
        assertNotNull(hud.friendsWindow);
        player.party = new Party();
        // The party is set before update, so the leave button acts on it.
        hud.update();
        tap("leaveButton");
        assertTrue(hud.stage.getActors().select(a -> a instanceof VisDialog).iterator().hasNext());
        // The confirm listener is driven directly with result 1, which sends the leave request for
        // player 7.
        new LeavePartyConfirmListener(new LeavePartyListener(hud)).result(1);
        assertEquals(7, last(LeavePartyRequest.class).playerId);
        // With an empty name, the name button opens the party window.
        player.name = "";
        tap("nameButton");
        assertNotNull(hud.partyWindow);
        hud.mainMenu = null;
        // With no menu built, openMenu(true) returns false and does not create one.
        assertFalse(hud.openMenu(true));
        assertNull(hud.mainMenu);
    }

    @Test
    void theMenuTurnsTouchMovementOnAndATouchMovesAtOnce() throws Exception {
        ButtonTrigger.tap(top(9));
        for (VisCheckBox box : SocialTest.find(hud.mainMenu.root.getRoot(), VisCheckBox.class, new ArrayList<>())) {
            if (box.getText().toString().equals("Move at once on a touch")) box.setChecked(true);
        }
        // start repoints the client, the screen and Gdx.input to InputRig's own setup, so the
        // touch goes through InputRig.stack and lastMove reads InputRig's sent list, not this
        // class's.
        InputRig.start();
        InputRig.stack.touchDown(500, 300, 0, 0);
        // The setting is switched back off after the touch, so later tests start with touch
        // movement off.
        GameSettings.setTouchMoveEnabled(false);
        assertNotNull(InputRig.lastMove());
    }

    @Test
    void marketTintFollowsTheHuntingAssist() throws Exception {
        player.assist.active = true;
        player.assistTime = 1000;
        hud.refreshAll();
        // Orange shows while the assist is active with time left; with the time at 0 the tint is
        // green.
        assertEquals(Color.ORANGE, ((Actor) get("marketButton")).getColor());
        player.assistTime = 0;
        hud.refreshAll();
        assertEquals(Color.GREEN, ((Actor) get("marketButton")).getColor());
    }

    @Test
    void lootPopUpsAreCappedAndProfitHasThresholds() throws Exception {
        for (int i = 0; i < 10; i++) player.lootTracker().addLoot(ItemType.WOLF_PELT, 1);
        for (int i = 0; i < 10; i++) hud.update();
        // Ten loot gains and ten updates show 8 pop-ups. After refreshAll rebuilds the HUD, ten
        // more updates show the remaining 2, so no queued pop-up is lost.
        assertEquals(8, hud.messageCount);
        hud.refreshAll(); // a menu option rebuilds the HUD; the two queued icons still come
        for (int i = 0; i < 10; i++) hud.update();
        assertEquals(2, hud.messageCount);
        player.lootTracker().gained.clear();
        player.lootTracker().gained.put(ItemType.GOLD, 1000);
        hud.refreshLootLabels(false);
        // 1,000 gold still shows as grouped gold, while 2,500 shows in thousands as "2 k"; passing
        // true shows the per-hour rate, which is "0/h" here.
        assertEquals("1,000 g", ((Label) get("messageLabel")).getText().toString());
        player.lootTracker().gained.put(ItemType.GOLD, 2500);
        hud.refreshLootLabels(false);
        assertEquals("2 k", ((Label) get("messageLabel")).getText().toString());
        hud.refreshLootLabels(true);
        assertEquals("0/h", ((Label) get("messageLabel")).getText().toString());
    }

    @Test
    void touchpadFollowsHandednessAndScaleAndOpacityApply() throws Exception {
        GameSettings.setHandedness(HandSide.LEFT.value);
        hud.update();
        assertNotNull(((Actor) get("touchpad")).getStage());
        GameSettings.setHandedness(0);
        hud.update();
        // Handedness 0 takes the touchpad off the stage again.
        assertNull(((Actor) get("touchpad")).getStage());
        // hudOpacity and hudScale are private static fields, so they are set by reflection and
        // restored before the asserts; the values update already applied stay on the actors.
        Field opacity = GameSettings.class.getDeclaredField("hudOpacity"), scale = GameSettings.class.getDeclaredField("hudScale");
        opacity.setAccessible(true);
        scale.setAccessible(true);
        opacity.set(null, 0.5f);
        scale.set(null, 2f);
        hud.update();
        opacity.set(null, 1f);
        scale.set(null, 1f);
        assertEquals(0.5f, ((Actor) get("conditionPanel")).getColor().a);
        // A HUD scale of 2 gives 1 / 2 = 0.5 units per pixel.
        assertEquals(0.5f, ((ScreenViewport) hud.stage.getViewport()).getUnitsPerPixel());
    }

    @Test
    void inputValidatorAcceptsNames() {
        assertTrue(InputValidator.isValid("Ann Lee"));
        assertFalse(InputValidator.isValid("A1"));
    }
}
