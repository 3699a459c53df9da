/*
 * Cancel button of the timer popup: only dismisses the dialog. It leaves remainingMillis and any
 * running countdown as they are.
 */
package app.scenes;

import android.view.View;

import com.seltador.sleepsounds.scenes.PlaySceneActivity;

public final class TimerCancelListener implements View.OnClickListener {

    public final PlaySceneActivity activity;

    public TimerCancelListener(PlaySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
