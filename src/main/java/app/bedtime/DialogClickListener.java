/*
 * Click handler that closes a BedTimerFragment: each click fetches the fragment's current dialog,
 * looks up its sheet behavior when it is a BottomSheetDialog, then dismisses the fragment.
 */
package app.bedtime;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final BedTimerFragment fragment;

    public DialogClickListener(BedTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = fragment.getDialog();
        // getBehavior() creates the behavior when there is none yet.
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            boolean behaviorFlag = bottomSheetDialog.getBehavior().isHideable();
        }
        // Reached for every dialog type, and also when getDialog returns null, because instanceof
        // is false for null.
        fragment.dismiss();
    }
}
