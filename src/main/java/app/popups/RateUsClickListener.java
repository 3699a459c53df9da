/*
 * Builds and shows the rate-us popup inside the fragment's feedback dialog. It swaps in the
 * rateus_popup layout, finds the rating bar and three buttons, and gives each its listener. A
 * one-element boolean array is shared by the rating-bar listener, which writes it, and the submit
 * listener, which reads it.
 */
package app.popups;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.seltador.sleepsounds.R;
import app.util.Utils;

public final class RateUsClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public RateUsClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // An array gives both listeners one mutable cell; it starts false until a rating of five
        // is chosen.
        boolean ratingFlag[] = {false};
        PreferencesStore prefs = new PreferencesStore(fragment.getActivity());
        // Must come before the findViewById calls, which search this dialog's current content.
        fragment.feedbackDialog.setContentView(R.layout.rateus_popup);

        Button rateUsBtn = (Button) fragment.feedbackDialog.findViewById(R.id.rate_us_btn);
        Button contact_btn = (Button) fragment.feedbackDialog.findViewById(R.id.rate_contact_us);
        Button close_dialog = (Button) fragment.feedbackDialog.findViewById(R.id.rate_close);

        RatingBar ratingBar = (RatingBar) fragment.feedbackDialog.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(fragment, rateUsBtn, ratingFlag));
        rateUsBtn.setOnClickListener(new RateSubmitClickListener(fragment, ratingFlag, prefs));
        contact_btn.setOnClickListener(new DismissClickListener(fragment));
        close_dialog.setOnClickListener(new DismissPopupClickListener(fragment));
        // Transparent window background, so the popup layout's own shape shows.
        Utils.setWindowColor(Color.TRANSPARENT, fragment.feedbackDialog.getWindow());
        fragment.feedbackDialog.show();
    }
}
