/*
 * Dismisses the sound adapter's shared dialog; the premium popup uses it for its cancel button.
 */
package app.sounds;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final SoundsAdapter adapter;

    public DismissDialogClickListener(SoundsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.dialog.dismiss();
    }
}
