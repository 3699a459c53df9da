/*
 * Handles the Play and Cancel notification buttons for three players: the sound scape, the mix and
 * the scene. Cancel actions stop the matching service. Play actions read the matching static
 * isPlaying flag, send a command through startForegroundService, swap the static button image and
 * flip the flag, so the screen's state follows the command sent.
 */
package com.seltador.sleepsounds.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.scenes.PlaySceneActivity;
import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

import app.popups.SoundFragment;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        // intent parameters
        receivedIntent.getStringExtra("Message");
        String action = receivedIntent.getAction();
        // Broadcasts without an action are ignored, as are actions that no case below lists.
        if (null != action)
        {
            Intent intent = null;
            switch (action)
            {
                case "actionCancel":
                    intent = new Intent(context, MusicService.class);
                    context.stopService(intent);
                    break;
                case "actionPlay":
                    intent = new Intent(context, MusicService.class);
                    // OriginClass "SoundFragment" routes the command to MusicService's pause and
                    // resume branch.
                    intent.putExtra("OriginClass", "SoundFragment");
                    // Unlike the mix and scene cases, a false SoundFragment.isPlaying sends
                    // "pause" with the play icon, and a true one sends "resume" with the pause
                    // icon. The flag is flipped afterwards either way.
                    if(!SoundFragment.isPlaying) {
                        intent.putExtra("action", "pause");
                        SoundFragment.stopAllImage.setImageResource(R.drawable.ic_play);
                    }else {
                        intent.putExtra("action", "resume");
                        SoundFragment.stopAllImage.setImageResource(R.drawable.ic_pause);
                    }
                    SoundFragment.isPlaying = !SoundFragment.isPlaying;
                    ContextCompat.startForegroundService(context, intent);
                    break;
                case "actionCancelMix":
                    intent = new Intent(context, MixSoundService.class);
                    context.stopService(intent);
                    break;
                case "actionPlayMix":
                    intent = new Intent(context, MixSoundService.class);
                    // true sends "pause" and false sends "play". MixSoundService builds players
                    // only on "play" and treats any other action as pause.
                    if(MixSoundPlayActivity.isPlaying) {
                        intent.putExtra("action", "pause");
                        MixSoundPlayActivity.playPauseButton.setImageResource(R.drawable.ic_scene_play);
                    }else{
                        intent.putExtra("action", "play");
                        MixSoundPlayActivity.playPauseButton.setImageResource(R.drawable.ic_scene_pause);
                    }
                    MixSoundPlayActivity.isPlaying = !MixSoundPlayActivity.isPlaying;
                    // startForegroundService works whether or not the service is already running,
                    // and the service posts its notification on each command.
                    ContextCompat.startForegroundService(context, intent);
                    break;
                case "actionCancelScene":
                    intent = new Intent(context, SceneService.class);
                    context.stopService(intent);
                    break;
                case "actionPlayScene":
                    intent = new Intent(context, SceneService.class);
                    // Same toggle for the scene. PlaySceneActivity.togglePlayback sends these same
                    // actions, so both paths keep the shared flag in step by flipping it after
                    // each command.
                    if(PlaySceneActivity.isPlaying) {
                        intent.putExtra("action", "pause");
                        PlaySceneActivity.playPauseButton.setImageResource(R.drawable.ic_scene_play);
                    }else{
                        intent.putExtra("action", "play");
                        PlaySceneActivity.playPauseButton.setImageResource(R.drawable.ic_scene_pause);
                    }
                    PlaySceneActivity.isPlaying = !PlaySceneActivity.isPlaying;
                    ContextCompat.startForegroundService(context, intent);
                    break;
            }
        }

    }
}
