/*
 * One-hour option in the timer popup: sets remainingMillis to 3,600,000 ms before calling
 * startTimer, then dismisses the shared dialog.
 */
package app.scenes;

import android.view.View;

import com.seltador.sleepsounds.scenes.PlaySceneActivity;

public final class Timer1HourListener implements View.OnClickListener {

    public final PlaySceneActivity activity;

    public Timer1HourListener(PlaySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.remainingMillis = 60 * 60 * 1000;
        activity.startTimer();
        activity.dialog.dismiss();
    }
}
