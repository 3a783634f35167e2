package app.hud;

import java.util.ArrayList;
import java.util.List;

/** All pets in view. */
public class PetListPacket {
    /**
     * A new packet's list is empty, not null.
     */
    public List<PetPacket> pets = new ArrayList<>();
}
