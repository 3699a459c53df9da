package app.evvalia.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

import java.util.Objects;

/**
 * Fills the shared options dialog with the timer choices and shows it. The same dialog is
 * dismissed by every choice listener.
 */
public final class ShowTimerPopupListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        MixSoundPlayActivity activity1 = activity;
        // The layout is set again on every tap, so the views looked up below are new and need
        // their listeners attached each time. The lookups must come after this line.
        activity1.optionsDialog.setContentView(R.layout.timer_popup);
        TextView setTimerCustom = (TextView) activity1.optionsDialog.findViewById(R.id.set_timer_custom);
        TextView setTimerNoTime = (TextView) activity1.optionsDialog.findViewById(R.id.set_timer_no_time);
        TextView setTimeFive = (TextView) activity1.optionsDialog.findViewById(R.id.set_time_five);
        TextView setTimeTen = (TextView) activity1.optionsDialog.findViewById(R.id.set_time_ten);
        TextView setTimeTwenty = (TextView) activity1.optionsDialog.findViewById(R.id.set_time_twenty);
        TextView setTimeThirty = (TextView) activity1.optionsDialog.findViewById(R.id.set_time_thirty);
        TextView setTimeForty = (TextView) activity1.optionsDialog.findViewById(R.id.set_time_forty);
        TextView setTimeOneHour = (TextView) activity1.optionsDialog.findViewById(R.id.set_time_oneHour);
        TextView setTimeTwoHour = (TextView) activity1.optionsDialog.findViewById(R.id.set_time_twoHour);
        Button cancelButton = (Button) activity1.optionsDialog.findViewById(R.id.cancel_timer);
        setTimerCustom.setOnClickListener(new TimePickerListener(activity1));
        // "No time" cancels any running timer instead of starting one.
        setTimerNoTime.setOnClickListener(new CancelTimerListener(activity1));
        setTimeFive.setOnClickListener(new FiveMinuteTimerListener(activity1));
        setTimeTen.setOnClickListener(new TenMinuteTimerListener(activity1));
        setTimeTwenty.setOnClickListener(new TwentyMinuteTimerListener(activity1));
        setTimeThirty.setOnClickListener(new ThirtyMinuteTimerListener(activity1));
        setTimeForty.setOnClickListener(new FortyMinuteTimerListener(activity1));
        setTimeOneHour.setOnClickListener(new OneHourTimerListener(activity1));
        setTimeTwoHour.setOnClickListener(new TwoHourTimerListener(activity1));
        cancelButton.setOnClickListener(new CloseTimerPopupListener(activity1));
        Window window = activity1.optionsDialog.getWindow();
        // Throws at once if the dialog has no window.
        Objects.requireNonNull(window);
        // A transparent color lets only the layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        activity1.optionsDialog.show();
    }

    public ShowTimerPopupListener(MixSoundPlayActivity activity1) {
        activity = activity1;
    }
}
