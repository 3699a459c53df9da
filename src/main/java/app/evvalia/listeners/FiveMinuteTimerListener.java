package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class FiveMinuteTimerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        MixSoundPlayActivity activity1 = activity;
        // 5 min × 60,000 ms = 300,000 ms, assigned before startTimer(). The options dialog closes
        // afterwards.
        activity1.timerRemaining = 300000L;
        activity1.startTimer();
        activity1.optionsDialog.dismiss();
    }

    public FiveMinuteTimerListener(MixSoundPlayActivity activity1) {
        activity = activity1;
    }
}
