/*
 * Reacts to rating changes in the rate-us popup by enabling the submit button and recording in the
 * shared flag whether the rating is five.
 */
package app.popups;

import android.widget.Button;
import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final Button rateButton;
    public final boolean[] ratingFlag;

    public RatingChangeListener(MoreFragment fragment, Button rateUsBtn, boolean[] ratingFlag) {
        this.rateButton = rateUsBtn;
        this.ratingFlag = ratingFlag;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        rateButton.setEnabled(true);
        // The float is truncated, so 4.5 becomes 4 and sets the flag false.
        int rating_number = (int) rating;
        if (rating_number == 5) {
            ratingFlag[0] = true;
        } else {
            ratingFlag[0] = false;
        }
    }
}
