/*
 * Forwards each click to the activity's togglePlayback, so the play or pause choice and its state
 * live entirely in the activity.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class PlaybackToggleListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.togglePlayback();
    }

    public PlaybackToggleListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
