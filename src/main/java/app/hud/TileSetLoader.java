/*
 * Tiled map loader that changes how static tiles are built. A tileset with a single image gets its
 * tiles cut from a region of a shared texture atlas, not from the image file. The region,
 * "unified" or "walls", is chosen by the image path, and any other path throws. Tilesets with one
 * image per tile still resolve each tile's image through the ImageResolver. The atlas is loaded on
 * first use and kept for later tilesets.
 */
package app.hud;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.ImageResolver;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

public class TileSetLoader extends TmxMapLoader {
	private TextureAtlas atlas;

	public TileSetLoader(FileHandleResolver context) {
		super(context);
	}

	@Override
	protected void addStaticTiles(FileHandle tmxFile, ImageResolver imageResolver, TiledMapTileSet tileSet, XmlReader.Element element, Array<XmlReader.Element> tiles, String name,
				  int firstId, int tileWidth, int tileHeight, int spacing, int margin, String source,
				  int offsetX, int offsetY, String imageSource, int imageWidth, int imageHeight, FileHandle image) {
		MapProperties props = tileSet.getProperties();

		if (image != null) {
			if (!image.path().contains("unified") && !image.path().contains("walls"))
				throw new RuntimeException("error tnf");
			int stride = tileWidth + spacing;
			String id = image.path().contains("unified") ? "unified" : "walls";
			TextureRegion baseRegion = getAtlas().findRegion(id);

			// The TMX image and tile geometry still go into the tileset properties, even though
			// pixels come from the atlas.
			props.put("imagesource", imageSource);
			props.put("imagewidth", imageWidth);
			props.put("imageheight", imageHeight);
			props.put("tilewidth", tileWidth);
			props.put("tileheight", tileHeight);
			props.put("margin", margin);
			props.put("spacing", spacing);

			// cut the atlas region into tiles
			int maxX = baseRegion.getRegionWidth() - tileWidth;
			int maxY = baseRegion.getRegionHeight() - tileHeight;
			int count = firstId;
			for (int y = margin; y <= maxY; y += tileHeight + spacing) {
				for (int x = margin; x <= maxX; x += stride) {
					TextureRegion region = new TextureRegion(baseRegion, x, y, tileWidth, tileHeight);
					addStaticTiledMapTile(tileSet, region, count++, offsetX, offsetY);
				}
			}
		} else {
			for (XmlReader.Element node : tiles) {
				XmlReader.Element imgSource = node.getChildByName("image");
				if (imgSource != null) {
					String tileImageSource = imgSource.getAttribute("source");
					// A tileset from an external source resolves tile images relative to that
					// source file, otherwise relative to the map.
					if (source != null)
						image = getRelativeFileHandle(getRelativeFileHandle(tmxFile, source), tileImageSource);
					else
						image = getRelativeFileHandle(tmxFile, tileImageSource);
				}
				// A tile with no image element keeps the image resolved for the tile before it.
				addStaticTiledMapTile(tileSet, imageResolver.getImage(image.path()), firstId + node.getIntAttribute("id"), offsetX, offsetY);
			}
		}
	}

	private TextureAtlas getAtlas() {
		if (atlas == null) {
			// Loaded once through the world's asset loader and reused by every later tileset this
			// loader handles.
			atlas = GameClient.world.loadAsset("shared/maps/full.atlas", TextureAtlas.class);
		}
		return atlas;
	}
}
