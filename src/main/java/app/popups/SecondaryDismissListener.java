/*
 * Closes the SoundFragment's customDialog, which is a different dialog from the timerDialog that
 * the cancel and timer handlers close.
 */
package app.popups;

import android.view.View;

public final class SecondaryDismissListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public SecondaryDismissListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.customDialog.dismiss();
    }
}
