/*
 * One-hour timer preset: sets the activity's remaining time to 3600000 ms (60 × 60 × 1000), starts
 * the countdown through startTimer and closes the timer popup.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class OneHourTimerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.timerRemaining = 3600000L;
        activity.startTimer();
        activity.optionsDialog.dismiss();
    }

    public OneHourTimerListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
