package app.hud;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/** libGDX's TMX map loader under the name the tile-set loader extends. */
public abstract class TileSetLoaderBase extends TmxMapLoader {

    public TileSetLoaderBase(FileHandleResolver resolver) {
        super(resolver);
    }
}
