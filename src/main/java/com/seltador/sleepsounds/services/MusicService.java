/*
 * Plays the main sound scape as a foreground service; in it the user switches single sounds on and
 * off. It takes its players and states from the same sources as the mix service and uses the same
 * two-player overlap loop, but here playSound also stops once the item is not marked playing.
 * onStartCommand posts the notification and then acts on the "OriginClass" extra: "SoundAdapter"
 * toggles one sound by position, "SoundFragment" pauses all sounds or resumes the paused ones, and
 * "StopService" stops the service. playAllSounds and onDestroy each end with a call to
 * SoundFragment.refreshPlayControls.
 */
package com.seltador.sleepsounds.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.R;

import app.popups.SoundFragment;
import app.model.PlaybackState;

import ui.dialog.media.MediaPlayerManager;
import ui.dialog.media.SoundListSingleton;

import java.util.ArrayList;

public class MusicService extends Service {

    public static ArrayList<PlaybackState> soundItems;
    public static MediaPlayer[][] players;
    /**
     * Per sound, the index of the player started last; the first call uses player 1.
     */
    public int[] activePlayers;
    public int[] durations;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        soundItems = SoundListSingleton.getInstance(getApplicationContext()).getSoundList();
        players = MediaPlayerManager.getInstance().getPlayers();
        activePlayers = new int[soundItems.size()];
        durations = new int[soundItems.size()];

