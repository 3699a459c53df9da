/*
 * Plays a saved sound mix. It reads the mix id from the launching intent, loads that row's title
 * and JSON track list from the evvaliaDB table, copies each track's volume into the shared sound
 * list, and asks MixSoundService to play at once. Play/pause, an optional sleep countdown, and the
 * delete and edit dialogs are driven from this screen, and their listeners receive this activity.
 * The static sounds, soundItems, isPlaying and playPauseButton outlive any one instance. Leaving
 * the screen, by back or by destroy, cancels the countdown and stops the service.
 */
package com.seltador.sleepsounds.evvalia;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.services.MixSoundService;
import com.seltador.sleepsounds.services.MusicService;
import com.google.gson.Gson;

import ui.dialog.media.SoundListSingleton;
import app.model.PlaybackState;
import app.model.EvvaLia;
import app.model.SoundTrack;
import app.evvalia.listeners.DeleteMixListener;
import app.evvalia.listeners.DismissDialogListener;
import app.evvalia.listeners.PlaybackToggleListener;
import app.evvalia.listeners.SaveMixListener;
import app.evvalia.listeners.ShowTimerPopupListener;
import app.sounds.SavedSoundsAdapter;
import app.storage.EvvaLiaDatabase;
import app.storage.EvvaLiaListType;
import app.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MixSoundPlayActivity extends AppCompatActivity {
    /**
     * Tracks of the loaded mix, decoded from its stored JSON; mixEditClick hands this same list to
     * the edit dialog's adapter.
     */
    public static List<SoundTrack> sounds;
    /**
     * The app-wide sound list from SoundListSingleton, indexed by trackId; onCreate writes each
     * mix track's volume into it.
     */
    public static ArrayList<PlaybackState> soundItems;
    /**
     * Whether the mix should be playing. togglePlayback flips it after each command to
     * MixSoundService, and leaving the screen sets it false. Being static, its value carries over
     * to the next instance.
     */
    public static boolean isPlaying;

    public long mixId;
    public EvvaLia currentMix;
    public Dialog optionsDialog, deleteDialog, saveDialog;
    public TextView timerText, titleText;
    public ImageView timerButton;
    public LottieAnimationView timerAnimation;
    public boolean timerRunning;
    /**
     * Milliseconds left on the countdown. startTimer counts down from whatever value it holds, and
     * each tick writes the new value back, so a restart resumes from the last tick.
     */
    public long timerRemaining;
    public CountDownTimer timer;
    public static ImageView playPauseButton;
    public EvvaLiaDatabase dbHelper;
    public SavedSoundsAdapter soundAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_sound_play);
        soundItems = SoundListSingleton.getInstance(getApplicationContext()).getSoundList();

        //cancel library music player
        Intent musicService = new Intent(this, MusicService.class);
        stopService(musicService);

        mixId = getIntent().getLongExtra("ID", -1); //get mix from intent

        titleText = findViewById(R.id.soud_mix_activity_title);
        playPauseButton = findViewById(R.id.sound_mix_play_pause_btn);
        timerButton = findViewById(R.id.sound_mix_timer_btn);
        timerText = findViewById(R.id.sound_mix_timer_text);
        timerAnimation = findViewById(R.id.sound_mix_timer_animation);

        //load mix from database
        dbHelper = new EvvaLiaDatabase(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Gson gson = new Gson();

        Type listType = new EvvaLiaListType(dbHelper).getType();
        String[] projection = { "id", "title", "evvalia" };
        String selection = "id=?";
        String[] selectionArgs = {String.valueOf(mixId)};
        // Selects the row whose id matches, passing the id as a bound argument. Column 2 holds the
        // track list as JSON, which Gson turns into SoundTrack objects through the type from
        // EvvaLiaListType.
        Cursor cursor = db.query("evvaliaDB", projection, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        List<SoundTrack> sounds = gson.fromJson(cursor.getString(2), listType);
        currentMix = new EvvaLia(cursor.getLong(0), cursor.getString(1), sounds);
        cursor.close();

        //set title and update sounds
        titleText.setText(currentMix.title);
        // The rest of the class reads this static field, not the local list of the same name that
        // shadows it inside onCreate.
        MixSoundPlayActivity.sounds = currentMix.tracks;
        for (int j = 0; j < MixSoundPlayActivity.sounds.size(); j++) {
            SoundTrack newItem = MixSoundPlayActivity.sounds.get(j);
            try{
                // trackId is used directly as a position in soundItems, whose volume takes the
                // mix's volume. A NullPointerException is logged and that track is skipped.
                MixSoundPlayActivity.soundItems.get(newItem.trackId).volume = newItem.volume;
            }catch(NullPointerException e){
                Log.i("MixSoundPlayActivity", "NullPointer in updateVolume");
            }

        }

        //initialise play dialogs
        optionsDialog = new Dialog(this);
        saveDialog = new Dialog(this);
        deleteDialog = new Dialog(this);

        // With isPlaying false on entry, this sends "play" and shows the pause icon, so the mix
        // starts as soon as the screen opens.
        togglePlayback();
        playPauseButton.setOnClickListener(new PlaybackToggleListener(this));

        timerButton.setOnClickListener(new ShowTimerPopupListener(this));
    }

    @Override
    public void onBackPressed() {
        // timer is only assigned once startTimer has run, so timerRunning guards the cancel.
        if(timerRunning) timer.cancel();

        Intent mixService = new Intent(this, MixSoundService.class);
        stopService(mixService);
        isPlaying = false;

        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity is started before super.onBackPressed finishes this activity, so back lands
        // on a fresh main screen.
        startActivity(intent);
        super.onBackPressed();
    }

    public void closeMixClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Also covers leaving the screen without the back button, so the mix never keeps playing
        // on its own, and no countdown later stops a mix that another screen plays.
        if(timerRunning) timer.cancel();
        Intent mixService = new Intent(this, MixSoundService.class);
        stopService(mixService);
        isPlaying = false;
        super.onDestroy();
    }

    public void evvaLiaDelete(View view){
        deleteDialog.setContentView(R.layout.delete_popup);

        Button delete = deleteDialog.findViewById(R.id.delee_popup_yes);
        Button cancel = deleteDialog.findViewById(R.id.delete_popup_no);

        // Both listeners receive this activity. The popup content is set again on each tap,
        // reusing the one Dialog made in onCreate.
        delete.setOnClickListener(new DeleteMixListener(this));
        cancel.setOnClickListener(new DismissDialogListener(this));

        //change window color
        Utils.setWindowColor(Color.TRANSPARENT, deleteDialog.getWindow());
        deleteDialog.show();
    }

    public void mixEditClick(View view){
        RecyclerView recyclerView;
        Button saveMixButton;
        EditText saveMixName;
        saveDialog.setContentView(R.layout.save_sound_popup);

        recyclerView = saveDialog.findViewById(R.id.save_sound_recycler);
        saveMixButton = saveDialog.findViewById(R.id.save_sound_mix_btn);
        saveMixName = saveDialog.findViewById(R.id.save_sound_name_txt);

        // Relabels the save popup's button and prefills the name with the mix title;
        // SaveMixListener is handed that name field.
        saveMixButton.setText("Save sound");
        saveMixName.setText(currentMix.title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the static sounds list loaded in onCreate, not a copy made here.
        soundAdapter = new SavedSoundsAdapter(sounds, this);
        recyclerView.setAdapter(soundAdapter);
        saveMixButton.setOnClickListener(new SaveMixListener(this, saveMixName));

        //change window color
        Utils.setWindowColor(Color.TRANSPARENT, saveDialog.getWindow());
        saveDialog.show();
    }

    /**
     * Sends the opposite of the current state to MixSoundService as the "action" extra, and shows
     * the icon for the next tap: pause while playing, play while paused.
     * ContextCompat.startForegroundService uses the foreground start on newer platforms, which
     * expects the service to post its notification.
     */
    public final void togglePlayback() {
        Intent mixService = new Intent(this, MixSoundService.class);
        if (isPlaying) {
            mixService.putExtra("action", "pause");
            playPauseButton.setImageResource(R.drawable.ic_scene_play);
        } else {
            mixService.putExtra("action", "play");
            playPauseButton.setImageResource(R.drawable.ic_scene_pause);
        }
        ContextCompat.startForegroundService(this, mixService);
        // Flipped only after the intent is built, so the branch above reads the old state.
        isPlaying = !isPlaying;
    }

    public final void startTimer() {
        // A running countdown is cancelled first, so only one ever ticks and reaches onFinish.
        if (timerRunning) {
            timer.cancel();
        }

        // Ticks every 1000 ms, counting down from the current timerRemaining.
        timer = new CountDownTimer(timerRemaining, 1000) {
            public void onTick(long millisUntilFinished) {
                timerRemaining = millisUntilFinished;
                // With 3,725,000 ms left, this gives 3725 s, which is 62 min and 5 s. Since 62 is
                // at least 60, that becomes 1 h 2 min, shown as 01:02:05. With 125,000 ms left, it
                // is 2 min 5 s, shown as 02:05.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                String timerTimeText;

                if (minutes >= 60) {
                    int hours = minutes / 60;
                    minutes = minutes % 60;
                    timerTimeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                } else {
                    timerTimeText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                }

                timerText.setVisibility(View.VISIBLE);
                timerAnimation.playAnimation();
                timerText.setText(timerTimeText);
            }

            // When time runs out, the countdown text and animation are hidden and MixSoundService
            // is stopped, which ends the mix.
            public void onFinish() {
                timerRunning = false;

                timerText.setVisibility(View.GONE);
                timerAnimation.setVisibility(View.INVISIBLE);

                //cancel service
                Intent playService = new Intent(MixSoundPlayActivity.this, MixSoundService.class);
                stopService(playService);
            }
        };

        timer.start();
        // Marked running only after start, so the next startTimer, back press or destroy cancels
        // this countdown.
        timerRunning = true;

        timerAnimation.setVisibility(View.VISIBLE);
        timerAnimation.setSpeed(3);
    }
}
