/*
 * Holds the client's settings and HUD state as static fields, and collects what the world and the
 * HUD show: effects, floating texts, notices, logs, market lists and sounds. Packet handlers and
 * input code write into it through static setters and the spawn and show methods; the world view,
 * the HUD windows and the in-game screen read the same live lists and flags back. The in-game
 * screen's render drains queued sounds with playQueuedSounds and draws notices with drawNotices
 * once a frame, after the world and HUD.
 */
package app.hud;

import java.util.Set;
import java.util.LinkedHashSet;
import com.badlogic.gdx.math.MathUtils;
import java.util.Map;
import java.util.HashMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.riot.client.utils.ControllerButtonCombo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The game's settings and the facade for effects, sounds, floating texts, messages and logs. */
public class GameSettings {
    // Movement, key and pad bindings, and the binding being captured (the input handlers).
    private static boolean relativeMovement;
    /** An axis steps only while its share of the stick or key input is above this. */
    private static float moveThreshold = 0.3f;
    private static boolean numpadEnabled = true;
    private static boolean touchMoveEnabled;
    private static boolean altKeysDisabled;
    /** Pad bindings (pad button codes) and key bindings (Input.Keys codes, 2000 + a mouse button). */
    private static final Bindings<ControllerButtonCombo> controllerBindings = new Bindings<>();
    /**
     * Both tables are keyed by an action's ControllerButton code; the value is the key or pad
     * combo that triggers that action.
     */
    private static final Bindings<ControllerButtonCombo> keyBindings = new Bindings<>();
    /** Non-null while the settings capture a key or mouse binding, or a pad binding. */
    public static Object pendingMouse;
    public static Object pendingBinding;
    /**
     * Each capture field holds -1 while nothing is captured for it; getPendingModifier relies on
     * that to choose between the modifier and the button.
     */
    public static int pendingMouseButton = -1;
    public static int pendingButton = -1;
    public static int pendingModifier = -1;
    public static int pendingAxis = -1;

    static {
        // Default key bindings: Tab selects the next target and Space presses the vocation button;
        // the last-target binding is a mouse button, stored as 2000 plus its button code so it
        // shares the key table without clashing with key codes.
        keyBindings.put(ControllerButton.BUTTON_NEXT_TARGET.code, new ControllerButtonCombo(Input.Keys.TAB, -1));
        keyBindings.put(ControllerButton.RIGHT_HUD_BUTTON_VOCATION.code, new ControllerButtonCombo(Input.Keys.SPACE, -1));
        // Input.Buttons.MIDDLE is 2, so this binding's code is 2002.
        keyBindings.put(ControllerButton.BUTTON_LAST_TARGET.code, new ControllerButtonCombo(2000 + Input.Buttons.MIDDLE, -1));
        // the SDL pad layout: A 0, X 2, Y 3, R1 10; R2 is a trigger axis
        controllerBindings.put(ControllerButton.RIGHT_HUD_BUTTON_GET.code, new ControllerButtonCombo(0, -1));
        controllerBindings.put(ControllerButton.LEFT_HUD_BUTTON_1.code, new ControllerButtonCombo(2, -1));
        controllerBindings.put(ControllerButton.BUTTON_NEXT_TARGET.code, new ControllerButtonCombo(3, -1));
        controllerBindings.put(ControllerButton.RIGHT_HUD_BUTTON_VOCATION.code, new ControllerButtonCombo(10, -1));
        // R2 is an axis on this layout, so this binding uses ControllerKey's code for it rather
        // than a plain button index as the lines above do.
        controllerBindings.put(ControllerButton.BUTTON_HIGHLIGHTED_TARGET.code, new ControllerButtonCombo(ControllerKey.BUTTON_R2.code, -1));
    }

    public static boolean isRelativeMovement() {
        return relativeMovement;
    }

    public static float getMoveThreshold() {
        return moveThreshold;
    }

