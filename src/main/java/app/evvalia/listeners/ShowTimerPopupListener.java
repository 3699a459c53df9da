/*
 * Builds and shows the sleep timer popup. It loads timer_popup into the activity's shared options
 * dialog, gives each choice its own listener and shows the dialog over a transparent window
 * background. The preset entries set a fixed remaining time and start the countdown. The no-time
 * entry cancels the countdown, the custom entry opens a time picker, and the cancel button only
 * closes the popup. Every listener works on the same activity, and the timer choices close this
 * same dialog once done.
 */
package app.evvalia.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

import java.util.Objects;

public final class ShowTimerPopupListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        // Setting the content view on each click replaces the dialog's previous layout, so the
        // views found below are fresh and need their listeners attached again.
        activity.optionsDialog.setContentView(R.layout.timer_popup);
        TextView setTimerCustom = (TextView) activity.optionsDialog.findViewById(R.id.set_timer_custom);
        TextView setTimerNoTime = (TextView) activity.optionsDialog.findViewById(R.id.set_timer_no_time);
        TextView setTimeFive = (TextView) activity.optionsDialog.findViewById(R.id.set_time_five);
        TextView setTimeTen = (TextView) activity.optionsDialog.findViewById(R.id.set_time_ten);
        TextView setTimeTwenty = (TextView) activity.optionsDialog.findViewById(R.id.set_time_twenty);
        TextView setTimeThirty = (TextView) activity.optionsDialog.findViewById(R.id.set_time_thirty);
        TextView setTimeForty = (TextView) activity.optionsDialog.findViewById(R.id.set_time_forty);
        TextView setTimeOneHour = (TextView) activity.optionsDialog.findViewById(R.id.set_time_oneHour);
        TextView setTimeTwoHour = (TextView) activity.optionsDialog.findViewById(R.id.set_time_twoHour);
        Button cancelButton = (Button) activity.optionsDialog.findViewById(R.id.cancel_timer);
        // Each entry maps to one listener. The custom entry opens a 24-hour picker whose hours and
        // minutes become the remaining time.
        setTimerCustom.setOnClickListener(new TimePickerListener(activity));
        setTimerNoTime.setOnClickListener(new CancelTimerListener(activity));
        setTimeFive.setOnClickListener(new FiveMinuteTimerListener(activity));
        setTimeTen.setOnClickListener(new TenMinuteTimerListener(activity));
        setTimeTwenty.setOnClickListener(new TwentyMinuteTimerListener(activity));
        setTimeThirty.setOnClickListener(new ThirtyMinuteTimerListener(activity));
        setTimeForty.setOnClickListener(new FortyMinuteTimerListener(activity));
        setTimeOneHour.setOnClickListener(new OneHourTimerListener(activity));
        setTimeTwoHour.setOnClickListener(new TwoHourTimerListener(activity));
        cancelButton.setOnClickListener(new CloseTimerPopupListener(activity));
        // The transparent background shows the layout's own shape instead of the default dialog
        // frame, and the null check stops before show if there is no window.
        Window window = activity.optionsDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.optionsDialog.show();
    }

    public ShowTimerPopupListener(MixSoundPlayActivity activity1) {
        activity = activity1;
    }
}
