package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the game's world renderer (not the real one): draws the map's tiles as coloured
 * squares, map objects, timed tiles and ground items as marks, structures, pets and players as
 * plain shapes with their names, the effects as short-lived dots, and the floating texts, status,
 * banner, notice and popup as text. What it cannot draw stays in the world state.
 */
public class WorldView {
    private static final float TILE = 32;
    private final OrthographicCamera camera = new OrthographicCamera();
    private final ShapeRenderer shapes = new ShapeRenderer();
    private final SpriteBatch batch = new SpriteBatch();
    private final BitmapFont font = new BitmapFont();
    private final Matrix4 screen = new Matrix4();

    public void resize(int width, int height) {
        camera.setToOrtho(false, width, height);
        screen.setToOrtho2D(0, 0, width, height);
    }

    public void render(float delta) {
        Player local = GameWorld.getLocalPlayer();
        if (local != null) {
            camera.position.set(local.x + TILE / 2, local.y + TILE / 2, 0);
        }
        camera.update();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        shapes.setProjectionMatrix(camera.combined);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        drawMap();
        for (Map.Entry<Vector3, MapTile> tile : GameWorld.getTiles().entrySet()) {
            shapes.setColor(1f, 0.5f, 0f, 0.5f);
            shapes.rect(tile.getKey().x * TILE, tile.getKey().y * TILE, TILE, TILE);
        }
        for (ItemStack item : GameWorld.getGroundItems().values()) {
            shapes.setColor(item.type == ItemType.GOLD ? Color.GOLD : Color.YELLOW);
            shapes.rect(item.position.x * TILE + 10, item.position.y * TILE + 10, 12, 12);
        }
        for (Structure structure : GameWorld.getStructures().values()) {
            shapes.setColor(structure.destroyed ? Color.DARK_GRAY : Color.LIGHT_GRAY);
            shapes.rect(structure.x + 2, structure.y + 2, TILE - 4, TILE - 4);
        }
        for (Pet pet : GameWorld.getPets().values()) {
            shapes.setColor(Color.PINK);
            shapes.circle(pet.x + TILE / 2, pet.y + TILE / 2, 6);
        }
        for (Player player : GameWorld.getOtherPlayers().values()) {
            drawPlayer(player, Color.RED);
        }
        if (local != null) {
            drawPlayer(local, Color.ROYAL);
        }
        drawEffects(delta);
        shapes.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (Structure structure : GameWorld.getStructures().values()) {
            label(structure.structureType != null ? structure.structureType.name() : "?", structure.x, structure.y + TILE + 14, Color.WHITE);
        }
        for (Player player : GameWorld.getOtherPlayers().values()) {
            label(player.getName(), player.x, player.y + TILE + 14, Color.WHITE);
        }
        if (local != null) {
            label(local.getName(), local.x, local.y + TILE + 14, Color.WHITE);
        }
        for (Iterator<FloatingText> texts = GameSettings.getFloatingTexts().iterator(); texts.hasNext(); ) {
            FloatingText text = texts.next();
            text.age += delta;
            if (text.age > FloatingText.LIFETIME) {
                texts.remove();
            } else {
                label(text.text, text.x, text.y + text.age * 20, text.color);
            }
        }
        batch.setProjectionMatrix(screen);
        float top = Gdx.graphics.getHeight() - 10;
        GameMap map = GameWorld.getMap();
        label(map != null ? map.name : "", 10, top, Color.WHITE);
        label(GameSettings.getStatus(), 10, 24, GameSettings.getStatusColor());
        label(GameSettings.getBanner(delta), 10, top - 20, GameSettings.getBannerColor());
        label(GameSettings.getNotice(), 10, 44, Color.WHITE);
        label(GameSettings.getPopup(), 10, 64, Color.WHITE);
        batch.end();
    }

    private void drawMap() {
        GameMap map = GameWorld.getMap();
        int[][] layers = GameWorld.getMapLayers();
        if (map == null || layers == null) {
            return;
        }
        for (int[] layer : layers) {
            for (int i = 0; i < layer.length && i < map.width * map.height; i++) {
                switch (layer[i]) {
                    case 0:
                        continue;
                    case 1:
                        shapes.setColor(0.2f, 0.5f, 0.2f, 1);
                        break;
                    case 2:
                        shapes.setColor(0.45f, 0.45f, 0.45f, 1);
                        break;
                    case 3:
                        shapes.setColor(0.15f, 0.3f, 0.7f, 1);
                        break;
                    default:
                        shapes.setColor(0.5f, 0.35f, 0.2f, 1);
                }
                shapes.rect(i % map.width * TILE, i / map.width * TILE, TILE - 1, TILE - 1);
            }
        }
        int[][] objects = GameWorld.getMapObjects();
        if (objects != null) {
            shapes.setColor(0.05f, 0.3f, 0.05f, 1);
            for (int[] object : objects) {
                shapes.circle(object[0] * TILE + TILE / 2, object[1] * TILE + TILE / 2, 12);
            }
        }
    }

    private void drawPlayer(Player player, Color color) {
        shapes.setColor(player.ghost ? Color.LIGHT_GRAY : color);
        float cx = player.x + TILE / 2;
        float cy = player.y + TILE / 2;
        shapes.circle(cx, cy, 12);
        shapes.setColor(Color.WHITE);
        Direction facing = player.facing != null ? player.facing : Direction.DOWN;
        shapes.circle(cx + (facing == Direction.RIGHT ? 8 : facing == Direction.LEFT ? -8 : 0),
                cy + (facing == Direction.UP ? 8 : facing == Direction.DOWN ? -8 : 0), 3);
    }

    private void drawEffects(float delta) {
        for (Iterator<VisualEffect> effects = GameSettings.getEffects().iterator(); effects.hasNext(); ) {
            VisualEffect effect = effects.next();
            effect.age += delta;
            if (effect.age > VisualEffect.LIFETIME && effect.kind != EffectKind.GHOST) {
                effects.remove();
                continue;
            }
            float t = Math.min(1, effect.age / VisualEffect.LIFETIME);
            float x = effect.position.x;
            float y = effect.position.y;
            if (effect.target != null) {
                x += (effect.target.x - x) * t;
                y += (effect.target.y - y) * t;
            }
            shapes.setColor(effect.kind == EffectKind.GHOST ? new Color(1, 1, 1, 0.4f) : Color.ORANGE);
            shapes.circle(x + TILE / 2, y + TILE / 2, effect.kind == EffectKind.GHOST ? 10 : 5);
        }
    }

    private void label(String text, float x, float y, Color color) {
        if (text != null) {
            font.setColor(color);
            font.draw(batch, text, x, y);
        }
    }
}
