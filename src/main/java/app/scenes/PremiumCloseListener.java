/*
 * Cancel button of the scene premium popup: dismisses the adapter's shared premiumDialog, which
 * the adapter keeps for later taps.
 */
package app.scenes;

import android.view.View;

public final class PremiumCloseListener implements View.OnClickListener {

    public final SceneAdapter adapter;

    public PremiumCloseListener(SceneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.premiumDialog.dismiss();
    }
}