    public static boolean isNumpadEnabled() {
        return numpadEnabled;
    }

    public static boolean isTouchMoveEnabled() {
        return touchMoveEnabled;
    }

    public static void setTouchMoveEnabled(boolean on) {
        touchMoveEnabled = on;
    }

    public static boolean isAltKeysDisabled() {
        return altKeysDisabled;
    }

    /**
     * Returns the shared table itself, so a change made through it changes the live bindings the
     * input handlers read.
     */
    public static Bindings<ControllerButtonCombo> getControllerBindings() {
        return controllerBindings;
    }

    public static Bindings<ControllerButtonCombo> getKeyBindings() {
        return keyBindings;
    }

    /** Whether a text field of an open HUD window has the keyboard. */
    public static boolean isTyping() {
        // Only a Stage can hold keyboard focus here, so the first Stage whose focus is a TextField
        // answers true; with no processors, or none focused on a text field, the result is false.
        for (com.badlogic.gdx.InputProcessor processor : HudBase.input.getProcessors()) {
            if (processor instanceof Stage && ((Stage) processor).getKeyboardFocus() instanceof TextField) {
                return true;
            }
        }
        return false;
    }

    public static Object getPendingMouse() {
        return pendingMouse;
    }

    public static int getPendingMouseButton() {
        return pendingMouseButton;
    }

    /**
     * Set back to -1 to mean no mouse button is being captured.
     */
    public static void setPendingMouseButton(int button) {
        pendingMouseButton = button;
    }

    public static Object getPendingBinding() {
        return pendingBinding;
    }

    /** The earlier press of the pad combo being captured: its modifier, or while it has none, its button. */
    public static int getPendingModifier() {
        // Example: button 5 pressed with no modifier gives 5; once modifier 4 is set it gives 4;
        // with both unset it gives -1.
        return pendingModifier != -1 ? pendingModifier : pendingButton;
    }

    public static void setPendingModifier(int button) {
        pendingModifier = button;
    }

    /**
     * The button half of a pad combo being captured; while no modifier is set, getPendingModifier
     * returns it.
     */
    public static void setPendingButton(int button) {
        pendingButton = button;
    }

    public static void setPendingAxis(int axis) {
        pendingAxis = axis;
    }

    private static final List<Offer> buyOffers = new ArrayList<>();
    private static final List<Offer> sellOffers = new ArrayList<>();
    private static final List<ListedOffer> myOffers = new ArrayList<>();
    private static OfferHistory offerHistory;
    private static Date lastOfferRefresh;

    /** The market's cached offers of the last requested item (live lists, filled by MarketPacketHandler). */
    public static List<Offer> buyOffers() {
        // Returns the live cached list, not a copy, so callers see the handler's refills and any
        // change they make lands in the cache.
        return buyOffers;
    }

    public static List<Offer> sellOffers() {
        return sellOffers;
    }

    /** Market data changed: the market window rebuilds its lists on its next update. */
    public static void refreshMarket() {
        // Only sets a flag on the local player; the rebuild happens in the market window. A local
        // player must exist, since the result of getLocalPlayer is dereferenced here.
        GameScreen.getLocalPlayer().fullRefresh = true;
    }

    public static List<ListedOffer> myOffers() {
        return myOffers;
    }

    /** The market account's offer history, or null before the first reply. */
    public static OfferHistory offerHistory() {
        return offerHistory;
    }

    public static void setOfferHistory(OfferHistory history) {
        // Replaced whole with each reply; null puts the window back in its before-first-reply
        // state.
        offerHistory = history;
    }

    /** When the offer history was last requested, or null. */
    public static Date lastOfferRefresh() {
        return lastOfferRefresh;
    }

    public static void setLastOfferRefresh(Date date) {
        lastOfferRefresh = date;
    }

