/*
 * Sets the sleep timer to thirty minutes: stores the duration in MainActivity's static
 * timerMillis, starts the fragment's timer, then closes the timer dialog.
 */
package app.popups;

import android.view.View;

import com.seltador.sleepsounds.MainActivity;

public final class Timer30MinClickListener implements View.OnClickListener {

    public final SoundFragment mixFragment;

    public Timer30MinClickListener(SoundFragment mixFragment) {
        this.mixFragment = mixFragment;
    }

    @Override
    public final void onClick(View v) {
        // 1800 seconds times 1000 gives 1,800,000 ms, set before startTimer is called.
        MainActivity.timerMillis = 1800 * 1000;
        mixFragment.startTimer();
        mixFragment.timerDialog.dismiss();
    }
}
