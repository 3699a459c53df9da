package app.model;

import android.os.Handler;

/**
 * The no-argument form leaves handler null and all flags false.
 */
public class PlaybackState {

    public int index;
    public int duration;
    public String label;
    public float fadeSpeed;
    public int loopCount;
    public boolean playing;
    public boolean paused;
    public String title;
    public boolean looping;
    public Handler handler;

    public PlaybackState(int index, int duration, String label, float fadeSpeed, int loopCount, String title, boolean looping) {
        this.duration = duration;
        this.label = label;
        this.fadeSpeed = fadeSpeed;
        this.loopCount = loopCount;
        playing = false;
        paused = false;
        this.title = title;
        this.index = index;
        this.looping = looping;

        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one.
        handler = new Handler();
    }

    public PlaybackState() {
    }
}