    /** The market's description of an item: its category and whether it stacks. */
    public static String describeItem(ItemType item) {
        // Example: a stackable item whose category label is Potion gives "Potion, stackable"; a
        // non-stacking one gives the label alone.
        return item.category.label + (item.stackable ? ", stackable" : "");
    }

    // The full map: its open flag (the HUD's full-map toggle), its toggles, window and mark.
    private static boolean fullMapOn, mapHidden, followCharacter, showNpcMarks = true;
    private static float windowAlpha = 1f;
    private static final Vector2 windowPos = new Vector2(-1, -1);
    private static final Vector3 mapLocation = new Vector3();
    /**
     * Null while no request waits; requestMap sets it and clearMapRequest resets it.
     */
    private static Vector3 mapRequest;

    public static boolean isFullMapOn() {
        return fullMapOn;
    }

    public static void setFullMapOn(boolean on) {
        fullMapOn = on;
    }

    /** Whether the full map is hidden for now, while it stays open. */
    public static boolean isMapHidden() {
        return mapHidden;
    }

    public static boolean isFollowCharacter() {
        return followCharacter;
    }

    public static void setFollowCharacter(boolean follow) {
        followCharacter = follow;
    }

    public static boolean isShowNpcMarks() {
        return showNpcMarks;
    }

    public static void setShowNpcMarks(boolean show) {
        showNpcMarks = show;
    }

    public static float getWindowAlpha() {
        return windowAlpha;
    }

    /** The full map window's saved position; (-1, -1) until it is first saved. */
    public static Vector2 getWindowPos() {
        // Returns the stored vector itself, so changing it moves the saved position just as
        // saveWindowPos would.
        return windowPos;
    }

    public static void saveWindowPos(float x, float y) {
        windowPos.set(x, y);
    }

    /** Saves the mark on the full map; (0, 0, layer) is no mark. */
    public static void saveMapLocation(float x, float y, float layer) {
        mapLocation.set(x, y, layer);
    }

    /** Asks the full map to show and mark a world position (x, y in pixels, z the floor). */
    public static void requestMap(float x, float y, float z) {
        // A new vector on each call, so a vector already handed out keeps its values; a second
        // request before clearing replaces the first.
        mapRequest = new Vector3(x, y, z);
    }

    /** The pending request to show a position on the full map, or null; it stays until cleared. */
    public static Vector3 pollMapRequest() {
        return mapRequest;
    }

    public static void clearMapRequest() {
        // The code that handles a request clears it; until then pollMapRequest keeps returning the
        // same vector.
        mapRequest = null;
    }

    // The in-game HUD's settings and notices (GameHud and its listeners).
    private static final Options options = new Options();
    private static final Config config = new Config();
    /**
     * Defaults: the next-target button, the mini map, the quest label, skills, icons and
     * conditions start on; hunting mode, the HUD lock, movement mode, both auto-hides and the
     * battle list start off.
     */
    private static boolean huntingMode, hudLocked, nextTargetEnabled = true, movementMode;
    private static boolean miniMapOn = true, miniMapAutoHide, fullMapAutoHide, battleListOn, battleListHidden;
    private static boolean questLabelVisible = true, skillsVisible = true, showIcons = true, showConditions = true;
    private static boolean attackPending;
    /** 0 no touchpad, else HandSide.value. */
    private static int handedness;
    /**
     * touchpadOpacity is on a 0..100 scale with 60 as default, while hudScale, hudOpacity and
     * touchpadScale start at 1.
     */
    private static float touchpadScale = 1f, touchpadOpacity = 60f, hudScale = 1f, hudOpacity = 1f;
    private static int soundVolume = 75;
    /**
     * SnapshotArray lets code that iterates with begin and end remove cooldowns or death messages
     * mid-loop without disturbing that pass.
     */
    private static final SnapshotArray<Cooldown> cooldowns = new SnapshotArray<>(Cooldown.class);
    private static final SnapshotArray<DeathMessage> deathMessages = new SnapshotArray<>(DeathMessage.class);
    /**
     * The start time and experience of the rate window, and the last computed rate; xpStartTime 0
     * means the window has not started.
     */
    private static long xpStartTime, xpStartExp, xpPerHour;
    /** The last notice, and the label showing it. */
    static String lastMessage;
    private static Label toast;
    /** Notices have their own stage, so no window covers them. */
    private static Stage notices;
    /**
     * Loaded sounds by path, filled on the first play of each path.
     */
    private static final Map<String, Sound> sounds = new HashMap<>();

