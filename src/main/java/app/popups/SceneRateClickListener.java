/*
 * Handles the rate button of the popup built in SceneFragment. The shared one-element ratedFlag
 * chooses the path. True opens the app's Play Store listing, falling back to a web link when
 * nothing handles the market scheme; false only shows a thank-you toast. Both paths then store
 * isRated as true, which stops SceneFragment showing the popup and makes it zero clickCount, and
 * close ratingDialog.
 */
package app.popups;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.Utils;

public final class SceneRateClickListener implements View.OnClickListener {
    public final SceneFragment sceneFragment;
    public final boolean[] ratedFlag;
    public final PreferencesStore ratingPrefs;

    public SceneRateClickListener(SceneFragment sceneFragment1, boolean[] flagBool, PreferencesStore prefs) {
        this.sceneFragment = sceneFragment1;
        this.ratedFlag = flagBool;
        this.ratingPrefs = prefs;
    }

    @Override
    public final void onClick(View it) {
        if (ratedFlag[0]) {
            Toast.makeText(sceneFragment.getActivity(), "We really appreciate you if you give us five star on Google play store!", Toast.LENGTH_SHORT).show();
            try {
                sceneFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + sceneFragment.getActivity().getPackageName())));
            } catch (ActivityNotFoundException exception) {
                sceneFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.newBuilderOf("http://play.google.com/store/apps/details?id=").append(sceneFragment.getActivity().getPackageName()).toString())));
            }
        } else {
            Toast.makeText(sceneFragment.getActivity(), "Thank you for your feedback!", Toast.LENGTH_SHORT).show();
        }
        ratingPrefs.setRated(true);
        sceneFragment.ratingDialog.dismiss();
    }
}
