/*
 * Bottom sheet that lets the user turn a daily bedtime reminder on or off and pick its time. When
 * the view is built, the saved switch state and time are read from preferences. Turning the switch
 * on or picking a new time calls scheduleReminder, which reads the stored time back and sets a
 * daily repeating AlarmManager broadcast to AlertReceiver. Turning the switch off cancels that
 * broadcast by rebuilding a matching PendingIntent. formatTime converts the stored 24-hour text
 * for display.
 */
package app.bedtime;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.more.AlertReceiver;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.popups.PreferencesStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BedTimerFragment extends BottomSheetDialogFragment {

    /**
     * Both texts are visible only while the reminder switch is on.
     */
    TextView clockText, remindMeText;
    SwitchMaterial reminderSwitch;
    ImageView closeButton;

    /**
     * Static so that both the switch listener and the time picker can call it with this sheet.
     * Every step goes through getContext(), so the sheet must still be attached when it runs.
     */
    public static void scheduleReminder(BedTimerFragment sheet) {
        Toast.makeText(sheet.getContext(), "We will notify you when it's time to sleep!", Toast.LENGTH_SHORT).show();
        SharedPreferences sharedPreferences = sheet.getContext().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // The time is stored as the hour, a dot, then the minutes, e.g. 21.30 or 22.5. With
        // nothing stored it falls back to 20.00.
        String time = sharedPreferences.getString("bedTime", "20.00");

        String[] arr = time.split("\\.", 2); // split the stored time into hour and minute

        // A value without a dot leaves arr[1] out of range, and non-digits make parseInt throw.
        // Single-digit minutes such as 5 parse fine.
        int hour = Integer.parseInt(arr[0]);
        int min = Integer.parseInt(arr[1]);

        // Starts from the current date and time and replaces only the hour, minute and second, so
        // the date stays today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) sheet.getContext().getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(sheet.getContext(), AlertReceiver.class);

        // The switch-off path reuses request code 2 and the same AlertReceiver intent, so cancel()
        // matches this PendingIntent. Scheduling again with it replaces the earlier alarm instead
        // of adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(sheet.getContext(), 2, i, PendingIntent.FLAG_MUTABLE);

        long alarmStartTime = calendar.getTimeInMillis();

        // If the time has already passed today, start from the next day
        long currentTime = System.currentTimeMillis();
        // Example: at 21:00 with a bedtime of 20.00, the first alarm moves to 20:00 tomorrow.
        if (currentTime > alarmStartTime) {
            alarmStartTime += AlarmManager.INTERVAL_DAY;
        }

        // Fires on wall-clock time, waking the device, then repeats every INTERVAL_DAY from that
        // first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime, AlarmManager.INTERVAL_DAY, pi);

    }

    /**
     * Builds the sheet, restores the saved reminder state and wires the close button, the switch
     * and the clock text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // get preferences first
        PreferencesStore store = new PreferencesStore(getContext());

        View view = inflater.inflate(R.layout.bottom_sheet_bedtimer, container, false);

        closeButton = view.findViewById(R.id.bottom_sheet_close);
        reminderSwitch = view.findViewById(R.id.bottom_sheet_reminder_switch);
        clockText = view.findViewById(R.id.bottom_sheet_clock_text);
        remindMeText = view.findViewById(R.id.bottom_sheet_remindme_text);

        String bedTime = store.getBedTime();
        boolean bedTimeSwitch = store.prefs.getBoolean("bedTimeSwitch", false);

        // initial state from the saved switch value
        if (bedTimeSwitch == true) {
            // The switch is set before its listener is attached, so restoring the saved state
            // neither reschedules nor cancels the alarm.
            reminderSwitch.setChecked(true);

            clockText.setVisibility(View.VISIBLE);
            remindMeText.setVisibility(View.VISIBLE);
            String time = formatTime(bedTime);
            clockText.setText(time);
        } else {
            reminderSwitch.setChecked(false);

            clockText.setVisibility(View.INVISIBLE);
            remindMeText.setVisibility(View.INVISIBLE);
        }

        // setting listeners
        closeButton.setOnClickListener(new DialogClickListener(this));
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    // The flag is committed synchronously, so it is saved before the alarm work
                    // that follows.
                    store.prefsEditor.putBoolean("bedTimeSwitch", true).commit();

                    // Show the views, display the bed time and schedule the reminder broadcast
                    clockText.setVisibility(View.VISIBLE);
                    remindMeText.setVisibility(View.VISIBLE);

                    // Re-read here rather than reusing the value read at creation, so a time
                    // picked while the sheet was open is shown.
                    String bedTime = store.getBedTime();
                    String time = formatTime(bedTime);
                    clockText.setText(time);

                    scheduleReminder(BedTimerFragment.this);


                } else {

                    // Disable repeating alarm broadcast and make views invisible
                    AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                    Intent i = new Intent(getContext(), AlertReceiver.class);
                    // Built exactly as in scheduleReminder so that cancel() finds the scheduled
                    // alarm.
                    PendingIntent pi = PendingIntent.getBroadcast(getContext(), 2, i, PendingIntent.FLAG_MUTABLE);
                    am.cancel(pi);

                    store.prefsEditor.putBoolean("bedTimeSwitch", false).commit();

                    clockText.setVisibility(View.INVISIBLE);
                    remindMeText.setVisibility(View.INVISIBLE);
                }
            }
        });

        clockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final TimePickerDialog dialog;
                // The picker always opens at 22:00 in 12-hour mode, whatever time is stored, and
                // its window background is made transparent.
                dialog = new TimePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog_MinWidth, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
                        // Minutes are not zero-padded, so 22:05 becomes 22.5. The HH.mm parse
                        // still reads this as 10.05 PM for display.
                        String time = hour + "." + minutes;
                        SimpleDateFormat displayTime = new SimpleDateFormat("HH.mm");
                        try
                        {
                            Date dt = displayTime.parse(time);
                            time = new SimpleDateFormat("hh.mm aa").format(dt);
                            clockText.setText(time);

                        }catch (ParseException e){
                            // Unparseable time, show it as entered
                            clockText.setText(time);
                        }

                        // commit() finishes before scheduleReminder runs, so scheduleReminder
                        // reads this new value.
                        store.prefsEditor.putString("bedTime", hour + "." + minutes).commit();
                        scheduleReminder(BedTimerFragment.this);
                    }

                }, 22, 0, false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        return view;
    }

    /**
     * Turns stored 24-hour text into 12-hour text with an AM/PM marker, e.g. 20.00 becomes 08.00
     * PM. Text that does not parse is returned unchanged.
     */
    public final String formatTime(String time) {

        SimpleDateFormat displayTime = new SimpleDateFormat("HH.mm");
        try
        {
            Date dt = displayTime.parse(time);
            time = new SimpleDateFormat("hh.mm aa").format(dt);
            return time;

        }catch (ParseException e){
            return time;
        }

    }
}
