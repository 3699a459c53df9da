/*
 * Opens the bedtime timer as a dialog fragment when MoreFragment's bedtime row is tapped. The
 * listener keeps the fragment it was built with, so each click reaches that fragment's host
 * activity for its fragment manager.
 */
package app.popups;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.bedtime.BedTimerFragment;

/**
 * Builds a BedTimerFragment and shows it under the tag "BedTimerBottomSheet".
 */
public final class BedTimerClickListener implements View.OnClickListener {
    public final MoreFragment moreFragment;

    public BedTimerClickListener(MoreFragment moreFragment1) {
        this.moreFragment = moreFragment1;
    }
    @Override
    public final void onClick(View it) {
        DialogFragment bedTimerBottom = new BedTimerFragment();
        FragmentManager fragmentManager = moreFragment.getActivity().getSupportFragmentManager();
        bedTimerBottom.show(fragmentManager, "BedTimerBottomSheet");
    }
}
