package app.hud;

import com.badlogic.gdx.math.Vector2;

/** A building in the world; the market building holds the market's account. */
public class Building {
    public int id;
    public String name;
    public String title;
    /** The floor (map layer) the building stands on. */
    public int layer;
    /** Position in world pixels (32 per tile). */
    public final Vector2 position = new Vector2();
    /** The local player's account at this market, or null. */
    public MarketAccount account;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Vector2 getPosition() {
        // The live vector: changing it moves the building.
        return position;
    }

    /** What the building's keeper does (its job, shown on the full map). */
    public final Info info = new Info();

    public static class Info {
        public JobType jobType;
    }

    public int getLayer() {
        return layer;
    }

    /** The map (floor) the building stands on: its layer. */
    public int getMapId() {
        return layer;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public Vector2 getPos() {
        // The same vector as getPosition, not a copy.
        return position;
    }
}
