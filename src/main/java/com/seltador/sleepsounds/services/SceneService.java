/*
 * A foreground service that loops the sound named by PlaySceneActivity.soundId. Two MediaPlayers
 * on the same sound take turns, and each start is scheduled three seconds before the running one
 * ends, so their playback overlaps. Each start command reposts the notification, with play/pause
 * and cancel actions, and then either restarts playback ("play") or stops it. Destroying the
 * service releases the players, clears pending switches, and resets PlaySceneActivity's static
 * button and isPlaying flag.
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
import com.seltador.sleepsounds.scenes.PlaySceneActivity;

public class SceneService extends Service {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Runs the scheduled switches; removing its callbacks is what stops the loop.
     */
    public Handler handler;

    public int duration;

    /**
     * Index of the player started last. switchAndPlay flips it before starting, so from 0 the
     * first player started is players[1].
     */
    public int currentIndex = DEFAULT_INDEX;

    public MediaPlayer[] players;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate(){
        players = new MediaPlayer[2];
        handler = new Handler();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Players are stopped and released only when both exist and one is playing. The handler is
        // cleared in every case, so no switch runs on a destroyed service.
        if (players[DEFAULT_INDEX] != null && players[1] != null && (players[DEFAULT_INDEX].isPlaying() || players[1].isPlaying())) {
            // Stop playback and release resources
            players[DEFAULT_INDEX].stop();
            players[1].stop();
            players[DEFAULT_INDEX].release();
            players[1].release();
            players[DEFAULT_INDEX] = players[1] = null;
        }
        handler.removeCallbacksAndMessages(null);
        // Resets the scene screen's shared play state, so its button shows play once the service
        // ends.
        PlaySceneActivity.playPauseButton.setImageResource(R.drawable.ic_scene_play);
        PlaySceneActivity.isPlaying = false;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        String action = intent.getStringExtra("action");
        int playPauseIcon = R.drawable.ic_play_android;
        String actionText = "Pausing..";
        // The notification treats any action but "pause" as playing, while below only "play"
        // starts the players; every other action takes the stop branch.
        if(!"pause".equals(action)){
            playPauseIcon = R.drawable.ic_pause_android;
            actionText = "Playing..";
        }

        //Open sound player on click of notification
        Intent notificationIntent = new Intent(this, PlaySceneActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing PlaySceneActivity to the front instead of
        // stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                DEFAULT_INDEX, notificationIntent, PendingIntent.FLAG_MUTABLE);

        //cancel intent to close notification
        Intent cancelIntent = new Intent(this, NotificationReceiver.class).setAction("actionCancelScene");
        PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(this,
                DEFAULT_INDEX, cancelIntent, PendingIntent.FLAG_IMMUTABLE);

        //pause/play intent
        Intent playIntent = new Intent(this, NotificationReceiver.class).setAction("actionPlayScene");
        PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(this,
                DEFAULT_INDEX, playIntent, PendingIntent.FLAG_IMMUTABLE);

        //Notification design
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Channel1");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("Your scene scape is here");
        builder.setContentText(actionText);
        builder.setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryLight));
        builder.setPriority(NotificationCompat.PRIORITY_LOW);

        //Adding intent to notification
        builder.setContentIntent(pendingIntent);
        builder.addAction(playPauseIcon, "Play", pendingPlayIntent);
        builder.addAction(R.drawable.ic_cancel, "Cancel", pendingCancelIntent);

        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        // Both actions, play/pause at index 0 and cancel at index 1, show in the compact view.
        style.setShowActionsInCompactView(0, 1);
        builder.setStyle(style);

        //build notification
        Notification notification = builder.build();
        // Reposted on every command under the same id 1, so it replaces the earlier notification.
        startForeground(1, notification);

        //handle action performed
        if("play".equals(action)){
            // A scene started again while it plays gives up its old players and scheduled switch.
            handler.removeCallbacksAndMessages(null);
            for (MediaPlayer player : players) if (player != null) player.release();
            // Initialize MediaPlayer instances for double buffering
            players[0] = MediaPlayer.create(getBaseContext(), PlaySceneActivity.soundId);
            players[1] = MediaPlayer.create(getBaseContext(), PlaySceneActivity.soundId);
            // Start playing the first sound
            switchAndPlay(PlaySceneActivity.soundId);
        }else {
            // Stop sound when paused
            if (players[DEFAULT_INDEX] != null && players[1] != null && (players[DEFAULT_INDEX].isPlaying() || players[1].isPlaying())) {
                // Stop playback and release resources
                players[DEFAULT_INDEX].stop();
                players[1].stop();
                players[DEFAULT_INDEX].release();
                players[1].release();
                players[DEFAULT_INDEX] = players[1] = null;
            }
            handler.removeCallbacksAndMessages(null);
        }
        //stop service if killed
        return START_NOT_STICKY;
    }

    /**
     * Starts the other player and posts its own rerun for duration minus 3000 ms. For a 10,000 ms
     * sound, players[1] starts at 0 ms, players[0] at 7,000 ms, and players[1] again at 14,000 ms,
     * each overlapping the last by three seconds. Each call schedules the next, so the loop lasts
     * until the handler's callbacks are removed or a player is null.
     */
    public final void switchAndPlay(final int index) {
        currentIndex = (currentIndex == 0) ? 1 : 0;
        // A null player, from a failed MediaPlayer.create or after a stop cleared the array, ends
        // the loop here with nothing scheduled.
        if (players[currentIndex] == null) return; // Exit if not initialized

        players[currentIndex].start();
        // getDuration is in milliseconds; for a sound under 3 s the delay below is negative, and
        // the handler runs it at once.
        duration = players[currentIndex].getDuration();
        Log.i("Music Service", ">Play call");
        // Schedule next playback before the end of the current sound
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switchAndPlay(index);
            }
        }, duration - (3 * 1000));
    }
}
