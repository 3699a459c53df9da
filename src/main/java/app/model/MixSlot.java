package app.model;

/**
 * Plain holder; the constructor stores every argument as given.
 */
public class MixSlot {

    public int slotId;
    public int position;
    public String name;
    public boolean enabled;

    public MixSlot(int slotId, int position, String name, boolean enabled) {
        this.slotId = slotId;
        this.position = position;
        this.name = name;
        this.enabled = enabled;
    }
}
