/*
 * Closes the timer dialog that belongs to the given SoundFragment, so that fragment's timerDialog
 * must already be built when the click arrives.
 */
package app.popups;

import android.view.View;

public final class CancelListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public CancelListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.timerDialog.dismiss();
    }
}
