/*
 * Five-minute timer preset: sets the activity's remaining time to 300000 ms (5 × 60 × 1000),
 * starts the countdown through startTimer and closes the timer popup.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class FiveMinuteTimerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.timerRemaining = 300000L;
        activity.startTimer();
        activity.optionsDialog.dismiss();
    }

    public FiveMinuteTimerListener(MixSoundPlayActivity activity1) {
        activity = activity1;
    }
}
