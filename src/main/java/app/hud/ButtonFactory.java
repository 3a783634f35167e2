package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.ItemSpellImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * The HUD's buttons and icons. An icon named N is images/N.png; a name with no image gets
 * images/placeholder.png. Every drawable and style is a fresh one, since callers resize them.
 */
public class ButtonFactory {
    /** Default alpha of the HUD buttons. */
    public static float alpha = 0.8f;
    /** Size of the top-bar icon buttons, and the gap around their icons. */
    public static int iconSize = 40;
    public static int iconSpacing = 4;
    /** Size of the icons on action buttons, and of large item buttons. */
    public static float buttonIconSize = 40f;
    public static float buttonSize = 64f;
    /** The style name of the badge buttons. */
    public static String badgeStyle = "default";

    /**
     * One Texture per name, loaded once and kept; each name without an image loads its own
     * placeholder Texture.
     */
    private static final Map<String, Texture> textures = new HashMap<>();

    public static Texture texture(String name) {
        Texture texture = textures.get(name);
        if (texture == null) {
            FileHandle file = Gdx.files.internal("images/" + name + ".png");
            // A missing file falls back to the placeholder, so an unknown name shows it instead of
            // failing.
            texture = new Texture(file.exists() ? file : Gdx.files.internal("images/placeholder.png"));
            textures.put(name, texture);
        }
        return texture;
    }

    public static Drawable drawable(String name) {
        // A fresh drawable over the shared texture, so resizing it leaves other users alone.
        return new TextureRegionDrawable(texture(name));
    }

    public static Drawable sizedDrawable(int size, String name) {
        Drawable drawable = drawable(name);
        drawable.setMinWidth(size);
        drawable.setMinHeight(size);
        return drawable;
    }

    /** An icon of the given size with spacing around it, as the top-bar buttons show it. */
    public static Drawable buttonDrawable(int size, int spacing, String name) {
        Drawable drawable = sizedDrawable(size, name);
        // Half the spacing on each side: size 40 and spacing 4 give 44 pixels across.
        drawable.setLeftWidth(spacing / 2f);
        drawable.setRightWidth(spacing / 2f);
        drawable.setTopHeight(spacing / 2f);
        drawable.setBottomHeight(spacing / 2f);
        return drawable;
    }

    public static ImageButton iconButton(int size, int spacing, String name) {
        // Only the up background is set; the button has no pressed or checked look.
        return new ImageButton(new ImageButton.ImageButtonStyle(buttonDrawable(size, spacing, name), null, null, null, null, null));
    }

    /** A map window icon (its own style); the icon is the button's image, so it can be tinted. */
    public static ImageButton.ImageButtonStyle createIcon(int size, String name) {
        // Passed as imageUp, the fourth argument, so the icon is the button's image and can be
        // tinted.
        return new ImageButton.ImageButtonStyle(null, null, null, sizedDrawable(size, name), null, null);
    }

    /** An icon drawn on the full map. */
    public static TextureRegion loadIcon(String name) {
        return new TextureRegion(texture(name));
    }

    /** An item button: the large button background, the caller sets the image. */
    public static ImageButton createImageButton() {
        // Copies the skin's default style, so changes here leave the skin's own style untouched.
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle(HudBase.loadSkin().get(ImageButton.ImageButtonStyle.class));
        // newDrawable gives a copy, so the minimum size set below stays on this button alone.
        style.up = HudBase.loadSkin().newDrawable(style.up);
        style.up.setMinWidth(buttonSize);
        style.up.setMinHeight(buttonSize);
        return new ImageButton(style);
    }

    /** A badge button: the skin's style of that name, showing the badge's icon. */
    public static ImageButton createImageButton(String style, String name) {
        // Looked up by name; the skin throws if no style has that name.
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle(HudBase.loadSkin().get(style, ImageButton.ImageButtonStyle.class));
        buttonStyle.imageUp = sizedDrawable(iconSize, name);
        return new ImageButton(buttonStyle);
    }

    /** An action button with its own style: left-hand buttons and highlighted (right) ones differ. */
    public static ItemSpellImageTextButton createActionButton(boolean left, boolean highlight) {
        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle(HudBase.loadSkin().get(ImageTextButton.ImageTextButtonStyle.class));
        // Highlight wins over left when both are true.
        style.up = drawable(highlight ? "highlightActionButton" : left ? "leftActionButton" : "actionButton");
        // With these unset, up is drawn in every state.
        style.down = style.over = style.checked = style.disabled = null;
        return new ItemSpellImageTextButton("", style);
    }

    public static Drawable conditionDrawable(Condition condition) {
        // The image name is "condition" plus the id, e.g. id 3 gives images/condition3.png.
        return drawable("condition" + condition.id);
    }

    public static Drawable deathMessageDrawable(DeathMessage message) {
        return drawable(message.icon);
    }
}
