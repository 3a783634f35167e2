package app.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's world renderer (not the real one): draws the map's tiles as coloured
 * squares, map objects, timed tiles and ground items as marks, structures, pets and players as
 * plain shapes with their names, health and markers, the effects as short-lived dots coloured by
 * kind, and as text the floating texts, status, banner, notice, popup, messages, chat log and the
 * local player's sheet, effects, quests, scrolls, shop, trade and NPC dialog. What it cannot draw
 * stays in the world state.
 */
public class WorldView {
    private static final float TILE = 32;
    private final OrthographicCamera camera = new OrthographicCamera();
    private final ShapeRenderer shapes = new ShapeRenderer();
    private final SpriteBatch batch = new SpriteBatch();
    private final BitmapFont font = new BitmapFont();
    private final Matrix4 screen = new Matrix4();
    private OrthogonalTiledMapRenderer tiles;
    private final Color tint = new Color();
    private static final Color GHOST = new Color(1, 1, 1, 0.4f);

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
        // The world map's tiles (loaded through TileSetLoader) lie under the shapes.
        if (tiles == null) {
            tiles = new OrthogonalTiledMapRenderer(GameWorld.getTiledMap());
        }
        tiles.setView(camera);
        tiles.render();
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
        for (CombatFact fact : GameSettings.getCombatFacts()) {
            shapes.setColor(GameSettings.damageColor(fact.damageType));
            shapes.rect(fact.x * TILE + 12, fact.y * TILE + 12, 8, 8);
        }
        for (Structure structure : GameWorld.getStructures().values()) {
            shapes.setColor(structure.destroyed ? Color.DARK_GRAY : Color.LIGHT_GRAY);
            shapes.rect(structure.x + 2, structure.y + 2, TILE - 4, TILE - 4);
            if (structure.target != null) {
                shapes.setColor(Color.RED);
                shapes.rectLine(structure.x + TILE / 2, structure.y + TILE / 2, structure.target.x + TILE / 2, structure.target.y + TILE / 2, 1);
            }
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
            label((structure.structureType != null ? structure.structureType.name() : "?") + " " + structure.health, structure.x, structure.y + TILE + 14, Color.WHITE);
        }
        for (Player player : GameWorld.getOtherPlayers().values()) {
            label(nameOf(player), player.x, player.y + TILE + 20, Color.WHITE);
        }
        if (local != null) {
            label(nameOf(local), local.x, local.y + TILE + 20, Color.WHITE);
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
        label(GameSettings.getBanner(delta), 350, top - 20, GameSettings.getBannerColor());
        drawLogs();
        if (local != null) {
            drawSheets(local);
        }
        batch.end();
    }

    /** Bottom left, newest lowest: the status line, notice, popup, last messages and chat log. */
    private void drawLogs() {
        float y = 20;
        y = line(GameSettings.getStatus(), 90, y, GameSettings.getStatusColor());
        y = line(GameSettings.getNotice(), 90, y, Color.WHITE);
        y = line(GameSettings.getPopup(), 90, y, Color.WHITE);
        List<String> messages = GameSettings.getMessages();
        for (int i = messages.size() - 1; i >= Math.max(0, messages.size() - 2); i--) {
            y = line((GameSettings.hasMessagesUnread() ? "(new) " : "") + messages.get(i), 90, y, Color.LIGHT_GRAY);
        }
        List<LogEntry> chat = GameSettings.getChatLog();
        for (int i = chat.size() - 1; i >= Math.max(0, chat.size() - 6); i--) {
            LogEntry entry = chat.get(i);
            y = line((entry.getSender() != null ? entry.getSender().getName() + ": " : "") + entry.getMessage(), 90, y, entry.color);
        }
    }

