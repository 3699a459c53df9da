/*
 * Opens the privacy policy web page through an ACTION_VIEW intent started from MoreFragment, so
 * the system picks a handler for the URL.
 */
package app.popups;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MoreFragment moreFragment;

    public PrivacyPolicyClickListener(MoreFragment moreFragment1) {
        this.moreFragment = moreFragment1;
    }
    @Override
    public final void onClick(View it) {
        moreFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/sleep-sounds-privacy-policy")));
    }
}
