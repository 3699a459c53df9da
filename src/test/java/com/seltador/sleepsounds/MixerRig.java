/*
 * JUnit rule shared by the mixer tests. Before each test it rebuilds the static state a fresh app
 * start would have. It also offers helpers that tap sound tiles, run the service starts and stops
 * the app requests, and drive the main looper. Robolectric records service starts instead of
 * running them, so tests call runStarted or runStopped after every action that should reach the
 * music service. The map of running controllers keeps one service instance per class across those
 * calls.
 */
package com.seltador.sleepsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PlaybackState;
import app.popups.SoundFragment;
import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;
import com.seltador.sleepsounds.services.MusicService;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import ui.dialog.media.MediaPlayerManager;
import ui.dialog.media.SoundListSingleton;

/** For MixerTest and SavedMixTest: fresh statics, the Sleep tab, and the services the app starts. */
final class MixerRig extends ExternalResource {
    Application app;
    /**
     * Holds one controller per service class, so repeated starts reach the same instance, as they
     * would on a device.
     */
    final Map<Class<?>, ServiceController<?>> running = new HashMap<>();
    MainActivity main;
    SoundFragment fragment;

    /** Statics outlive a test: rebuild them as a fresh start would, and make the sounds playable. */
    @Override
    protected void before() {
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, unlike apply(), so the app sees the value as soon as it
        // starts.
        app.getSharedPreferences("sharedPref", 0).edit().putBoolean("isFirstTime", false).commit();
        pay(false);
        // Clearing the instance makes getInstance build a new list from the current preferences.
        SoundListSingleton.instance = null;
        SoundListSingleton.getInstance(app).loadSounds();
        // Room for 42 tracks, ids 0 to 41, with two players each. The tests reach the last group's
        // tracks, 36 to 41.
        MediaPlayerManager.players = new MediaPlayer[42][2];
        for (PlaybackState s : SoundListSingleton.soundList) {
            // Registers each sound's resource URI with a 60-second duration and no preparation
            // delay, so the shadow players can load it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + app.getPackageName() + "/" + s.soundId), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        MainActivity.timerRunning = false;
        MainActivity.countDownTimer = null;
        SoundFragment.isPlaying = false;
        MixSoundPlayActivity.isPlaying = false;
    }

    /** The next test's App must not build its sounds from this test's preferences. */
    @Override
    protected void after() {
        SoundListSingleton.instance = null;
    }

    void pay(boolean paid) {
        app.getSharedPreferences("sharedPref", 0).edit().putBoolean("premiumInapp", paid).commit();
    }

    void openSleepTab() {
        // The default activity intent is enough here, and setup() brings the activity to the
        // resumed state.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_sleep).performClick();
        // The tab switch commits a fragment transaction on the main looper. Without idling, the
        // container would still hold the previous fragment.
        idle();
        fragment = (SoundFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A sound's tile: its group's row in the outer list, then its place in the group's grid. */
    View tile(int group, int index) {
        // The outer row must be laid out before its holder can be found, so it is scrolled into
        // view and the looper idled first. A null holder would throw on the next line.
        fragment.soundListRecycler.scrollToPosition(group);
        idle();
        RecyclerView grid = fragment.soundListRecycler.findViewHolderForAdapterPosition(group)
                .itemView.findViewById(R.id.item_group_recycler);
        return grid.findViewHolderForAdapterPosition(index).itemView;
    }

    void tap(int group, int index) {
        tile(group, index).performClick();
        idle();
    }

    /** Taps a tile and runs the MusicService start that the tap asks for. */
    Intent play(int group, int index) {
        tap(group, index);
        // Only valid when the tap starts the service, because runStarted asserts that the next
        // start is a MusicService.
        return runStarted(MusicService.class);
    }

    /** Takes the next service start the app asked for and runs it as Android would. */
    Intent runStarted(Class<? extends Service> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // computeIfAbsent calls create only on the first start. Later starts reuse the controller
        // and deliver the new intent with startId 1.
        running.computeIfAbsent(type, t -> Robolectric.buildService(type, intent).create())
                .withIntent(intent).startCommand(0, 1);
        idle();
        return intent;
    }

    /** Checks that the app stopped the service, and destroys it if it runs. */
    void runStopped(Class<? extends Service> type) {
        // getNextStoppedService consumes the record, so each stop can be checked only once.
        Intent intent = shadowOf(app).getNextStoppedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ServiceController<?> service = running.remove(type);
        // A service never started through this rig has no controller, so there is nothing to
        // destroy.
        if (service != null) {
            service.destroy();
        }
    }

    static PlaybackState sound(int id) {
        return SoundListSingleton.soundList.get(id);
    }

    static MediaPlayer[] players(int id) {
        return MediaPlayerManager.players[id];
    }

    static boolean audible(int id) {
        MediaPlayer[] pair = players(id);
        // A sound counts as audible only while its first player exists and either player of the
        // pair reports that it is playing.
        return pair[0] != null && (pair[0].isPlaying() || pair[1].isPlaying());
    }

    static void idle() {
        // Runs every task that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pass(Duration time) {
        // Moves the clock forward and runs the tasks that fall due, which is what lets countdown
        // ticks fire.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
