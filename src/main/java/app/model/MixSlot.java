/*
 * Mutable holder for one mix slot's picture id, sound id, display name and enabled flag.
 */
package app.model;

public class MixSlot {

    public int pictureId;
    public int soundId;
    public String name;
    public boolean enabled;

    public MixSlot(int pictureId, int soundId, String name, boolean enabled) {
        this.pictureId = pictureId;
        this.soundId = soundId;
        this.name = name;
        this.enabled = enabled;
    }
}
