/*
 * Handles presses and clicks on the map area. A left press from the first pointer goes through
 * ClickListener, so clicked fires on release. Any other button or pointer sets or clears the mark
 * at once. A click that does not end a drag places a mark in mark mode; otherwise the point
 * becomes world coordinates and a move there is queued.
 */
package app.hud;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MapWindowTouchListener extends ClickListener {
    private MapWindow map;

    MapWindowTouchListener(MapWindow map) {
        this.map = map;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only the primary left press is passed on; returning ClickListener's result lets it track
        // the press until release.
        if (button == Input.Buttons.LEFT && pointer <= 0) {
            return super.touchDown(event, x, y, pointer, button);
        }
        // Any other button or pointer sets the mark
        map.requestMove(x, y);
        map.player.pressed = true;
        return true;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A release that ends a drag is ignored, so scrolling does not also move the player.
        if (map.dragging) {
            return;
        }

        if (map.markMode) {
            map.requestMove(x, y);
            map.clearMarkMode();
            return;
        }

        float viewportWidthTiles = map.container.getWidth() / map.scale;
        float viewportHeightTiles = map.container.getHeight() / map.scale;

        // Calculate the tile coordinates of the clicked position
        float tileX = (int) (x / map.scale) << 5 >> 5;
        float tileY = (int) (y / map.scale) << 5 >> 5;

        // Calculate the actual screen coordinates relative to the map.mapCenter.x
        float screenWorldX = (int) (map.mapCenter.x + 16.0f - (viewportWidthTiles / 2 - tileX) * 32.0f) >> 5 << 5;
        float screenWorldY = (int) (map.mapCenter.y + 16.0f - (viewportHeightTiles / 2 - tileY) * 32.0f) >> 5 << 5;

        // Apply the offsetX to the screenWorldX and screenWorldY
        screenWorldX += map.offsetX;
        screenWorldY += map.offsetY;

        // Snaps again after adding the drag offset, so the move target is always the start of a
        // tile.
        screenWorldX = (int) screenWorldX >> 5 << 5;
        screenWorldY = (int) screenWorldY >> 5 << 5;
        MoveController.queueMoveTo(map.player, (int) screenWorldX, (int) screenWorldY);
    }
}