    /**
     * The one shared options object; its values are read live each time, e.g. by isGoreEnabled and
     * isMapLogEnabled.
     */
    public static Options options() {
        return options;
    }

    public static Config config() {
        return config;
    }

    /** A short notice in the middle of the HUD. */
    public static void message(String text) {
        showMessage(text, Color.WHITE);
    }

    public static void showMessage(String text, Color color) {
        showMessage(text, color, 2.5f);
    }

    /** A notice in the given colour, shown for the given seconds. */
    public static void showMessage(String text, Color color, float seconds) {
        // Remembered first, so lastMessage is updated even when no HUD exists to show the text.
        lastMessage = text;
        HudBase hud = GameRoot.screen != null ? GameRoot.screen.hud : null;
        // Returns without a toast until the in-game screen has a HUD with a stage.
        if (hud == null || hud.stage == null) {
            return;
        }
        if (toast != null) {
            // Only one toast at a time: a new notice removes the one still showing.
            toast.remove();
        }
        if (notices == null) {
            // Made on the first notice shown, drawing with the HUD's batch.
            notices = new Stage(new ScreenViewport(), hud.batch);
        }
        toast = new Label(text, hud.skin);
        toast.setColor(color);
        toast.pack();
        // Centred horizontally at 30% of the stage height from the bottom; on a 720-pixel tall
        // stage, y is 216.
        toast.setPosition((hud.stage.getWidth() - toast.getWidth()) / 2f, hud.stage.getHeight() * 0.3f);
        // The toast stays for the given seconds, fades over half a second and then removes itself,
        // so a default 2.5 s notice is gone after 3 s.
        toast.addAction(Actions.sequence(Actions.delay(seconds), Actions.fadeOut(0.5f), Actions.removeActor()));
        notices.addActor(toast);
    }

    /** Draws the notices over the HUD and its windows; the in-game screen calls it last each frame. */
    public static void drawNotices(float delta) {
        if (notices != null) {
            // The viewport follows the window size every frame with its camera centred, so no
            // separate resize call is needed.
            notices.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
            notices.act(delta);
            notices.draw();
        }
    }

    public static void setMessage(String text) {
        lastMessage = text;
    }

    public static float buttonWidth() {
        return 80f;
    }

    public static float buttonHeight() {
        return 80f;
    }

    public static boolean isHuntingMode() {
        return huntingMode;
    }

    public static void setHuntingMode(boolean on) {
        huntingMode = on;
    }

    public static boolean isHudLocked() {
        return hudLocked;
    }

    public static void setHudLocked(boolean locked) {
        hudLocked = locked;
    }

    public static boolean isNextTargetEnabled() {
        return nextTargetEnabled;
    }

    public static void setNextTargetEnabled(boolean on) {
        nextTargetEnabled = on;
    }

    public static boolean isMovementMode() {
        return movementMode;
    }

    public static void setMovementMode(boolean on) {
        movementMode = on;
    }

    public static boolean isMiniMapOn() {
        return miniMapOn;
    }

    public static void setMiniMapOn(boolean on) {
        miniMapOn = on;
    }

    public static boolean isMiniMapAutoHide() {
        return miniMapAutoHide;
    }

    public static boolean isFullMapAutoHide() {
        return fullMapAutoHide;
    }

    public static boolean isBattleListOn() {
        return battleListOn;
    }

