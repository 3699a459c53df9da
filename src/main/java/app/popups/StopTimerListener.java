/*
 * Stops the timer from the timer dialog. It cancels the shared countdown only while MainActivity
 * marks it as running, then hides the fragment's countdown text and closes the dialog.
 */
package app.popups;

import android.view.View;

import com.seltador.sleepsounds.MainActivity;

public final class StopTimerListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public StopTimerListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (MainActivity.timerRunning) {
            MainActivity.countDownTimer.cancel();
            MainActivity.timerRunning = false;
        }
        // The countdown text is hidden even when no timer was running.
        SoundFragment.timerText.setVisibility(View.GONE);
        this.fragment.timerDialog.dismiss();
    }
}
