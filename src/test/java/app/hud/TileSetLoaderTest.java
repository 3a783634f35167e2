/*
 * Checks how TileSetLoader builds tile sets from a .tmx map. The walls set is cut from one atlas
 * region using its margin and spacing, and the props set takes a separate image for each tile. The
 * world map held by GameWorld also has a unified set cut from one region.
 */
package app.hud;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Tile sets cut from the map atlas (shared/maps/full.atlas) or made of one image per tile. */
class TileSetLoaderTest {

    @BeforeEach
    void start() {
        MapWindowTest.start();
    }

    @Test
    void cutsTheWallsRegionByMarginAndSpacingAndLoadsTilesWithTheirOwnImages() {
        TiledMap map = new TileSetLoader(new InternalFileHandleResolver()).load("maps/tiles.tmx");
        TiledMapTileSet walls = map.getTileSets().getTileSet("walls");
        assertEquals(2, walls.size());
        TextureRegion first = walls.getTile(1).getTextureRegion();
        TextureRegion second = walls.getTile(2).getTextureRegion();
        // A margin of 1 puts the first tile at X 1. Each later column adds a 30-pixel tile plus 2
        // pixels of spacing, so the second tile starts at 1 + 30 + 2 = 33.
        assertEquals(1, first.getRegionX());
        assertEquals(33, second.getRegionX());
        assertEquals(32 + 1, second.getRegionY());
        assertEquals(30, second.getRegionWidth());
        assertEquals(2, walls.getProperties().get("spacing"));
        TiledMapTileSet props = map.getTileSets().getTileSet("props");
        assertEquals(2, props.size());
        // Tile 13 keeps its own 64-pixel-wide image instead of a piece cut from a shared region.
        assertEquals(64, props.getTile(13).getTextureRegion().getRegionWidth());
    }

    @Test
    void theWorldMapIsCutFromTheUnifiedRegion() {
        TiledMapTileSet unified = GameWorld.getTiledMap().getTileSets().getTileSet("unified");
        assertEquals(2, unified.size());
        assertEquals(32, unified.getTile(2).getTextureRegion().getRegionX());
        assertEquals(32, unified.getTile(2).getTextureRegion().getRegionHeight());
    }
}
