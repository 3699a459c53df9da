/*
 * Opens the sleep-timer popup on PlaySceneActivity's shared dialog. It loads the timer_popup
 * layout into that dialog and wires each option to a listener. The options are custom duration, no
 * timer, fixed durations from 5 minutes to 2 hours, and cancel. Each option listener writes the
 * chosen duration to the activity, starts or stops its timer, and dismisses the same dialog. The
 * dialog is then shown with a transparent window background.
 */
package app.scenes;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.scenes.PlaySceneActivity;

import java.util.Objects;

public final class TimerPopupListener implements View.OnClickListener {

    public final PlaySceneActivity activity;

    public TimerPopupListener(PlaySceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Setting the layout on every click inflates fresh views, so they are looked up again and
        // given new listeners each time the popup opens.
        activity.dialog.setContentView(R.layout.timer_popup);

        TextView customTimer = (TextView) activity.dialog.findViewById(R.id.set_timer_custom);
        TextView noTime = (TextView) activity.dialog.findViewById(R.id.set_timer_no_time);
        TextView five = (TextView) activity.dialog.findViewById(R.id.set_time_five);
        TextView ten = (TextView) activity.dialog.findViewById(R.id.set_time_ten);
        TextView twenty = (TextView) activity.dialog.findViewById(R.id.set_time_twenty);
        TextView thirty = (TextView) activity.dialog.findViewById(R.id.set_time_thirty);
        TextView forty = (TextView) activity.dialog.findViewById(R.id.set_time_forty);
        TextView oneHour = (TextView) activity.dialog.findViewById(R.id.set_time_oneHour);
        TextView twoHour = (TextView) activity.dialog.findViewById(R.id.set_time_twoHour);
        Button cancel = (Button) activity.dialog.findViewById(R.id.cancel_timer);

        // Leads to a second, time-picker dialog rather than a fixed duration.
        customTimer.setOnClickListener(new TimerCustomListener(activity));

        // The no-time option turns off any running timer instead of setting a duration.
        noTime.setOnClickListener(new TimerOffListener(activity));
        five.setOnClickListener(new Timer5MinListener(activity));

        ten.setOnClickListener(new Timer10MinListener(activity));
        twenty.setOnClickListener(new Timer20MinListener(activity));
        thirty.setOnClickListener(new Timer30MinListener(activity));
        forty.setOnClickListener(new Timer40MinListener(activity));

        oneHour.setOnClickListener(new Timer1HourListener(activity));
        twoHour.setOnClickListener(new Timer2HourListener(activity));
        cancel.setOnClickListener(new TimerCancelListener(activity));

        // requireNonNull throws if the dialog has no window, before show() is reached.
        Window window = activity.dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        activity.dialog.show();
    }
}
