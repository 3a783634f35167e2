package app.hud;

/** A structure in the world (a building, door, chest ...). */
public class Structure extends Creature {
    /** A broken wall can no longer be targeted. */
    public boolean broken;

    public boolean isBroken() {
        return broken;
    }

    public StructureType structureType;
    public int energy;
    public int maxEnergy;
    public boolean destroyed;

    /**
     * Only the type and id are set; energy and maxEnergy start at zero.
     */
    public Structure(StructureType structureType, int id) {
        this.structureType = structureType;
        this.id = id;
    }

    public void setStructureType(StructureType structureType) {
        this.structureType = structureType;
    }

    /**
     * Sets destroyed and zeroes health; broken is a separate flag and stays as it is.
     */
    public void destroy() {
        destroyed = true;
        health = 0;
    }
}
