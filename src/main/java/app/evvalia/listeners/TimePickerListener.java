/*
 * Opens a 24-hour time picker in the Holo dialog style, starting at 0:00. The chosen hours and
 * minutes go to TimeSetListener, which turns them into the countdown length. The picker gets a
 * transparent window background before it is shown.
 */
package app.evvalia.listeners;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

import java.util.Objects;

public final class TimePickerListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        Objects.requireNonNull(activity);
        TimePickerDialog dialog = new TimePickerDialog(activity, android.R.style.Theme_Holo_Dialog_MinWidth,
                new TimeSetListener(activity), 0, 0, true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public TimePickerListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
