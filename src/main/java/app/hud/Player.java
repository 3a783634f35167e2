package app.hud;

import java.util.Set;
import java.util.Map;
import java.util.HashSet;
import java.util.HashMap;
import java.util.Date;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

/** A player: the local one and the others the game server reports. */
public class Player extends Creature {
    // Input state: taps, drags, steps and facing requests (MoveController and the input handlers).
    /** Seconds since the last move was sent; taps sooner than 0.25 after it are deferred. */
    public float sinceMoveSent = 0.25f;
    /** The deferred send of the newest tap, or null. */
    public Timer.Task pendingMove;
    public boolean skipNextTouch;
    public boolean blocked;
    public boolean stuck;
    /** The world camera taps are unprojected through. */
    public Camera view;
    public Vector3 touchPos;
    /** The direction input of this frame, up to plus or minus 64 on each axis. */
    public float moveX;
    public float moveY;
    public float moveTimer;
    public float idleTimer;
    public boolean largeHitBox;
    public final Rectangle hitBox = new Rectangle();
    public final Rectangle buildingBox = new Rectangle();
    public final Rectangle unitBox = new Rectangle();
    public final Rectangle nearBox = new Rectangle();
    public final Rectangle searchBox = new Rectangle();
    public final Rectangle wallBox = new Rectangle();
    public Building targetBuilding;
    public Player nearTarget;
    /** Moved by this client's input (the local player). */
    public boolean controlled;
    /** Set when a facing change is requested, cleared when the game server's facing arrives. */
    public boolean directionLocked;
    /**
     * -1 marks no tap recorded; resetTapPosition puts it back.
     */
    public int lastTapX = -1;
    public int lastTapY = -1;
    /** When the last action was taken (ms); moves wait Constants.actionMoveDelay after it. */
    public long lastActionTime;
    public Object lastScreen;
    public boolean swipeMode;
    public boolean touchConsumed;
    public boolean dragStarted;
    public boolean vocationLatched;
    /** Where the touch in progress went down (screen), or null. */
    public Vector3 touchStart;
    public Vector3 swipeFrom;
    public Vector3 swipeTo;
    public int touchPointer;
    public int touchButton;
    /**
     * -1 means no drag anchor is set.
     */
    public float dragAnchorX = -1;
    public float dragAnchorY = -1;
    /** The drag (or stick) offset, in pixels, that walks the player while it lasts. */
    public float dragX;
    public float dragY;
    public float dragSpeed;
    /** Direction keys released, as Input.Keys codes, oldest first. */
    public final IntArray inputQueue = new IntArray();
    public long lastKeyTime;
    public boolean active = true;
    public boolean flagged;
    public boolean marked;
    public boolean aggressor;
    public boolean pvpEnabled;
    /** Whom the player attacks on its own; the marker over its name; its guild, or null. */
    public AttackMode attackMode = AttackMode.ATTACK_NONE;
    public MarkerColor markerColor;
    public Guild guild;

    /** Walks to the position at once (the game server is told separately). */
    public void moveTo(int x, int y) {
        PathNode node = new PathNode();
        node.x = x;
        node.y = y;
        node.z = layer;
        ArrayList<PathNode> steps = new ArrayList<>();
        steps.add(node);
        setPath(steps);
        // A one-step path to the target on the current layer; the goal is set to the same spot.
        setGoal(x, y);
    }

    /** Seconds a one-tile step takes at the player's speed. */
    public float getMoveDelay() {
        // A tile is 32 pixels: at speed 128 a step takes 0.25 s; speed 0 or below also gives 0.25
        // s instead of dividing by zero.
        return speed > 0 ? 32f / speed : 0.25f;
    }

    public AttackMode getAttackMode() {
        return attackMode;
    }

    public boolean hasLargeHitBox() {
        return largeHitBox;
    }

    public void resetTapPosition() {
        lastTapX = -1;
        lastTapY = -1;
    }

