package app.popups;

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
        SoundFragment f = mixFragment;

        // Content is reset on every click, so each opening binds fresh views and listeners.
        f.timerDialog.setContentView(R.layout.timer_popup);


        // items on the screen
        TextView custom = (TextView) f.timerDialog.findViewById(R.id.set_timer_custom);
        TextView no_time_txt = (TextView) f.timerDialog.findViewById(R.id.set_timer_no_time);

        TextView five_min_txt = (TextView) f.timerDialog.findViewById(R.id.set_time_five);
        TextView ten_min_txt = (TextView) f.timerDialog.findViewById(R.id.set_time_ten);
        TextView twenty_min_txt = (TextView) f.timerDialog.findViewById(R.id.set_time_twenty);
        TextView thirty_min_txt = (TextView) f.timerDialog.findViewById(R.id.set_time_thirty);
        TextView fourty_min_txt = (TextView) f.timerDialog.findViewById(R.id.set_time_forty);
        TextView one_hr_txt = (TextView) f.timerDialog.findViewById(R.id.set_time_oneHour);
        TextView two_hr_txt = (TextView) f.timerDialog.findViewById(R.id.set_time_twoHour);
        // This lookup is cast to Button while the presets are TextViews; each cast must match the
        // layout or a ClassCastException is thrown.
        Button cancel_txt = (Button) f.timerDialog.findViewById(R.id.cancel_timer);

        // One listener per choice; the 30-minute one, for example, sets 1,800,000 ms before
        // starting the timer.
        custom.setOnClickListener(new TimePickerListener(f));
        no_time_txt.setOnClickListener(new StopTimerListener(f));
        five_min_txt.setOnClickListener(new Timer5MinListener(f));
        ten_min_txt.setOnClickListener(new Timer10MinListener(f));
        twenty_min_txt.setOnClickListener(new Timer20MinListener(f));
        thirty_min_txt.setOnClickListener(new Timer30MinClickListener(f));
        fourty_min_txt.setOnClickListener(new Timer40MinListener(f));
        one_hr_txt.setOnClickListener(new Timer1HourListener(f));
        two_hr_txt.setOnClickListener(new Timer2HourListener(f));

        cancel_txt.setOnClickListener(new CancelListener(f));

        Window window = f.timerDialog.getWindow();
        // Java asserts are normally disabled on Android, so this line does not keep a null window
        // from reaching setBackgroundDrawable.
        assert window != null;
        // Colour 0 is transparent, so the popup layout's own shape shows instead of the default
        // window background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        f.timerDialog.show();
    }
}
