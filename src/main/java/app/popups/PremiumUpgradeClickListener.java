/*
 * Click handler that opens the premium screen from the fragment it holds, whichever view was
 * clicked.
 */
package app.popups;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seltador.sleepsounds.more.PremiumActivity;

/**
 * Starts PremiumActivity through the fragment's startActivity(), with getActivity() as the intent's context.
 */
public final class PremiumUpgradeClickListener implements View.OnClickListener {
    public final MoreFragment moreFragment;

    public PremiumUpgradeClickListener(MoreFragment moreFragment1) {
        this.moreFragment = moreFragment1;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.moreFragment;
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // an activity, and getActivity() is then null as well, so a click after detach fails here.
        fragment.startActivity(new Intent(fragment.getActivity(), PremiumActivity.class));
    }
}
