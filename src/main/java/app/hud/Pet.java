/*
 * A pet whose kind never changes, while its position, layer and facing are changed in place.
 */
package app.hud;

import com.badlogic.gdx.math.Vector2;

/** A pet in the world. */
public class Pet {
    public final PetType type;
    public float x;
    public float y;
    public int layer;
    public Direction facing = Direction.DOWN;

    public Pet(PetType type, float x, float y, int layer) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.layer = layer;
    }

    /**
     * Copies only x and y; the layer stays as it was.
     */
    public void moveTo(Vector2 position) {
        x = position.x;
        y = position.y;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }
}
