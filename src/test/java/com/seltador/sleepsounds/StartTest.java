/*
 * Robolectric test of app start-up: it first checks the state the started application leaves
 * before any activity exists, which is notification channel Channel1 at low importance, 42 sounds
 * and a 42-row player table. It then builds MainActivity and checks that the first fragment in the
 * container is a SceneFragment.
 */
package com.seltador.sleepsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import androidx.fragment.app.Fragment;

import app.popups.SceneFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.dialog.media.MediaPlayerManager;
import ui.dialog.media.SoundListSingleton;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsWithChannelSoundsPlayersAndScenesTab() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // getNotificationChannel gives null when Channel1 was never created, so that case fails
        // here with a NullPointerException rather than an assertion message.
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("Channel1").getImportance());
        assertEquals(42, SoundListSingleton.soundList.size());
        assertEquals(42, MediaPlayerManager.players.length);
        // Only the last row, players[41], is checked for its two players.
        assertEquals(2, MediaPlayerManager.players[41].length);

        // setup() runs the activity through create, start, resume and visible, so a fragment it
        // places in R.id.container during start-up is attached by the next line.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof SceneFragment);
    }
}
