/*
 * Starts a 20-minute timer. It stores 1200000 ms (20 × 60 × 1000) in MainActivity's shared
 * timerMillis, calls the fragment's startTimer(), then closes the timer dialog.
 */
package app.popups;

import android.view.View;

import com.seltador.sleepsounds.MainActivity;

public final class Timer20MinListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public Timer20MinListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity.timerMillis = 1200000L;
        this.fragment.startTimer();
        this.fragment.timerDialog.dismiss();
    }
}
