/*
 * Click handler that hands every click to the fragment's feedback-mail method. The clicked view is
 * ignored, so one instance can serve any number of views.
 */
package app.popups;

import android.view.View;

/**
 * Used by the contact row. It starts the feedback email, not a share sheet.
 */
public final class ContactUsClickListener implements View.OnClickListener {
    public final MoreFragment moreFragment;

    public ContactUsClickListener(MoreFragment moreFragment1) {
        this.moreFragment = moreFragment1;
    }
    @Override
    public final void onClick(View it) {
        moreFragment.sendFeedbackEmail();
    }
}
