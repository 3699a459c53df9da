/*
 * Plays a user-built sound mix as a foreground service. Each sound index has two MediaPlayers in
 * the players array from MediaPlayerManager and a PlaybackState from SoundListSingleton. playSound
 * alternates between the two players and uses the state's Handler to start the other one 3 s
 * before the current one ends, so each sound loops with an overlap. onStartCommand posts the
 * notification, then either builds fresh pairs for each track in MixSoundPlayActivity.sounds on
 * "play", or stops and releases every playing pair. onDestroy releases the playing pairs and
 * resets MixSoundPlayActivity's static button and flag.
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

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

import app.model.PlaybackState;
import app.model.SoundTrack;

import ui.dialog.media.MediaPlayerManager;
import ui.dialog.media.SoundListSingleton;

import java.util.ArrayList;

public class MixSoundService extends Service {

    //data
    public static ArrayList<PlaybackState> soundItems;
    /**
     * Row i holds the two players for sound i; a null slot means that player is not loaded.
     */
    public static MediaPlayer[][] players;
    /**
     * For each sound, which of its two players (0 or 1) was started last. It starts at 0, so the
     * first playSound call uses player 1.
     */
    public int[] activePlayers;
    /**
     * Length in ms of the player last started for each sound; it times the next restart.
     */
    public int[] durations;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        soundItems = SoundListSingleton.getInstance(getApplicationContext()).getSoundList();
        players = MediaPlayerManager.getInstance().getPlayers();
        // Sized from the sound list at creation, so any index passed to playSound must be below
        // the list size.
        activePlayers = new int[soundItems.size()];
        durations = new int[soundItems.size()];

        super.onCreate();
    }

    /**
     * Flips activePlayers[i], starts that player at the item's volume, then posts itself again
     * after duration - 3000 ms on the item's handler. For example, a 60,000 ms clip schedules the
     * next call at 57,000 ms, so the second player starts 3 s before the first finishes. If the
     * chosen slot is null, the method returns without posting, and the loop for that sound ends.
     */
    public final void playSound(final int i) {
        PlaybackState soundItem = soundItems.get(i);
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
        Log.i("Music Service",">Play call ; pos: "+volume);
        //music player handler
        Handler h = soundItem.handler;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(i);
            }
        }, durations[i] - 3000);
    }

    /**
     * Only pairs with both players present and one of them playing are stopped and released. Their
     * states become paused and their pending restarts are removed. The mix screen's icon is then
     * set to play, its flag to false, and the notification is taken down.
     */
    @Override
    public void onDestroy() {
        for(int i =0; i<players.length;i++) {
            if (players[i][0] != null && players[i][1] != null) {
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

        MixSoundPlayActivity.playPauseButton.setImageResource(R.drawable.ic_scene_play);
        MixSoundPlayActivity.isPlaying = false;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any action other than "pause", including a missing one, gives the notification the pause
        // icon and the text "Playing..".
        String message = intent.getStringExtra("action");
        int image = R.drawable.ic_play_android;
        String text = "Pausing..";
        if(!"pause".equals(message)) {
            image = R.drawable.ic_pause_android;
            text = "Playing..";
        }

        Intent openMainIntent = new Intent(this, MixSoundPlayActivity.class);
        openMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent openMainPendingIntent = PendingIntent.getActivity(
                this,
                0,
                openMainIntent,
                PendingIntent.FLAG_MUTABLE);

        // Both broadcasts use request code 0, but their action strings differ, so they remain
        // separate PendingIntents.
        PendingIntent pendingCancel = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class)
                .setAction("actionCancelMix"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingPlay = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class)
                .setAction("actionPlayMix"), PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, "Channel1")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Your sound mix is here")
                .setContentText(text)
                .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryLight))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(openMainPendingIntent)
                .addAction(image, "Play", pendingPlay)
                .addAction(R.drawable.ic_cancel, "Cancel", pendingCancel)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0, 1))
                .build();

        // MusicService also uses notification id 1.
        startForeground(1, notification);

        // "play" creates fresh player pairs for each sound in MixSoundPlayActivity.sounds, indexed
        // by sound.trackId into the shared arrays.
        if("play".equals(message)) {
            for (int i = 0; i < MixSoundPlayActivity.sounds.size(); i++) {
                SoundTrack sound = MixSoundPlayActivity.sounds.get(i);
                // sound.trackId indexes both soundItems and players, so it must be below the sound
                // list's size.
                PlaybackState item = soundItems.get(sound.trackId);
                item.playing = true;
                // A mix played again while it plays gives up its old players and scheduled restart.
                item.handler.removeCallbacksAndMessages(null);
                for (MediaPlayer player : players[sound.trackId]) if (player != null) player.release();

                // Two players for the same resource let playSound alternate between them and
                // overlap them.
                players[sound.trackId][0] = MediaPlayer.create(getBaseContext(), sound.channel);
                players[sound.trackId][1] = MediaPlayer.create(getBaseContext(), sound.channel);
                playSound(sound.trackId);
            }
        }else{
            // Any action other than "play", including none, stops and releases every pair that has
            // a playing player and marks its state paused. Idle pairs are left as they are.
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
        }

        // After the process is killed, the service is not recreated until a new start command
        // arrives.
        return START_NOT_STICKY;
    }



}