        super.onCreate();
    }

    public final void playSound(final int i) {
        PlaybackState soundItem = soundItems.get(i);
        // The loop ends here once the item is no longer marked playing, even if a restart was
        // already posted.
        if (!soundItem.playing) {
            return;
        }
        float volume = soundItem.volume;
        if (activePlayers[i] == 0) {
            activePlayers[i] = 1;
        } else {
            activePlayers[i] = 0;
        }
        if (players[i][activePlayers[i]] == null) {
            return;
        }
        players[i][activePlayers[i]].start();
        players[i][activePlayers[i]].setVolume(volume, volume);
        durations[i] = players[i][activePlayers[i]].getDuration();
        Log.i("Music Service",">Play call ; pos: "+i);
        //music player handler
        Handler h = soundItem.handler;
        // The delay is the clip length minus 3000 ms. For example, a 45,000 ms clip schedules the
        // next start at 42,000 ms, so the pair overlaps by 3 s.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(i);
            }
        }, durations[i] - 3000);
    }

    /**
     * Resumes only items marked paused. Each gets two new players from its soundId and is marked
     * playing and not paused before playSound, which needs playing set in order to start. Items
     * that are playing or were never paused are skipped.
     */
    public void playAllSounds() {
        for (int i = 0; i < soundItems.size(); i++) {
            if (soundItems.get(i).paused) {
                players[i][0] = MediaPlayer.create(getBaseContext(), soundItems.get(i).soundId);
                players[i][1] = MediaPlayer.create(getBaseContext(), soundItems.get(i).soundId);
                PlaybackState soundItem = soundItems.get(i);
                soundItem.playing = true;
                soundItem.paused = false;
                playSound(i);
            }
        }
        SoundFragment.refreshPlayControls();
    }

    @Override
    public void onDestroy() {
        // Same teardown as the mix service: only full pairs with a playing player are released and
        // marked paused.
        for(int i =0; i<players.length;i++){
            if (players[i][0] != null && players[i][1] != null){
                if (players[i][0].isPlaying() || players[i][1].isPlaying()) {
                    players[i][0].stop();
                    players[i][1].stop();
                    players[i][0].release();
                    players[i][1].release();
                    players[i][0] = null;
                    players[i][1] = null;

                    PlaybackState soundItem = soundItems.get(i);
                    soundItem.playing = false;
                    soundItem.paused = true;
                    soundItem.handler.removeCallbacksAndMessages(null);

                }
            }
        }
        SoundFragment.refreshPlayControls();
        Log.i("MusicSrvice", ">Destroyed");
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("[MusicService]", "calling onStartCommand");
        // OriginClass selects the branch below; with no extra, only the notification is posted.
        String origin = intent.getStringExtra("OriginClass");

        int resourceId = R.drawable.ic_pause_android;
        String text = "Playing..";

        // The play icon and "Pausing.." appear only for a SoundFragment pause; every other start
        // shows the pause icon.
        if("SoundFragment".equals(origin)) {
            String message = intent.getStringExtra("action");
            if ("pause".equals(message)) {
                resourceId = R.drawable.ic_play_android;
                text = "Pausing..";
            }
        }

        // Create notification default intent.
        Intent openMainIntent = new Intent(this, MainActivity.class);
        openMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // Make a pending intent to open main activity on notification tap.
        PendingIntent openMainPendingIntent = PendingIntent.getActivity(
                this,
                0,
                openMainIntent,
                PendingIntent.FLAG_MUTABLE);

        // Request code 0 is used for both broadcasts, but their actions differ, so they stay
        // separate PendingIntents.
        PendingIntent pendingCancel = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class)
                .setAction("actionCancel"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingPlay = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class)
                .setAction("actionPlay"), PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, "Channel1")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Your sound scape is here")
                    .setContentText(text)
                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryLight))
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setContentIntent(openMainPendingIntent)
                    .addAction(resourceId, "Play", pendingPlay)
                    .addAction(R.drawable.ic_cancel, "Cancel", pendingCancel)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0, 1))
                    .build();

        // Reached on every start command before any playback work, so each start through
        // startForegroundService is followed by startForeground.
        startForeground(1, notification);
        Log.i("[MusicService]", "calling startForeground");

        if("SoundAdapter".equals(origin)) {
            int id = intent.getIntExtra("position", -1);
            // -1 is the default when "position" is absent, and then no sound is toggled.
            if (id != -1) {
                // An existing pair, or one player of it, means this tap turns the sound off. Volume
                // resets to 0.5 only if a player was audible. The players are released and nulled
                // and the pending restart removed either way.
                if (players[id][0] != null || players[id][1] != null) {
                    PlaybackState soundItem = soundItems.get(id);
                    if ((players[id][0] != null && players[id][0].isPlaying()) || (players[id][1] != null && players[id][1].isPlaying())) {
                        soundItem.volume = 0.5f;
                    }
                    for (MediaPlayer player : players[id]) {
                        if (player != null) {
                            player.stop();
                            player.release();
                        }
                    }

                    players[id][0] = null;
                    players[id][1] = null;
                    soundItem.handler.removeCallbacksAndMessages(null);
                    Log.i("[MusicService]", "stopping sound");
                } else {
                    // There are no players yet, so the pair is loaded. playSound starts the sound
                    // only if its item is already marked playing; otherwise playAllSounds starts
                    // it if the item is marked paused, along with every other paused sound.
                    players[id][0] = MediaPlayer.create(getBaseContext(), soundItems.get(id).soundId);
                    players[id][1] = MediaPlayer.create(getBaseContext(), soundItems.get(id).soundId);
                    playSound(id);
                    playAllSounds();
                }
            }
        }else if("SoundFragment".equals(origin)){
            String message = intent.getStringExtra("action");
            if ("pause".equals(message)) {
                // Each sound with a playing player is released and marked paused, so a later
                // resume through playAllSounds reloads it with new players.
                for (int i = 0; i < soundItems.size(); i++) {
                    if (players[i][0] != null || players[i][1] != null) {
                        if ((players[i][0] != null && players[i][0].isPlaying()) || (players[i][1] != null && players[i][1].isPlaying())) {
                            for (MediaPlayer player : players[i]) {
                                if (player != null) {
                                    player.stop();
                                    player.release();
                                }
                            }
                            players[i][0] = null;
                            players[i][1] = null;

                            PlaybackState soundItem = soundItems.get(i);
                            soundItem.playing = false;
                            soundItem.paused = true;
                            soundItem.handler.removeCallbacksAndMessages(null);

                        }
                    }
                }
            }else {
                // Any SoundFragment action other than "pause", including none, resumes the paused
                // sounds.
                playAllSounds();
            }

        }
        Log.i("[MusicService]", "finishing onStartCommand");
        // This is checked only after the notification is posted, so that start has already called
        // startForeground before stopSelf.
        if("StopService".equals(origin)){
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("MusicSrvice", ">Removed");
        super.onTaskRemoved(rootIntent);
    }
}
