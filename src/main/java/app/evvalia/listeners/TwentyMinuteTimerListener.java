/*
 * Twenty-minute timer preset: sets the activity's remaining time to 1200000 ms (20 × 60 × 1000),
 * starts the countdown through startTimer and closes the timer popup.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class TwentyMinuteTimerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.timerRemaining = 1200000L;
        activity.startTimer();
        activity.optionsDialog.dismiss();
    }

    public TwentyMinuteTimerListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
