/*
 * Builds the settings window on show and fills it through refresh, with one check box per boolean
 * setting, a button that cycles the touchpad hand, and a button that opens the guild badge
 * chooser. Each check box writes its new value back through its setter and then refreshes the
 * whole HUD. The open chooser is kept in badges: it is updated with the menu, closed when the menu
 * hides, and cleared by onBadgeClosed so that it can be opened again.
 */
package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisTextButton;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** The main menu: the HUD's settings, each a check box (and the touchpad's hand). */
public class MainMenu extends HudBase implements BadgeOwner {
    private static final String[] HANDS = {"No touchpad", "Left-handed touchpad", "Right-handed touchpad"};
    private final HudController controller;
    private Table content;
    /** The guild badge chooser, while it is open. */
    private BadgePanel badges;

    public MainMenu(HudController controller, GameContext context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void show() {
        super.show();
        // Clearing root first keeps a second show from stacking a second window on the first.
        root.clear();
        Table window = createWindow("Menu", 420, 330, false, this, true, true);
        content = new Table(skin);
        window.add(content).grow().pad(10);
        root.addActor(window);
        refresh();
    }

    /** Rebuilds the entries from the current settings. */
    public void refresh() {
        // refresh can be called before show has built the table; in that case it does nothing.
        if (content == null) {
            return;
        }
        // Entries are rebuilt from scratch, so each box starts from the setting's current value.
        content.clear();
        option("Show status icons", GameSettings::showIcons, GameSettings::setShowIcons);
        option("Show condition icons", GameSettings::showConditions, GameSettings::setShowConditions);
        option("Show tracked quest", GameSettings::isQuestLabelVisible, GameSettings::setQuestLabelVisible);
        option("Show quest progress", GameSettings::isSkillsVisible, GameSettings::setSkillsVisible);
        option("Weapon button takes the next target", GameSettings::isNextTargetEnabled, GameSettings::setNextTargetEnabled);
        option("Move while holding the weapon button", GameSettings::isMovementMode, GameSettings::setMovementMode);
        option("Move at once on a touch", GameSettings::isTouchMoveEnabled, GameSettings::setTouchMoveEnabled);
        // This option reads and writes a field on the local player rather than a GameSettings
        // value.
        option("Step on a second-finger swipe", () -> GameScreen.getLocalPlayer().swipeMode, on -> GameScreen.getLocalPlayer().swipeMode = on);
        VisTextButton hand = new VisTextButton(HANDS[GameSettings.getHandedness()]);
        hand.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
                // Cycles through HANDS: with three entries, 0 goes to 1, 1 goes to 2 and 2 goes
                // back to 0. The label is then read back from the setting.
                GameSettings.setHandedness((GameSettings.getHandedness() + 1) % HANDS.length);
                hand.setText(HANDS[GameSettings.getHandedness()]);
            }
        });
        content.add(hand).left().padTop(8).row();
        VisTextButton badge = new VisTextButton("Guild badge");
        badge.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
                // A second press while the chooser is open does nothing.
                if (badges == null) {
                    badges = new BadgePanel(GameScreen.getLocalPlayer(), MainMenu.this, context);
                }
            }
        });
        content.add(badge).left().padTop(8).row();
    }

    @Override
    public void update() {
        super.update();
        if (badges != null) {
            badges.update();
        }
    }

    /** Closing the menu closes the badge chooser too. */
    @Override
    public void onHide() {
        // The chooser is expected to call onBadgeClosed, which clears the field.
        if (badges != null) {
            badges.close();
        }
    }

    @Override
    public void onBadgeClosed() {
        // Clearing the field lets the badge button create a new chooser.
        badges = null;
    }

    private void option(String text, Supplier<Boolean> get, Consumer<Boolean> set) {
        VisCheckBox box = new VisCheckBox(text, get.get());
        box.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
                set.accept(box.isChecked());
                // Every toggle refreshes the whole HUD so the change shows at once.
                controller.hud.refreshAll();
            }
        });
        content.add(box).left().row();
    }
}
