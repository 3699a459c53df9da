/*
 * Tests the main screen's tabs, the 16-scene grid with its premium gate, and scene playback. A tap
 * in the SceneFragment grid counts a click in "sharedPref" and starts PlaySceneActivity with
 * "Sound" and "Title" extras. The player sends play and pause commands to SceneService. The tests
 * take those started-service intents from the shadow application and feed them into a
 * ServiceController by hand. The service keeps a pair of MediaPlayers and a notification with Play
 * and Cancel actions. Static state (SoundListSingleton.instance, PlaySceneActivity.isPlaying and
 * playPauseButton) is shared between screen and service, and setUp resets what would leak between
 * tests.
 */
package com.seltador.sleepsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.sleepsounds.more.PremiumActivity;
import com.seltador.sleepsounds.scenes.PlaySceneActivity;
import com.seltador.sleepsounds.services.SceneService;

import java.time.Duration;

import app.popups.MoreFragment;
import app.popups.SceneFragment;
import app.popups.SoundFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import ui.dialog.media.SoundListSingleton;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

    /**
     * This is the clip length registered for every scene sound, and the loop timing checks below
     * are derived from it.
     */
    private static final int SOUND_MS = 60_000;
    private Application app;
    /**
     * The controller is kept so a test can destroy the player screen itself.
     */
    private ActivityController<PlaySceneActivity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric does not reset static fields between tests, so these are cleared by hand.
        SoundListSingleton.instance = null;
        PlaySceneActivity.isPlaying = false;
        // With isFirstTime false, MainActivity stays put instead of opening onboarding.
        app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstTime", false).commit();
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment shown(MainActivity m) {
        // Running posted work and pending transactions first makes the fragment just selected the
        // one found in the container.
        shadowOf(Looper.getMainLooper()).idle();
        m.getSupportFragmentManager().executePendingTransactions();
        return m.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void clickScene(MainActivity m, int position) {
        RecyclerView grid = ((SceneFragment) shown(m)).scenesRecycler;
        assertEquals(16, grid.getAdapter().getItemCount());
        // The holder for a position exists only after that row is laid out. Scrolling and then
        // idling ensures later positions such as 15 can be clicked.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private long clicks() {
        // The counter defaults to 0, so a fresh test expects exactly one per grid tap.
        return app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).getLong("clickCount", 0);
    }

    /** Opens a scene from the grid as a tap does, its sound made playable on the host. */
    private PlaySceneActivity play(int scene) {
        MainActivity m = main();
        clickScene(m, scene);
        Intent open = shadowOf(m).getNextStartedActivity();
        // The data source is the android.resource URI of the scene's raw id. Without registered
        // media info, ShadowMediaPlayer cannot prepare the sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + open.getIntExtra("Sound", 0)), new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        screen = Robolectric.buildActivity(PlaySceneActivity.class, open).setup();
        return screen.get();
    }

    /** Drains the stopped services and tells whether SceneService was among them. */
    private boolean sceneStopped() {
        boolean found = false;
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            // |= keeps a match found earlier while the loop still drains every remaining stop.
            found |= SceneService.class.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    private Intent nextSceneCommand() {
        // Each command is taken in start order, and it must target SceneService.
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(SceneService.class.getName(), i.getComponent().getClassName());
        return i;
    }

    private static int icon() {
        // Returns the drawable resource the static play/pause button was last set from.
        return shadowOf(PlaySceneActivity.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        // Advancing the main looper clock runs delayed callbacks that fall due, such as timer
        // ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void pickTimer(PlaySceneActivity a, int id) {
        a.timerButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(id).performClick();
    }

    @Test
    public void bottomNavSwapsTheFragment() {
        MainActivity m = main();
        int[] items = {R.id.nav_sleep, R.id.nav_relax, R.id.nav_meditate, R.id.nav_more, R.id.nav_scenes};
        Class<?>[] kinds = {SoundFragment.class, SoundFragment.class, SoundFragment.class,
                MoreFragment.class, SceneFragment.class};
        Fragment before = shown(m);
        for (int i = 0; i < items.length; i++) {
            m.bottomNav.setSelectedItemId(items[i]);
            Fragment now = shown(m);
            assertEquals(kinds[i], now.getClass());
            // Each selection must create a new fragment instance, even when it is the same class
            // as before.
            assertNotSame(before, now);
            before = now;
        }
    }

    @Test
    public void freeSceneOpensItsPlayerAndCountsTheClick() {
        MainActivity m = main();
        clickScene(m, 0);
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(PlaySceneActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.raw.rain_forest, open.getIntExtra("Sound", -1));
        assertEquals("Listen to nature", open.getStringExtra("Title"));
        // Grid taps are counted in preferences, starting from the default 0.
        assertEquals(1, clicks());
    }

    @Test
    public void lastTwoScenesNeedPremiumUnlessPaid() {
        MainActivity m = main();
        clickScene(m, 13);
        // Scene 13 is free and opens directly.
        assertEquals("Rolling Waves", shadowOf(m).getNextStartedActivity().getStringExtra("Title"));

        clickScene(m, 14);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Scene 14 is locked: the popup shows and no activity starts.
        assertNull(shadowOf(m).getNextStartedActivity());
        popup.findViewById(R.id.cancel_premium).performClick();
        assertFalse(popup.isShowing());

        clickScene(m, 15);
        // The same popup object shows again, so the fragment reuses one dialog.
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.go_premium_activity).performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // Taps on 13, 14 and 15 are all counted, including the two that were gated.
        assertEquals(3, clicks());

        app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).edit()
                .putBoolean("premiumInapp", true).commit();
        // Dismissing first means the isShowing check after the next tap reflects only that tap.
        popup.dismiss();
        clickScene(m, 15);
        assertFalse(popup.isShowing());
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(R.raw.delta_waves, open.getIntExtra("Sound", -1));
        assertEquals("Cure Insomnia", open.getStringExtra("Title"));
    }

    @Test
    public void sceneLoopsTwoPlayersAndTogglesFromScreenAndNotification() throws Exception {
        PlaySceneActivity a = play(1);
        assertEquals("Thundering", a.titleView.getText().toString());
        Intent start = nextSceneCommand();
        assertEquals("play", start.getStringExtra("action"));
        assertTrue(PlaySceneActivity.isPlaying);

        ServiceController<SceneService> sc =
                Robolectric.buildService(SceneService.class, start).create().startCommand(0, 1);
        SceneService s = sc.get();
        assertTrue(s.players[1].isPlaying());
        // The clip starts on players[1]. players[0] exists but is idle until the loop overlap.
        assertFalse(s.players[0].isPlaying());
        MediaPlayer first = s.players[1];
        sc.withIntent(start).startCommand(0, 2); // the scene started again while it plays
        // The repeated play releases the previous player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // At 60 000 − 3 000 = 57 000 ms, 3 s before the clip ends, both players are playing, so
        // the loop overlaps its two copies.
        idle(SOUND_MS - 3000);
        assertTrue(s.players[0].isPlaying());
        assertTrue(s.players[1].isPlaying());

        PlaySceneActivity.playPauseButton.performClick();
        Intent pause = nextSceneCommand();
        assertEquals("pause", pause.getStringExtra("action"));
        // The pause tap flips the static flag and the icon before the service handles the command.
        assertFalse(PlaySceneActivity.isPlaying);
        assertEquals(R.drawable.ic_scene_play, icon());
        sc.withIntent(pause).startCommand(0, 3);
        assertNull(s.players[0]);
        idle(SOUND_MS);
        // A full clip length later, players[0] is still null, so a paused scene starts no new
        // loop.
        assertNull(s.players[0]);

        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals("Pausing..", shadowOf(n).getContentText().toString());
        assertEquals("Play", n.actions[0].title.toString());
        assertEquals("Cancel", n.actions[1].title.toString());
        // The notification's Play action sends a play command and brings the screen's flag and
        // icon back to playing.
        n.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("play", nextSceneCommand().getStringExtra("action"));
        assertTrue(PlaySceneActivity.isPlaying);
        assertEquals(R.drawable.ic_scene_pause, icon());

        // Clears earlier stops so the next check sees only Cancel's stop.
        sceneStopped();
        n.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sceneStopped());
        sc.destroy();
        // Destroying the service resets the shared flag and the icon to play.
        assertFalse(PlaySceneActivity.isPlaying);
        assertEquals(R.drawable.ic_scene_play, icon());
    }

    @Test
    public void closeStopsTheSceneAndItsTimerAndReturnsToMain() {
        PlaySceneActivity a = play(8);
        pickTimer(a, R.id.set_time_five);
        sceneStopped();
        // The close control is the first child of the layout root, so this lookup depends on that
        // order.
        View close = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) close).getChildAt(0).performClick();
        assertTrue(sceneStopped());
        assertFalse(PlaySceneActivity.isPlaying);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        idle(6 * 60_000);
        // Six minutes later nothing stops again, so closing also cancelled the five-minute timer.
        assertFalse(sceneStopped());
    }

    @Test
    public void timerPresetsAndCustomTimeCountDown() {
        PlaySceneActivity a = play(5);
        int[] ids = {R.id.set_time_five, R.id.set_time_ten, R.id.set_time_twenty, R.id.set_time_thirty,
                R.id.set_time_forty, R.id.set_time_oneHour, R.id.set_time_twoHour};
        // One second into each preset: under an hour it shows mm:ss, such as 04:59. Two hours show
        // hh:mm:ss, 01:59:59.
        String[] shown = {"04:59", "09:59", "19:59", "29:59", "39:59", "59:59", "01:59:59"};
        for (int i = 0; i < ids.length; i++) {
            pickTimer(a, ids[i]);
            assertFalse(a.dialog.isShowing());
            // Each new pick restarts the countdown, so every preset reads one second below its own
            // length.
            idle(1000);
            assertEquals(View.VISIBLE, a.timerText.getVisibility());
            assertEquals(shown[i], a.timerText.getText().toString());
        }

        pickTimer(a, R.id.set_timer_custom);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 1 h 3 min is 3 780 s. After 55 s, 3 725 s are left, shown as 01:02:05.
        picker.updateTime(1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(a.dialog.isShowing());
        idle(55_000);
        assertEquals("01:02:05", a.timerText.getText().toString());
    }

    @Test
    public void timerEndStopsTheSceneButNoTimeCancelsIt() {
        PlaySceneActivity a = play(6);
        pickTimer(a, R.id.set_time_five);
        sceneStopped();
        idle(175_000);
        // Five minutes is 300 s, and 300 − 175 = 125 s shows as 02:05.
        assertEquals("02:05", a.timerText.getText().toString());
        idle(126_000);
        assertTrue(sceneStopped());
        // After 175 + 126 = 301 s the timer has ended: the scene stops and the text hides.
        assertEquals(View.GONE, a.timerText.getVisibility());

        pickTimer(a, R.id.set_time_ten);
        idle(1000);
        pickTimer(a, R.id.set_timer_no_time);
        assertFalse(a.dialog.isShowing());
        assertEquals(View.GONE, a.timerText.getVisibility());
        idle(11 * 60_000);
        // No time cancels the running ten-minute timer, so eleven minutes pass with no stop.
        assertFalse(sceneStopped());

        pickTimer(a, R.id.set_time_five);
        screen.pause().stop().destroy(); // the screen goes, as on a rotation, and its timer with it
        assertTrue(sceneStopped());
        idle(6 * 60_000);
        // Destroying the screen stops the scene once, and its five-minute timer does not fire
        // later.
        assertFalse(sceneStopped());
    }
}
