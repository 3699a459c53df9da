/*
 * Handles the "no timer" choice in the timer popup by stopping any running countdown, hiding the
 * timer display and closing the popup.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class CancelTimerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        if (activity.timerRunning) {
            activity.timer.cancel();
            activity.timerRunning = false;
        }
        // 8 and 4 are View.GONE and View.INVISIBLE, so the text leaves the layout while the
        // animation keeps its space.
        activity.timerText.setVisibility(8);
        activity.timerAnimation.setVisibility(4);
        activity.optionsDialog.dismiss();
    }

    public CancelTimerListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
