package app.hud;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** An icon or tile image drawn on the map: a texture region, possibly cut from another one. */
public class MapIcon extends TextureRegion {

    public MapIcon(Texture texture) {
        super(texture);
    }

    /** The part of base at x, y (relative to base's corner) of size width x height. */
    public MapIcon(TextureRegion base, int x, int y, int width, int height) {
        super(base, x, y, width, height);
    }
}
