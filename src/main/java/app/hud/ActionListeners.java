package app.hud;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.custom.ItemSpellImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** What a HUD action button does when clicked: cast its spell, use its item, switch a charge. */
public class ActionListeners {
    /** An item button is disabled this long after a use. */
    static final float ITEM_DELAY = 1f;

    public static boolean isDisabled(Button button) {
        return button.isDisabled();
    }

    /** Casts the spell at its target (none for runes; mana block at the player's target), then cools down. */
    public static EventListener forSpell(GameSettings settings, Player player, ItemSpellImageTextButton button, ActionKind kind) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A button still cooling down ignores clicks, so no second cast starts during a
                // cooldown.
                if (isDisabled(button)) {
                    return;
                }
                // Casts first, then records the cooldown and disables the button for kind.maxTime,
                // e.g. 10 s for MANA_BLOCK.
                GameRoot.client.castSpell(kind, target(player, kind));
                GameSettings.cooldowns().add(new Cooldown(kind));
                ButtonUtils.disableFor(button, kind.maxTime);
            }
        };
    }

    /**
     * The creature the spell aims at, read from the player's field for each kind; CREATE_RUNE and
     * any kind without a case get null.
     */
    static Creature target(Player player, ActionKind kind) {
        switch (kind) {
            case FIND_TARGET:
                return player.findTarget;
            case HEAL_TARGET:
                return player.healTarget1;
            case HEAL_TARGET_2:
                return player.healTarget2;
            case HEAL_TARGET_3:
                return player.healTarget3;
            case STRONG_HEAL_TARGET:
                return player.strongHealTarget;
            case MANA_BLOCK:
                return player.target;
            default:
                return null;
        }
    }

    /** Switches the item's charge; the button's checked state (toggled by its click) shows it is on. */
    public static EventListener forChargedItem(GameSettings settings, Player player, ItemSpellImageTextButton button, ItemType type) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // No delay here, unlike forItem, so the charge can be switched back at once.
                if (!isDisabled(button)) {
                    GameRoot.client.useItem(type);
                }
            }
        };
    }

    /** Uses one of the item while the player has any. */
    public static EventListener forItem(Player player, ItemSpellImageTextButton button, ItemType type) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With none of the item left, the click does nothing and the button stays enabled.
                if (!isDisabled(button) && player.inventory.countOf(type) > 0) {
                    GameRoot.client.useItem(type);
                    // Disables the button for ITEM_DELAY (1 s), so further clicks within that
                    // second use no more items.
                    ButtonUtils.disableFor(button, ITEM_DELAY);
                }
            }
        };
    }
}