    public static void setBattleListOn(boolean on) {
        battleListOn = on;
    }

    public static boolean isBattleListHidden() {
        return battleListHidden;
    }

    public static boolean isQuestLabelVisible() {
        return questLabelVisible;
    }

    public static void setQuestLabelVisible(boolean visible) {
        questLabelVisible = visible;
    }

    public static boolean isSkillsVisible() {
        return skillsVisible;
    }

    public static void setSkillsVisible(boolean visible) {
        skillsVisible = visible;
    }

    public static boolean showIcons() {
        return showIcons;
    }

    public static void setShowIcons(boolean show) {
        showIcons = show;
    }

    public static boolean showConditions() {
        return showConditions;
    }

    public static void setShowConditions(boolean show) {
        showConditions = show;
    }

    public static int getHandedness() {
        return handedness;
    }

    public static void setHandedness(int hand) {
        handedness = hand;
    }

    public static float touchpadScale() {
        return touchpadScale;
    }

    /** 0..100. */
    public static float touchpadOpacity() {
        return touchpadOpacity;
    }

    public static float hudScale() {
        return hudScale;
    }

    public static float hudOpacity() {
        return hudOpacity;
    }

    public static SnapshotArray<Cooldown> cooldowns() {
        return cooldowns;
    }

    /**
     * Removes by identity: only this very object goes, even when another entry compares equal.
     */
    public static void removeCooldown(Cooldown cooldown) {
        cooldowns.removeValue(cooldown, true);
    }

    public static void clearCooldowns() {
        cooldowns.clear();
    }

    public static SnapshotArray<DeathMessage> deathMessages() {
        return deathMessages;
    }

