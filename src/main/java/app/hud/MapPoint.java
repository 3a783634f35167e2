/*
 * Immutable tile position usable as a hash key: two points are equal when both x and y match.
 */
package app.hud;

/** A point on the map, in tiles. */
public class MapPoint {
    public final int x;
    public final int y;

    public MapPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapPoint && ((MapPoint) other).x == x && ((MapPoint) other).y == y;
    }

    @Override
    public int hashCode() {
        // (1, 0) and (0, 31) both hash to 31; equals still tells them apart.
        return 31 * x + y;
    }
}
