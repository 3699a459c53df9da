/*
 * Closes the activity's delete dialog without touching the database or playback, unlike the path
 * that deletes the mix and then dismisses the same dialog.
 */
package app.evvalia.listeners;

import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class DismissDialogListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        activity.deleteDialog.dismiss();
    }

    public DismissDialogListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
