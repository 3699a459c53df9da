/*
 * Turns the picked hours and minutes into a sleep-timer duration, starts the timer through
 * SoundFragment and closes its timer dialog.
 */
package app.popups;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.seltador.sleepsounds.MainActivity;

public class TimePickListener implements TimePickerDialog.OnTimeSetListener {
    public final SoundFragment soundFragment;

    public TimePickListener(SoundFragment soundFragment1) {
        this.soundFragment = soundFragment1;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Read as a duration, not a clock time: 1:30 gives 5400000 ms.
        MainActivity.timerMillis = ((hourOfDay * 60 * 60 * 1000) + (minute * 60 * 1000));
        soundFragment.startTimer();
        soundFragment.timerDialog.dismiss();
    }
}
