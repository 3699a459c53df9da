/*
 * Starts a 2-hour timer. It stores 7200000 ms (2 × 60 × 60 × 1000) in MainActivity's shared
 * timerMillis, calls the fragment's startTimer(), then closes the timer dialog.
 */
package app.popups;

import android.view.View;

import com.seltador.sleepsounds.MainActivity;

public final class Timer2HourListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public Timer2HourListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity.timerMillis = 7200000L;
        this.fragment.startTimer();
        this.fragment.timerDialog.dismiss();
    }
}
