/*
 * Forty-minute timer preset: sets the activity's remaining time to 2400000 ms (40 × 60 × 1000),
 * starts the countdown through startTimer and closes the timer popup.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class FortyMinuteTimerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.timerRemaining = 2400000L;
        activity.startTimer();
        activity.optionsDialog.dismiss();
    }

    public FortyMinuteTimerListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
