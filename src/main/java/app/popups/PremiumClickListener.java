/*
 * Launches PremiumActivity when clicked, using the held fragment both to start the activity and to
 * supply its hosting activity.
 */
package app.popups;

import android.content.Intent;
import android.view.View;

import com.seltador.sleepsounds.more.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {

    /**
     * Held so the click, which comes later, can go through this fragment's startActivity.
     */
    public final MoreFragment fragment;

    public PremiumClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens PremiumActivity; getActivity() supplies the Context that the explicit Intent needs.
     */
    @Override
    public final void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), PremiumActivity.class));
    }
}
