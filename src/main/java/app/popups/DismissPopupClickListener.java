/*
 * Closes the fragment's feedback dialog on click; the rate-us popup wires it to its close button,
 * so nothing is sent first.
 */
package app.popups;

import android.view.View;

public final class DismissPopupClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public DismissPopupClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.feedbackDialog.dismiss();
    }
}
