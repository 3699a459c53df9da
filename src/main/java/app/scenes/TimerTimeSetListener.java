/*
 * Receives the time chosen in the custom timer picker and treats it as a duration. It converts the
 * hours and minutes to milliseconds, starts the activity's timer and closes the shared timer
 * dialog.
 */
package app.scenes;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.seltador.sleepsounds.scenes.PlaySceneActivity;

public class TimerTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final PlaySceneActivity activity;

    public TimerTimeSetListener(PlaySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Example: 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms. The largest input,
        // 23:59, gives 86,340,000, which still fits in an int, and 0:00 gives 0.
        activity.remainingMillis = (long) (hour * 60 * 60 * 1000) + (minute * 60 * 1000);
        activity.startTimer();
        activity.dialog.dismiss();
    }
}
