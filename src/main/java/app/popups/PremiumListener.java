/*
 * Opens PremiumActivity through the SoundFragment's host activity. getActivity() is used twice, so
 * the fragment has to be attached to an activity when the click arrives.
 */
package app.popups;

import android.content.Intent;
import android.view.View;

import com.seltador.sleepsounds.more.PremiumActivity;

public final class PremiumListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public PremiumListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), PremiumActivity.class);
        this.fragment.getActivity().startActivity(intent);
    }
}
