/*
 * Closes the activity's timer popup for the popup's cancel button, leaving any countdown as it is
 * and picking no time.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class CloseTimerPopupListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.optionsDialog.dismiss();
    }

    public CloseTimerPopupListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