    /** Bottom middle: the local player's sheet, target, effects, quests, scrolls, shop, trade, dialog. */
    private void drawSheets(Player p) {
        float x = 470;
        float y = 20;
        y = line("Level " + p.level + "  Str " + p.strength + "+" + p.bonusStrength + " Dex " + p.dexterity + "+" + p.bonusDexterity
                + " Int " + p.intelligence + "+" + p.bonusIntelligence + " Vit " + p.vitality + "+" + p.bonusVitality
                + "  Stamina " + p.stamina + "  Soul " + p.soulPoints + "  Balance " + p.balance, x, y, Color.WHITE);
        y = line("Exp " + p.experience + "  " + p.profession + " " + p.faction + "  Status " + p.status + "  Walk " + p.walkSpeed
                + " Attack " + p.attackSpeed + "  Skills " + p.skills + (p.aiState != null ? "  AI " + p.aiState : "")
                + (p.party != null ? "  Party " + p.partySize + " (level " + p.partyLevel + ")" : ""), x, y, Color.WHITE);
        if (p.items != null) {
            y = line("Gold " + p.items.gold + " Platinum " + p.items.platinum + " Weight " + p.items.weight + "/" + p.items.capacity
                    + "  Items " + stacks(p.items.inventory) + (p.items.bank.isEmpty() ? "" : "  Bank " + stacks(p.items.bank))
                    + (p.items.stash.isEmpty() ? "" : "  Stash " + stacks(p.items.stash)), x, y, Color.WHITE);
        }
        Creature target = p.target;
        if (target != null) {
            y = line("Target " + (target.getName() != null ? target.getName() : "#" + target.id) + ": health " + target.health + " armor " + target.armor
                    + " attack " + target.attack + " defense " + target.defense + " damage " + target.minDamage + "-" + target.maxDamage
                    + " fire " + target.fireResist + " ice " + target.iceResist, x, y, Color.SALMON);
        }
        StringBuilder text = new StringBuilder();
        long now = System.currentTimeMillis();
        for (ActiveEffect effect : p.effects) {
            text.append(' ').append(effect.type).append(' ').append(effect.level).append(' ').append(Math.max(0, (effect.startedAt + effect.duration - now) / 1000)).append('s');
        }
        y = line(text.length() > 0 ? "Effects" + text : null, x, y, Color.CYAN);
        text.setLength(0);
        for (QuestEntry entry : p.getQuestLog()) {
            text.append(entry.completed ? "  [done] " : "  ").append(entry.title);
        }
        y = line(text.length() > 0 || p.activeQuest > 0 ? "Quest " + p.activeQuest + " (" + p.questPoints + " points)" + text : null, x, y, Color.GOLDENROD);
        text.setLength(0);
        for (Scroll scroll : p.scrollBook.scrolls) {
            text.append("  ").append(scroll.type).append(" x").append(scroll.charges);
        }
        y = line(text.length() > 0 ? "Scrolls (" + p.scrollBook.capacity + ")" + text : null, x, y, Color.WHITE);
        ItemStack shopItem = GameSettings.getShopItem();
        if (GameSettings.isShopOpen() && shopItem != null) {
            text.setLength(0);
            for (ItemType type : GameSettings.getShopList()) {
                text.append("  ").append(type.displayName);
            }
            y = line("Shop: " + shopItem.count + " " + shopItem.type.displayName + ", sells" + text, x, y, Color.GOLD);
        }
        PlayerState trade = p.playerState;
        if (trade != null) {
            y = line("Trade: you " + side(trade.own) + (trade.partner != null ? "  " + trade.partner.player.getName() + " " + side(trade.partner) : ""), x, y, Color.ORANGE);
        }
        Account account = GameWorld.getAccount();
        if (p.guild != null || !GameWorld.getRoster().isEmpty() || account != null) {
            y = line((p.guild != null ? "Guild " + p.guild.name + " (" + p.guild.members.size() + " members)  " : "")
                    + "Roster " + GameWorld.getRoster() + (account != null ? "  Friends " + account.friends + "  Ignored " + account.ignored : "")
                    + "  Contacts " + p.guildContacts.size(), x, y, Color.LIGHT_GRAY);
        }
        DialogPacket dialog = GameClient.world.getDialog();
        if (dialog != null) {
            line(dialog.title + ": " + dialog.text, x, y, Color.YELLOW);
        }
    }

    private static String stacks(List<ItemStack> items) {
        StringBuilder text = new StringBuilder();
        for (ItemStack item : items) {
            text.append(text.length() > 0 ? ", " : "").append(item.count).append(' ').append(item.type != null ? item.type.displayName : "?");
        }
        return text.toString();
    }

    private static String side(TradeSide side) {
        return side.gold + " gold " + (side.platinum > 0 ? side.platinum + " platinum " : "") + stacks(side.items) + (side.accepted ? " (accepted)" : side.confirmed ? " (confirmed)" : "");
    }

    /** The name over a player, after its guild's tag. */
    private static String nameOf(Player player) {
        return (player.guild != null && player.guild.tag != null ? "[" + player.guild.tag + "] " : "") + player.getName();
    }

    /** Draws a text line and returns the y of the line above it. */
    private float line(String text, float x, float y, Color color) {
        if (text == null) {
            return y;
        }
        label(text, x, y, color);
        return y + 18;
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
                    case WorldStub.GRASS:
                        shapes.setColor(0.2f, 0.5f, 0.2f, 1);
                        break;
                    case WorldStub.WALL:
                        shapes.setColor(0.45f, 0.45f, 0.45f, 1);
                        break;
                    case WorldStub.WATER:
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
        shapes.setColor(player.ghost ? Color.LIGHT_GRAY : tint.set(color).mul(player.sprite.tint));
        float cx = player.x + TILE / 2;
        float cy = player.y + TILE / 2;
        shapes.circle(cx, cy, 12);
        if (player.maxHealth > 0) {
            shapes.setColor(Color.FIREBRICK);
            shapes.rect(player.x, player.y + TILE + 2, TILE, 4);
            shapes.setColor(Color.LIME);
            shapes.rect(player.x, player.y + TILE + 2, TILE * Math.max(0, Math.min(1, player.health / (float) player.maxHealth)), 4);
            if (player.markerColor != null && !player.markerHidden) {
                shapes.setColor(player.markerColor.color);
                shapes.rect(player.x + TILE - 6, player.y + TILE - 6, 6, 6);
            }
            if (player.shield > 0) {
                shapes.setColor(Color.SKY);
                shapes.rect(player.x, player.y + TILE + 6, Math.min(TILE, player.shield), 2);
            }
        }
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
            shapes.setColor(colorOf(effect.kind));
            shapes.circle(x + TILE / 2, y + TILE / 2, effect.kind == EffectKind.GHOST || effect.kind == EffectKind.LEVEL_UP ? 10 + 10 * t : 5);
        }
    }

    private static Color colorOf(EffectKind kind) {
        switch (kind) {
            case GHOST:
                return GHOST;
            case BLOOD:
                return Color.SCARLET;
            case SPARK:
                return Color.YELLOW;
            case SPELL:
                return Color.CYAN;
            case GLOW:
            case REWARD:
                return Color.CHARTREUSE;
            case LEVEL_UP:
            case PICKUP:
                return Color.GOLD;
            case ATTACK:
                return Color.WHITE;
            default:
                return Color.ORANGE;
        }
    }

    private void label(String text, float x, float y, Color color) {
        if (text != null) {
            font.setColor(color);
            font.draw(batch, text, x, y);
        }
    }
}
