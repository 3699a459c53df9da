/*
 * Turns a picked time into a countdown: it converts hours and minutes into milliseconds, starts
 * the activity's timer and closes the options popup.
 */
package app.evvalia.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final MixSoundPlayActivity activity;

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The sum is computed in int before the cast. For example, 1:30 gives 3600000 + 1800000 =
        // 5400000 ms, the largest pick of 23:59 gives 86340000, and 0:00 gives 0.
        activity.timerRemaining = (long) ((hourOfDay * 60 * 60 * 1000) + (minute * 60 * 1000 ));
        activity.startTimer();
        this.activity.optionsDialog.dismiss();
    }

    public TimeSetListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
