package com.badlogic.gdx.scenes.scene2d.ui.custom;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.VisWindow;

/** The full map's movable window: the map's buttons sit in its title bar, buttonSize square each. */
public class FullMapWindow extends VisWindow {

    public FullMapWindow(String title, ImageButton npc, ImageButton zoomIn, ImageButton zoomOut, ImageButton floorUp,
                         ImageButton floorDown, ImageButton center, ImageButton location, ImageButton close, int buttonSize) {
        super(title);
        Table bar = getTitleTable();
        // Buttons go into the title bar in this fixed order, left to right.
        for (ImageButton button : new ImageButton[]{npc, zoomIn, zoomOut, floorUp, floorDown, center, location, close}) {
            bar.add(button).size(buttonSize);
        }
        // The top pad clears the title bar: 32 px buttons, for example, give 38.
        padTop(buttonSize + 6);
    }
}
