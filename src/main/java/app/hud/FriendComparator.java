package app.hud;

import java.util.Comparator;

/** Orders friends online first; the order is otherwise kept. */
public class FriendComparator implements Comparator<Friend> {
    @Override
    public int compare(Friend a, Friend b) {
        // The arguments are swapped so true (online) sorts before false; equal states compare as
        // 0.
        return Boolean.compare(b.online, a.online);
    }
}
