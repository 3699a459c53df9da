/*
 * Lazily created holder for a static two-dimensional MediaPlayer array. getPlayers logs each call
 * and returns that shared array, which nothing in this class assigns.
 */
package ui.dialog.media;

import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerManager {
    public static MediaPlayerManager instance = null;
    public static MediaPlayer[][] players;

    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            instance =new MediaPlayerManager();
        }
        return instance;
    }
    public MediaPlayer [][] getPlayers(){
        Log.i("[MediaPlayerManager]", "calling getMPlayer");
        return players;
    }

}
