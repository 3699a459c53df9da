/*
 * Opens a Holo-themed 24-hour time picker so the user can choose a time. The chosen hour and
 * minute go to a TimePickListener, which is built with the same fragment.
 */
package app.popups;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public final class TimePickerListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public TimePickerListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Opens at 00:00 in 24-hour format. TimePickListener receives the chosen time.
        TimePickerDialog dialog = new TimePickerDialog(this.fragment.getActivity(), android.R.style.Theme_Holo_Dialog_MinWidth,
                new TimePickListener(this.fragment), 0, 0, true);
        // The window's default background is replaced with a transparent one; getWindow() is
        // called on the built dialog before show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
