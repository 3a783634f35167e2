/*
 * Shows a map window that draws one texture per floor, scrolled and zoomed around a centre point,
 * with markers on top for the player, the player's movement target, a user-placed mark, buildings
 * and party members. init builds the buttons and the map touch area and loads the floor textures.
 * update runs each frame: it applies any pending map request, recomputes the view through
 * updateViewport, then draws. mapCenter, offsetX/offsetY, zoom and scale are shared with
 * MapWindowTouchListener and MapWindowDragListener, which turn clicks and drags on the touch area
 * into marks, moves and scroll offsets. World coordinates become tile indices by shifting right by
 * 5, which matches the 32-unit tile size.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.FullMapWindow;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.kotcrab.vis.ui.widget.VisTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapWindow extends HudBase {
    private FullMapWindow window;

    // World map
    private Bindings<Texture> textureSlots = new Bindings<>();
    /**
     * Texture for the floor being shown; it stays null until updateViewport first calls
     * selectLayer.
     */
    private Texture layerTexture = null;
    private Texture pixelTexture;

    VisTable container;

    Player player;
    /**
     * Starts at a value no floor uses, so the first updateViewport sees a change and selects a
     * layer texture.
     */
    private int currentLayer = 999;
    /**
     * Controls how much of the map is visible: updateViewport shows 10 * zoom tile rows, so
     * smaller values zoom in. The zoom buttons keep it between 4 and 30.
     */
    float zoom = 20.0f;
    private float tileSize = 32.0f;             // Width of a single tile
    /**
     * Screen pixels per tile, recomputed in updateViewport from the container width.
     */
    float scale = tileSize;              // Scale used to display map on screen
    private Vector2 windowPos;
    private Vector2 savedWindowPos;

    private Vector2 targetMapPos = new Vector2();
    private Vector2 targetScreenPos = new Vector2();
    private Vector2 originPos = new Vector2();
    private Vector2 stageOrigin = new Vector2();
    private Vector2 iconPos = new Vector2();
    /**
     * Visible map area in world units with y already flipped; x and y are its bottom-left corner.
     */
    private Rectangle viewRect;
    private Vector2 drawPos = new Vector2();
    /**
     * World position the view is centred on; z holds the floor number, which the floor buttons
     * clamp to -4..1.
     */
    Vector3 mapCenter = new Vector3();
    /**
     * Player position at the last recentre, compared each frame to detect movement while following
     * is on.
     */
    private Vector3 lastCenter = new Vector3();
    private int windowHeight = 400, windowWidth = 500;

    /**
     * Position of the user's mark in world units; (0, 0) means there is no mark.
     */
    Vector2 destination = new Vector2();
    private Vector2 markPos = new Vector2();
    private boolean hidden = false;

    // Dragging
    boolean dragging = false;
    Vector2 dragStart = new Vector2();
    /**
     * Scroll offset in world units added to mapCenter. MapWindowDragListener writes it, and every
     * recentre clears it.
     */
    float offsetX, offsetY;

    /**
     * When true, the next updateViewport recentres on the player. update sets it false after each
     * visible frame and true while the map is hidden.
     */
    boolean follow = true;
    /**
     * When true, the next click on the map places a mark instead of moving the player.
     */
    boolean markMode = false;

    private float maxDistance = 3000f;

    // Buttons
    private ImageButton npcButton;
    private ImageButton zoomInButton, zoomOutButton, floorUpButton, floorDownButton, centerButton;
    ImageButton locationButton;
    private ImageButton closeButton;

    private TextureRegion locationIcon;
    private TextureRegion unknownIcon;
    private Map<JobType, TextureRegion> jobIcons = null;
    private TextureRegion partyLeaderIcon;
    private TextureRegion partyMemberIcon;

    public MapWindow(SpriteBatch batch) {
        this.batch = batch;
    }

    @Override
    public void init() {
        player = GameScreen.getLocalPlayer();
        // Without a local player the window closes itself, none of the widgets are created and
        // ready is not set here.
        if (player == null) {
            close();
            return;
        }

        ready = true;

        super.init();

        zoomInButton = new ImageButton(ButtonFactory.createIcon(40, "zoomIn"));
        zoomOutButton = new ImageButton(ButtonFactory.createIcon(40, "zoomOut"));
        zoomInButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Zooming in reduces the number of visible tiles; from the default 20 the steps
                // are 16, 12, 8 and then 4, the lower limit.
                zoom = Math.max(4.0f, zoom - 4.0f);
            }
        });
        zoomOutButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Zooming out from the default goes 24, 28, then stops at 30.
                zoom = Math.min(30.0f, zoom + 4.0f);
            }
        });

        floorUpButton = new ImageButton(ButtonFactory.createIcon(40, "mapFloorUpIcon"));
        floorDownButton = new ImageButton(ButtonFactory.createIcon(40, "mapFloorDownIcon"));
        floorUpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The floor buttons only move mapCenter.z; updateViewport notices the difference
                // from currentLayer and swaps the texture.
                mapCenter.z = MathUtils.clamp(mapCenter.z + 1.0f, -4.0f, 1.0f);
            }
        });
        floorDownButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mapCenter.z = MathUtils.clamp(mapCenter.z - 1.0f, -4.0f, 1.0f);
            }
        });

        centerButton = new ImageButton(ButtonFactory.createIcon(40, "mapCenterIcon"));
        centerButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // A tap recentres once, on the next frame; a long press toggles permanent
                // following through the setting below.
                follow = true;
                resetOffset();
                GameSettings.showMessage("Hold to follow character position");
            }

            @Override
            public boolean longPress(Actor actor, float x, float y) {
                GameSettings.setFollowCharacter(!GameSettings.isFollowCharacter());
                refreshFollowColor();
                if (GameSettings.isFollowCharacter()) {
                    GameSettings.showMessage("Follow character position");
                } else {
                    GameSettings.showMessage("Don't follow character position");
                }
                return true;
            }
        });
        refreshFollowColor();

        locationButton = new ImageButton(ButtonFactory.createIcon(40, "mapLocationIcon"));
        locationButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                markMode = true;
                // Clears any existing mark so the next click sets a new one through requestMove
                // instead of removing it.
                destination.set(0, 0);
                locationButton.getImage().setColor(Color.YELLOW);
                GameSettings.showMessage("Click a position to add Mark");
            }
        });

        npcButton = new ImageButton(ButtonFactory.createIcon(40, "battleList"));
        npcButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameSettings.setShowNpcMarks(!GameSettings.isShowNpcMarks());
                refreshNpcColor();
                if (GameSettings.isShowNpcMarks()) {
                    GameSettings.showMessage("Show NPS marks");
                } else {
                    GameSettings.showMessage("Don't show NPCS marks");
                }
            }
        });
        refreshNpcColor();

        closeButton = new ImageButton(skin, "closebutton");
        closeButton.addListener(new MapWindowCloseListener());

        window = new FullMapWindow("Map", npcButton, zoomInButton, zoomOutButton, floorUpButton, floorDownButton,
                centerButton, locationButton, closeButton, 50);
        // The window is the 500x400 map area plus fixed margins for its frame and title row.
        window.setSize(windowWidth + 18 + 2, windowHeight + 56 + 2);
        window.getColor().a = GameSettings.getWindowAlpha();

        container = new VisTable();
        // An empty button fills the map area only to receive input: the touch listener handles
        // clicks and the drag listener scrolls.
        Actor touchArea = new Button(new Button.ButtonStyle());
        touchArea.addListener(new MapWindowTouchListener(this));
        touchArea.addListener(new MapWindowDragListener(this));
        container.add(touchArea).width(windowWidth).height(windowHeight).pad(0);
        container.background("button");
        window.add(container).size(windowWidth, windowHeight).pad(1).center().row();

        // Load the textures
        loadTexture(1, "shared/maps/data000.tdx");
        // Keys match the floor range the floor buttons allow, from 1 down to -4.
        loadTexture(0, "shared/maps/data001.tdx");
        loadTexture(-1, "shared/maps/data002.tdx");
        loadTexture(-2, "shared/maps/data003.tdx");
        loadTexture(-3, "shared/maps/data004.tdx");
        loadTexture(-4, "shared/maps/data005.tdx");

        Vector2 savedPos = GameSettings.getWindowPos();
        windowPos = new Vector2(savedPos);
        savedWindowPos = new Vector2();
        // A saved position of -1 means none was stored, so the window is centred instead.
        if (savedPos.x != -1 && savedPos.y != -1) {
            window.setPosition(savedPos.x, savedPos.y);
        } else {
            window.centerWindow();
        }

        stage.addActor(window);
        viewRect = new Rectangle();
    }


    final void refreshNpcColor() {
        npcButton.getImage().setColor(GameSettings.isShowNpcMarks() ? Color.YELLOW : Color.WHITE);
    }

    final void refreshFollowColor() {
        centerButton.getImage().setColor(GameSettings.isFollowCharacter() ? Color.YELLOW : Color.WHITE);
    }

    final void clearMarkMode() {
        markMode = false;
        locationButton.getImage().setColor(Color.WHITE);
    }

    /**
     * Works as a toggle. When a mark exists (both coordinates nonzero), it is removed and the
     * cleared location is saved. Otherwise the pressed point becomes a world position snapped to a
     * tile and is saved as the mark on the current floor.
     */
    final void requestMove(float screenX, float screenY) {
        if (destination.x != 0 && destination.y != 0) {
            destination.set(0, 0);
            GameSettings.saveMapLocation(destination.x, destination.y, currentLayer);
            return;
        }
        float viewportWidthTiles = container.getWidth() / scale;
        float viewportHeightTiles = container.getHeight() / scale;

        // Calculate the tile coordinates of the clicked position
        float tileX = (int) (screenX / scale) << 5 >> 5;
        float tileY = (int) (screenY / scale) << 5 >> 5;

        // Calculate the actual screen coordinates relative to the mapCenter.x
        float screenWorldX = (int) (mapCenter.x + tileSize / 2 - (viewportWidthTiles / 2 - tileX) * tileSize) >> 5 << 5;
        float screenWorldY = (int) (mapCenter.y + tileSize / 2 - (viewportHeightTiles / 2 - tileY) * tileSize) >> 5 << 5;

        // Apply the offsetX to the screenWorldX and screenWorldY
        float targetWorldX = screenWorldX + offsetX;
        float targetWorldY = screenWorldY + offsetY;

        // Snaps the position after the offset down to the start of its 32-unit tile.
        destination.x = (int) targetWorldX >> 5 << 5;
        destination.y = (int) targetWorldY >> 5 << 5;
        GameSettings.saveMapLocation(destination.x, destination.y, currentLayer);
    }

    final void resetOffset() {
        offsetX = 0f;
        offsetY = 0f;
    }

    private void loadTexture(int key, String fileName) {
        Texture texture = GameContext.screen.load(fileName, Texture.class);
        // Linear filtering smooths the texture when one texel is drawn larger or smaller than a
        // pixel.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureSlots.put(key, texture);
    }

    /**
     * Each frame, any pending map request is applied first. Then, while the full map is on and not
     * hidden, the window is positioned and shown and the map and markers are drawn; otherwise the
     * window is hidden.
     */
    @Override
    public void update() {
        Vector3 requestedPos;

        if (player != null && !GameSettings.isMapHidden()) {
            // A request centres the map on the given position and floor, marks it, and opens the
            // full map if it was closed; a zero vector is ignored.
            if ((requestedPos = GameSettings.pollMapRequest()) != null && !requestedPos.isZero()) {
                // Center on the requested position and mark it
                destination.set(requestedPos.x, requestedPos.y);
                clearMarkMode();
                resetOffset();
                mapCenter.set(destination, (int) requestedPos.z);
                GameSettings.saveMapLocation(requestedPos.x, requestedPos.y, requestedPos.z);
                if (!GameSettings.isFullMapOn()) {
                    GameSettings.setFullMapOn(true);
                    // needsRefresh makes the block below reapply the alpha and the saved window
                    // position on the next visible frame.
                    player.needsRefresh = true;
                }
                GameSettings.clearMapRequest();
                // Stops the one-shot follow flag from recentring on the player and losing the
                // requested position.
                follow = false;
            }
        }

        if (player != null && GameSettings.isFullMapOn() && !GameSettings.isMapHidden()) {
            if (player.needsRefresh) {
                window.getColor().a = GameSettings.getWindowAlpha();
                Vector2 savedPos;
                if ((savedPos = GameSettings.getWindowPos()).x != -1 && savedPos.y != -1) {
                    window.setPosition(savedPos.x, savedPos.y);
                } else {
                    window.centerWindow();
                }
                player.needsRefresh = false;
            }
            window.setVisible(true);

            super.update();
            updateViewport();

            // Persist the window position once it has been moved
            if ((windowPos.x != window.getX() || windowPos.y != window.getY()) && !window.isDragging()) {
                windowPos.set(window.getX(), window.getY());
                savedWindowPos.set(windowPos);
                stage.getViewport().unproject(savedWindowPos);
                GameSettings.saveWindowPos(windowPos.x, windowPos.y);
            }

            // Draw the zoomed in image on the screen at pixel scale.
            updateViewport();
            // Markers are at least 5 pixels wide even when a tile is smaller than that on screen.
            float markerWidth = Math.max(5f, scale);
            // Visible range in tile indices; at the default zoom of 20 it spans 250 tiles across
            // and 200 down.
            int screenStartY = (int) (viewRect.y / tileSize);
            int screenEndY = (int) (screenStartY + viewRect.height / tileSize);
            int screenStartX = (int) (viewRect.x / tileSize);
            int screenEndX = (int) (screenStartX + viewRect.width / tileSize);
            
            if (locationIcon == null) {
                locationIcon = ButtonFactory.loadIcon("mapLocation");
            }

            // Get the origin position, which is the bottom-left corner of container
            stageOrigin.set(0, 0);
            originPos.set(container.localToStageCoordinates(stageOrigin));
            // Draws the part of the floor texture that covers the visible tiles, one texel per
            // tile, stretched so each tile takes scale pixels.
            batch.draw(layerTexture, originPos.x, originPos.y, (int) ((screenEndX - screenStartX) * scale), (int) ((screenEndY - screenStartY) * scale),
                    screenStartX, screenStartY, screenEndX - screenStartX, screenEndY - screenStartY, false, false);

            // Get player target position
            Vector2 targetPos;
            if ((targetPos = GameScreen.getLocalPlayer().getTargetPos()) != null) {
                // Map y runs opposite to world y, so every marker flips y by subtracting it from
                // 16640 before converting it to a tile.
                targetMapPos.set(targetPos.x, 16640.0f - targetPos.y);
                // An x of -1 means there is no target; updateViewport sets this when the floor
                // changes.
                if (targetMapPos.x != -1) {
                    if ((int) targetMapPos.x >> 5 >= screenStartX && (int) targetMapPos.x >> 5 <= screenEndX &&
                            (int) targetMapPos.y >> 5 >= screenStartY && (int) targetMapPos.y >> 5 <= screenEndY) {

                        // Columns are placed from the container's left edge. Rows count back from
                        // screenEndY, so the tile at screenEndY lands on the bottom edge and
                        // smaller rows sit higher.
                        drawPos.set(originPos.x + (((int) targetMapPos.x >> 5) - screenStartX) * scale,
                                originPos.y - (((int) targetMapPos.y >> 5) - screenEndY) * scale);

                        batch.setColor(Color.BLUE);
                        batch.draw(getPixelTexture(), drawPos.x, drawPos.y, markerWidth, markerWidth);
                    }
                }
            }

            // Draw the destination on the map
            if (destination != null && destination.x != 0 && destination.y != 0) {
                targetScreenPos.set(destination.x, 16640.0f - destination.y);
                if (targetScreenPos.x != -1) {
                    if ((int) targetScreenPos.x >> 5 >= screenStartX && (int) targetScreenPos.x >> 5 <= screenEndX &&
                            (int) targetScreenPos.y >> 5 >= screenStartY && (int) targetScreenPos.y >> 5 <= screenEndY) {
                        markPos.set(originPos.x + (((int) targetScreenPos.x >> 5) - screenStartX) * scale,
                                originPos.y - (((int) targetScreenPos.y >> 5) - screenEndY) * scale);

                        // The mark icon is eight markers wide, centred horizontally on the mark,
                        // with its bottom edge on the mark.
                        float w = markerWidth * 8;
                        batch.setColor(Color.WHITE);
                        batch.draw(locationIcon, markPos.x - w / 2, markPos.y, w, w);
                    }
                }
            }

            // Draw NPCs
            if (GameSettings.isShowNpcMarks()) {
                int w = (int) (markerWidth * 8);
                for (Building building : GameContext.screen.getBuildings().values()) {
                    // Only buildings on the floor being viewed are shown.
                    if (building.getLayer() == currentLayer) {
                        iconPos.set(building.getPos().x, 16640.0f - building.getPos().y);
                        if ((int) iconPos.x >> 5 >= screenStartX && (int) iconPos.x >> 5 <= screenEndX &&
                                (int) iconPos.y >> 5 >= screenStartY && (int) iconPos.y >> 5 <= screenEndY) {
                            iconPos.set(originPos.x + (((int) iconPos.x >> 5) - screenStartX) * scale,
                                    originPos.y - (((int) iconPos.y >> 5) - screenEndY) * scale);

                            batch.setColor(Color.WHITE);
                            // Icons are loaded on first use
                            if (jobIcons == null) {
                                jobIcons = new HashMap<>();
                                jobIcons.put(JobType.JOB_BANK, ButtonFactory.loadIcon("mapLocationIconBank"));
                                jobIcons.put(JobType.JOB_CHANGE_SERVER, ButtonFactory.loadIcon("mapLocationIconChangeClass"));
                                jobIcons.put(JobType.JOB_CHANGE_CLASS, ButtonFactory.loadIcon("mapLocationIconChangeClass"));
                                jobIcons.put(JobType.JOB_CITY_DEPOT, ButtonFactory.loadIcon("mapLocationIconDepot"));
                                jobIcons.put(JobType.JOB_DEPOT_MARKET, ButtonFactory.loadIcon("mapLocationIconDepot"));
                                jobIcons.put(JobType.JOB_TRAINING, ButtonFactory.loadIcon("mapLocationIconTraining"));
                                jobIcons.put(JobType.JOB_ONLINE_TRAINING, ButtonFactory.loadIcon("mapLocationIconTraining"));
                                jobIcons.put(JobType.JOB_REGULAR_ONLINE_TRAINING, ButtonFactory.loadIcon("mapLocationIconTraining"));
                                jobIcons.put(JobType.JOB_MERCHANT, ButtonFactory.loadIcon("mapLocationIconMerchant"));
                                jobIcons.put(JobType.JOB_TASK, ButtonFactory.loadIcon("mapLocationIconTask"));
                                jobIcons.put(JobType.JOB_FLYING_CARPET, ButtonFactory.loadIcon("mapLocationIconCarpet"));
                                unknownIcon = ButtonFactory.loadIcon("mapLocationIconUnknown");
                            }
                            TextureRegion jobIcon;
                            // Buildings without a job type, or with a type that has no icon in the
                            // map, use the unknown icon.
                            batch.draw(building.info.jobType != null && (jobIcon = jobIcons.get(building.info.jobType)) != null ? jobIcon : unknownIcon,
                                    iconPos.x - w / 2.0f, iconPos.y, w, w);
                        }
                    }
                }
            }

            // Draw your character on the map
            iconPos.set(player.getPos().x, 16640.0f - player.getPos().y);
            if ((int) iconPos.x >> 5 >= screenStartX && (int) iconPos.x >> 5 <= screenEndX &&
                    (int) iconPos.y >> 5 >= screenStartY && (int) iconPos.y >> 5 <= screenEndY) {
                iconPos.set(originPos.x + (((int) iconPos.x >> 5) - screenStartX) * scale,
                        originPos.y - (((int) iconPos.y >> 5) - screenEndY) * scale);

                float px = iconPos.x;
                float py = iconPos.y;
                // Five squares in a plus shape centred on the player's tile.
                batch.setColor(Color.FIREBRICK);
                batch.draw(getPixelTexture(), px, py + markerWidth, markerWidth, markerWidth);
                batch.draw(getPixelTexture(), px - markerWidth, py, markerWidth, markerWidth);
                batch.draw(getPixelTexture(), px, py, markerWidth, markerWidth);
                batch.draw(getPixelTexture(), px + markerWidth, py, markerWidth, markerWidth);
                batch.draw(getPixelTexture(), px, py - markerWidth, markerWidth, markerWidth);
            }

            // Draw party
            if (GameSettings.isShowNpcMarks() && player.party != null && !player.party.members.isEmpty()) {
                int w = (int) (markerWidth * 8);
                Party party = player.party;
                // Copies the member list so the leader can be added for drawing without changing
                // the party itself.
                List<Player> members = new ArrayList<>(party.members);
                members.add(party.leader);
                for (Player p : members) {
                    // The local player is skipped because the cross above already draws it;
                    // members on other floors are skipped too.
                    if (!p.equals(player) && p.getLayer() == currentLayer) {
                        iconPos.set(p.getPos().x, 16640.0f - p.getPos().y);
                        if ((int) iconPos.x >> 5 >= screenStartX && (int) iconPos.x >> 5 <= screenEndX &&
                                (int) iconPos.y >> 5 >= screenStartY && (int) iconPos.y >> 5 <= screenEndY) {
                            iconPos.set(originPos.x + (((int) iconPos.x >> 5) - screenStartX) * scale,
                                    originPos.y - (((int) iconPos.y >> 5) - screenEndY) * scale);

                            batch.setColor(Color.WHITE);
                            boolean isLeader = player.party.isLeader(p);
                            if (partyLeaderIcon == null) {
                                partyLeaderIcon = ButtonFactory.loadIcon("mapLocationIconPartyLeader");
                                partyMemberIcon = ButtonFactory.loadIcon("mapLocationIconPartyMember");
                            }
                            batch.draw(isLeader ? partyLeaderIcon : partyMemberIcon,
                                    iconPos.x - w / 2.0f, iconPos.y, w, w);
                        }
                    }
                }
            }

            // Resets the batch tint so later draws with this batch are not coloured by the last
            // marker.
            batch.setColor(Color.WHITE);

            // The one-shot recentre is armed again only when the map is hidden or the centre
            // button is tapped.
            follow = false;
        } else {
            window.setVisible(false);
            follow = true;
        }
    }

    /**
     * Creates a 1x1 white texture on first use and reuses it for the square markers, which the
     * batch colour tints. If RGBA8888 throws, a 16-bit format is used instead. The pixmap is
     * disposed once it has been uploaded to the texture.
     */
    private Texture getPixelTexture() {
        if (pixelTexture != null) {
            return pixelTexture;
        }

        Pixmap pixmap;
        try {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        } catch (GdxRuntimeException e) {
            pixmap = new Pixmap(1, 1, Pixmap.Format.RGB565);
        }
        pixmap.setColor(Color.WHITE);
        pixmap.drawPixel(0, 0);
        pixmap.setBlending(Pixmap.Blending.None);
        pixelTexture = new Texture(pixmap);
        pixmap.dispose();
        return pixelTexture;
    }

    /**
     * Recomputes mapCenter, the floor shown, viewRect and scale for this frame. Recentring happens
     * before the centre is read. The floor check comes after it, so a recentre onto another floor
     * swaps the texture in the same call.
     */
    private void updateViewport() {
        Vector2 newPos;

        // Update the viewport
        if (follow) {
            centerOnPlayer();
        }

        // Recenter when the character moves while following is enabled
        if (GameSettings.isFollowCharacter()) {
            newPos = player.getPos();
            // With following on, any player movement drops the drag offset and recentres.
            if (lastCenter.x != newPos.x || lastCenter.y != newPos.y) {
                resetOffset();
                centerOnPlayer();
            }
        }

        // Calculate the viewport center based on mapCenter.x and offset
        float windowCenterX = mapCenter.x + offsetX;
        // y is flipped the same way as the marker positions, so viewRect is in map-texture space.
        float windowCenterY = 16640.0f - (mapCenter.y + offsetY);

        // When changing floors, switch the layer texture and reset the target position
        if (currentLayer != mapCenter.z) {
            currentLayer = (int) mapCenter.z;
            selectLayer(currentLayer);
            // Clears the player's target so a target from another floor is not drawn.
            player.setTargetPos(-1, -1);
        }

        // Calculate the size of the viewport based on the zoom factor
        float vertical = 10 * zoom;
        // The tile count across keeps the area's 5:4 shape; at zoom 20 it is (int)(10 * 1.25 * 20)
        // = 250.
        float horizontal = (int) (10 * (windowWidth / (float) windowHeight) * zoom);
        viewRect.width = horizontal * tileSize;
        viewRect.height = vertical * tileSize;

        // Calculate the scale based on the container size and the viewport size
        if (container != null) {
            // Example: a 500-pixel-wide container showing 250 tiles gives 2 pixels per tile.
            scale = container.getWidth() / horizontal;
        } else {
            scale = 200 / vertical;
        }
        // Calculate the corner of the viewport
        viewRect.x = windowCenterX - viewRect.width / 2;
        viewRect.y = windowCenterY - viewRect.height / 2;
    }

    private void centerOnPlayer() {
        resetOffset();
        // Uses the player's floor as z, so recentring also moves the view to that floor.
        mapCenter.set(player.getPos().x, player.getPos().y, player.getLayer());
        lastCenter.set(mapCenter);
    }

    private void selectLayer(int layer) {
        layerTexture = textureSlots.get(layer);
    }

    /**
     * Marks the player for refresh so update reapplies the saved window position after the screen
     * size changes.
     */
    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        if (player != null) {
            player.needsRefresh = true;
        }
    }
}
