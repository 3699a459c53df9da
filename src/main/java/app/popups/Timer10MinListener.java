/*
 * Starts a 10-minute timer. It stores 600000 ms (10 × 60 × 1000) in MainActivity's shared
 * timerMillis, calls the fragment's startTimer(), then closes the timer dialog.
 */
package app.popups;

import android.view.View;

import com.seltador.sleepsounds.MainActivity;

public final class Timer10MinListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public Timer10MinListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity.timerMillis = 600000L;
        this.fragment.startTimer();
        this.fragment.timerDialog.dismiss();
    }
}