    public void resetDrag() {
        dragX = 0;
        dragY = 0;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isMarked() {
        return marked;
    }

    public Direction getDirection() {
        return facing;
    }

    public Direction currentDirection() {
        return facing;
    }

    /** The game server's facing also ends a requested turn (MoveController.requestDirection). */
    @Override
    public void setFacing(Direction facing) {
        super.setFacing(facing);
        directionLocked = false;
    }

    /** The market building the player has open (set by the game server, cleared on close). */
    public Building currentMarket;
    /** The market account's bank. */
    public Bank bank = new Bank();
    /** One-shot flags of the market: new offers or items, a bank change, new own offers/history. */
    public boolean fullRefresh;
    public boolean bankChanged;
    public boolean offersDirty;
    /** The party the player is in, or null. */
    public Party party;
    /** The friend list the game server sent; friendsDirty until the friends list shows it. */
    public List<Friend> friends = new ArrayList<>();
    public boolean friendsDirty;
    /** Set when a second finger or another mouse button presses the full map. */
    public boolean pressed;

    // The HUD's view of the local player (GameHud): bars, timers, slots, targets and dirty flags.
    public int maxMana;
    /** Experience at which the next level starts. */
    public long nextLevelExperience;
    public FightMode fightMode = FightMode.BALANCED;
    public Hotkeys hotkeys = new Hotkeys();
    /** The hunting assist: bought for assistTime ms more, and whether it is on. */
    public Assist assist = new Assist();
    public long assistTime;
    public TrackedQuest trackedQuest;
    public ConditionList conditions = new ConditionList();
    /** The rune the create-rune spell makes, and the targets of the targeted spells. */
    public ItemType rune;
    public Creature findTarget;
    public Creature healTarget1;
    public Creature healTarget2;
    public Creature healTarget3;
    public Creature strongHealTarget;
    /** Where the player walks on a path, or null. */
    public Object pathTarget;
    /** Movement while the weapon button is held, and the touchpad's knob (-64..64). */
    public boolean movePressed;
    public boolean movedWhileHeld;
    public float knobX;
    public float knobY;
    public float lastKnobX;
    public float lastKnobY;
    public float touchDrift;
    public boolean autoAttack = true;
    public boolean canRename;
    public boolean blessed;
    public boolean deathPending;
    public boolean hasNewLoot;
    public boolean logoutBlocked;
    public double expBoost;
    /** Seconds left of each timed condition; hasteSpeed > 0 is haste, < 0 paralysis. */
    public float logoutBlockTime;
    public float hasteTime;
    public float manaBlockTime;
    public float invisibleTime;
    public float recuperationTime;
    public float berserkTime;
    public float hasteSpeed;
    /** Set when the HUD must redo a part; refreshPending is cleared by the HUD itself. */
    public boolean refreshMiniMap;
    public boolean refreshBattleList;
    public boolean refreshQuest;
    public boolean refreshSkills;
    public boolean refreshActions;
    public boolean refreshQuestLabels;
    public boolean refreshPending;

    public static class Assist {
        public boolean active;
    }

    public int hp() {
        return health;
    }

    public int maxHp() {
        return maxHealth;
    }

    public int level() {
        return level;
    }

    public Direction facing() {
        return facing;
    }

    public float expPercent() {
        // 0 while no next level is known, capped at 100: 150 of 200 gives 75.
        return nextLevelExperience > 0 ? Math.min(100f, 100f * experience / nextLevelExperience) : 0f;
    }

    /** The experience still needed for the next level. */
    public long experienceToNextLevel() {
        // Never negative: experience past the threshold gives 0.
        return Math.max(0, nextLevelExperience - experience);
    }

    public AttackMode attackMode() {
        return attackMode;
    }

    public FightMode fightMode() {
        return fightMode;
    }

    public boolean usesBow() {
        // A player with no weapon type uses neither bow nor wand.
        return weaponType != null && (weaponType.isBow() || weaponType.isCrossbow());
    }

    public boolean usesWand() {
        return weaponType != null && weaponType.category == ItemCategory.MAGIC;
    }

    /** Melee is the style of a player with no weapon type too. */
    public boolean usesMelee() {
        return !usesBow() && !usesWand();
    }

    /** The session's loot, for the loot pop-ups and the profit label. */
    public CombatLog lootTracker() {
        return combatLog;
    }

    public List<QuestProgress> questProgress() {
        return questProgress;
    }

    /** A new character has no name until one is chosen. */
    public boolean needsName() {
        return name == null || name.isEmpty();
    }

    public boolean hasHuntingAssist() {
        // Counts as on while switched on or while bought time is left.
        return assist.active || assistTime > 0;
    }

    public boolean isManaBlocked() {
        return manaBlockTime > 0;
    }

    /**
     * Hands what the game server changed to the HUD for this frame (the in-game screen calls it
     * before the HUD's update): the refresh flags, the tracked quest, the haste, slow and
     * regeneration timers.
     */
    public void takeHudChanges() {
        // Either dirty flag marks both actions and quest labels; the flags must be read here
        // before they are cleared below.
        refreshActions = refreshQuestLabels = inventoryDirty || statsDirty;
        // Quest changes also redo the skills.
        refreshSkills = refreshQuest = questsDirty || questsChanged;
        if (refreshQuest) {
            // The first quest not yet claimed, in list order, becomes the tracked one; none left
            // leaves it null.
            trackedQuest = null;
            for (QuestProgress progress : questProgress) {
                if (progress.state != QuestState.CLAIMED) {
                    trackedQuest = new TrackedQuest(progress, progress.state == QuestState.COMPLETED ? TrackedState.COMPLETED : TrackedState.RUNNING);
                    break;
                }
            }
        }
        // Cleared after reading, so the next frame sees only newer changes; keep this after the
        // lines above.
        inventoryDirty = statsDirty = questsDirty = questsChanged = false;
        // Reset every frame and rebuilt from the effects, so an expired or dropped effect ends its
        // timer.
        hasteTime = hasteSpeed = recuperationTime = 0f;
        long now = System.currentTimeMillis();
        for (ActiveEffect effect : effects) {
            // Seconds left: started 1000 ms ago with a 5000 ms duration gives 4.0.
            float left = (effect.startedAt + effect.duration - now) / 1000f;
            // If haste and slow both run, the one later in the list wins.
            if (left > 0f && (effect.type == EffectType.HASTE || effect.type == EffectType.SLOW)) {
                hasteTime = left;
                hasteSpeed = effect.type == EffectType.HASTE ? 1f : -1f;
            } else if (left > 0f && effect.type == EffectType.REGENERATION) {
                recuperationTime = left;
            }
        }
    }

    /** Escape: stops attacking (the target is dropped) or allows it again. */
    public void toggleAutoAttack() {
        autoAttack = !autoAttack;
        // Only switching off drops the target; the server is sent null so both sides agree.
        if (!autoAttack && target != null) {
            target = null;
            GameRoot.client.sendTarget(null);
        }
    }

    // The game server's state of the player (PacketApplier).
    public int vocation;
    public int classId;
    public int status;
    public int stamina;
    public boolean markerHidden;
    public long protectionTime;
    public boolean inCombat;
    public boolean premium;
    public boolean vip;
    public boolean tutorialDone;
    public int honor;
    public int kills;
    public int deaths;
    public int skillPoints;
    public int reputation;
    public int karma;
    public int bounty;
    public int mountId;
    public int capacity;
    public int magicLevel;
    public float magicProgress;
    public Date createdAt;
    public Date lastLoginAt;
    /** When this client first saw the player's own snapshot. */
    public Date firstSeen;
    public long playTime;
    public Profession profession;
    public Faction faction;
    public AiState aiState;
    public long bankGold;
    public long bankPlatinum;
    public long balance;
    public int soulPoints;
    public int questPoints;
    public int activeQuest;
    public int strength;
    public int dexterity;
    public int intelligence;
    public int vitality;
    public int bonusStrength;
    public int bonusDexterity;
    public int bonusIntelligence;
    public int bonusVitality;
    public final Map<Integer, Integer> skills = new HashMap<>();
    /**
     * A copy of WHITE, so changing this color leaves the shared constant alone.
     */
    public Skins skins = new Skins(new Color(Color.WHITE), null, null, null, null, null, null, null, null);
    public Inventory items;
    /** The same object as items (the HUD's name for it). */
    public Inventory inventory;
    public List<CostumeEntry> costumes = new ArrayList<>();
    public List<CostumeColorEntry> costumeColors = new ArrayList<>();
    public final Costume costume = new Costume();
    public final CharacterSprite sprite = new CharacterSprite();
    public final ScrollBook scrollBook = new ScrollBook();
    public boolean needsRefresh;
    public Set<MapPoint> discoveredPoints = new HashSet<>();
    public Set<MapPoint> visitedPoints = new HashSet<>();
    public Set<GuildReference> guildContacts = new HashSet<>();
    public MapPoint homePoint;
    public MapPoint templePoint;
    public MapPoint depotPoint;
    public MapPoint bankPoint;
    public MapPoint shopPoint;
    public ItemType weaponType;
    /** The creature the player summoned, or null. */
    public Actor summon;
    /** Set once the first snapshot has been applied (onSpawn runs once). */
    public boolean initialized;
    public final List<ActiveEffect> effects = new ArrayList<>();
    public ActiveEffect activeEffect;
    public boolean effectsChanged;
    public final List<QuestProgress> questProgress = new ArrayList<>();
    public boolean questsChanged;
    private final List<QuestEntry> questLog = new ArrayList<>();
    private final List<QuestObjective> questMarkers = new ArrayList<>();
    private final CombatLog combatLog = new CombatLog(this);
    private TravelRoutes travelRoutes;
    public Actor lastAttacker;
    public Player spiritTarget;
    public Player tradePartner;
    public PlayerState playerState;
    public int partyRank;
    public boolean partyLeader;
    public int partySize;
    public int partyLevel;
    /** Pixel waypoint and goal of the walk; -1, -1 when none. */
    public int waypointX = -1;
    public int waypointY = -1;
    public int goalX = -1;
    public int goalY = -1;
    public boolean disconnected;
    public boolean removed;
    public boolean inventoryDirty;
    public boolean statsDirty;
    public boolean skillsDirty;
    public boolean mapDirty;
    public boolean effectsDirty;
    public boolean questsDirty;
    public boolean questLogDirty;
    public boolean playerStateDirty;

    @Override
    public Player getOwner() {
        return this;
    }

    public void onRemoved() {
        removed = true;
        // Also stops its walk, so a removed player does not keep moving.
        resetMovement();
    }

    public void markDisconnected() {
        disconnected = true;
    }

    /** Moved by this client's input, so the game server does not place it. */
    public boolean isControlled() {
        return controlled;
    }

    /** Drops the steps still to walk and the waypoint and goal. */
    public void stopMoving() {
        // -1, -1 means no waypoint and no goal, as getTargetPos reports.
        resetMovement();
        setWaypoint(-1, -1);
        setGoal(-1, -1);
    }

    public boolean isMounted() {
        // Mount ids start at 1; 0 or below means not mounted.
        return mountId > 0;
    }

    public int getWaypointX() {
        return waypointX;
    }

    public int getWaypointY() {
        return waypointY;
    }

    public void setWaypoint(int x, int y) {
        waypointX = x;
        waypointY = y;
    }

    public void setGoal(int x, int y) {
        goalX = x;
        goalY = y;
    }

    /** Where the player walks to (the goal); x is -1 when none. */
    public Vector2 getTargetPos() {
        // A new Vector2 each call; changing it does not move the goal.
        return new Vector2(goalX, goalY);
    }

    public void setTargetPos(int x, int y) {
        setGoal(x, y);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    /** The stats changed: the HUD shows them again. */
    public void refreshStats() {
        statsDirty = true;
    }

    /** The HUD's name label and Name button show the new level and name. */
    @Override
    public void setLevel(int level) {
        super.setLevel(level);
        // Through statsDirty, takeHudChanges then marks actions and quest labels for redraw.
        refreshStats();
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        refreshStats();
    }

    public void setStats(int strength, int dexterity, int intelligence, int vitality) {
        this.strength = strength;
        this.dexterity = dexterity;
        this.intelligence = intelligence;
        this.vitality = vitality;
        statsDirty = true;
    }

    public void setBonusStats(int strength, int dexterity, int intelligence, int vitality) {
        bonusStrength = strength;
        bonusDexterity = dexterity;
        bonusIntelligence = intelligence;
        bonusVitality = vitality;
        statsDirty = true;
    }

    public void setAttackMode(AttackMode attackMode) {
        this.attackMode = attackMode;
    }

    /** The attack mode changed: without attacking, the player keeps no target. */
    public void updateAttackMode() {
        if (attackMode == AttackMode.ATTACK_NONE || attackMode == AttackMode.ATTACK_NONE_IGNORE) {
            target = null;
        }
    }

    public void setProfession(Profession profession) {
        this.profession = profession;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }

    public void setAiState(AiState aiState) {
        this.aiState = aiState;
    }

    /** Takes over the skill values of the skill book. */
    public void refreshSkills() {
        // Adds or overwrites; skills missing from the book keep their old values.
        skills.putAll(SkillBook.values());
    }

    public void setSkillsDirty(boolean dirty) {
        skillsDirty = dirty;
    }

    public void setSoulPoints(int soulPoints) {
        this.soulPoints = soulPoints;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setQuestPoints(int questPoints) {
        this.questPoints = questPoints;
    }

    public void setWeaponType(ItemType weaponType) {
        this.weaponType = weaponType;
    }

    public void setLastAttacker(Actor lastAttacker) {
        this.lastAttacker = lastAttacker;
    }

    public void setSpiritTarget(Player spiritTarget) {
        this.spiritTarget = spiritTarget;
    }

    public CombatLog getCombatLog() {
        return combatLog;
    }

    public TravelRoutes getTravelRoutes() {
        return travelRoutes;
    }

    public void setTravelRoutes(TravelRoutes travelRoutes) {
        this.travelRoutes = travelRoutes;
    }

    public void setMapDirty(boolean dirty) {
        mapDirty = dirty;
    }

    public void setHomePoint(MapPoint point) {
        homePoint = point;
    }

    public void setTemplePoint(MapPoint point) {
        templePoint = point;
    }

    public void setDepotPoint(MapPoint point) {
        depotPoint = point;
    }

    public void setBankPoint(MapPoint point) {
        bankPoint = point;
    }

    public void setShopPoint(MapPoint point) {
        shopPoint = point;
    }

    public void setDiscoveredPoints(Set<MapPoint> points) {
        discoveredPoints = points;
    }

    public void setVisitedPoints(Set<MapPoint> points) {
        visitedPoints = points;
    }

    public Skins getSkins() {
        return skins;
    }

    public Costume getCostume() {
        return costume;
    }

    public CharacterSprite getSprite() {
        return sprite;
    }

    public void addCostume(CostumeEntry entry) {
        costumes.add(entry);
    }

    public void setMarkerHidden(boolean hidden) {
        markerHidden = hidden;
    }

    public void setMarkerColor(MarkerColor color) {
        markerColor = color;
    }

    public void setPartyRank(int rank) {
        partyRank = rank;
    }

    public void setPartyLeader(boolean leader) {
        partyLeader = leader;
    }

    /** A size above 0 puts the player in a party (the HUD shows its leave button), 0 takes it out. */
    public void setPartySize(int size) {
        partySize = size;
        // An existing party object is kept while the size stays above 0, so its leader and members
        // survive.
        party = size > 0 ? party != null ? party : new Party() : null;
    }

    public void setPartyLevel(int level) {
        partyLevel = level;
    }

    public Party getParty() {
        return party;
    }

    public Guild getGuild() {
        return guild;
    }

    public void setGuild(Guild guild) {
        this.guild = guild;
    }

    public boolean isInGuild(int guildId) {
        // False without a guild, whatever the id.
        return guild != null && guild.id == guildId;
    }

    public void setGuildContacts(Set<GuildReference> contacts) {
        guildContacts = contacts;
    }

    public void setStatsDirty(boolean dirty) {
        statsDirty = dirty;
    }

    /** Whether the account ignores the player's name. */
    public boolean isIgnoring(Player player) {
        Account account = GameWorld.getAccount();
        // No account means nobody is ignored; matching is by name, so a renamed player no longer
        // matches.
        return account != null && account.ignored.contains(player.getName());
    }

    public Player getTradePartner() {
        return tradePartner;
    }

    public void setPlayerState(PlayerState state) {
        playerState = state;
    }

    public void setPlayerStateDirty(boolean dirty) {
        playerStateDirty = dirty;
    }

    public Inventory getItems() {
        return items;
    }

    public void setItems(Inventory items) {
        // Both fields point at one object; set them only through here to keep them the same.
        this.items = inventory = items;
    }

    public void setInventoryDirty(boolean dirty) {
        inventoryDirty = dirty;
    }

    public ScrollBook getScrollBook() {
        return scrollBook;
    }

    public List<ActiveEffect> getEffects() {
        return effects;
    }

    public void clearEffects() {
        effects.clear();
        // Cleared with the list, so it does not keep pointing at an effect no longer listed.
        activeEffect = null;
    }

    public void setEffectsDirty(boolean dirty) {
        effectsDirty = dirty;
    }

    public ActiveEffect findEffect(EffectType type) {
        for (ActiveEffect effect : effects) {
            if (effect.type == type) {
                return effect;
            }
        }
        return null;
    }

    public void setActiveQuest(int questId) {
        activeQuest = questId;
    }

    /** The objectives the map marks: those of the quest progress not completed yet. */
    public List<QuestObjective> getQuestMarkers() {
        return questMarkers;
    }

    public void refreshQuestMarkers() {
        // Rebuilt from scratch; call it after questProgress changes, since the markers do not
        // follow it on their own.
        questMarkers.clear();
        for (QuestProgress progress : questProgress) {
            if (!progress.completed) {
                questMarkers.add(progress.objective);
            }
        }
    }

    public void setQuestsDirty(boolean dirty) {
        questsDirty = dirty;
    }

    public List<QuestEntry> getQuestLog() {
        return questLog;
    }

    public void onQuestLogChanged() {
        questLogDirty = true;
    }

    public List<QuestProgress> getQuestProgressList() {
        return questProgress;
    }
}
