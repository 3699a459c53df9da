/*
 * Sets up process-wide state when the application starts. On Android 8.0 and later it registers
 * the low-importance "Channel1" notification channel, then it loads the sound list and sizes
 * MediaPlayerManager.players to match it.
 */
package com.seltador.sleepsounds;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import ui.dialog.media.MediaPlayerManager;
import ui.dialog.media.SoundListSingleton;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("[App]", "calling onCreate");
        // Notification channels exist only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel("Channel1",
                    "Notification Channel",
                    NotificationManager.IMPORTANCE_LOW);
            serviceChannel.setDescription("Default Notification Channel");

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }

        SoundListSingleton.getInstance(getApplicationContext()).loadSounds();

        // Initialize media players table with mediaplayer 2D array
        SoundListSingleton.getInstance(getApplicationContext());
        // The count is read after loadSounds so that the player table gets one row per loaded
        // sound; for example, 12 sounds give a 12 by 2 array whose slots all start null.
        int numOfSounds = SoundListSingleton.soundList.size();
        MediaPlayerManager.getInstance();
        Log.i("[MediaPlayerManager]", "calling initializeMediaPlayerArray");
        MediaPlayerManager.players = new MediaPlayer[numOfSounds][2];
    } // end onCreate

}
