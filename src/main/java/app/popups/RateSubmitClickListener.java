/*
 * Handles the submit button of a rating dialog shown from MoreFragment. The shared ratedFlag
 * chooses between sending the user to the Play Store listing and showing a thank-you toast. Either
 * way, the rated preference is set and feedbackDialog is closed.
 */
package app.popups;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.Utils;

public final class RateSubmitClickListener implements View.OnClickListener {
    public final MoreFragment moreFragment;
    /**
     * One-element array shared with whoever built this listener, so a change made after
     * construction is seen at click time.
     */
    public final boolean[] ratedFlag;
    public final PreferencesStore ratingPrefs;

    public RateSubmitClickListener(MoreFragment moreFragment1, boolean[] flagBool, PreferencesStore prefs) {
        this.moreFragment = moreFragment1;
        this.ratedFlag = flagBool;
        this.ratingPrefs = prefs;
    }

    @Override
    public final void onClick(View it) {
        if (ratedFlag[0]) {
            Toast.makeText(moreFragment.getActivity(), "We really appreciate you if you give us five star on Google play store!", Toast.LENGTH_SHORT).show();
            try {
                moreFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreFragment.getActivity().getPackageName())));
            } catch (ActivityNotFoundException exception) {
                // Fallback for devices with no handler for the market scheme: it opens the same
                // listing as a web URL.
                moreFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.newBuilderOf("http://play.google.com/store/apps/details?id=").append(moreFragment.getActivity().getPackageName()).toString())));
            }
        } else {
            Toast.makeText(moreFragment.getActivity(), "Thank you for your feedback!", Toast.LENGTH_SHORT).show();

        }
        ratingPrefs.setRated(true);
        moreFragment.feedbackDialog.dismiss();
    }
}
