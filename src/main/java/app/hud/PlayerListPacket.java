package app.hud;

import java.util.ArrayList;
import java.util.List;

/** All other players in view. */
public class PlayerListPacket {
    /**
     * Starts as an empty list, so it is never null unless replaced.
     */
    public List<PlayerSnapshotPacket> players = new ArrayList<>();
}
