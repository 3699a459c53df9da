/*
 * Thirty-minute timer preset: sets the activity's remaining time to 1800000 ms (30 × 60 × 1000),
 * starts the countdown through startTimer and closes the timer popup.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class ThirtyMinuteTimerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.timerRemaining = 1800000L;
        activity.startTimer();
        activity.optionsDialog.dismiss();
    }

    public ThirtyMinuteTimerListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
