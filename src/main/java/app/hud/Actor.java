package app.hud;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

/** A game entity in the world (not scene2d's Actor): the base of creatures and structures. */
public class Actor {
    public int id;
    public String name;
    /** Position in pixels (tiles are 32 pixels wide) and map layer. */
    public float x;
    public float y;
    public int layer;
    /** The explicit 3-D location the server reported, or null to use x and y only. */
    public Vector3 location;
    public int level;
    /** Walking speed in pixels per second. */
    public float speed;
    public Direction facing = Direction.DOWN;
    /**
     * Null until set; only resetMovement clears it again.
     */
    public Direction moveDirection;
    public int health;
    public int maxHealth;
    public int mp;
    public int shield;
    public boolean ghost;
    public boolean spawned;
    /** Seconds since the current animation started. */
    public float animationTime;
    /** Seconds spent standing still. */
    public float idleTime;
    public Creature target;
    /** The player this actor belongs to (a player owns itself). */
    public Player owner;
    /** The steps still to walk, first one next. */
    public ArrayList<PathNode> path = new ArrayList<>();
    public int walkSpeed;
    public int attackSpeed;
    public long experience;
    public int armor;
    public int attack;
    public int defense;
    public int minDamage;
    public int maxDamage;
    public int fireResist;
    public int iceResist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Sets the explicit location; a non-null one also places the actor (z is the layer). */
    public void setLocation(Vector3 location) {
        // A null location keeps the current x, y and layer.
        this.location = location;
        if (location != null) {
            x = location.x;
            y = location.y;
            // The z is truncated to the layer, e.g. 2.7 gives layer 2.
            layer = (int) location.z;
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Drops the steps still to walk, so the actor stands where it is placed. */
    public void resetMovement() {
        // A new list, so a list passed earlier to setPath is left as it was.
        path = new ArrayList<>();
        moveDirection = null;
    }

    public boolean isMoving() {
        return !path.isEmpty();
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }

    public void setMoveDirection(Direction moveDirection) {
        this.moveDirection = moveDirection;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    public void setMana(int mana) {
        this.mp = mana;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    /** Dead once it has appeared and its health is gone. */
    public boolean isDead() {
        // An actor that never spawned is never dead, even at zero health.
        return spawned && health <= 0;
    }

    /** The actor (re)appears: alive again, its animation from the start. */
    public void onSpawn() {
        spawned = true;
        ghost = false;
        animationTime = 0;
    }

    public void resetAnimation() {
        animationTime = 0;
    }

    public void setGhost(boolean ghost) {
        this.ghost = ghost;
    }

    public Creature getTarget() {
        return target;
    }

    /** Every actor that can be targeted is a Creature. */
    public void setTarget(Actor target) {
        this.target = (Creature) target;
    }

    public void setPath(ArrayList<PathNode> path) {
        this.path = path;
    }

    public Player getOwner() {
        return owner;
    }

    public void addExperience(long amount) {
        experience += amount;
    }

    public int getLayer() {
        return layer;
    }

    /** The map (floor) the actor is on: its layer. */
    public int getMapId() {
        return layer;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Vector2 getPosition() {
        // A new vector each call; changing it does not move the actor.
        return new Vector2(x, y);
    }

    public Vector2 getPos() {
        return getPosition();
    }

    /** Where texts over this actor are anchored: its position in the world view. */
    public Vector2 getScreenPosition() {
        // A new vector each call, like getPosition.
        return new Vector2(x, y);
    }

    public void setWalkSpeed(int walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public void setAttackSpeed(int attackSpeed) {
        this.attackSpeed = attackSpeed;
    }

    /** Walks along the path (one node after the other) and advances the animation clocks. */
    public void update(float delta) {
        // The animation clock runs whether the actor moves or not.
        animationTime += delta;
        if (path.isEmpty()) {
            // Idle time grows only with no path, and is reset on any update with steps left.
            idleTime += delta;
            return;
        }
        idleTime = 0;
        PathNode next = path.get(0);
        float dx = next.x - x;
        float dy = next.y - y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // At speed 0 or less, 128 pixels per second applies; e.g. speed 64 and delta 0.5 give 32,
        // one tile.
        float step = (speed > 0 ? speed : 128f) * delta;
        // The larger axis sets the direction, and a tie goes horizontal; with both at zero the
        // direction stays as it was.
        if (Math.abs(dx) >= Math.abs(dy) && dx != 0) {
            moveDirection = dx > 0 ? Direction.RIGHT : Direction.LEFT;
        } else if (dy != 0) {
            moveDirection = dy > 0 ? Direction.UP : Direction.DOWN;
        }
        // While moveDirection is null, facing is left as it was.
        if (moveDirection != null) {
            facing = moveDirection;
        }
        // A node within one step is reached exactly, taking its layer; a node at the current spot
        // has distance 0 and lands here, so the division below never sees zero.
        if (distance <= step) {
            x = next.x;
            y = next.y;
            layer = next.z;
            // At most one node per update; step length left over is not carried on to the next
            // node.
            path.remove(0);
        } else {
            // Moves step pixels along the straight line to the node.
            x += dx / distance * step;
            y += dy / distance * step;
        }
    }
}
