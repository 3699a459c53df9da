package app.popups;

import android.view.View;

import app.bedtime.BedTimerFragment;

/**
 * Builds a BedTimerFragment and adds it under the tag "BedTimerBottomSheet". l0 and m0 are set
 * before the transaction is committed.
 */
public final class BedTimerClickListener implements View.OnClickListener {
    public final MoreFragment moreFragment;

    public BedTimerClickListener(MoreFragment moreFragment1) {
        this.moreFragment = moreFragment1;
    }
    @Override
    public final void onClick(View it) {
        d.k.a.c_2 bedTimerBottom = new BedTimerFragment();
        d.k.a.j fragmentManager = moreFragment.g().l();
        bedTimerBottom.l0 = false;
        bedTimerBottom.m0 = true;
        // The cast requires the manager to be a d.k.a.k; anything else throws ClassCastException.
        d.k.a.k fragmentManagerImpl = (d.k.a.k) fragmentManager;
        d.k.a.a transaction = new d.k.a.a(fragmentManagerImpl);
        transaction.f(0, bedTimerBottom, "BedTimerBottomSheet", 1);
        transaction.d();
    }
}
