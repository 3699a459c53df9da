/*
 * Drives the Sleep tab's sound mixer through the shared rig. It covers starting and stopping
 * tracks by tapping tiles, the five-sound limit, premium locks, volume sliders, the bottom bar,
 * the notification controls and the sleep timer. Each group has six tracks, so tile i of group g
 * is track 6g+i. Every action that should reach the music service is followed by runStarted or
 * runStopped to check and run it. The qualifier gives a tall window so more rows are laid out at
 * once.
 */
package com.seltador.sleepsounds;

import static com.seltador.sleepsounds.MixerRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import app.popups.SoundFragment;
import com.google.android.material.slider.Slider;
import com.seltador.sleepsounds.more.PremiumActivity;
import com.seltador.sleepsounds.services.MusicService;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: the sound mixer on the Sleep tab and its sleep timer. Water tiles are tracks 6 to 11. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MixerTest {
    /**
     * The rule resets the statics before each test and clears the sound list after it.
     */
    @Rule
    public final MixerRig rig = new MixerRig();

    @Before
    public void openSleepTab() {
        // Each test starts with a fresh main activity on the Sleep tab.
        rig.openSleepTab();
    }

    @Test
    public void tapPlaysTileSoundAndTapAgainStopsIt() {
        // Tile 0 of group 1 is track 6, the first water sound.
        Intent start = rig.play(1, 0);
        assertEquals("SoundAdapter", start.getStringExtra("OriginClass"));
        assertEquals(6, start.getIntExtra("position", -1));
        assertTrue(sound(6).playing && audible(6));
        // A playing sound makes the bottom bar show.
        assertEquals(View.VISIBLE, SoundFragment.soundBottomBar.getVisibility());

        // A second tap on the same tile also goes through the service, which switches the track
        // off.
        rig.play(1, 0);
        assertFalse(sound(6).playing);
        // Switching a track off releases its pair, and the first slot is cleared to null.
        assertNull(players(6)[0]);
        // the last sound off hides the bar and stops the service
        assertEquals(View.GONE, SoundFragment.soundBottomBar.getVisibility());
        rig.runStopped(MusicService.class);
    }

    @Test
    public void sixthSoundIsRefusedWhetherTheFiveArePlayingOrPaused() {
        // Tiles 0 to 4 of group 0 are tracks 0 to 4, which fills the limit of five.
        for (int i = 0; i < 5; i++) {
            rig.play(0, i);
        }
        rig.tap(1, 0);
        assertEquals("You exceed maximum allowable limit", ShadowToast.getTextOfLatestToast());
        // The refused tap asks for no service start at all.
        assertNull(shadowOf(rig.app).getNextStartedService());
        assertFalse(sound(6).playing);

        // Tapping track 4 again switches it off and frees a place, so track 6 is then accepted.
        rig.play(0, 4);
        assertFalse(audible(4));
        assertEquals(6, rig.play(1, 0).getIntExtra("position", -1));
        assertTrue(audible(6));

        // Pause all leaves five sounds, tracks 0 to 3 and 6, paused rather than off.
        SoundFragment.stopAllImage.performClick();
        rig.runStarted(MusicService.class);
        int toasts = ShadowToast.shownToastCount();
        // Paused sounds still count toward the five, so track 7 is refused with one more toast.
        rig.tap(1, 1);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(rig.app).getNextStartedService());
        assertFalse(sound(7).playing || sound(7).paused);
    }

    @Test
    public void everyGroupsTileAndSliderReachTheirOwnTrack() {
        // Paying first unlocks every locked tile, so all seven groups can be tried.
        rig.pay(true);
        for (int group = 0; group < 7; group++) {
            // group % 6 picks a different tile in each group: group 2 gives tile 2, track 14, and
            // group 6 wraps round to tile 0, track 36.
            int index = group % 6, track = 6 * group + index;
            assertEquals(track, rig.play(group, index).getIntExtra("position", -1));
            assertTrue(audible(track));
            ((Slider) rig.tile(group, index).findViewById(R.id.slider)).setValue(30f);
            // A slider value of 30 out of 100 becomes volume 0.3 on that track's own first player,
            // not on a neighbour's.
            assertEquals(0.3f, shadowOf(players(track)[0]).getLeftVolume(), 1e-6);
            rig.play(group, index);
            assertFalse(audible(track));
            // Each track was the only one playing, so turning it off stops the service and the
            // next group starts from nothing.
            rig.runStopped(MusicService.class);
        }
    }

    @Test
    public void lockedSoundOpensPremiumPopupUntilTheUserHasPaid() {
        rig.tap(1, 5); // "3D Water drop", track 11
        // While unpaid, the locked tile starts nothing and shows a popup instead.
        assertNull(shadowOf(rig.app).getNextStartedService());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.go_premium_activity).performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(rig.main).getNextStartedActivity().getComponent().getClassName());

        // The same screen, without being reopened, now plays the track, so the paid flag is read
        // when the tile is tapped.
        rig.pay(true);
        assertEquals(11, rig.play(1, 5).getIntExtra("position", -1));
        assertTrue(audible(11));
    }

    @Test
    public void sliderSetsVolumeOfItsOwnTrack() {
        rig.play(1, 1); // Calm sea, track 7
        ((Slider) rig.tile(1, 1).findViewById(R.id.slider)).setValue(80f);
        // A slider value of 80 gives 0.8 both on the stored sound and on the second player, so
        // both players of the pair follow the slider.
        assertEquals(0.8f, sound(7).volume, 1e-6);
        assertEquals(0.8f, shadowOf(players(7)[1]).getLeftVolume(), 1e-6);
    }

    @Test
    public void aSoundWithOnlyOneOfItsPlayersStillStopsAndPauses() {
        rig.play(1, 0);
        rig.play(1, 1);
        // The second players are kept here so their state can still be checked after they are gone
        // from the players array.
        MediaPlayer six = players(6)[1], seven = players(7)[1];
        players(6)[0] = null; // as if the first player of each pair could not be made
        players(7)[0] = null;
        rig.play(1, 0);
        // Stopping still releases the remaining player, which reaches state END, and clears its
        // slot.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(six).getState());
        assertNull(players(6)[1]);

        SoundFragment.stopAllImage.performClick();
        rig.runStarted(MusicService.class);
        // Pause all also releases track 7's remaining player and still marks the sound paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(seven).getState());
        assertTrue(sound(7).paused);
    }

    @Test
    public void bottomBarPausesAllAndResumesThem() {
        rig.play(0, 0);
        rig.play(1, 0);
        SoundFragment.stopAllImage.performClick();
        Intent pause = rig.runStarted(MusicService.class);
        // Pause-all intents come from the fragment, not from the adapter, and carry an action
        // extra.
        assertEquals("SoundFragment", pause.getStringExtra("OriginClass"));
        assertEquals("pause", pause.getStringExtra("action"));
        assertTrue(sound(0).paused && sound(6).paused);
        assertFalse(audible(0) || audible(6));

        SoundFragment.stopAllImage.performClick();
        // A second press of the same control resumes every paused sound.
        assertEquals("resume", rig.runStarted(MusicService.class).getStringExtra("action"));
        assertTrue(audible(0) && audible(6));
    }

    @Test
    public void notificationPlayPausesAndResumesAndCancelStops() throws Exception {
        rig.play(1, 0);
        // The running service's last foreground notification provides the action buttons.
        Notification shown = shadowOf(rig.running.get(MusicService.class).get()).getLastForegroundNotification();
        // Action 0 toggles: the first send pauses and the second resumes, and each send goes
        // through the service again.
        shown.actions[0].actionIntent.send();
        idle();
        assertEquals("pause", rig.runStarted(MusicService.class).getStringExtra("action"));
        assertFalse(audible(6));
        shown.actions[0].actionIntent.send();
        idle();
        assertEquals("resume", rig.runStarted(MusicService.class).getStringExtra("action"));
        assertTrue(audible(6));

        // Action 1 stops the service but leaves the sound marked paused rather than off.
        shown.actions[1].actionIntent.send();
        idle();
        rig.runStopped(MusicService.class);
        assertFalse(audible(6));
        assertTrue(sound(6).paused);
    }

    private Dialog openTimer() {
        // Each call opens a new timer dialog from the fragment's timer icon.
        rig.fragment.timerImage.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void presetTimerCountsDownThenStopsTheSounds() {
        rig.play(1, 0);
        int[] ids = {R.id.set_time_ten, R.id.set_time_twenty, R.id.set_time_thirty, R.id.set_time_forty,
                R.id.set_time_oneHour, R.id.set_time_twoHour};
        // One second after starting, each display reads one second under its preset. Hours appear
        // only from one hour up, so 60 minutes shows 59:59.
        String[] shown = {"09:59", "19:59", "29:59", "39:59", "59:59", "01:59:59"};
        for (int i = 0; i < ids.length; i++) {
            // Each preset is picked from a freshly opened dialog.
            openTimer().findViewById(ids[i]).performClick();
            pass(Duration.ofSeconds(1));
            assertEquals(shown[i], SoundFragment.timerText.getText().toString());
        }
        Dialog timer = openTimer();
        timer.findViewById(R.id.set_time_five).performClick();
        // Picking a preset closes the dialog.
        assertFalse(timer.isShowing());
        pass(Duration.ofSeconds(1));
        assertEquals("04:59", SoundFragment.timerText.getText().toString());
        assertEquals(View.VISIBLE, SoundFragment.timerText.getVisibility());

        // After the full five minutes the countdown hides its text and stops the service, which
        // silences track 6.
        pass(Duration.ofMinutes(5));
        assertEquals(View.GONE, SoundFragment.timerText.getVisibility());
        rig.runStopped(MusicService.class);
        assertFalse(audible(6));
    }

    @Test
    public void customTimeReplacesTheRunningTimerAndNoTimeCancelsIt() {
        rig.play(1, 0);
        // A five-minute timer is started first, so the custom time has to replace it.
        openTimer().findViewById(R.id.set_time_five).performClick();
        openTimer().findViewById(R.id.set_timer_custom).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 1 h 30 min, and the positive button applies it.
        picker.updateTime(1, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the five-minute countdown no longer runs; 1:30 less 6 min is about 1:24:00
        pass(Duration.ofMinutes(6));
        assertNull(shadowOf(rig.app).getNextStoppedService());
        // The minute may read 23 or 24 depending on where the tick falls, so the pattern allows
        // both.
        assertTrue(SoundFragment.timerText.getText().toString().matches("01:2[34]:\\d\\d"));

        Dialog timer = openTimer();
        // Choosing no time closes the dialog, hides the display and cancels the countdown: two
        // hours pass with no stop and track 6 still playing.
        timer.findViewById(R.id.set_timer_no_time).performClick();
        assertFalse(timer.isShowing());
        assertEquals(View.GONE, SoundFragment.timerText.getVisibility());
        pass(Duration.ofHours(2));
        assertNull(shadowOf(rig.app).getNextStoppedService());
        assertTrue(audible(6));
    }
}
