/*
 * Rating-bar listener for a rating dialog. Each change enables the dialog's button and records
 * whether the rating is exactly five stars, so code holding the same array always reads the latest
 * choice.
 */
package app.popups;

import android.widget.Button;
import android.widget.RatingBar;

/**
 * Keeps the rating dialog's five-star state in a one-element array shared with the submit
 * listener.
 */
public class SceneRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Button rateButton;
    /**
     * Only element 0 is used. The caller supplies the array, so the value written here is visible
     * to it after each change.
     */
    public final boolean[] ratedFlag;

    public SceneRatingChangeListener(SceneFragment sceneFragment, Button rateButton, boolean[] ratedFlag) {
        this.rateButton = rateButton;
        this.ratedFlag = ratedFlag;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Any rating change enables the button, including a low one.
        rateButton.setEnabled(true);
        // The cast truncates, so 4.5 counts as 4 and does not set the flag.
        if ((int) rating == 5) {
            ratedFlag[0] = true;

        } else {
            ratedFlag[0] = false;

        }
    }

}
