package app.hud;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Target cycling: the players and structures in view, nearest first. next targets the one after the
 * current target, last goes back to the one before, and a highlight can be moved ahead and taken.
 */
public class Targets {
    private Creature last;
    private Creature highlighted;

    /** The creatures in view other than the local player, nearest first. */
    List<Creature> candidates(Player self) {
        List<Creature> list = new ArrayList<>(GameWorld.getOtherPlayers().values());
        list.addAll(GameWorld.getStructures().values());
        // Removes self in case the player map holds it.
        list.remove(self);
        // Sorts by Euclidean distance; List.sort is stable, so ties keep map order.
        list.sort(Comparator.comparingDouble(c -> Math.hypot(c.x - self.x, c.y - self.y)));
        return list;
    }

    private Creature after(Player self, Creature current) {
        List<Creature> list = candidates(self);
        if (list.isEmpty()) {
            return null;
        }
        // indexOf gives -1 for a null or vanished creature, so the result is index 0, the nearest.
        // The last entry wraps to 0.
        return list.get((list.indexOf(current) + 1) % list.size());
    }

    private void target(Player self, Creature creature) {
        // Choosing the current target again sends nothing and leaves last unchanged.
        if (creature != null && creature != self.target) {
            last = self.target;
            self.target = creature;
            GameClient.server.sendTarget(creature);
        }
    }

    public void nextTarget() {
        Player self = GameWorld.getLocalPlayer();
        if (self != null) {
            target(self, after(self, self.target));
        }
    }

    public void recallLast() {
        Player self = GameWorld.getLocalPlayer();
        // last is used only while it is still in view; otherwise nothing changes.
        if (self != null && candidates(self).contains(last)) {
            target(self, last);
        }
    }

    public void highlightNext() {
        Player self = GameWorld.getLocalPlayer();
        if (self != null) {
            highlighted = after(self, highlighted);
        }
    }

    public void recallHighlighted() {
        Player self = GameWorld.getLocalPlayer();
        if (self != null && candidates(self).contains(highlighted)) {
            target(self, highlighted);
        }
    }
}
