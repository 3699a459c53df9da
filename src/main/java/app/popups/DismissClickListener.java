/*
 * Handles the rate-us popup's contact button: asks the fragment to send a feedback email, then
 * closes its feedback dialog.
 */
package app.popups;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public DismissClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.sendFeedbackEmail();
        fragment.feedbackDialog.dismiss();
    }
}
