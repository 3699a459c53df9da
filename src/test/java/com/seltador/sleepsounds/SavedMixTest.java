/*
 * Tests saving a sound mix on the Sleep tab, playing it from the Scenes tab list, and editing and
 * deleting it. The MixerRig rule supplies the app, MainActivity, the sound fragment, service
 * handling and static helpers. Mixes persist in EvvaLiaDatabase, and the tests read them back
 * through a fresh helper. Each saved mix stores its tracks as Gson JSON. Playback goes through
 * started MixSoundService intents whose "action" extra is "play" or "pause". The 2000dp-tall
 * screen gives room to lay out list rows, because findViewHolderForAdapterPosition returns null
 * for rows that are not laid out.
 */
package com.seltador.sleepsounds;

import static com.seltador.sleepsounds.MixerRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.EvvaLia;
import app.model.SoundTrack;
import app.popups.SoundFragment;
import app.storage.EvvaLiaDatabase;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;
import com.seltador.sleepsounds.more.PremiumActivity;
import com.seltador.sleepsounds.services.MixSoundService;
import com.seltador.sleepsounds.services.MusicService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 11: save a mix on the Sleep tab, play it from the Scenes tab, edit and delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SavedMixTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own rig.
     */
    @Rule
    public final MixerRig rig = new MixerRig();

    private List<EvvaLia> mixes() {
        // A new helper is opened on each call, so the result always reflects what was last written
        // to the database.
        return new EvvaLiaDatabase(rig.app).loadMixes();
    }

    /**
     * Types the name but leaves the save button unclicked, so callers can first change row sliders
     * or click save themselves.
     */
    private Dialog openSave(String name) {
        rig.fragment.saveSoundButton.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.save_sound_name_txt)).setText(name);
        idle();
        return save;
    }

    private static Slider rowSlider(Dialog dialog, int row) {
        RecyclerView rows = dialog.findViewById(R.id.save_sound_recycler);
        // Rows are addressed by adapter position, so row 1 is the second active sound in the
        // dialog.
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.saveSoundSlider);
    }

    /** A track keeps its sound's id, sound resource and icon. */
    private static void assertTrack(SoundTrack track, int id, float volume) {
        assertEquals(id, track.trackId);
        // The sound's resource id is stored in channel and its icon in repeatCount, and these
        // assertions pin that mapping.
        assertEquals(sound(id).soundId, track.channel);
        assertEquals(sound(id).iconId, track.repeatCount);
        // The 1e-6 tolerance absorbs float rounding, such as 30f / 100 stored as 0.3f.
        assertEquals(volume, track.volume, 1e-6);
    }

    @Test
    public void saveStoresActiveSoundsWithVolumesAndAFreeUserKeepsOnlyOneMix() {
        rig.openSleepTab();
        rig.play(0, 0); // Bird forest, track 0
        rig.play(0, 2); // Night forest, stopped again
        rig.play(0, 2);
        rig.play(1, 0); // Creek, track 6
        Dialog save = openSave("Evening");
        // Row 1 (Creek) is moved to 30, which is stored as 0.3. Row 0 is untouched and is stored
        // as 0.5.
        rowSlider(save, 1).setValue(30f);
        save.findViewById(R.id.save_sound_mix_btn).performClick();
        assertFalse(save.isShowing());
        assertEquals("Created new sound mix!", ShadowToast.getTextOfLatestToast());
        EvvaLia mix = mixes().get(0);
        assertEquals("Evening", mix.title);
        // Night forest was toggled twice and so is off. Only the two playing sounds are saved, in
        // play order.
        assertEquals(2, mix.tracks.size());
        assertTrack(mix.tracks.get(0), 0, 0.5f);
        assertTrack(mix.tracks.get(1), 6, 0.3f);

        openSave("Second").findViewById(R.id.save_sound_mix_btn).performClick();
        // A free user already has one mix, so the second save stores nothing and shows a
        // go-premium popup instead.
        assertEquals(1, mixes().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.go_premium_sound_mix).performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(rig.main).getNextStartedActivity().getComponent().getClassName());
        // a paid user saves more, and paused sounds belong to the mix too
        rig.pay(true);
        // Stopping all sounds pauses them. The Third mix must still contain both paused sounds.
        SoundFragment.stopAllImage.performClick();
        rig.runStarted(MusicService.class);
        openSave("Third").findViewById(R.id.save_sound_mix_btn).performClick();
        // Index 1 is Third, because Second was never stored.
        assertEquals(2, mixes().get(1).tracks.size());
    }

    /** A row as the save job writes it: the n-th track at volume 0.1 * (n + 2). */
    private void insertMix(String title, int... ids) {
        // Each row is written straight into the evvaliaDB table, bypassing the save dialog, so
        // playback tests control exact titles and volumes.
        List<SoundTrack> tracks = new ArrayList<>();
        for (int id : ids) {
            // Before each add, tracks.size() is the track's index n. For ids 0 and 12 the volumes
            // are 0.1 × 2 = 0.2 and 0.1 × 3 = 0.3.
            tracks.add(new SoundTrack(id, sound(id).soundId, sound(id).name, 0.1f * (tracks.size() + 2), sound(id).iconId));
        }
        ContentValues row = new ContentValues();
        row.put("title", title);
        row.put("evvalia", new Gson().toJson(tracks));
        new EvvaLiaDatabase(rig.app).getWritableDatabase().insert("evvaliaDB", null, row);
    }

    /** Taps the newest mix in the Scenes tab's list; its player stops the mixer's service and plays its own. */
    private MixSoundPlayActivity openMix() {
        // A fresh MainActivity is built so its list loads the rows inserted just before.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.custom_sound_recycler);
        // The last adapter position is the most recently inserted mix. This is why tests insert
        // "Other" first.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The player is built from the exact intent the list tap started, so it gets the same
        // extras.
        MixSoundPlayActivity player = Robolectric.buildActivity(MixSoundPlayActivity.class, open).setup().get();
        rig.runStopped(MusicService.class);
        // Opening the player must first stop MusicService and then start MixSoundService with
        // action play.
        assertEquals("play", rig.runStarted(MixSoundService.class).getStringExtra("action"));
        return player;
    }

    private static void clickText(MixSoundPlayActivity player, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches visible text, and found.get(0) fails with an index error if no view carries that
        // text.
        player.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void mixOnScenesTabOpensItsPlayerWhichPlaysItsTracksAtTheirVolumes() {
        insertMix("Other", 1);
        insertMix("Rainy night", 0, 12);
        MixSoundPlayActivity player = openMix();
        assertEquals("Rainy night", ((TextView) player.findViewById(R.id.soud_mix_activity_title)).getText().toString());
        assertTrue(audible(0) && audible(12));
        // These are the insertMix volumes: 0.2 for the first track and 0.3 for the second.
        assertEquals(0.2f, shadowOf(players(0)[1]).getLeftVolume(), 1e-6);
        assertEquals(0.3f, shadowOf(players(12)[1]).getLeftVolume(), 1e-6);
    }

    @Test
    public void playPauseButtonAndNotificationControlTheMix() throws Exception {
        insertMix("Rainy night", 0, 12);
        openMix();
        MediaPlayer first = players(0)[1];
        // A second play command reaches the already-running service, as when the mix is started
        // again.
        rig.running.get(MixSoundService.class).withIntent(new Intent().putExtra("action", "play")).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // played again: old players go
        // The player is kept in a local so it can still be checked after its slot is cleared
        // below.
        MediaPlayer twelve = players(12)[1];
        players(12)[0] = null; // as if that player could not be made
        MixSoundPlayActivity.playPauseButton.performClick();
        assertEquals("pause", rig.runStarted(MixSoundService.class).getStringExtra("action"));
        // Pause must still silence sound 12 even though its slot is null.
        assertFalse(audible(0) || twelve.isPlaying());

        // Action 0 resumes and action 1 stops, as the sends below show.
        Notification shown = shadowOf(rig.running.get(MixSoundService.class).get()).getLastForegroundNotification();
        // After sending the PendingIntent, idling delivers it before the next assertion.
        shown.actions[0].actionIntent.send();
        idle();
        assertEquals("play", rig.runStarted(MixSoundService.class).getStringExtra("action"));
        assertTrue(audible(0) && audible(12));

        shown.actions[1].actionIntent.send();
        idle();
        rig.runStopped(MixSoundService.class);
        assertFalse(audible(0) || audible(12));
    }

    @Test
    public void mixTimerNoTimeCancelsAndAPresetStopsTheMixAtItsEnd() {
        insertMix("Rainy night", 12);
        MixSoundPlayActivity player = openMix();
        player.timerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set_time_five).performClick();
        player.timerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set_timer_no_time).performClick();
        pass(Duration.ofMinutes(6));
        // The five-minute timer was replaced by no time, so six minutes later no service has
        // stopped.
        assertNull(shadowOf(rig.app).getNextStoppedService());

        player.timerButton.performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        timer.findViewById(R.id.set_time_ten).performClick();
        // Picking a preset closes the timer popup at once.
        assertFalse(timer.isShowing());
        pass(Duration.ofSeconds(1));
        // One second into a ten-minute timer, 600 − 1 = 599 seconds are left, shown as 09:59.
        assertEquals("09:59", player.timerText.getText().toString());
        pass(Duration.ofMinutes(10));
        // When the countdown ends, the text is hidden and MixSoundService is stopped, which
        // silences the mix.
        assertEquals(View.GONE, player.timerText.getVisibility());
        rig.runStopped(MixSoundService.class);
        assertFalse(audible(12));
    }

    @Test
    public void editRenamesTheMixAndStoresItsNewVolumes() {
        insertMix("Rainy night", 0, 12);
        clickText(openMix(), "Edit");
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText name = edit.findViewById(R.id.save_sound_name_txt);
        // The edit dialog opens prefilled with the stored title.
        assertEquals("Rainy night", name.getText().toString());
        name.setText("Storm night");
        idle();
        rowSlider(edit, 1).setValue(90f);
        // Moving the slider changes the live player volume at once, before saving: 90 becomes 0.9.
        assertEquals(0.9f, shadowOf(players(12)[1]).getLeftVolume(), 1e-6);
        edit.findViewById(R.id.save_sound_mix_btn).performClick();

        assertFalse(edit.isShowing());
        assertEquals("Updated!", ShadowToast.getTextOfLatestToast());
        EvvaLia mix = mixes().get(0);
        assertEquals("Storm night", mix.title);
        // Track 0 was not touched, so it keeps the 0.2 that insertMix gave it.
        assertTrack(mix.tracks.get(0), 0, 0.2f);
        assertTrack(mix.tracks.get(1), 12, 0.9f);
    }

    @Test
    public void deleteAsksFirstAndYesRemovesOnlyThisMix() {
        insertMix("Other", 1);
        insertMix("Rainy night", 12);
        MixSoundPlayActivity player = openMix();
        clickText(player, "Delete");
        Dialog ask = ShadowDialog.getLatestDialog();
        // No closes the confirmation without deleting, so both mixes remain.
        ask.findViewById(R.id.delete_popup_no).performClick();
        assertFalse(ask.isShowing());
        assertEquals(2, mixes().size());

        clickText(player, "Delete");
        // The view id delee_popup_yes is used as it is spelled in the layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.delee_popup_yes).performClick();
        List<EvvaLia> left = mixes();
        assertEquals(1, left.size());
        // Only the opened mix is deleted, so "Other" remains.
        assertEquals("Other", left.get(0).title);
        rig.runStopped(MixSoundService.class);
        assertEquals("Sound Mix Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
