/*
 * The list starts empty rather than null, so iterating a fresh packet needs no null check.
 */
package app.hud;

import java.util.ArrayList;
import java.util.List;

/** Structures in view. */
public class StructureListPacket {
    public List<StructurePacket> structures = new ArrayList<>();
}
