package app.model;

import java.util.List;

/**
 * One evvaliaDB row: id, title, and tracks decoded from the evvalia column.
 */
public class EvvaLia {
    public long id;
    public String title;
    public List<SoundTrack> tracks;

    /**
     * loadMixes builds with this form and fills the fields afterwards.
     */
    public EvvaLia() {
    }

    public EvvaLia(long id, String title, List<SoundTrack> tracks) {
        this.id = id;
        this.title = title;
        this.tracks = tracks;
    }
}
