/*
 * Click handler that hands each click to the activity's togglePlayback method, so the clicked view
 * plays no part.
 */
package app.scenes;

import android.view.View;

import com.seltador.sleepsounds.scenes.PlaySceneActivity;

public final class PlaybackToggleListener implements View.OnClickListener {

    public final PlaySceneActivity activity;

    public PlaybackToggleListener(PlaySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.togglePlayback();
    }
}