    /** Experience per hour since the first call, from the local player's experience. */
    public static void updateXpRate() {
        // Does nothing until a local player exists, so the rate window starts on the first call
        // that has one.
        Player player = GameScreen.getLocalPlayer();
        if (player == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // The first call sets the baseline; with no time elapsed yet the guard below gives a rate
        // of 0.
        if (xpStartTime == 0) {
            xpStartTime = now;
            xpStartExp = player.experience;
        }
        // Gain scaled to an hour in integer math: 1,500 experience over 30 minutes (1,800,000 ms)
        // gives 1500 * 3,600,000 / 1,800,000 = 3000. Multiplying before dividing keeps precision,
        // and the time guard avoids dividing by zero.
        xpPerHour = now > xpStartTime ? (player.experience - xpStartExp) * 3_600_000L / (now - xpStartTime) : 0;
    }

    public static long xpPerHour() {
        return xpPerHour;
    }

    public static boolean xpPerHourPositive() {
        // False while the rate is 0 or negative, e.g. before any gain or after experience has
        // dropped below the baseline.
        return xpPerHour > 0;
    }

    public static boolean isAttackPending() {
        return attackPending;
    }

    public static void setAttackPending(boolean pending) {
        attackPending = pending;
    }

    /** Rows under an item's icon: its kind, level and count (count only when asked). */
    public static void addItemDetails(ItemStack stack, Table table, Skin skin, boolean withCount) {
        // Each row spans both columns of the table, so the rows stack under the icon one per line.
        table.add(new Label(describeItem(stack.type), skin)).colspan(2).row();
        // Items with level 0 or below get no level row.
        if (stack.type.level > 0) {
            table.add(new Label("Level " + stack.type.level, skin)).colspan(2).row();
        }
        if (withCount) {
            table.add(new Label("Count " + stack.count, skin)).colspan(2).row();
        }
    }

    /** 0..100. */
    public static int getSoundVolume() {
        return soundVolume;
    }

    public static void playSound(String path, float volume) {
        // Skips when there is no audio backend or the volume is zero, so nothing is loaded for a
        // muted sound.
        if (Gdx.audio != null && volume > 0f) {
            // Each path is loaded from internal files once and kept; later plays reuse the loaded
            // sound.
            Sound sound = sounds.computeIfAbsent(path, p -> Gdx.audio.newSound(Gdx.files.internal(p)));
            // Sound.play takes a volume from 0 to 1.
            sound.play(volume);
        }
    }

    // The world's effects, sounds, floating texts, messages and logs (PacketApplier); the world
    // view draws what is kept here.
    private static final List<VisualEffect> effects = new ArrayList<>();
    private static final List<FloatingText> floatingTexts = new ArrayList<>();
    private static final List<CombatFact> combatFacts = new ArrayList<>();
    private static final List<LogEntry> chatLog = new ArrayList<>();
    private static final List<LogEntry> mapLog = new ArrayList<>();
    private static final List<String> messages = new ArrayList<>();
    private static final List<ItemType> shopList = new ArrayList<>();
    private static final Set<String> queuedSounds = new LinkedHashSet<>();
    private static boolean chatUpdated;
    private static boolean messagesUnread;
    private static String status;
    private static Color statusColor = Color.WHITE;
    private static String banner;
    private static Color bannerColor = Color.WHITE;
    private static float bannerTime;
    private static String notice;
    private static String popup;
    private static ItemStack shopItem;
    private static boolean shopOpen;
    private static Spell selectedSpell;
    /** When the local player last fought (ms) and what it gained this session. */
    private static long combatTime;
    private static long sessionExperience;
    private static int absorbedHits;

    /** Its look is rebuilt from its state: the animation starts again. */
    public static void refreshActor(Actor actor) {
        if (actor != null) {
            actor.resetAnimation();
        }
    }

    public static void addEffect(VisualEffect effect) {
        // Kept in the shared list the world view draws; this class adds effects to it but never
        // removes them.
        effects.add(effect);
    }

    public static List<VisualEffect> getEffects() {
        return effects;
    }

    private static void addEffect(EffectKind kind, float x, float y, int layer) {
        // A new vector per effect, in world pixels, so each effect owns its point.
        effects.add(new VisualEffect(new Vector2(x, y), layer, kind));
    }

    public static List<CombatFact> getCombatFacts() {
        return combatFacts;
    }

    public static Color damageColor(DamageType type) {
        // A missing damage type shows white; any type not listed below falls back to red.
        if (type == null) {
            return Color.WHITE;
        }
        switch (type) {
            case FIRE:
                return Color.ORANGE;
            case ICE:
                return Color.CYAN;
            case ENERGY:
                return Color.PURPLE;
            case POISON:
                return Color.LIME;
            case HOLY:
                return Color.GOLD;
            default:
                return Color.RED;
        }
    }

    public static void onDamageDealt() {
        // Each attack and cast hook only stamps the time; isInCombat reads that stamp.
        combatTime = System.currentTimeMillis();
    }

    public static void onSpellCast(Spell spell) {
        combatTime = System.currentTimeMillis();
    }

    public static void onRangedAttack() {
        combatTime = System.currentTimeMillis();
    }

    public static void onMagicAttack(DamageType type) {
        combatTime = System.currentTimeMillis();
    }

    public static void onMagicField() {
        combatTime = System.currentTimeMillis();
    }

    public static void onMeleeAttack() {
        combatTime = System.currentTimeMillis();
    }

    public static void onAbsorbed() {
        // Counts absorbed hits, and below the session's experience; neither count is reset in this
        // class.
        absorbedHits++;
    }

    public static void onExperienceGained(long amount) {
        sessionExperience += amount;
    }

    /** Whether the local player fought in the last few seconds. */
    public static boolean isInCombat() {
        // True for 5 seconds after the last stamp; before any stamp combatTime is 0, so the result
        // is false.
        return System.currentTimeMillis() - combatTime < 5000;
    }

    public static void spawnImpact(float x, float y, int layer, Spell spell, ItemType weapon, DamageType type, Array effects, boolean localHit) {
        addEffect(EffectKind.IMPACT, x, y, layer);
    }

    public static void spawnSpellProjectile(Spell spell, float sourceX, float sourceY, int layer, float targetX, float targetY) {
        // A projectile effect carries both ends: the source as its position and the target as its
        // second vector.
        effects.add(new VisualEffect(new Vector2(sourceX, sourceY), layer, EffectKind.PROJECTILE, new Vector2(targetX, targetY)));
    }

    public static void spawnWeaponProjectile(ItemType weapon, float sourceX, float sourceY, int layer, float targetX, float targetY) {
        effects.add(new VisualEffect(new Vector2(sourceX, sourceY), layer, EffectKind.PROJECTILE, new Vector2(targetX, targetY)));
    }

    public static void spawnAttackAnimation(Attack attack, DamageType type, float sourceX, float sourceY, int layer, float targetX, float targetY) {
        // Attack animations use the ATTACK kind with both ends, laid out like projectiles.
        effects.add(new VisualEffect(new Vector2(sourceX, sourceY), layer, EffectKind.ATTACK, new Vector2(targetX, targetY)));
    }

    public static boolean isGoreEnabled() {
        // Reads the option's current value on each call, so a change takes effect on the next hit.
        return options.gore.get();
    }

    public static void spawnBloodSplat(float x, float y, int layer) {
        addEffect(EffectKind.BLOOD, x, y, layer);
    }

    public static void spawnHitSpark(float x, float y, int layer) {
        addEffect(EffectKind.SPARK, x, y, layer);
    }

    public static void playSpellEffect(Actor actor, SpellEffectMode mode) {
        // Placed at the actor's position and layer at call time; the effect does not follow the
        // actor afterwards.
        addEffect(EffectKind.SPELL, actor.x, actor.y, actor.getLayer());
    }

    public static void spawnGlow(Actor actor) {
        addEffect(EffectKind.GLOW, actor.x, actor.y, actor.getLayer());
    }

    public static void spawnLevelUpFx(Player player) {
        addEffect(EffectKind.LEVEL_UP, player.x, player.y, player.getLayer());
    }

    public static boolean isRewardFxEnabled() {
        return options.rewardFx.get();
    }

    public static void spawnRewardFx(Actor actor, int rewardType, int rewardLevel) {
        addEffect(EffectKind.REWARD, actor.x, actor.y, actor.getLayer());
    }

    public static void spawnRewardParticles(ExperiencePacket packet, Actor actor) {
        // Positioned at the packet's x and y, not the actor's; the actor only gives the layer.
        addEffect(EffectKind.REWARD, packet.x, packet.y, actor.getLayer());
    }

    public static boolean isPickupFxEnabled() {
        return options.pickupFx.get();
    }

    /** x, y are the item's tile; the effect flies to the player. */
    public static void spawnPickupFx(Player player, int x, int y, int z, ItemType type) {
        // Tile coordinates become pixels by shifting left 5 (times 32): tile (3, 4) starts at
        // pixel (96, 128). The floor z is used as the layer, and the player's position at this
        // moment is the end point.
        effects.add(new VisualEffect(new Vector2(x << 5, y << 5), z, EffectKind.PICKUP, new Vector2(player.x, player.y)));
    }

    /** Plays a sound file once (files that are missing are skipped). */
    public static void playSound(String path) {
        // Checks that the file exists first, so a missing sound is skipped instead of failing on
        // load; the 0..100 volume becomes 0..1, e.g. 75 gives 0.75.
        if (Gdx.files != null && Gdx.files.internal(path).exists()) {
            playSound(path, getSoundVolume() / 100f);
        }
    }

    public static void playRandomSound(String... paths) {
        // MathUtils.random(n) includes n, so any of the paths, the last one too, can be picked.
        playSound(paths[MathUtils.random(paths.length - 1)]);
    }

    /** Plays the sound with the next frame's sounds, once however often it is queued. */
    public static void queueSound(String path) {
        // A linked set keeps the order of first queueing and drops repeats, so ten hits queued in
        // one frame play the sound once.
        queuedSounds.add(path);
    }

    public static void playQueuedSounds() {
        for (String path : queuedSounds) {
            playSound(path);
        }
        // Cleared after playing, so each queued path plays in one frame only.
        queuedSounds.clear();
    }

    public static void selectSpell(Spell spell) {
        selectedSpell = spell;
    }

    public static Spell getSelectedSpell() {
        return selectedSpell;
    }

    public static List<FloatingText> getFloatingTexts() {
        return floatingTexts;
    }

    public static void showFloatingText(String text, float x, float y, int layer, Color color) {
        // Plain floating texts are never critical and never tilted.
        floatingTexts.add(new FloatingText(text, x, y, layer, color, false, 0));
    }

    public static void showDamageNumber(String text, float x, float y, int layer, Color color, boolean critical, float angle) {
        // Damage numbers keep their critical flag and tilt, unlike plain texts, which pass false
        // and 0.
        floatingTexts.add(new FloatingText(text, x, y, layer, color, critical, angle));
    }

    public static void showMoneyText(String text, float x, float y, int layer, Color color) {
        // Money and item texts take the plain floating-text path, with no critical flag or tilt.
        showFloatingText(text, x, y, layer, color);
    }

    public static void showItemText(String text, float x, float y, int layer, Color color) {
        showFloatingText(text, x, y, layer, color);
    }

    public static boolean isPotionNoticeEnabled() {
        return options.potionNotice.get();
    }

    public static void showNotice(String text) {
        // Only the latest notice is kept; each call replaces the one before.
        notice = text;
    }

    public static String getNotice() {
        return notice;
    }

    public static void showBanner(String text, Color color, float seconds) {
        banner = text;
        bannerColor = color;
        bannerTime = seconds;
    }

    /** The banner while it lasts, else null; counts its time down. */
    public static String getBanner(float delta) {
        // The countdown happens on read, so call this once per frame with that frame's delta: a 3
        // s banner read at 60 fps lasts 180 frames, and reading it twice a frame halves its time.
        bannerTime -= delta;
        return bannerTime > 0 ? banner : null;
    }

    public static Color getBannerColor() {
        return bannerColor;
    }

    /** A notice shown like message(String), and kept in the message list. */
    public static void showMessage(String text) {
        // Added to the list before the toast, so the list keeps the text even when no HUD is there
        // to show it.
        messages.add(text);
        message(text);
    }

    public static List<String> getMessages() {
        return messages;
    }

    public static void setMessagesUnread(boolean unread) {
        messagesUnread = unread;
    }

    public static boolean hasMessagesUnread() {
        return messagesUnread;
    }

    public static void showStatus(String text, Color color) {
        status = text;
        statusColor = color;
    }

    public static String getStatus() {
        return status;
    }

    public static Color getStatusColor() {
        return statusColor;
    }

    public static void showPopup(String text) {
        // Only one popup text is kept; a new one replaces the previous one.
        popup = text;
    }

    public static String getPopup() {
        return popup;
    }

    public static List<LogEntry> getChatLog() {
        return chatLog;
    }

    public static void setChatUpdated(boolean updated) {
        chatUpdated = updated;
    }

    public static boolean isChatUpdated() {
        return chatUpdated;
    }

    public static boolean isMapLogEnabled() {
        return options.mapLog.get();
    }

    public static List<LogEntry> getMapLog() {
        return mapLog;
    }

    public static void setShopItem(ItemStack item) {
        shopItem = item;
    }

    public static ItemStack getShopItem() {
        return shopItem;
    }

    public static List<ItemType> getShopList() {
        return shopList;
    }

    public static void setShopOpen(boolean open) {
        shopOpen = open;
    }

    public static boolean isShopOpen() {
        return shopOpen;
    }
}
