/*
 * No-timer option in the timer popup: stops a running countdown, hides the timer text and
 * animation, and closes the dialog.
 */
package app.scenes;

import android.view.View;

import com.seltador.sleepsounds.scenes.PlaySceneActivity;

public final class TimerOffListener implements View.OnClickListener {

    public final PlaySceneActivity activity;

    public TimerOffListener(PlaySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // countDownTimer is touched only when timerRunning is set. The flag is then cleared so
        // later checks see no timer.
        if (activity.timerRunning) {
            activity.countDownTimer.cancel();
            activity.timerRunning = false;
        }
        // The text is set to GONE, so it takes no space, while the animation is only set to
        // INVISIBLE.
        activity.timerText.setVisibility(View.GONE);
        activity.timerAnimation.setVisibility(View.INVISIBLE);
        activity.dialog.dismiss();
    }
}
