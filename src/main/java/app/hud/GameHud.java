/*
 * Builds and refreshes the in-game HUD on a scene2d stage. The HUD has a condition panel with the
 * HP, mana and experience bars and the condition icons, a top bar of mode and window buttons, left
 * and right columns of hotkey action buttons, a loot message area and a movement touchpad. show()
 * and refreshAll() call buildLayout(), which clears the stage and recreates the widgets. update()
 * then runs each frame: it compares cached last* values with the player, so widgets change only
 * when needed, acts on the player's refresh flags, and rebuilds the status icons, cooldowns and
 * death messages. update() dereferences widgets that buildLayout creates, so a show must come
 * before the first update. Package helper classes call back into members such as messageCount,
 * notBlessed, toggleFullMap, updateMiniMapButton and refreshLootLabels.
 */
package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.ui.custom.ItemSpellImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.PercentDoubleTextProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.custom.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.custom.TextProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameHud extends HudBase {

	/**
	 * Settings handed to the spell and charged-item listeners that bindActionButton creates.
	 */
	public GameSettings hudSettings;

	/**
	 * openMenu creates it on first use and keeps it; update() forwards to it only while its shown
	 * flag is set.
	 */
	MainMenu mainMenu;

	/**
	 * The market button creates it when null; update() and resize() forward to it once it is
	 * non-null.
	 */
	public MarketWindow marketWindow;

	/**
	 * The social button creates it when null; once it is non-null it receives update() and
	 * resize() calls.
	 */
	public FriendsPanel friendsWindow;

	/**
	 * The name button creates and shows it when the player needs a name or may rename; update()
	 * forwards to it once it is non-null.
	 */
	public PartyWindow partyWindow;

	/**
	 * Supplies the touchpad anchor position and the HUD show/hide toggle that Escape uses.
	 */
	HudController controller;

	/**
	 * Blinks between blue and white forever; visible only while the player needs a name or may
	 * rename.
	 */
	private NameTextButton nameButton;

	private ImageButton marketButton;

	/**
	 * When set, update() rechecks the name state and clears the flag after hiding the name button,
	 * once the player has a name and cannot rename.
	 */
	public boolean pendingPartyRefresh;

	/**
	 * Recomputed on every update(): true for an unblessed player above level 60.
	 * NotBlessedListener reads it.
	 */
	boolean notBlessed;

	private Table topBar;

	/**
	 * Holds the bars and the condition row; update() sends it the HUD opacity action.
	 */
	private ConditionTable conditionPanel;

	private Table conditionRow;

	/**
	 * Cleared and refilled with recent death message tables on every update().
	 */
	private Table deathMessages;

	/**
	 * Cleared and rebuilt on every update(): warning, blessing, hunting assist, exp boost and
	 * condition icons, then cooldown icons on further rows.
	 */
	private Table statusIcons;

	/**
	 * One cached Image per condition, so update() does not create a new icon each frame; a null
	 * condition caches a null icon.
	 */
	private Map<Condition, Image> conditionIcons=new HashMap<Condition, Image>();

	/**
	 * Condition-row icons created in buildConditionPanel; updateConditionIcons shows, hides and
	 * tints them from the player's remaining times.
	 */
	private Image invisibilityIcon;

	private Image manaBlockIcon;

	private Image hurryIcon;

	private Image paralyzeIcon;

	private Image berserkerIcon;

	private Image recuperationIcon;

	private Image logoutBlockIcon;

	/**
	 * Status icons created on first need in update() and reused afterwards.
	 */
	private Image expBoostIcon;

	private Image blessingIcon;

	private Image notBlessedIcon;

	private Image huntingAssistIcon;

	/**
	 * Shows FPS and ping, rewritten only when either changes.
	 */
	private Label fpsLabel;

	/**
	 * buildLayout sets -1, and the frame rate is never negative, so the first update() after a
	 * rebuild always writes the label.
	 */
	private int lastFps=0;

	private int lastPing=0;

	private int ping=0;

	private int frameCounter=0;

	private int fpsSampleCount=10;

	private int[] frameTimes=new int[fpsSampleCount];

	/**
	 * Filled with the frame rate and the ping in milliseconds, e.g. 60 and 45 give "FPS: 60 (45
	 * ms)".
	 */
	private String fpsFormat="FPS: %s (%s ms)";

	/**
	 * Shows the locked or open state and turns gray in hunting mode. A tap toggles the lock, a
	 * long press toggles hunting mode, and it blinks yellow when an attack is pending.
	 */
	private ImageButton hudLockButton;

	private ImageButton chaseButton;

	private ImageButton fightModeButton;

	private ImageButton leaveButton;

	private ImageButton attackModeButton;

	private ImageButton miniMapButton;

	private ImageButton battleListButton;

	/**
	 * Left column buttons bound to hotkeys leftSlot1-5 without highlight; F1-F5 and the
	 * controller's left HUD codes tap them.
	 */
	ItemSpellImageTextButton leftButton1;

	ItemSpellImageTextButton leftButton2;

	ItemSpellImageTextButton leftButton3;

	ItemSpellImageTextButton leftButton4;

	ItemSpellImageTextButton leftButton5;

	/**
	 * Right column buttons bound to rightSlot1-3 with highlight; F6-F8 and the controller's right
	 * HUD codes tap them.
	 */
	ItemSpellImageTextButton rightButton1;

	ItemSpellImageTextButton rightButton2;

	ItemSpellImageTextButton rightButton3;

	/**
	 * Shows the bag icon and its fill count. A tap sends an attack-target packet naming the
	 * player's own id, a long press opens the menu, and its stage position anchors the loot
	 * popups.
	 */
	ItemSpellImageTextButton lootButton;

	/**
	 * Shows the weapon icon, plus the ammo count when the player uses a bow and has ammo. A tap
	 * picks the next target, F9 presses and releases it, and a long press turns the hunting hold
	 * listener on.
	 */
	ItemSpellImageTextButton vocationButton;

	/**
	 * Small ammo button beside the HUD lock; visible only with a bow and ammo, and tinted red when
	 * that ammo cannot be used.
	 */
	private ItemSpellImageTextButton runeButton;

	private ItemType hoveredItem=null;

	/**
	 * Bars built in createProgressBars; update() changes their range or value only when a cached
	 * value differs from the player's.
	 */
	private TextProgressBar hpBar;

	private TextProgressBar manaBar;

	private PercentDoubleTextProgressBar expBar;

	/**
	 * Shows the level, account name and time.
	 */
	private OpaqueLabel nameLabel;

	private OpaqueLabel questLabel;

	/**
	 * Three rows for quests 0 to 2 of player.questProgress(); each row's check icon is visible and
	 * clickable only for a completed quest.
	 */
	private OpaqueLabel questProgress1;

	private OpaqueLabel questProgress2;

	private OpaqueLabel questProgress3;

	private ImageButton questCheck1;

	private ImageButton questCheck2;

	private ImageButton questCheck3;

	/**
	 * Local player, read again from GameScreen in show() and buildLayout(); most methods need it
	 * non-null.
	 */
	Player player;

	/**
	 * Last quest put on questLabel; while its blink runs, updateQuestLabel keeps the current text.
	 */
	private TrackedQuest trackedQuest;

	/**
	 * Last chase mode drawn on chaseButton; buildLayout sets it to null so that the next update()
	 * redraws the icon.
	 */
	private ChaseMode chaseMode=ChaseMode.DONT_CHASE;

	/**
	 * Condition tints: colorHigh for more than 5 left, colorLow for 5 or less, colorBlessed for a
	 * logout block with no time left.
	 */
	private Color colorHigh=new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.9f);

	private Color colorLow=new Color(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 0.9f);

	private Color colorBlessed=new Color(Color.GRAY.r, Color.GRAY.g, Color.GRAY.b, 0.9f);

	/**
	 * Starts at 3, and the test is "> 3", so the first frame with a positive delta refreshes the
	 * XP rate label at once.
	 */
	private float xpRateTimer=3f;

	/**
	 * Last drawn mode icons, null at first; an enum's equals(null) is false, so the first update()
	 * always draws both icons.
	 */
	private FightMode fightMode;

	private AttackMode attackMode;

	private int tickCount=0;

	/**
	 * White, yellow and gray tints at the button alpha, created by whichever of the update*Button
	 * methods runs first.
	 */
	private Color colorNormal;

	private Color colorActive;

	private Color colorDisabled;

	/**
	 * Both start at 1, so no action is queued while the settings stay at 1.
	 */
	private float lastScale=1f;

	private float lastOpacity=1f;

	private int lastHp;

	private int lastMaxHp;

	private int lastMp;

	private int lastMaxMp;

	private float lastExp;

	/**
	 * Created once and kept across rebuilds; buildTouchpad adds it back to the cleared stage, and
	 * update() moves, sizes or removes it.
	 */
	private MovementTouchpad touchpad;

	/**
	 * Reused buffer: the controller fills it in screen coordinates, then it is unprojected into
	 * stage coordinates each frame.
	 */
	private Vector3 touchPosition=new Vector3();

	/**
	 * Top-centered area: the profit label sits above the loot popups.
	 */
	private MessageTable messageTable;

	private HorizontalGroup messageStack;

	/**
	 * Once loot arrives, alternates every 5 s between profit per hour and total profit.
	 */
	private Label messageLabel;

	/**
	 * Number of loot popups on screen. update() raises it, RemoveStackAction lowers it, and
	 * update() adds no popup while it is at maxMessages.
	 */
	int messageCount=0;

	/**
	 * Vertical slot of the newest popup: 0 when the screen had none, otherwise one more than the
	 * last, wrapping at maxMessages.
	 */
	private int messageSlot;

	private int maxMessages=8;

	private List<ItemStack> pendingLoot=new ArrayList<ItemStack>();

	/**
	 * Only stores references; show() creates the widgets later.
	 */
	public GameHud(HudController controller, GameContext context) {
		this.controller=controller;
		this.context=context;
	}

	/**
	 * Rebuilds the whole layout on every show, replacing any widgets from an earlier show.
	 */
	@Override
	public void show() {
		player=GameScreen.getLocalPlayer();
		shown=true;
		super.show();
		buildLayout();
	}

	/**
	 * Order matters: the top row comes first (condition panel, spacer, top bar), then the main row
	 * (left buttons, stats, right buttons), then the message area and touchpad as free actors.
	 */
	private void buildLayout() {

		player=GameScreen.getLocalPlayer();

		// Stage.clear() clears the root group's children and listeners, including the key listener
		// buildLeftButtons adds, so a rebuild does not stack key handlers.
		stage.clear();
		stage.getRoot().setTransform(false);

		hoveredItem=null;

		// Zeroing the cached values makes the next update() push hp, mana and experience to the
		// freshly built bars, the chase mode and FPS to their new button and label. The loot
		// icons went with the old stage, so none is counted.
		lastMp=0;
		lastMaxMp=0;
		lastMaxHp=0;
		lastHp=0;
		lastExp=0;
		chaseMode=null;
		lastFps=-1;
		messageCount=0;

		// A 1x30 pixmap filled with one color becomes the skin's "white" texture, made once for
		// the shared skin. The pixmap is released once the texture has been made.
		if(!skin.has("white", Texture.class)) {
			Pixmap bar=new Pixmap(1, 30, Pixmap.Format.RGBA8888);
			bar.setColor(Color.WHITE);
			bar.fill();
			skin.add("white", new Texture(bar));
			bar.dispose();
		}

		// Fills the stage, with a top row for the condition panel and top bar and a growing row
		// below for the buttons and stats.
		Table contentTable=new Table(skin);
		contentTable.setFillParent(true);

		stage.addActor(contentTable);

		Table contentTopBarTable=new Table();

		buildConditionPanel(contentTopBarTable);

		// The empty growing cell pushes the top bar to the right edge.
		contentTopBarTable.add().growX();

		buildTopBar(contentTopBarTable);

		contentTable.add(contentTopBarTable).top().growX().row();

		Table mainTable=new Table();

		// buildLeftButtons must come before buildStatsPanel, because it creates nameLabel and
		// questLabel, which buildStatsPanel places.
		buildLeftButtons(mainTable);

		buildStatsPanel(mainTable);

		buildRightButtons(mainTable);

		// The message area and touchpad go straight onto the stage, outside contentTable, so their
		// positions are set by code.
		buildMessageArea();

		contentTable.add(mainTable).grow();
		contentTable.row();

		buildTouchpad();
	}

	private void buildMessageArea() {

		messageTable=new MessageTable();
		messageStack=new HorizontalGroup();

		messageLabel=new Label("", skin);
		messageLabel.setColor(Color.YELLOW);

		messageTable.add(messageLabel).top().row();
		messageTable.add(messageStack).top().row();

		messageTable.align(Align.top);
		stage.addActor(messageTable);

		// Sets the hidden state for the first frame; update() applies the same option again on
		// every frame.
		if(GameSettings.options().hideMessages.get()) {
			messageTable.setVisible(false);
		}

		positionMessageArea();
	}

	/**
	 * perHour=true shows profit per hour, false shows total profit. Values are net: gained value
	 * minus spent cost. Example: 5,400 gained minus 400 spent is 5,000, shown as "5 k"; with 0.5
	 * session hours it is 10,000/h, shown as "10 k/h".
	 */
	final void refreshLootLabels(boolean perHour) {

		long totGold=0L;

		// Only positive counts add. Each gained type is valued by Prices.value, with the net-value
		// option passed through.
		for(Map.Entry<ItemType, Integer> e: player.lootTracker().gained.entrySet()) {
			Integer count=e.getValue();
			if(count!=null&&count>0) {
				totGold+=Prices.value(e.getKey(), count, GameSettings.options().netValue.get());
			}
		}

		long totCost=0L;

		// Spent items add Prices.cost for their type and count.
		for(Map.Entry<ItemType, Integer> e: player.lootTracker().spent.entrySet()) {
			Integer count=e.getValue();
			if(count!=null&&count>0) {
				totCost+=Prices.cost(e.getKey(), count);
			}
		}

		if(!perHour) {

			// Above 1000 net the label is in thousands, truncated: 5,999 gives 5 with " k". At
			// 1000 or less, including losses, the amount is shown in gold with " g".
			if(totGold-totCost>1000) {
				messageLabel.setText(Formats.compact((int)((totGold-totCost)/1000f))+" k");
			}
			else {
				messageLabel.setText(Formats.compact((int)(totGold-totCost))+" g");
			}
		}
		else {

			String text="0/h";
			// Seconds to hours, e.g. 1,800 s is 0.5 h. With no elapsed time the text stays "0/h",
			// so it never divides by zero hours.
			float hours=player.lootTracker().sessionSeconds()/60f/60f;

			if(hours>0) {
				// The k/g choice tests the total, not the hourly rate: 900 net over 0.1 h gives
				// 9000 with " g/h".
				if(totGold-totCost>1000) {
					text=Formats.compact((int)((totGold-totCost)/1000f/hours))+" k/h";
				}
				else {
					text=Formats.compact((int)((totGold-totCost)/hours))+" g/h";
				}
			}

			if(perHour) {
				messageLabel.setText(text);
			}
		}
	}

	private void positionMessageArea() {
		if(messageTable!=null) {
			// Centers the table horizontally and sets its y 60 below the stage top, e.g. a
			// 1280x720 stage and a 200-wide table give (540, 660). resize() calls it again.
			messageTable.setPosition(stage.getWidth()/2f-messageTable.getWidth()/2f, stage.getHeight()-60f);
		}
	}

	/**
	 * From top to bottom the column holds a 45-high strip with the ammo button and HUD lock, then
	 * the vocation and loot buttons, then three hotkey buttons. Cells take the button width and
	 * height defaults.
	 */
	private void buildRightButtons(Table mainTable) {

		Table table=new Table();
		table.defaults().width(GameSettings.buttonWidth()).height(GameSettings.buttonHeight());
		mainTable.add(table).right().bottom().width(GameSettings.buttonWidth());

		lootButton=ButtonFactory.createActionButton(false, false);
		lootButton.getColor().a=ButtonFactory.alpha;
		updateLootButton();

		lootButton.addListener(new ClickSoundListener());

		lootButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				if(ActionListeners.isDisabled(lootButton)) {
					return;
				}

				if(player!=null) {
					// The packet targets the player's own id.
					AttackTargetPacket packet=new AttackTargetPacket();
					packet.target=player.id;
					GameRoot.client.connection.send(packet);
				}
			}

		});

		lootButton.addListener(new ActorGestureListener() {

			@Override
			public boolean longPress(Actor actor, float x, float y) {
				// Opens the menu without the name dialog; refresh() runs only when openMenu
				// succeeded, that is, when the player already has a name.
				if(openMenu(false)) {
					mainMenu.refresh();
				}
				return true;
			}
		});

		runeButton=ButtonFactory.createActionButton(false, false);
		runeButton.getStyle().up=new TextureRegionDrawable(new TextureRegion(ButtonFactory.texture("smallButton")));
		runeButton.getColor().a=ButtonFactory.alpha;

		hudLockButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "standing");
		hudLockButton.addListener(new ActorGestureListener() {

			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				// In hunting mode a tap only reports that mode; outside it, a tap flips the lock.
				if(GameSettings.isHuntingMode()) {
					GameSettings.message(GameMessage.INTERFACE_HUNTING_MODE_ENABLED.text);
				}
				else {
					GameSettings.setHudLocked(!GameSettings.isHudLocked());
					if(GameSettings.isHudLocked()) {
						GameSettings.message("Hud Locked");
					}
					else {
						GameSettings.message("Hud Unlocked");
					}
				}
				updateHudLockButton();
			}

			@Override
			public boolean longPress(Actor actor, float x, float y) {

				// A long press flips hunting mode whatever the lock state is.
				if(GameSettings.isHuntingMode()) {
					GameSettings.setHuntingMode(false);
					GameSettings.message("Hunting mode disabled.");
				}
				else {
					GameSettings.setHuntingMode(true);
					GameSettings.message("Hunting mode enabled. Menu buttons are unresponsive now.");
				}
				updateHudLockButton();

				return true;
			}
		});

		updateHudLockButton();

		vocationButton=ButtonFactory.createActionButton(false, true);
		vocationButton.getColor().a=ButtonFactory.alpha;
		updateVocationButton();

		Table subTable=new Table();
		table.add(subTable).growX().height(45f).bottom().right().row();

		// Sub-buttons take the smaller of 45 and half the button width minus 1, so two fit side by
		// side: width 80 gives 39.
		float subButtonHeight=Math.min(45f, GameSettings.buttonWidth()/2f-1f);
		subTable.add(runeButton).size(subButtonHeight).bottom().right();
		subTable.add().growX();
		subTable.add(hudLockButton).size(subButtonHeight).bottom().right().padRight(1f);

		table.add(vocationButton).bottom().right().row();
		table.add(lootButton).bottom().right().row();

		// Both hold listeners sit on the vocation button. The gesture listener below switches
		// which one is active: the hunting hold listener after a long press, and the menu hold
		// listener again on touch up.
		HuntingHoldListener useHoldListener=new HuntingHoldListener(stage);
		vocationButton.addListener(useHoldListener);

		MenuHoldListener menuHoldListener=new MenuHoldListener(stage);
		vocationButton.addListener(menuHoldListener);

		vocationButton.addListener(new TargetLockListener(player));

		vocationButton.addListener(new ClickSoundListener());
		vocationButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Ignored when next-target is off. In movement mode it is also ignored when the
				// touchpad moved while the button was held, so dragging to move does not change
				// target.
				if(player==null||!GameSettings.isNextTargetEnabled()) {
					return;
				}
				if(GameSettings.isMovementMode()&&player.movedWhileHeld) {
					return;
				}

				GameScreen.targets().nextTarget();
			}
		});

		vocationButton.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// In movement mode a press arms movement (only when there is no path target) and
				// clears the moved flag; the touchpad listener reads both.
				if(GameSettings.isMovementMode()) {
					if(player.pathTarget==null) {
						player.movePressed=true;
					}
					player.movedWhileHeld=false;
				}
			}

			@Override
			public boolean longPress(Actor actor, float x, float y) {

				useHoldListener.active=true;
				menuHoldListener.active=false;
				// Red at the button alpha marks the hunting-hold state until touch up restores
				// white.
				actor.setColor(new Color(Color.RED));
				actor.getColor().a=ButtonFactory.alpha;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				useHoldListener.active=false;
				menuHoldListener.active=true;
				event.getListenerActor().setColor(new Color(Color.WHITE));
				event.getListenerActor().getColor().a=ButtonFactory.alpha;

				super.touchUp(event, x, y, pointer, button);

				// Releasing disarms movement in every mode.
				player.movePressed=false;
			}
		});

		// Right buttons are bound with highlight true; the left ones use false.
		rightButton1=ButtonFactory.createActionButton(false, true);
		bindActionButton(stage, true, rightButton1, player.hotkeys.rightSlot1);
		table.add(rightButton1).bottom().right().row();

		rightButton2=ButtonFactory.createActionButton(false, true);
		bindActionButton(stage, true, rightButton2, player.hotkeys.rightSlot2);
		table.add(rightButton2).bottom().right().row();

		rightButton3=ButtonFactory.createActionButton(false, true);
		bindActionButton(stage, true, rightButton3, player.hotkeys.rightSlot3);
		table.add(rightButton3).bottom().right().row();

		updateActionButtons();
	}

	final void updateHudLockButton() {

		boolean locked=GameSettings.isHudLocked();
		boolean hunting=GameSettings.isHuntingMode();

		// colorNormal and colorActive are created together, so a null colorNormal means both are
		// missing; updateMiniMapButton and updateBattleListButton use the same check.
		if(colorNormal==null) {
			colorNormal=new Color(Color.WHITE);
			colorNormal.a=ButtonFactory.alpha;
			colorActive=new Color(Color.YELLOW);
			colorActive.a=ButtonFactory.alpha;
		}

		if(colorDisabled==null) {
			colorDisabled=new Color(Color.GRAY);
			colorDisabled.a=ButtonFactory.alpha;
		}

		if(locked) {
			hudLockButton.getStyle().up=ButtonFactory.sizedDrawable(40, "hudLocked");
			hudLockButton.setColor(colorNormal);
		}
		else {
			hudLockButton.getStyle().up=ButtonFactory.sizedDrawable(40, "hudOpen");
			hudLockButton.setColor(colorNormal);
		}

		// Hunting mode overrides the tint: the icon still shows locked or open, but drawn gray.
		if(hunting) {
			hudLockButton.setColor(colorDisabled);
		}

		// The new up drawable gets the button icon size as its minimum.
		hudLockButton.getStyle().up.setMinWidth(ButtonFactory.buttonIconSize);
		hudLockButton.getStyle().up.setMinHeight(ButtonFactory.buttonIconSize);
	}

	/**
	 * Shows the equipped bag, or a green backpack when there is none. It rebinds only on a bag
	 * type change, while the tint and the count refresh on every call.
	 */
	private void updateLootButton() {

		ItemStack bag=player.inventory.bag;
		if(bag==null) {
			// Display-only fallback; its type's capacity feeds the count label.
			bag=new ItemStack(1, ItemType.GREEN_BACKPACK);
		}

		// Icon and action are replaced only when nothing is bound or the bag type differs, so no
		// new drawable is made per call.
		if(lootButton.getActionType()==null||!lootButton.getActionType().itemType.equals(bag.type)) {
			lootButton.setActionType(new ActionType(bag.type));
			lootButton.setText("Loot");
			applyItemIcon(lootButton, bag);
			lootButton.getLabel().setFontScale(0.8f);
		}

		// Red when the loot is full, set both as the current color and as the button's enabled
		// color.
		if(player.inventory.isLootFull()) {
			lootButton.setColor(Color.RED);
			lootButton.setEnabledColor(Color.RED);
		}
		else {
			lootButton.setColor(Color.WHITE);
			lootButton.setEnabledColor(Color.WHITE);
		}

		// Items over capacity, e.g. 12 items in a 20-slot bag gives "12/20".
		lootButton.updateTopLabel(player.inventory.inventory.size()+"/"+bag.type.capacity);
	}

	private void updateVocationButton() {

		// The equipped weapon. For each fighting style a missing weapon falls back to a basic
		// item, so weapon is non-null whenever one of usesMelee, usesWand or usesBow is true.
		ItemStack weapon=player.inventory.weapon;

		if(weapon==null&&player.usesMelee()) {
			weapon=new ItemStack(1, ItemType.DAGGER);
		}
		if(weapon==null&&player.usesWand()) {
			weapon=new ItemStack(1, ItemType.NOVICE_WAND);
		}
		if(weapon==null&&player.usesBow()) {
			weapon=new ItemStack(1, ItemType.BOW);
		}

		// True when nothing is bound yet, when no weapon was resolved, or when the resolved type
		// differs from the bound one.
		boolean weaponChanged=!(vocationButton.getActionType()!=null&&weapon!=null&&weapon.type.equals(vocationButton.getActionType().itemType));

		// With no ammo equipped the ammo button stays hidden, as it does for the other weapons.
		if(player.usesBow()&&player.inventory.ammo()!=null) {
			ItemStack ammo=player.inventory.ammo();
			// Same test for the ammo button: it rebinds only when its bound type differs.
			boolean ammoChanged=!(runeButton.getActionType()!=null&&ammo.type.equals(runeButton.getActionType().itemType));

			// The vocation button shows how many of that ammo type the inventory holds.
			vocationButton.setText(String.valueOf(player.inventory.countOf(ammo.type)));

			if(ammoChanged) {
				runeButton.setActionType(new ActionType(ammo.type));
				applyItemIcon(runeButton, new ItemStack(1, ammo.type));
				// The ammo icon is 34 by 34, replacing the size applyItemIcon just set.
				runeButton.getStyle().imageUp.setMinWidth(34f);
				runeButton.getStyle().imageUp.setMinHeight(34f);
			}

			// The ammo tint goes to Color.RED, which marks it as unusable, when the level is too low
			// or the ammo kind does not match the bow's primary/secondary requirement; the other
			// tint marks it as usable.
			if(player.inventory.ammo().type.level>player.level()) {
				runeButton.setColor(Color.RED);
			}
			else if(weapon.type.needsSecondaryAmmo()) {
				runeButton.setColor(player.inventory.ammo().type.isSecondaryAmmo() ? Color.WHITE : Color.RED);
			}
			else {
				runeButton.setColor(player.inventory.ammo().type.isPrimaryAmmo() ? Color.WHITE : Color.RED);
			}

			// setColor also replaces alpha, so the button alpha is set again afterwards.
			runeButton.getColor().a=ButtonFactory.alpha;
			runeButton.setVisible(true);
		}
		else {
			vocationButton.setText("");
			runeButton.setVisible(false);
		}

		if(weaponChanged) {
			vocationButton.setActionType(new ActionType(weapon.type));
			applyItemIcon(vocationButton, weapon);
		}

		// Set last, so it overrides the 0.5 scale applyItemIcon sets when the weapon changed.
		vocationButton.getLabel().setFontScale(0.6f);
	}

	/**
	 * Replaces the up image with the stack's icon at the button icon size and sets the label scale
	 * to 0.5; callers that want another scale set it afterwards, as the loot button does with 0.8.
	 */
	private static void applyItemIcon(ItemSpellImageTextButton button, ItemStack stack) {
		button.getStyle().imageUp=stack.icon();
		button.getStyle().imageUp.setMinWidth(ButtonFactory.buttonIconSize);
		button.getStyle().imageUp.setMinHeight(ButtonFactory.buttonIconSize);
		button.getLabel().setFontScale(0.5f);
	}

	/**
	 * Yellow while the mini map or full map is on and not auto-hiding; hidden only when both maps
	 * auto-hide.
	 */
	final void updateMiniMapButton() {

		boolean pressed=(GameSettings.isMiniMapOn()&&!GameSettings.isMiniMapAutoHide())||(GameSettings.isFullMapOn()&&!GameSettings.isFullMapAutoHide());

		if(colorNormal==null) {
			colorNormal=new Color(Color.WHITE);
			colorNormal.a=ButtonFactory.alpha;
			colorActive=new Color(Color.YELLOW);
			colorActive.a=ButtonFactory.alpha;
		}

		miniMapButton.setColor(pressed ? colorActive : colorNormal);
		miniMapButton.setVisible(!GameSettings.isMiniMapAutoHide()||!GameSettings.isFullMapAutoHide());
	}

	/**
	 * Adds the stage key listener, creates the name and quest labels that buildStatsPanel places,
	 * then stacks a 40-high info cell and the five hotkey buttons.
	 */
	private void buildLeftButtons(Table mainTable) {

		Table table=new Table();
		mainTable.add(table).left().bottom().width(GameSettings.buttonWidth());
		table.defaults().width(GameSettings.buttonWidth()).height(GameSettings.buttonHeight());

		// Keyboard shortcuts: F1-F9 trigger the hud buttons, Escape toggles the hud
		stage.addListener(new InputListener() {

			@Override
			public boolean keyUp(InputEvent event, int keycode) {

				// Taps fire on key release; F9 uses press on keyDown and release on keyUp, so holding
				// the key keeps vocationButton pressed.
				if(keycode==Input.Keys.F1) {
					ButtonTrigger.tap(leftButton1);
				}
				if(keycode==Input.Keys.F2) {
					ButtonTrigger.tap(leftButton2);
				}
				if(keycode==Input.Keys.F3) {
					ButtonTrigger.tap(leftButton3);
				}
				if(keycode==Input.Keys.F4) {
					ButtonTrigger.tap(leftButton4);
				}
				if(keycode==Input.Keys.F5) {
					ButtonTrigger.tap(leftButton5);
				}

				if(keycode==Input.Keys.F6) {
					ButtonTrigger.tap(rightButton1);
				}
				if(keycode==Input.Keys.F7) {
					ButtonTrigger.tap(rightButton2);
				}
				if(keycode==Input.Keys.F8) {
					ButtonTrigger.tap(rightButton3);
				}
				if(keycode==Input.Keys.F9) {
					ButtonTrigger.release(vocationButton);
				}

				// The superclass returns false, so the key stays unhandled and other listeners
				// still receive it.
				return super.keyUp(event, keycode);
			}

			@Override
			public boolean keyDown(InputEvent event, int keycode) {

				// Along with toggling the HUD it also toggles auto-attack.
				if(keycode==Input.Keys.ESCAPE) {
					controller.toggleHud(!controller.shown);
					player.toggleAutoAttack();
				}

				if(keycode==Input.Keys.F9) {
					ButtonTrigger.press(vocationButton);
				}

				return super.keyDown(event, keycode);
			}
		});

		// Player name
		Table infoTable=new Table();
		Label.LabelStyle nameStyle=new Label.LabelStyle();
		nameStyle.fontColor=new Color(Color.WHITE);
		// Shared by the name and quest labels: the screen font in white at 0.65 alpha.
		nameStyle.fontColor.a=0.65f;
		nameStyle.font=GameRoot.screen.font();
		// First text; updateHotkeyLabels puts the level in front right after the buttons are
		// built.
		nameLabel=new OpaqueLabel(GameRoot.client.account.name()+" "+Time.now(), nameStyle);
		nameLabel.setFontScale(0.6f);

		// Quest label
		questLabel=new OpaqueLabel("", nameStyle);
		questLabel.setFontScale(0.6f);

		table.add(infoTable).height(40f).bottom().left().row();

		leftButton1=ButtonFactory.createActionButton(true, false);
		bindActionButton(stage, false, leftButton1, player.hotkeys.leftSlot1);
		table.add(leftButton1).bottom().left().row();

		leftButton2=ButtonFactory.createActionButton(true, false);
		bindActionButton(stage, false, leftButton2, player.hotkeys.leftSlot2);
		table.add(leftButton2).bottom().left().row();

		leftButton3=ButtonFactory.createActionButton(true, false);
		bindActionButton(stage, false, leftButton3, player.hotkeys.leftSlot3);
		table.add(leftButton3).bottom().left().row();

		leftButton4=ButtonFactory.createActionButton(true, false);
		bindActionButton(stage, false, leftButton4, player.hotkeys.leftSlot4);
		table.add(leftButton4).bottom().left().row();

		leftButton5=ButtonFactory.createActionButton(true, false);
		bindActionButton(stage, false, leftButton5, player.hotkeys.leftSlot5);
		table.add(leftButton5).bottom().left().row();

		// Fills the name label and binds and labels the five left buttons as soon as they exist.
		updateHotkeyLabels();
	}

	/**
	 * Maps a raw controller code to the same actions the keyboard and touches produce; an unknown
	 * code returns at once.
	 */
	public final void handleHotkey(int button) {

		ControllerButton buttonId=ControllerButton.of(button);

		if(buttonId==null) {
			return;
		}

		if(buttonId==ControllerButton.LEFT_HUD_BUTTON_1) {
			ButtonTrigger.tap(leftButton1);
		}
		if(buttonId==ControllerButton.LEFT_HUD_BUTTON_2) {
			ButtonTrigger.tap(leftButton2);
		}
		if(buttonId==ControllerButton.LEFT_HUD_BUTTON_3) {
			ButtonTrigger.tap(leftButton3);
		}
		if(buttonId==ControllerButton.LEFT_HUD_BUTTON_4) {
			ButtonTrigger.tap(leftButton4);
		}
		if(buttonId==ControllerButton.LEFT_HUD_BUTTON_5) {
			ButtonTrigger.tap(leftButton5);
		}

		if(buttonId==ControllerButton.RIGHT_HUD_BUTTON_GET) {
			ButtonTrigger.tap(lootButton);
		}
		if(buttonId==ControllerButton.RIGHT_HUD_BUTTON_VOCATION) {
			ButtonTrigger.tap(vocationButton);
		}
		if(buttonId==ControllerButton.RIGHT_HUD_BUTTON_1) {
			ButtonTrigger.tap(rightButton1);
		}
		if(buttonId==ControllerButton.RIGHT_HUD_BUTTON_2) {
			ButtonTrigger.tap(rightButton2);
		}
		if(buttonId==ControllerButton.RIGHT_HUD_BUTTON_3) {
			ButtonTrigger.tap(rightButton3);
		}

		if(buttonId==ControllerButton.TOP_HUD_ATTACK_MODE) {
			ButtonTrigger.tap(fightModeButton);
		}
		if(buttonId==ControllerButton.TOP_HUD_CHASE_MODE) {
			ButtonTrigger.tap(chaseButton);
		}
		// The map codes do not go through MiniMapToggleListener: the mini-map code only flips the
		// mini-map flag, and the full-map code does nothing while the full map auto-hides.
		if(buttonId==ControllerButton.TOP_HUD_MINI_MAP) {
			toggleMiniMapFlag();
		}
		if(buttonId==ControllerButton.TOP_HUD_FULL_MAP) {
			toggleFullMap();
		}

		if(buttonId==ControllerButton.TOP_HUD_BATTLE_LIST) {
			ButtonTrigger.tap(battleListButton);
		}

		// The targeting codes form one else-if chain, and each needs a player.
		if(buttonId==ControllerButton.BUTTON_NEXT_TARGET&&player!=null) {

			GameScreen.targets().nextTarget();
		}
		else if(buttonId==ControllerButton.BUTTON_LAST_TARGET&&player!=null) {
			GameScreen.targets().recallLast();
		}
		else if(buttonId==ControllerButton.BUTTON_HIGHLIGHTED_TARGET&&player!=null) {
			GameScreen.targets().recallHighlighted();
		}
		else if(buttonId==ControllerButton.BUTTON_NEXT_HIGHLIGHTED_TARGET&&player!=null) {
			GameScreen.targets().highlightNext();
		}
	}

	/**
	 * Middle area: name, quest and status icons on the left, an empty growing cell, then the quest
	 * rows and death messages on the right.
	 */
	private void buildStatsPanel(Table mainTable) {

		Table subTable=new Table();

		// Name, tracked quest and status icons
		Table table=new Table();
		table.add(nameLabel).pad(-10f, 5f, 5f, 5f).left().top().row();
		table.add(questLabel).pad(-5f, 5f, 5f, 5f).left().top().row();

		statusIcons=new Table();
		table.add(statusIcons).padTop(5f).left().top();
		table.add().growY();

		// Quest progress rows and death messages
		Table subTableQuest=new Table();

		Label.LabelStyle labelStyle=new Label.LabelStyle();
		labelStyle.fontColor=new Color(Color.WHITE);
		labelStyle.fontColor.a=0.65f;
		labelStyle.font=GameRoot.screen.font();

		questProgress1=new OpaqueLabel("", labelStyle);
		questProgress1.setFontScale(0.6f);
		questProgress2=new OpaqueLabel("", labelStyle);
		questProgress2.setFontScale(0.6f);
		questProgress3=new OpaqueLabel("", labelStyle);
		questProgress3.setFontScale(0.6f);

		// The 15-unit check icons stay hidden until the row's quest is completed.
		questCheck1=ButtonFactory.iconButton(15, 15, "check");
		questCheck2=ButtonFactory.iconButton(15, 15, "check");
		questCheck3=ButtonFactory.iconButton(15, 15, "check");

		Table subTableProgress1=new Table();
		subTableProgress1.add(questProgress1).right().expandX().top();
		subTableProgress1.add(questCheck1).right().size(15f).row();

		Table subTableProgress2=new Table();
		subTableProgress2.add(questProgress2).right().expandX().top();
		subTableProgress2.add(questCheck2).right().size(15f).row();

		Table subTableProgress3=new Table();
		subTableProgress3.add(questProgress3).right().expandX().top();
		subTableProgress3.add(questCheck3).right().size(15f).row();

		subTableQuest.add(subTableProgress1).padTop(-10f).right().expandX().top().row();
		subTableQuest.add(subTableProgress2).right().expandX().top().row();
		subTableQuest.add(subTableProgress3).right().expandX().top().row();

		deathMessages=new Table();
		deathMessages.row().expandX();
		subTableQuest.add(deathMessages).right().expandX().top();

		subTable.add(table).left().top();
		subTable.add().grow();
		subTable.add(subTableQuest).left().top();

		mainTable.add(subTable).padTop(35f).padRight(5f).padLeft(5f).grow();
	}

	private void buildTouchpad() {
		// The touchpad and its listener are created once; later rebuilds add the same actor to the
		// cleared stage again.
		if(touchpad==null) {
			touchpad=new MovementTouchpad(skin);

			touchpad.setSize(20f, 20f);
			touchpad.addListener(new ChangeListener() {

				@Override
				public void changed(ChangeListener.ChangeEvent event, Actor actor) {

					// Knob percentages in -1..1 become offsets in -64..64.
					player.knobX=((Touchpad)actor).getKnobPercentX()*64f;
					player.knobY=((Touchpad)actor).getKnobPercentY()*64f;

					if(GameSettings.isMovementMode()&&player.movePressed) {
						player.movedWhileHeld=true;
						// A direction needs at least half deflection (32 of 64), and x is tested
						// before y: a knob at (40, 40) moves right. A smaller deflection keeps the
						// current facing.
						MoveController.requestDirection(player, player.knobX>=32f ? Direction.RIGHT : player.knobX<=-32f ? Direction.LEFT : player.knobY>=32f ? Direction.UP : player.knobY<=-32f ? Direction.DOWN : player.facing());
					}
					else {
						player.lastKnobX=0f;
						player.lastKnobY=0f;
					}

					// A centered knob sets the last knob values to -1, overriding the 0 set just
					// above, and clears the knob values and drift.
					if(((Touchpad)actor).getKnobPercentX()==0f&&((Touchpad)actor).getKnobPercentY()==0f) {

						player.lastKnobX=-1f;
						player.lastKnobY=-1f;

						player.knobX=0f;
						player.knobY=0f;

						player.touchDrift=0f;
					}
				}
			});
		}

		// Added back after every stage clear; update() removes it again when no hand side is set.
		stage.addActor(touchpad);
	}

	/**
	 * Rebinds the button to a slot's action: listeners, stored action, icon and the kind-specific
	 * listener. A null action leaves no icon.
	 */
	private void bindActionButton(Stage source, boolean highlight, ItemSpellImageTextButton button, ActionType actionType) {

		// A null on either side always rebinds, so an empty slot is bound again on every call.
		if(button.getActionType()!=null&&actionType!=null&&button.getActionType().matches(actionType)) {
			// same action, nothing to rebind
			return;
		}

		// Removes every listener on the button, including those added elsewhere, so each listener
		// the button needs must be added again here.
		button.clearListeners();
		button.getColor().a=ButtonFactory.alpha;
		button.addListener(new ActionButtonListener(source, actionType, highlight));
		button.addListener(new ClickSoundListener());

		if(actionType!=null) {
			// Stores a new ActionType built from the slot's item type and kind, not the slot's own
			// object.
			button.setActionType(new ActionType(actionType.itemType, actionType.kind));

			button.getStyle().imageUp=ItemIcons.of(actionType);

			if(actionType.isSpell()) {
				// Directional spells and toggle items get ButtonColorListener, so their disabled,
				// checked and normal states get tints.
				if(actionType.kind.isDirectional) {
					button.addListener(new ButtonColorListener());
				}

				button.addListener(ActionListeners.forSpell(hudSettings, player, button, actionType.kind));
			}
			else if(actionType.isItem()) {
				if(actionType.isToggle()) {
					button.addListener(new ButtonColorListener());

					button.addListener(ActionListeners.forChargedItem(hudSettings, player, button, actionType.itemType));
				}
				else {
					button.addListener(ActionListeners.forItem(player, button, actionType.itemType));
				}
			}
		}
		else {
			button.getStyle().imageUp=null;
		}
	}

	/**
	 * Writes the name label as "[level] name time", e.g. level 42 gives "[42] " before the account
	 * name, then binds and labels the five left buttons.
	 */
	private void updateHotkeyLabels() {

		nameLabel.setText("["+player.level()+"] "+GameRoot.client.account.name()+" "+Time.now());

		updateSpellLabel(leftButton1, player.hotkeys.leftSlot1, false);
		updateSpellLabel(leftButton2, player.hotkeys.leftSlot2, false);
		updateSpellLabel(leftButton3, player.hotkeys.leftSlot3, false);
		updateSpellLabel(leftButton4, player.hotkeys.leftSlot4, false);
		updateSpellLabel(leftButton5, player.hotkeys.leftSlot5, false);
	}

	/**
	 * Full rebuild, followed by the refreshes that update() otherwise runs only when a player flag
	 * is set.
	 */
	public final void refreshAll() {
		buildLayout();
		updateQuestLabel();
		updateSkillLabels();
		updateMarketButtonColor();
	}

	/**
	 * Hidden when the setting is off. Otherwise shows the tracked quest as its name and percent,
	 * blinking yellow when completed, or blinking lime with "(Boss)" when collected.
	 */
	private void updateQuestLabel() {

		if(!GameSettings.isQuestLabelVisible()) {
			questLabel.setVisible(false);
			return;
		}

		questLabel.setVisible(true);

		// keep the current text while its blink animation runs
		if(trackedQuest!=null&&questLabel.hasActions()) {
			return;
		}

		TrackedQuest tracked=player.trackedQuest;
		if(tracked!=null) {
			trackedQuest=tracked;
			// The percent is truncated, so 99.9 shows as 99%.
			questLabel.setText(tracked.progress.name+" "+(int)tracked.percent()+"%");

			if(TrackedState.COMPLETED.equals(tracked.state)) {
				questLabel.setColor(Color.YELLOW);
				// The label blinks three times in about three seconds: each fadeOut/fadeIn
				// pair takes 0.5 s.
				questLabel.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f), Actions.fadeOut(0.5f), Actions.fadeIn(0.5f), Actions.fadeOut(0.5f), Actions.fadeIn(0.5f)));
			}
			else if(TrackedState.COLLECTED.equals(tracked.state)) {
				questLabel.setText(tracked.progress.name+" (Boss)");
				questLabel.setColor(Color.LIME);
				questLabel.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f), Actions.fadeOut(0.5f), Actions.fadeIn(0.5f), Actions.fadeOut(0.5f), Actions.fadeIn(0.5f)));
			}
			else {
				questLabel.setColor(Color.WHITE);
			}
		}
		else {
			questLabel.setText(null);
		}
	}

	/**
	 * Hides all three rows when skills are off; otherwise fills rows 0 to 2.
	 */
	private void updateSkillLabels() {

		if(!GameSettings.isSkillsVisible()) {
			questProgress1.setVisible(false);
			questProgress2.setVisible(false);
			questProgress3.setVisible(false);
			questCheck1.setVisible(false);
			questCheck2.setVisible(false);
			questCheck3.setVisible(false);
			return;
		}

		// The check icons are not made visible here; applyQuestProgress shows them only for
		// completed quests.
		questProgress1.setVisible(true);
		questProgress2.setVisible(true);
		questProgress3.setVisible(true);

		updateQuestRow(questProgress1, questCheck1, 0);
		updateQuestRow(questProgress2, questCheck2, 1);
		updateQuestRow(questProgress3, questCheck3, 2);
	}

	/**
	 * Returns null for an index the list lacks or any failure reading it, so rows past the
	 * player's quest count show empty.
	 */
	private QuestProgress getQuestAt(int index) {
		try {
			return player.questProgress().get(index);
		}
		catch(Exception e) {
			return null;
		}
	}

	private void updateQuestRow(Label questProgress, ImageButton questCheck, int index) {
		applyQuestProgress(questProgress, questCheck, getQuestAt(index));
	}

	/**
	 * Fills one row. A completed quest blinks yellow (a new blink starts only when the last one
	 * has finished), shows its check, and its label and check claim it on click. Listeners are
	 * cleared first, so repeated calls do not stack them.
	 */
	private static void applyQuestProgress(Label questProgress, ImageButton questCheck, QuestProgress progress) {
		if(progress!=null) {
			questProgress.setText(progress.name()+" "+(int)progress.percent()+"%");

			if(QuestState.COMPLETED.equals(progress.state)) {
				questProgress.setColor(Color.YELLOW);
				if(!questProgress.hasActions()) {
					questProgress.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f), Actions.fadeOut(0.5f), Actions.fadeIn(0.5f), Actions.fadeOut(0.5f), Actions.fadeIn(0.5f)));
				}
				questCheck.setColor(Color.YELLOW);

				questCheck.setVisible(true);

				questProgress.clearListeners();
				questProgress.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The state is checked again on click, so a quest that left COMPLETED
						// after the listener was added is not claimed.
						if(progress.state.equals(QuestState.COMPLETED)) {
							GameRoot.client.claimQuest(progress.id);
						}
					}
				});

				questCheck.clearListeners();
				questCheck.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						if(progress.state.equals(QuestState.COMPLETED)) {
							GameRoot.client.claimQuest(progress.id);
						}
					}
				});
			}
			else {
				questProgress.setColor(Color.WHITE);

				questCheck.setVisible(false);

				questProgress.clearListeners();
				questCheck.clearListeners();
			}
		}
		else {
			questCheck.setVisible(false);
			questProgress.setText(null);
		}
	}

	private void updateActionButtons() {
		updateLootButton();
		updateVocationButton();
		updateSpellLabel(rightButton1, player.hotkeys.rightSlot1, true);
		updateSpellLabel(rightButton2, player.hotkeys.rightSlot2, true);
		updateSpellLabel(rightButton3, player.hotkeys.rightSlot3, true);
	}

	/**
	 * Binds first, then sets the label. Targeted spell kinds show the target's name or a
	 * placeholder at scale 0.5, other spells show no text, and items show their inventory count at
	 * 0.8.
	 */
	private void updateSpellLabel(ItemSpellImageTextButton button, ActionType actionType, boolean highlight) {
		bindActionButton(stage, highlight, button, actionType);

		// A null action leaves the label unchanged.
		if(actionType!=null) {
			if(actionType.isSpell()) {

				if(ActionKind.CREATE_RUNE.equals(actionType.kind)) {
					button.getLabel().setFontScale(0.5f);
					button.getLabel().setText(player.rune!=null ? player.rune.name : "No rune");
				}
				else if(ActionKind.FIND_TARGET.equals(actionType.kind)) {
					button.getLabel().setFontScale(0.5f);
					button.getLabel().setText(player.findTarget!=null ? player.findTarget.name : "No target");
				}
				else if(ActionKind.HEAL_TARGET.equals(actionType.kind)) {
					button.getLabel().setFontScale(0.5f);
					button.getLabel().setText(player.healTarget1!=null ? player.healTarget1.name : "No target");
				}
				else if(ActionKind.HEAL_TARGET_2.equals(actionType.kind)) {
					button.getLabel().setFontScale(0.5f);
					button.getLabel().setText(player.healTarget2!=null ? player.healTarget2.name : "No target");
				}
				else if(ActionKind.HEAL_TARGET_3.equals(actionType.kind)) {
					button.getLabel().setFontScale(0.5f);
					button.getLabel().setText(player.healTarget3!=null ? player.healTarget3.name : "No target");
				}
				else if(ActionKind.STRONG_HEAL_TARGET.equals(actionType.kind)) {
					button.getLabel().setFontScale(0.5f);
					button.getLabel().setText(player.strongHealTarget!=null ? player.strongHealTarget.name : "No target");
				}
				else {
					button.getLabel().setText(null);
				}
			}
			else if(actionType.isItem()) {
				button.getLabel().setFontScale(0.8f);
				button.getLabel().setText(String.valueOf(player.inventory.countOf(actionType.itemType)));
			}
		}
	}

	/**
	 * Left to right: name, leave party, attack mode, fight mode, chase, battle list, mini map,
	 * social, market and menu.
	 */
	private void buildTopBar(Table mainTable) {

		topBar=new Table(skin);
		mainTable.add(topBar).top().right();

		nameButton=new NameTextButton("Name", skin, "regular");
		// Repeats forever: 0.5 s to blue, a 3 s hold, 0.5 s to white, a 3 s hold, 7 s per cycle.
		nameButton.addAction(Actions.forever(Actions.sequence(Actions.color(Color.BLUE, 0.5f), Actions.delay(3f), Actions.color(Color.WHITE, 0.5f), Actions.delay(3f))));
		nameButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				if(player.needsName()||player.canRename) {
					// Only one party window is created; clicks while it exists do nothing.
					if(partyWindow==null) {
						partyWindow=new PartyWindow(GameHud.this, context);
						partyWindow.show();
					}
				}
			}
		});
		topBar.add(nameButton).top().right().padRight(10f).width(70f).height(38f);
		updateNameVisibility();

		leaveButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "leaveParty");
		leaveButton.addListener(new LeavePartyListener(this));
		// expand() on this cell takes the spare width, pushing the buttons after it to the right.
		topBar.add(leaveButton).expand().top().right().padRight(10f);

		attackModeButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, getAttackModeIcon());
		attackModeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(player!=null) {
					// Without a guild the cycle is all (or a guild variant) → none → none-ignore →
					// marked → all. With a guild it is all-but-guild → none → none-ignore → marked
					// → marked-but-guild → all → all-but-guild. update() redraws the icon once
					// player.attackMode() changes.
					if(player.guild==null) {
						if(player.attackMode().equals(AttackMode.ATTACK_ALL)||player.attackMode().equals(AttackMode.ATTACK_ALL_BUT_GUILD)||player.attackMode().equals(AttackMode.ATTACK_MARKED_BUT_GUILD)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_NONE);
							GameSettings.message("Attack none.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_NONE)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_NONE_IGNORE);
							GameSettings.message("Attack none and ignore click on players.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_NONE_IGNORE)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_MARKED);
							GameSettings.message("Attack marked players.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_MARKED)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_ALL);
							GameSettings.message("Attack all players.");
						}
					}
					else {
						if(player.attackMode().equals(AttackMode.ATTACK_ALL_BUT_GUILD)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_NONE);
							GameSettings.message("Attack none.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_NONE)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_NONE_IGNORE);
							GameSettings.message("Attack none and ignore click on players.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_NONE_IGNORE)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_MARKED);
							GameSettings.message("Attack marked players.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_MARKED)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_MARKED_BUT_GUILD);
							GameSettings.message("Attack marked players except guild members.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_MARKED_BUT_GUILD)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_ALL);
							GameSettings.message("Attack all players.");
						}
						else if(player.attackMode().equals(AttackMode.ATTACK_ALL)) {
							GameRoot.client.setAttackMode(AttackMode.ATTACK_ALL_BUT_GUILD);
							GameSettings.message("Attack all players except guild members.");
						}
					}
				}
			}
		});

		miniMapButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "miniMap");

		miniMapButton.getColor().a=ButtonFactory.alpha;
		// MiniMapToggleListener tells taps from holds itself, so no click listener is added here.
		miniMapButton.addListener(new MiniMapToggleListener(this));
		updateMiniMapButton();

		battleListButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "battleList");
		battleListButton.getColor().a=ButtonFactory.alpha;

		battleListButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameSettings.setBattleListOn(!GameSettings.isBattleListOn());
				updateBattleListButton();
			}

		});
		updateBattleListButton();

		fightModeButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, getFightModeIcon());

		fightModeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Cycles full defense → balanced → full attack → full defense; update() redraws
				// the icon.
				if(player.fightMode().equals(FightMode.FULL_DEFENSE)) {
					GameRoot.client.setFightMode(FightMode.BALANCED);
					GameSettings.message("Balanced fight mode.");
				}
				else if(player.fightMode().equals(FightMode.FULL_ATTACK)) {
					GameRoot.client.setFightMode(FightMode.FULL_DEFENSE);
					GameSettings.message("Full defense fight mode.");
				}
				else if(player.fightMode().equals(FightMode.BALANCED)) {
					GameRoot.client.setFightMode(FightMode.FULL_ATTACK);
					GameSettings.message("Full Attack fight mode.");
				}
			}
		});

		topBar.add(attackModeButton).top().right().padRight(5f);
		topBar.add(fightModeButton).top().right().padRight(5f);

		chaseButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "standing");

		chaseButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(player!=null) {
					// Cycles don't chase → chase → sticky → don't chase.
					if(player.chaseMode.equals(ChaseMode.DONT_CHASE)) {
						GameSettings.message("Chase Target.");
						GameRoot.client.setChaseMode(ChaseMode.CHASE);
					}
					else if(player.chaseMode.equals(ChaseMode.CHASE)) {
						GameRoot.client.setChaseMode(ChaseMode.CHASE_STICKY);
						GameSettings.message("Chase Target Sticky.");
					}
					else if(player.chaseMode.equals(ChaseMode.CHASE_STICKY)) {
						GameRoot.client.setChaseMode(ChaseMode.DONT_CHASE);
						GameSettings.message("Don't chase Target.");
					}
				}
			}
		});
		topBar.add(chaseButton).top().right().padRight(10f);

		topBar.add(battleListButton).top().right().padRight(10f);

		topBar.add(miniMapButton).top().right().padRight(10f);

		GameHud hud=this;
		ImageButton social=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "friends");

		social.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(GameSettings.isHuntingMode()) {
					GameSettings.message(GameMessage.INTERFACE_HUNTING_MODE_ENABLED.text);
				}
				else {
					// The panel is created only when null; a click while it exists does nothing
					// here.
					if(friendsWindow==null) {
						friendsWindow=new FriendsPanel(controller, hud, context);
					}
				}
			}
		});

		topBar.add(social).top().right().padRight(5f);

		marketButton=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "market");

		topBar.add(marketButton).top().right().padRight(5f);

		marketButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(GameSettings.isHuntingMode()) {
					GameSettings.message(GameMessage.INTERFACE_HUNTING_MODE_ENABLED.text);
				}
				else {
					if(player!=null) {
						if(marketWindow==null) {
							marketWindow=new MarketWindow(context);
						}
					}
				}
			}
		});

		Actor menu=ButtonFactory.iconButton(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "menu");
		topBar.add(menu).top().right().padRight(5f).row();

		menu.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(GameSettings.isHuntingMode()) {
					GameSettings.message(GameMessage.INTERFACE_HUNTING_MODE_ENABLED.text);
				}
				else {
					// Shows the name dialog instead when the player lacks a name.
					openMenu(true);
				}
			}
		});
	}

	private void toggleMiniMapFlag() {
		GameSettings.setMiniMapOn(!GameSettings.isMiniMapOn());
		updateMiniMapButton();
	}

	/**
	 * Does nothing while the full map auto-hides; otherwise flips it and recolors the mini-map
	 * button. The hold task and the controller call it.
	 */
	final void toggleFullMap() {

		if(GameSettings.isFullMapAutoHide()) {
			return;
		}
		if(!GameSettings.isFullMapOn()) {
			GameSettings.setFullMapOn(true);
			updateMiniMapButton();
		}
		else {
			GameSettings.setFullMapOn(false);
			updateMiniMapButton();
		}
	}

	/**
	 * Yellow while the battle list is on; hidden while the list is set hidden.
	 */
	final void updateBattleListButton() {

		boolean pressed=GameSettings.isBattleListOn();

		if(colorNormal==null) {
			colorNormal=new Color(Color.WHITE);
			colorNormal.a=ButtonFactory.alpha;
			colorActive=new Color(Color.YELLOW);
			colorActive.a=ButtonFactory.alpha;
		}

		if(pressed) {
			battleListButton.setColor(colorActive);
		}
		else {
			battleListButton.setColor(colorNormal);
		}

		if(GameSettings.isBattleListHidden()) {
			battleListButton.setVisible(false);
		}
		else {
			battleListButton.setVisible(true);
		}
	}

	/**
	 * While the player still needs a name it returns false without opening, showing a dialog only
	 * when asked. Otherwise it creates the menu once, shows it, and sets shown so update()
	 * forwards to it.
	 */
	final boolean openMenu(boolean dialog) {

		if(player!=null&&player.needsName()) {

			if(dialog) {
				DimDialogs.showOKDialog(stage, "You must choose a name", "You must choose a name before using the menu.");
			}

			return false;
		}

		if(mainMenu==null) {
			mainMenu=new MainMenu(controller, context);

		}

		mainMenu.show();
		mainMenu.shown=true;

		return true;
	}

	/**
	 * Any mode other than full attack or balanced gets the full defense icon.
	 */
	private String getFightModeIcon() {
		if(player.fightMode().equals(FightMode.FULL_ATTACK)) {
			return "fullAttack";
		}

		if(player.fightMode().equals(FightMode.BALANCED)) {
			return "balanced";
		}
		return "fullDefense";
	}

	/**
	 * Modes not listed, ATTACK_NONE among them, get the attackNone icon.
	 */
	private String getAttackModeIcon() {
		if(player.attackMode().equals(AttackMode.ATTACK_ALL_BUT_GUILD)) {
			return "attackAllButGuild";
		}
		else if(player.attackMode().equals(AttackMode.ATTACK_ALL)) {
			return "attackAll";
		}
		else if(player.attackMode().equals(AttackMode.ATTACK_MARKED_BUT_GUILD)) {
			return "attackMarkedButGuild";
		}
		else if(player.attackMode().equals(AttackMode.ATTACK_MARKED)) {
			return "attackMarked";
		}
		else if(player.attackMode().equals(AttackMode.ATTACK_NONE_IGNORE)) {
			return "attackNoneIgnore";
		}

		return "attackNone";
	}

	private void updateNameVisibility() {

		if(player.needsName()||player.canRename) {
			nameButton.setVisible(true);
		}
		else {
			nameButton.setVisible(false);
		}
	}

	/**
	 * Fixed 330x75 panel: three 14-high bars, then a 20-high row of condition icons with the FPS
	 * label at the right. The -40 bottom padding lets the next row start 40 units higher, over the
	 * panel's lower part.
	 */
	private void buildConditionPanel(Table mainTable) {

		conditionPanel=new ConditionTable();

		Table table=new Table();
		conditionPanel.add(table).left().top().growX();

		createProgressBars();

		table.add(hpBar).padTop(1f).growX().height(14f).left().top().row();
		table.add(manaBar).padTop(1f).growX().height(14f).left().top().row();
		table.add(expBar).padTop(1f).growX().height(14f).left().top().row();
		expBar.setupDefaultSeparatorBars();

		conditionRow=new Table();

		int iconSize=22;

		hurryIcon=new Image(ButtonFactory.sizedDrawable(iconSize, "hurryIcon"));
		manaBlockIcon=new Image(ButtonFactory.sizedDrawable(iconSize, "manaBlockIcon"));
		invisibilityIcon=new Image(ButtonFactory.sizedDrawable(iconSize, "invisibilityIcon"));
		paralyzeIcon=new Image(ButtonFactory.sizedDrawable(iconSize, "paralize"));
		berserkerIcon=new Image(ButtonFactory.sizedDrawable(iconSize, "berserkerIcon"));
		recuperationIcon=new Image(ButtonFactory.sizedDrawable(iconSize, "recuperationIcon"));
		logoutBlockIcon=new Image(ButtonFactory.sizedDrawable(iconSize, "logoutBlock"));

		conditionRow.add(hurryIcon).padRight(5f).left();
		conditionRow.add(manaBlockIcon).padRight(5f).left();
		conditionRow.add(invisibilityIcon).padRight(5f).left();
		conditionRow.add(paralyzeIcon).padRight(5f).left();
		conditionRow.add(recuperationIcon).padRight(5f).left();
		conditionRow.add(berserkerIcon).padRight(5f).left();
		conditionRow.add(logoutBlockIcon).padRight(5f).left();

		conditionRow.add().expandX();

		fpsLabel=new Label("", skin);
		fpsLabel.setFontScale(0.6f);
		fpsLabel.setAlignment(Align.right);
		conditionRow.add(fpsLabel).padRight(5f).right().growX();

		conditionPanel.row();
		conditionPanel.add(conditionRow).left().top().growX().height(20f);
		conditionPanel.row();
		conditionPanel.add().expand();

		conditionPanel.setColor(new Color(Color.WHITE));
		conditionPanel.getColor().a=0.9f;

		conditionPanel.background(skin.getDrawable("ui_frame-10p"));

		// Sets the icons' visibility at once, so none shows before the first update().
		updateConditionIcons();

		mainTable.add(conditionPanel).left().top().size(330f, 75f).padBottom(-40f);

	}

	/**
	 * Each timed icon is visible while its time is above 0, white above 5 and yellow at 5 or less:
	 * a time of 6 is white, 3 is yellow. Hurry and paralyze share the haste time, and the sign of
	 * hasteSpeed picks which one shows; a speed of 0 shows neither.
	 */
	private void updateConditionIcons() {
		if(player.logoutBlockTime>0) {
			logoutBlockIcon.setColor(player.logoutBlockTime>5 ? colorHigh : colorLow);
			logoutBlockIcon.setVisible(true);
		}
		else if(player.logoutBlocked) {
			logoutBlockIcon.setColor(colorBlessed);
			logoutBlockIcon.setVisible(true);
		}
		else {
			logoutBlockIcon.setVisible(false);
		}

		if(player.hasteTime>0) {
			hurryIcon.setColor(player.hasteTime>5 ? colorHigh : colorLow);
			paralyzeIcon.setColor(player.hasteTime>5 ? colorHigh : colorLow);
			hurryIcon.setVisible(player.hasteSpeed>0);
			paralyzeIcon.setVisible(player.hasteSpeed<0);
		}
		else {
			hurryIcon.setVisible(false);
			paralyzeIcon.setVisible(false);
		}

		if(player.manaBlockTime>0) {
			manaBlockIcon.setColor(player.manaBlockTime>5 ? colorHigh : colorLow);
			manaBlockIcon.setVisible(true);
		}
		else {
			manaBlockIcon.setVisible(false);
		}

		if(player.invisibleTime>0) {
			invisibilityIcon.setColor(player.invisibleTime>5 ? colorHigh : colorLow);
			invisibilityIcon.setVisible(true);
		}
		else {
			invisibilityIcon.setVisible(false);
		}

		if(player.recuperationTime>0) {
			recuperationIcon.setColor(player.recuperationTime>5 ? colorHigh : colorLow);
			recuperationIcon.setVisible(true);
		}
		else {
			recuperationIcon.setVisible(false);
		}

		if(player.berserkTime>0) {
			berserkerIcon.setColor(player.berserkTime>5 ? colorHigh : colorLow);
			berserkerIcon.setVisible(true);
		}
		else {
			berserkerIcon.setVisible(false);
		}
	}

	/**
	 * Copies each skin style so that changes to a bar's style stay local. All three bars share one
	 * label style copy; hp and mana step by 0.2, and exp steps by 0.01 with a 0.8 s animation.
	 */
	private void createProgressBars() {

		ProgressBar.ProgressBarStyle barStyle=new ProgressBar.ProgressBarStyle(skin.get("hp", ProgressBar.ProgressBarStyle.class));
		Label.LabelStyle labelStyle=new Label.LabelStyle(skin.get(Label.LabelStyle.class));
		// Starts at 0..100; update() sets the hp and mana ranges to the player's maxima.
		hpBar=new TextProgressBar("", 0.0f, 100f, 0.2f, false, barStyle, labelStyle);

		barStyle=new ProgressBar.ProgressBarStyle(skin.get("mana", ProgressBar.ProgressBarStyle.class));
		manaBar=new TextProgressBar("", 0.0f, 100f, 0.2f, false, barStyle, labelStyle);

		barStyle=new ProgressBar.ProgressBarStyle(skin.get("exp", ProgressBar.ProgressBarStyle.class));
		expBar=new PercentDoubleTextProgressBar("", 0.0f, 100f, 0.01f, false, barStyle, labelStyle);
		expBar.setAnimateDuration(0.8f);
		expBar.setFontScale(0.6f);
	}

	/**
	 * Forwards the new size to the menu, market and friends windows that exist, then centers the
	 * message area again.
	 */
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);

		if(mainMenu!=null) {
			mainMenu.resize(width, height);
		}

		if(marketWindow!=null) {
			marketWindow.resize(width, height);
		}

		if(friendsWindow!=null) {
			friendsWindow.resize(width, height);
		}

		positionMessageArea();
	}

	/**
	 * Per-frame order: touchpad, scale and opacity, bars, mode icons, refresh flags, loot popups,
	 * status icons and cooldowns, death messages, condition icons, FPS, XP rate, the pending
	 * attack blink, then the superclass and the sub-windows.
	 */
	@Override
	public void update() {

		// Touchpad placement by handedness
		boolean left=GameSettings.getHandedness()==HandSide.LEFT.value;
		boolean right=GameSettings.getHandedness()==HandSide.RIGHT.value;

		// Any other handedness value removes the touchpad.
		if(right||left) {

			// Adding it each frame restores it after a frame in which it was removed.
			stage.addActor(touchpad);

			// The anchor arrives in screen coordinates and is unprojected into stage coordinates.
			controller.fillTouchPosition(touchPosition, left);
			stage.getCamera().unproject(touchPosition);

			if(left) {
				touchpad.setPosition(touchPosition.x, touchPosition.y, Align.bottomLeft);
			}
			else {
				// For the right hand the anchor is the pad's bottom-right corner, so the pad's
				// width is subtracted.
				touchpad.setPosition(touchPosition.x-touchpad.getWidth(), touchPosition.y, Align.bottomLeft);
			}

			// The side is 120 times the touchpad scale (scale 1.5 gives 180); opacity is a 0-100
			// setting turned into alpha (60 gives 0.6).
			touchpad.setSize(GameSettings.touchpadScale()*120f, GameSettings.touchpadScale()*120f);
			touchpad.getColor().a=GameSettings.touchpadOpacity()/100f;
		}
		else {
			touchpad.remove();
		}

		// HUD SCALE
		if(lastScale!=GameSettings.hudScale()) {
			// A new HudValueAction goes to the stage only when the scale setting changes.
			lastScale=GameSettings.hudScale();
			HudValueAction scaleAction=new HudValueAction();
			scaleAction.setValue(lastScale);
			stage.addAction(scaleAction);
		}

		if(lastOpacity!=GameSettings.hudOpacity()) {
			lastOpacity=GameSettings.hudOpacity();
			HudValueAction opacityAction=new HudValueAction();
			opacityAction.setValue(lastOpacity);
			// Opacity is applied only to the condition panel.
			conditionPanel.addAction(opacityAction);
		}

		// HP AND MANA
		if(lastHp!=player.hp()||lastMaxHp!=player.maxHp()) {
			lastHp=player.hp();
			lastMaxHp=player.maxHp();
			// The range is set before the value so the value is not clamped to the old maximum,
			// e.g. 150 of 150 after the maximum rises from 100.
			hpBar.setRange(0.0f, player.maxHp());
			hpBar.setValue(player.hp());
		}

		if(lastMp!=player.mp||lastMaxMp!=player.maxMana) {
			lastMp=player.mp;
			lastMaxMp=player.maxMana;
			manaBar.setRange(0.0f, player.maxMana);
			manaBar.setValue(player.mp);
		}

		// The exp bar keeps its 0-100 range; only the percent changes.
		if(lastExp!=player.expPercent()) {
			lastExp=player.expPercent();

			expBar.setValue(player.expPercent());
		}

		// CHASE MODE
		if(chaseMode!=player.chaseMode) {

			chaseMode=player.chaseMode;

			if(player.chaseMode.equals(ChaseMode.DONT_CHASE)) {
				chaseButton.getStyle().up=ButtonFactory.buttonDrawable(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "standing");
			}
			else if(player.chaseMode.equals(ChaseMode.CHASE)) {
				chaseButton.getStyle().up=ButtonFactory.buttonDrawable(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "chasing");
			}
			else if(player.chaseMode.equals(ChaseMode.CHASE_STICKY)) {
				chaseButton.getStyle().up=ButtonFactory.buttonDrawable(ButtonFactory.iconSize, ButtonFactory.iconSpacing, "chasingSticky");
			}
		}

		AttackMode am=player.attackMode();

		if(!am.equals(attackMode)) {
			attackMode=am;
			attackModeButton.getStyle().up=ButtonFactory.buttonDrawable(ButtonFactory.iconSize, ButtonFactory.iconSpacing, getAttackModeIcon());
		}

		FightMode fm=player.fightMode();

		if(!fm.equals(fightMode)) {
			fightMode=fm;
			fightModeButton.getStyle().up=ButtonFactory.buttonDrawable(ButtonFactory.iconSize, ButtonFactory.iconSpacing, getFightModeIcon());
		}

		// update() does not clear these flags, so each branch runs on every frame while its flag
		// is set.
		if(player.refreshMiniMap) {
			miniMapButton.setVisible(!GameSettings.isMiniMapAutoHide()||!GameSettings.isFullMapAutoHide());
			updateMiniMapButton();
		}

		if(player.refreshBattleList) {
			battleListButton.setVisible(!GameSettings.isBattleListHidden());
		}

		if(player.refreshQuest) {
			updateQuestLabel();
		}

		if(player.refreshSkills) {
			updateSkillLabels();
		}

		if(player.refreshActions) {
			updateHotkeyLabels();
			updateActionButtons();
			updateNameVisibility();
		}

		// Loot messages

		if(GameSettings.options().hideMessages.get()) {
			messageTable.setVisible(false);
			// One loot item per frame is still taken from the tracker while messages are hidden.
			player.lootTracker().next();
		}
		else {
			messageTable.setVisible(true);

			ItemStack loot;
			if(player.hasNewLoot) {
				// At most one item becomes a popup per frame, and while maxMessages popups are
				// showing the tracker is not read at all.
				if(messageCount<maxMessages&&(loot=player.lootTracker().next())!=null) {
					// Slots restart at 0 when the screen is empty, otherwise advance and wrap at
					// 8; each slot sits 82 units (80 plus a 2 gap) below the one before.
					if(messageCount==0) {
						messageSlot=0;
					}
					else {
						messageSlot++;
						if(messageSlot>=maxMessages) {
							messageSlot=0;
						}
					}
					messageCount++;
					Image slotIcon=new Image(ButtonFactory.drawable("smallButton"));
					Actor actorIcon=new Image(loot.icon());

					Label countLabel=null;
					if(loot.count>1) {
						// Gold above 1000 is shown in thousands, truncated: 2,750 gives 2 with
						// "k". Other counts above 1 are shown as they are, and a single item gets
						// no label.
						if(loot.type.equals(ItemType.GOLD)&&loot.count>1000f) {
							countLabel=new Label(Formats.compact((int)(loot.count/1000f))+"k ", skin);
						}
						else {
							countLabel=new Label(Formats.compact(loot.count)+" ", skin);
						}
						countLabel.setAlignment(Align.bottomRight);
						countLabel.setFontScale(0.6f);
					}

					Stack wrapper=new Stack(slotIcon, actorIcon);
					if(loot.count>1) {
						wrapper.add(countLabel);
					}

					// The loot button's origin, converted to stage coordinates, anchors the popup.
					Vector2 origin=new Vector2(lootButton.getOriginX(), lootButton.getOriginY());
					lootButton.localToStageCoordinates(origin);

					wrapper.setSize(80f, 80f);
					actorIcon.setOrigin(Align.center);
					// Shrinks the icon by 0.1 from its scale around its center, inside the slot
					// frame.
					actorIcon.scaleBy(-0.1f);
					// The popup sits one popup width left of the loot button's origin and 1.5
					// button heights above it, then one slot lower per messageSlot.
					float x=origin.x-wrapper.getWidth();
					float y=origin.y+lootButton.getHeight()*1.5f;

					wrapper.setPosition(x, y-messageSlot*(wrapper.getHeight()+2f));
					wrapper.setOrigin(Align.bottomRight);
					messageStack.addActor(wrapper);

					// Starts invisible, fades in over 0.15 s, stays 2 s, fades out over 0.15 s,
					// then RemoveStackAction removes it and lowers the count: 2.3 s in all.
					wrapper.getColor().a=0f;
					wrapper.addAction(Actions.sequence(Actions.fadeIn(0.15f), Actions.delay(2f), Actions.fadeOut(0.15f), Actions.delay(0f, new RemoveStackAction(this, wrapper))));
				}

				// Installed once: every 5 s it switches the label between profit per hour and
				// total profit, a 10 s cycle.
				if(!messageTable.hasActions()) {
					messageTable.addAction(Actions.forever(Actions.sequence(Actions.delay(5f, new ProfitPerHourLabelAction(this)), Actions.delay(5f, new TotalProfitLabelAction(this)))));

				}
			}
		}

		// Unlike the flags above, this one is cleared once handled.
		if(player.refreshPending) {
			player.refreshPending=false;
			updateActionButtons();
		}

		if(player.refreshQuestLabels) {
			updateMarketButtonColor();
		}

		// Hide the name button once a name was chosen
		if(pendingPartyRefresh&&!player.needsName()&&!player.canRename) {
			pendingPartyRefresh=false;

			updateNameVisibility();
		}

		// The leave button shows only while the player is in a party.
		leaveButton.setVisible(player.party!=null);

		// STATUS ICON ROW
		// mostrar blessed e hunting assist e exp boost

		statusIcons.clear();

		// Strictly above level 60, so an unblessed player at level 60 shows no warning icon.
		notBlessed=!player.blessed&&player.level()>60;

		if(notBlessed) {
			if(notBlessedIcon==null) {
				notBlessedIcon=new Image(ButtonFactory.texture("notBlessedIcon"));
				// The listener is added once, when the icon is first created.
				notBlessedIcon.addListener(new NotBlessedListener(this));
			}

			statusIcons.add(notBlessedIcon).left().size(32f).padRight(5f);
		}

		// This setting covers blessing, assist, exp boost and the cooldowns below; conditions have
		// their own setting.
		if(GameSettings.showIcons()) {
			if(player.blessed) {

				if(blessingIcon==null) {
					blessingIcon=new Image(ButtonFactory.texture("blessingIcon"));
				}

				statusIcons.add(blessingIcon).left().size(32f).padRight(5f);
			}

			if(player.hasHuntingAssist()) {
				if(player.assist!=null&&player.assist.active) {

					if(huntingAssistIcon==null) {
						huntingAssistIcon=new Image(ButtonFactory.texture("huntingAssistIcon"));
					}

					statusIcons.add(huntingAssistIcon).left().size(32f).padRight(5f);
				}
			}

			if(player.expBoost>0.0) {

				if(expBoostIcon==null) {
					expBoostIcon=new Image(ButtonFactory.texture("expBoostIcon"));
				}

				statusIcons.add(expBoostIcon).left().size(32f).padRight(5f);
			}
		}

		if(GameSettings.showConditions()) {

			ConditionList conditions=player.conditions;

			if(conditions.hasAny()) {

				for(int i=0;i<conditions.list.size;i++) {
					ConditionEntry entry=conditions.list.get(i);

					if(entry.visible) {
						Image icon=conditionIcons.get(entry.condition);

						if(icon==null) {

							Condition condition=entry.condition;
							icon=condition!=null ? new Image(ButtonFactory.conditionDrawable(condition)) : null;

							conditionIcons.put(entry.condition, icon);
						}

						statusIcons.add(icon).left().size(32f).padRight(5f);
					}
				}
			}
		}
		statusIcons.row();

		if(GameSettings.showIcons()) {
			int cooldownsProcessed=0;
			if(GameSettings.cooldowns().size!=0) {

				try {

					GameSettings.cooldowns().begin();
					try {
						Iterator<Cooldown> it=GameSettings.cooldowns().iterator();

						while(it.hasNext()) {
							Cooldown cooldown=it.next();

							// A cooldown expires once its elapsed time reaches its kind's maximum;
							// an active mana-block cooldown instead expires when
							// player.isManaBlocked() is true.
							boolean expired=cooldown.time>=cooldown.kind.maxTime;

							if(cooldown.isActive()) {

								if(cooldown.isActive()&&cooldown.kind.equals(ActionKind.MANA_BLOCK)) {
									expired=player.isManaBlocked();
								}
							}

							if(expired) {
								// An expired entry leaves both the list and the settings' registry
								// and is skipped, so its time does not advance.
								GameSettings.cooldowns().removeValue(cooldown, false);

								GameSettings.removeCooldown(cooldown);
								continue;
							}

							if(cooldown.isActive()) {

								if(cooldown.image==null) {
									cooldown.image=new Image(ButtonFactory.texture(cooldown.kind.iconKey));
								}

								statusIcons.add(cooldown.image).left().size(32f).padRight(5f);

								cooldownsProcessed++;

								// Starts a new row after every sixth icon.
								if(cooldownsProcessed>0&&cooldownsProcessed%6==0) {
									statusIcons.row();
								}
							}

							// Elapsed time grows by the frame delta for each cooldown that stays,
							// active or not.
							cooldown.time+=Gdx.graphics.getDeltaTime();
						}

					}
					catch(Exception e) {

						// An exception inside the loop is printed and ends the loop; the end()
						// call below still runs.
						e.printStackTrace();
					}

					GameSettings.cooldowns().end();
				}
				catch(Exception e1) {
					// A failure outside the inner loop, such as in begin() or end(), clears all
					// cooldowns and logs the message.
					GameSettings.clearCooldowns();

					GameScreen.logError("Error on getCooldownInfos", e1.getMessage());
				}
			}
		}
		else {
			// With icons off, the cooldowns are cleared on every frame.
			GameSettings.clearCooldowns();
		}

		// Rebuilt on every frame; each message keeps its table between frames.
		deathMessages.clear();
		deathMessages.row().expandX();

		// Runs only while the player's deathPending flag is set.
		if(GameSettings.deathMessages().size!=0&&player!=null&&player.deathPending) {
			try {
				GameSettings.deathMessages().begin();
				try {
					int c=0;
					Iterator<DeathMessage> it=GameSettings.deathMessages().iterator();

					while(it.hasNext()) {
						DeathMessage message=it.next();
						// At most 8 messages per frame. A message older than 7 s is removed
						// instead of shown, but it still counts toward the 8.
						if(c<8) {
							c++;

							deathMessages.row().expandX();

							if(message.time<=7f) {
								// Each message builds its table once (text1, a 30x30 icon, text2)
								// and reuses it while it is shown.
								if(message.table==null) {

									Label label1=new Label(message.text1, skin);
									label1.setColor(message.color());

									Label label2=new Label(message.text2, skin);
									label2.setColor(message.color());

									Table table=new Table();
									table.add(label1).padRight(5f).right().bottom();
									table.add(new Image(ButtonFactory.deathMessageDrawable(message))).size(30f, 30f).padRight(5f).right().bottom();
									table.add(label2).padRight(5f).right().bottom();

									message.table=table;
								}

								deathMessages.add(message.table).right().row();
							}
							else {

								GameSettings.deathMessages().removeValue(message, false);
								continue;
							}

							// Time advances only for shown messages.
							message.time+=Gdx.graphics.getDeltaTime();
						}
						else {
							break;
						}

					}

				}
				catch(Exception e) {

					e.printStackTrace();
				}
				GameSettings.deathMessages().end();
			}
			catch(Exception e) {
				GameSettings.deathMessages().clear();

				GameScreen.logError("Error on DeathMesasge", e.getMessage());
			}
		}

		updateConditionIcons();

		ping=GameRoot.client.pingMs();

		// The label is rebuilt only when FPS or ping changes.
		if(Gdx.graphics.getFramesPerSecond()!=lastFps||ping!=lastPing) {
			lastFps=Gdx.graphics.getFramesPerSecond();
			lastPing=ping;
			fpsLabel.setText(String.format(fpsFormat, lastFps, lastPing));
		}

		// Every 3 s the XP rate is recomputed and the exp bar's name label rewritten.
		xpRateTimer+=Gdx.graphics.getDeltaTime();

		if(xpRateTimer>3f) {
			xpRateTimer=0f;

			GameSettings.updateXpRate();

			long xpPerHour=GameSettings.xpPerHour();
			String timeToLevel="";
			double hoursLeft;
			// Time to level is shown only for 0 < hours < 2400: 50,000 exp left at 20,000/h is 2.5
			// h, passed to Formats.duration as 9000 seconds.
			if(xpPerHour>0L&&(hoursLeft=(double)player.experienceToNextLevel()/xpPerHour)<2400.0&&hoursLeft>0.0) {
				timeToLevel=" ("+Formats.duration((long)(hoursLeft*60.0*60.0))+")";
			}

			// A "+" in front marks an active exp boost; the text is gold when GameSettings reports
			// a positive rate.
			expBar.setLabelNameText((player.expBoost>0.0 ? "+" : "")+Formats.compact(GameSettings.xpPerHour())+"/h "+timeToLevel);
			if(GameSettings.xpPerHourPositive()) {
				expBar.getLabelName().setColor(Color.GOLD);
			}
			else {
				expBar.getLabelName().setColor(Color.WHITE);
			}
		}

		// A pending attack blinks the HUD lock yellow 3 times, 0.25 s each, snapping back to its
		// color; the flag is cleared whether or not a blink started.
		if(GameSettings.isAttackPending()) {
			if(!hudLockButton.hasActions()) {
				hudLockButton.addAction(Actions.repeat(3, Actions.sequence(Actions.color(colorActive, 0.25f), Actions.color(hudLockButton.getColor()))));
			}

			GameSettings.setAttackPending(false);
		}

		// The superclass update runs after the HUD widgets are set and before the sub-windows
		// update.
		super.update();

		if(mainMenu!=null) {
			if(mainMenu.shown) {
				mainMenu.update();
			}
		}

		if(marketWindow!=null) {
			marketWindow.update();
		}

		if(friendsWindow!=null) {

			friendsWindow.update();
		}

		if(partyWindow!=null) {

			partyWindow.update();
		}
	}

	/**
	 * White by default. With hunting assist it is orange when the assist is active and its timer
	 * is within (0, 48 h], green when only active, and salmon when only the timer holds.
	 */
	private void updateMarketButtonColor() {

		marketButton.setColor(Color.WHITE);

		if(player.hasHuntingAssist()) {

			boolean active=player.assist!=null&&player.assist.active;

			// 172800000 ms = 48 hours
			boolean timerActive=(player.assistTime>0L&&player.assistTime<=172800000L);

			if(active&&timerActive) {
				marketButton.setColor(Color.ORANGE);
			}
			else if(active) {
				marketButton.setColor(Color.GREEN);
			}
			else if(timerActive) {
				marketButton.setColor(Color.SALMON);
			}
		}
	}
}
