/*
 * Covers the More tab and the rating prompt through a real main activity under Robolectric. Each
 * test clears the app's preferences, opens the tab by selecting its bottom-navigation item, and
 * clicks rows and dialog buttons. It then checks started activities, chooser intents, scheduled
 * alarms, posted notifications, toasts and stored preferences. Started activities are read from
 * the shadow one at a time, so each check consumes one intent, and null means nothing more was
 * started.
 */
package com.seltador.sleepsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.seltador.sleepsounds.more.AlertReceiver;
import com.seltador.sleepsounds.more.PremiumActivity;

import app.popups.MoreFragment;
import app.popups.SceneFragment;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab's rows, the bedtime reminder and its alarm, and the Scenes tab's rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private Context app;
    private SharedPreferences prefs;
    /**
     * Set by openMore and read by next(), so next() reports activities started from the most
     * recently opened screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        // clear() takes effect before the puts of the same commit, so only isFirstTime remains,
        // set to false.
        prefs.edit().clear().putBoolean("isFirstTime", false).commit();
    }

    @Test
    public void bedtimeSwitchSchedulesDailyAlarmOffCancelsCloseDismisses() {
        View sheet = openBedtimeSheet();
        TextView clock = sheet.findViewById(R.id.bottom_sheet_clock_text);
        View reminderSwitch = sheet.findViewById(R.id.bottom_sheet_reminder_switch);

        // The first click turns the reminder on, and with no stored time it uses 20:00.
        reminderSwitch.performClick();
        assertDailyAlarmAt(20, 0);
        assertTrue(prefs.getBoolean("bedTimeSwitch", false));
        assertEquals(View.VISIBLE, clock.getVisibility());
        // The display uses a 12-hour clock with a dot between hours and minutes.
        assertEquals("08.00 PM", clock.getText().toString());

        // Turning it off cancels the alarm, stores false, and hides the clock text while keeping
        // its space, since it is INVISIBLE rather than GONE.
        reminderSwitch.performClick();
        assertTrue(alarms().isEmpty());
        assertFalse(prefs.getBoolean("bedTimeSwitch", true));
        assertEquals(View.INVISIBLE, clock.getVisibility());

        sheet.findViewById(R.id.bottom_sheet_close).performClick();
        // Dismissing the sheet is a fragment transaction, so the looper must run before the tag
        // lookup returns null.
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BedTimerBottomSheet"));
    }

    @Test
    public void storedReminderShowsTimePickedTimeIsStoredAndRescheduled() {
        // A stored time uses the same dotted 24-hour form.
        prefs.edit().putBoolean("bedTimeSwitch", true).putString("bedTime", "21.30").commit();
        View sheet = openBedtimeSheet();
        TextView clock = sheet.findViewById(R.id.bottom_sheet_clock_text);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertEquals("09.30 PM", clock.getText().toString());

        pick(clock, 22, 5);
        // The minute is stored without zero padding, so 22:05 becomes "22.5", while the display
        // pads it.
        assertEquals("22.5", prefs.getString("bedTime", null));
        assertEquals("10.05 PM", clock.getText().toString());
        assertDailyAlarmAt(22, 5);

        // Today's time while it is still ahead, tomorrow's once it has passed.
        for (int shift : new int[] {2, -2}) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.MINUTE, shift);
            pick(clock, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
            // For shift -2 at 10:00:30 the pick is 09:58, so the alarm is set for 09:58 the next
            // day. ahead is then about one day less 2.5 minutes, against an expected one day less
            // 2 minutes.
            long ahead = alarms().get(0).getTriggerAtMs() - System.currentTimeMillis();
            long expected = shift * 60_000L + (shift < 0 ? AlarmManager.INTERVAL_DAY : 0);
            // The picker has no seconds, so the trigger can differ from now plus the shift by up
            // to a minute.
            assertTrue("ahead " + ahead, Math.abs(ahead - expected) <= 60_000);
        }
    }

    @Test
    public void bedtimeAlarmPostsReminderNotification() throws Exception {
        openBedtimeSheet().findViewById(R.id.bottom_sheet_reminder_switch).performClick();
        // Sends the alarm's PendingIntent as the alarm manager would, and idling lets the receiver
        // run.
        alarms().get(0).operation.send();
        idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("channel2", n.getChannelId());
        // The channel is created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("channel2").getImportance());
        assertEquals("Your Bedtime!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void moreRowsShareMailPolicyPremiumAndShowVersion() {
        MoreFragment more = openMore();
        assertTrue(more.versionText.getText().toString().contains("Version: 3.0.0"));

        more.inviteLayout.performClick();
        // Sharing goes through a chooser, and chosen() unwraps the intent inside it.
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is the share description, a newline, and the store link for the app's package.
        assertEquals(app.getString(R.string.share_desc)
                        + "\nhttps://play.google.com/store/apps/details?id=com.seltador.sleepsounds",
                share.getStringExtra(Intent.EXTRA_TEXT));

        more.contactLayout.performClick();
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String mailto = mail.getData().getSchemeSpecificPart();
        // The body ends with the device maker, model, release and SDK level, all read from Build,
        // so the expected text is assembled the same way.
        assertTrue(mailto.startsWith("contact@mail.example?"));
        assertTrue(mailto.contains(
                "&body=Please don't remove or edit the information below\nDevice :" + Build.MANUFACTURER
                        + " " + Build.MODEL + " Android version: " + Build.VERSION.RELEASE
                        + " SDK int: " + Build.VERSION.SDK_INT + "\n"));

        more.privacyLayout.performClick();
        // The privacy row opens a web page directly, without a chooser.
        Intent policy = next();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getScheme());

        more.premiumLayout.performClick();
        assertEquals(PremiumActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rateUsFiveStarsOpenStoreFewerThankAndCloseDismisses() {
        MoreFragment more = openMore();
        Dialog dialog = openRateUs(more, 5);
        dialog.findViewById(R.id.rate_us_btn).performClick();
        // Five stars send the user to the store app and mark the app rated, and the dialog closes.
        assertEquals(Uri.parse("market://details?id=com.seltador.sleepsounds"), next().getData());
        assertTrue(prefs.getBoolean("isRated", false));
        assertFalse(dialog.isShowing());

        // isRated is reset so the second pass starts from the same state.
        prefs.edit().putBoolean("isRated", false).commit();
        dialog = openRateUs(more, 5);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.rate_us_btn).performClick();
        // Four stars give a thank-you toast and start nothing, yet still mark the app rated.
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertTrue(prefs.getBoolean("isRated", false));

        dialog = openRateUs(more, 0);
        // Closing with no rating dismisses the dialog without starting anything.
        dialog.findViewById(R.id.rate_close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next());
    }

    @Test
    public void noStoreAppOpensWebStoreNoMailAppToastsAndCloses() {
        MoreFragment more = openMore();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the store and mail intents fail unless a handler is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // Only http is handled, so the store scheme fails and the web store link is used instead.
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        openRateUs(more, 5).findViewById(R.id.rate_us_btn).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.seltador.sleepsounds"),
                next().getData());

        Dialog dialog = openRateUs(more, 0);
        dialog.findViewById(R.id.rate_contact_us).performClick();
        // With no mail app, the failure appears as a toast starting "Exception: ", and the dialog
        // still closes.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception: "));
        assertNull(next());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingPromptShowsAfterFiftyClicksOnlyAndCountsShowings() {
        // More than 50 clicks makes the Scenes screen, the main activity's first fragment, show
        // the prompt when it starts.
        prefs.edit().putLong("clickCount", 51).commit();
        Dialog prompt = scenes().ratingDialog;
        assertTrue(prompt.isShowing());
        // The never button is hidden on the first showing.
        assertEquals(View.GONE, prompt.findViewById(R.id.rate_never).getVisibility());
        // Showing the prompt resets the click count and adds one to the showing count.
        assertEquals(0, prefs.getLong("clickCount", -1));
        assertEquals(1, prefs.getLong("ratePopupCount", -1));

        // Exactly 50 clicks is not enough, and the showing count stays unchanged.
        prefs.edit().putLong("clickCount", 50).commit();
        assertFalse(scenes().ratingDialog.isShowing());
        assertEquals(1, prefs.getLong("ratePopupCount", -1));
    }

    @Test
    public void neverButtonFromThirdShowingStoresRatedThenNotAsked() {
        // Two earlier showings make this the third, where the never button appears.
        prefs.edit().putLong("clickCount", 51).putLong("ratePopupCount", 2).commit();
        Dialog prompt = scenes().ratingDialog;
        View never = prompt.findViewById(R.id.rate_never);
        assertEquals(View.VISIBLE, never.getVisibility());
        never.performClick();
        assertTrue(prefs.getBoolean("isRated", false));
        assertFalse(prompt.isShowing());

        // Once the app is rated, even 99 clicks show no prompt, but the click count is still
        // reset. The showing count stays at 3 from the earlier showing.
        prefs.edit().putLong("clickCount", 99).commit();
        assertFalse(scenes().ratingDialog.isShowing());
        assertEquals(0, prefs.getLong("clickCount", -1));
        assertEquals(3, prefs.getLong("ratePopupCount", -1));
    }

    private MoreFragment openMore() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the nav item swaps the fragment through a transaction, so the looper is idled
        // before the container is read.
        main.bottomNav.setSelectedItemId(R.id.nav_more);
        idle();
        return (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View openBedtimeSheet() {
        openMore().bedtimeLayout.performClick();
        idle();
        // The sheet is found by the tag it was shown with, and getView() is its content, which
        // holds the controls.
        return ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("BedTimerBottomSheet")).getView();
    }

    private Dialog openRateUs(MoreFragment more, int stars) {
        // After the click, the fragment keeps the rating dialog in its feedbackDialog field.
        more.rateLayout.performClick();
        ((RatingBar) more.feedbackDialog.findViewById(R.id.rating_bar)).setRating(stars);
        return more.feedbackDialog;
    }

    private void pick(TextView clock, int hour, int minute) {
        clock.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the time and pressing the positive button is what a user's choice amounts to.
        // Idling then runs the work that choice posts.
        picker.updateTime(hour, minute);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private SceneFragment scenes() {
        // Builds a new activity on each call, so the prompt logic runs again with whatever the
        // preferences hold now.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (SceneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Intent next() {
        // Consumes the next started activity, and returns null when none remain.
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent chosen() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the intent wrapped in the chooser, after checking the chooser's action.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private void assertDailyAlarmAt(int hour, int minute) {
        List<ScheduledAlarm> scheduled = alarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlertReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Compared as minutes of the day, so 22:05 is 1325.
        assertEquals(hour * 60 + minute, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger is the next occurrence, no earlier than now and at most one day ahead.
        assertTrue(ahead >= 0 && ahead <= AlarmManager.INTERVAL_DAY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
