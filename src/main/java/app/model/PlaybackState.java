/*
 * Mutable per-sound playback record: the full constructor stores the given values, starts with
 * playing and paused false and creates a Handler; the no-argument constructor leaves every field
 * at its default.
 */
package app.model;

import android.os.Handler;

public class PlaybackState {

    public int index;
    public int soundId;
    public String name;
    public float volume;
    public int iconId;
    public boolean playing;
    public boolean paused;
    public String category;
    public boolean looping;
    public Handler handler;

    public PlaybackState(int index, int soundId, String name, float volume, int iconId, String category, boolean looping) {
        this.soundId = soundId;
        this.name = name;
        this.volume = volume;
        this.iconId = iconId;
        playing = false;
        paused = false;
        this.category = category;
        this.index = index;
        this.looping = looping;

        // new Handler() binds to the calling thread's Looper and throws on a thread without one.
        handler = new Handler();
    }

    public PlaybackState() {
    }
}
