/*
 * Shares a Play Store link to this app: a plain-text ACTION_SEND intent whose text is the
 * share_desc string, a newline and the store URL, opened through a system chooser titled "Share
 * Using".
 */
package app.popups;

import android.content.Intent;
import android.view.View;

import com.seltador.sleepsounds.R;
import app.util.Utils;

public final class ShareClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public ShareClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final String appPackageName = fragment.getActivity().getPackageName();

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        String url;
        try {
            // The package name is appended as the id query value of the store details URL.
            url = "https://play.google.com/store/apps/details?id=" + appPackageName;
        } catch (android.content.ActivityNotFoundException anfe) {
            url = Utils.concat("https://play.google.com/store/apps/details?id=", appPackageName);
        }
        intent.setType("text/plain");
        String subject = "APP NAME/TITLE";
        String body = fragment.getResources().getString(R.string.share_desc) + "\n" + url;
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // createChooser asks the user to pick the receiving app each time.
        fragment.startActivity(Intent.createChooser(intent, "Share Using"));
    }
}
