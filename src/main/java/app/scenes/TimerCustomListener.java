/*
 * Custom option in the timer popup: opens a time picker whose chosen hours and minutes become the
 * sleep-timer duration through TimerTimeSetListener.
 */
package app.scenes;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.seltador.sleepsounds.scenes.PlaySceneActivity;

public final class TimerCustomListener implements View.OnClickListener {

    public final PlaySceneActivity activity;

    public TimerCustomListener(PlaySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The picker starts at 0:00 in 24-hour mode, because the values are read as a duration,
        // not a clock time.
        TimePickerDialog dialog = new TimePickerDialog(activity, android.R.style.Theme_Holo_Dialog_MinWidth,
                new TimerTimeSetListener(activity), 0, 0, true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
