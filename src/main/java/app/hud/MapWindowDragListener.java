package app.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

class MapWindowDragListener extends DragListener {
    private MapWindow map;

    MapWindowDragListener(MapWindow map) {
        this.map = map;
    }

    @Override
    public void drag(InputEvent event, float x, float y, int pointer) {
        // Positions close to the origin are ignored unless a drag is already running
        if (map.dragging || !(Math.abs(x) < 50) || !(Math.abs(y) < 50)) {

            // Capture mouse down so we can work out how much movement after
            if (!map.dragging) {
                // Adding the current offset keeps the offset unchanged at drag start. After that,
                // each pixel moved shifts it by zoom world units: 10 pixels right at zoom 20
                // subtracts 200 from offsetX.
                map.dragStart.set(x * map.zoom + map.offsetX, y * map.zoom + map.offsetY);
                map.dragging = true;
            }

            // Update the viewport
            map.offsetX = map.dragStart.x - x * map.zoom;
            map.offsetY = map.dragStart.y - y * map.zoom;
        }
    }

    @Override
    public void dragStop(InputEvent event, float x, float y, int pointer) {
        if (map.dragging) {
            map.dragging = false;
        }
    }
}
