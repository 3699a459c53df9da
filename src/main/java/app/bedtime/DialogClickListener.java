package app.bedtime;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final BedTimerFragment fragment;

    public DialogClickListener(BedTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        d.k.a.c_2 dialogFragment = fragment;
        Dialog dialog = dialogFragment.j0;
        // l.v can only be read once l is non-null, so d() is called first when it is null.
        if (dialog instanceof e.d.a.c.i.d_2) {
            e.d.a.c.i.d_2 bottomSheetDialog = (e.d.a.c.i.d_2) dialog;
            if (bottomSheetDialog.l == null) {
                bottomSheetDialog.d();
            }
            boolean behaviorFlag = bottomSheetDialog.l.v;
        }
        // This runs on every click, whatever type the dialog is.
        dialogFragment.X(false, false);
    }
}
