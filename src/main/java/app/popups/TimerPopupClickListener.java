/*
 * Opens the sleep-timer chooser. It loads the timer_popup layout into the fragment's timerDialog,
 * finds the option views and gives each its own listener holding the same fragment. Each fixed
 * duration gets its own listener class, the custom entry TimePickerListener, the no-time entry
 * StopTimerListener and the cancel button CancelListener. The window background is made
 * transparent before the dialog is shown.
 */
package app.popups;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltador.sleepsounds.R;

public final class TimerPopupClickListener implements View.OnClickListener {

    public final SoundFragment mixFragment;

    public TimerPopupClickListener(SoundFragment mixFragment) {
        this.mixFragment = mixFragment;
    }

    @Override
    public final void onClick(View v) {
        // Setting the content first is required: every findViewById below searches this layout,
        // and an id not in it returns null, which throws at its setOnClickListener call.
        mixFragment.timerDialog.setContentView(R.layout.timer_popup);


        // items on the screen
        TextView custom = (TextView) mixFragment.timerDialog.findViewById(R.id.set_timer_custom);
        TextView no_time_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_timer_no_time);

        TextView five_min_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_time_five);
        TextView ten_min_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_time_ten);
        TextView twenty_min_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_time_twenty);
        TextView thirty_min_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_time_thirty);
        TextView fourty_min_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_time_forty);
        TextView one_hr_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_time_oneHour);
        TextView two_hr_txt = (TextView) mixFragment.timerDialog.findViewById(R.id.set_time_twoHour);
        Button cancel_txt = (Button) mixFragment.timerDialog.findViewById(R.id.cancel_timer);

        // Fresh listeners are made each time the popup opens, matching the freshly set layout.
        custom.setOnClickListener(new TimePickerListener(mixFragment));
        no_time_txt.setOnClickListener(new StopTimerListener(mixFragment));
        five_min_txt.setOnClickListener(new Timer5MinListener(mixFragment));
        ten_min_txt.setOnClickListener(new Timer10MinListener(mixFragment));
        twenty_min_txt.setOnClickListener(new Timer20MinListener(mixFragment));
        // The thirty-minute option sets MainActivity.timerMillis to 1,800,000 ms, starts the
        // fragment's timer and dismisses this dialog.
        thirty_min_txt.setOnClickListener(new Timer30MinClickListener(mixFragment));
        fourty_min_txt.setOnClickListener(new Timer40MinListener(mixFragment));
        one_hr_txt.setOnClickListener(new Timer1HourListener(mixFragment));
        two_hr_txt.setOnClickListener(new Timer2HourListener(mixFragment));

        cancel_txt.setOnClickListener(new CancelListener(mixFragment));

        Window window = mixFragment.timerDialog.getWindow();
        assert window != null;
        // A transparent background, so the popup layout's own shape shows instead of the default
        // window background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown last, so the dialog appears with its listeners and background already in place.
        mixFragment.timerDialog.show();
    }
}
