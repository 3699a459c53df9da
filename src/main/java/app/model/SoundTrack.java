package app.model;

/**
 * One track of a mix, stored inside the mix's serialized evvalia column.
 */
public class SoundTrack {
    public int trackId;
    public int channel;
    public float volume;
    public int repeatCount;

    public SoundTrack(int trackId, int channel, String name, float volume, int repeatCount) {
        this.channel = channel;
        this.volume = volume;
        this.repeatCount = repeatCount;
        this.trackId = trackId;
    }
}
