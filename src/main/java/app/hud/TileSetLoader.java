package app.hud;

import java.util.Iterator;

public class TileSetLoader extends TileSetLoaderBase {
	private IconAtlas atlas;

	public TileSetLoader(LoaderContext context) {
		super(context);
	}

	@Override
	public void loadTiles(TextureRef textureRef, AtlasRegionFactory textureRegions, MapTileSet tile, TiledMapXml.TiledMapNodeBase obj, NodeList<TiledMapXml.TiledMapNodeBase> tiles, String name,
				  int firstId, int tileWidth, int tileHeight, int spacing, int margin, String imageSourceFinal,
				  int offsetX, int offsetY, String imageSource, int imageWidth, int imageHeight, TextureRef image) {
		TileProperties props = tile.getProperties();

		if (image != null) {
			// Only the unified and walls images are accepted; any other image throws.
			if (!image.getPath().contains("unified") && !image.getPath().contains("walls"))
				throw new RuntimeException("error tnf");
			// Stride is one tile plus spacing, for example 32 + 2 = 34 pixels per column.
			int stride = tileWidth + spacing;
			String id = image.getPath().contains("unified") ? "unified" : "walls";
			// Tiles are cut from the atlas icon named after the image, not from the image file
			// itself.
			MapIcon baseRegion = getAtlas().findIcon(id);

			props.put("imagesource", imageSource);
			props.put("imagewidth", imageWidth);
			props.put("imageheight", imageHeight);
			props.put("tilewidth", tileWidth);
			props.put("tileheight", tileHeight);
			props.put("margin", margin);
			props.put("spacing", spacing);

			// cut the atlas region into tiles
			int maxX = baseRegion.getX() - tileWidth;
			int maxY = baseRegion.getY() - tileHeight;
			// IDs run row by row from firstId, so the layout order sets the ids.
			int count = firstId;
			for (int y = margin; y <= maxY; y += tileHeight + spacing) {
				for (int x = margin; x <= maxX; x += stride) {
					MapIcon region = new MapIcon(baseRegion, x, y, tileWidth, tileHeight);
					addTile(tile, region, count++, offsetX, offsetY);
				}
			}
		} else {
			Iterator iterator = tiles.nodeIterator();
			while (iterator.hasNext()) {
				TiledMapXml.TiledMapNodeBase node = (TiledMapXml.TiledMapNodeBase) iterator.next();
				TiledMapXml.TiledMapNodeBase imgSource = node.getChild("image");
				if (imgSource != null) {
					String source = imgSource.getAttribute("source");
					// With a shared source, each tile image is resolved relative to it.
					if (imageSourceFinal != null)
						image = resolvePath(resolvePath(textureRef, imageSourceFinal), source);
					else
						image = resolvePath(textureRef, source);
				}
				// If a node has no image child, image keeps its previous value and that tile
				// reuses the last resolved image.
				addTile(tile, textureRegions.create(image.getPath()), firstId + node.getInt("id"), offsetX, offsetY);
			}
		}
	}

	private IconAtlas getAtlas() {
		if (atlas == null) {
			// Loaded once on first use and then cached.
			atlas = GameClient.world.loadAsset("shared/maps/full.atlas", IconAtlas.class);
		}
		return atlas;
	}
}
