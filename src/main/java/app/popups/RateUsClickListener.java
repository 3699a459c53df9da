package app.popups;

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
        MoreFragment f = fragment;

        // The one-element array lets both listeners share one flag, which stays false until a 5 is
        // chosen.
        boolean ratingFlag[] = {false};
        PreferencesStore prefs = new PreferencesStore(f.getActivity());
        // Content is replaced each time, so the views and listeners below are bound afresh.
        f.feedbackDialog.setContentView(R.layout.rateus_popup);

        Button rateUsBtn = (Button) f.feedbackDialog.findViewById(R.id.rate_us_btn);
        Button contact_btn = (Button) f.feedbackDialog.findViewById(R.id.rate_contact_us);
        Button close_dialog = (Button) f.feedbackDialog.findViewById(R.id.rate_close);

        RatingBar ratingBar = (RatingBar) f.feedbackDialog.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(f, rateUsBtn, ratingFlag));
        rateUsBtn.setOnClickListener(new RateSubmitClickListener(f, ratingFlag, prefs));
        // "Contact us" sends the feedback email and then closes; the close button only dismisses.
        contact_btn.setOnClickListener(new DismissClickListener(f));
        close_dialog.setOnClickListener(new DismissPopupClickListener(f));
        // Transparent window background so only the popup layout shows.
        Utils.setWindowColor(0, f.feedbackDialog.getWindow());
        f.feedbackDialog.show();
    }
}
