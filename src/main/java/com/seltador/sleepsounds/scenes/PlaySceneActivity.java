/*
 * Plays one scene sound through SceneService. onCreate stops MusicService, reads the sound id and
 * title from the launching intent, and starts playback at once. togglePlayback sends play or pause
 * commands to the foreground service and flips the static isPlaying flag; NotificationReceiver
 * also reads and changes that flag and the static playPauseButton. An optional CountDownTimer
 * counts down remainingMillis, shows the time left, and stops SceneService when it ends. Back, the
 * close button and onDestroy each cancel a running timer, stop the service and clear isPlaying.
 */
package com.seltador.sleepsounds.scenes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.services.MusicService;
import com.seltador.sleepsounds.services.SceneService;

import app.scenes.PlaybackToggleListener;
import app.scenes.TimerPopupListener;

import java.util.Locale;

public class PlaySceneActivity extends AppCompatActivity {

    //views
    public Dialog dialog;
    public TextView titleView;
    public TextView timerText;
    public ImageView timerButton;
    public LottieAnimationView timerAnimation;

    //data
    public static int soundId;
    public String title;
    /**
     * NotificationReceiver toggles this flag together with the button image. Both paths must flip
     * it after each command, or the next toggle sends the opposite action from the one intended.
     */
    public static boolean isPlaying = false;
    public static ImageView playPauseButton;

    //timer
    public CountDownTimer countDownTimer;
    public boolean timerRunning;
    /**
     * Countdown length in ms that startTimer starts from. onTick overwrites it with the time left,
     * so calling startTimer again continues from the last tick rather than the original length.
     */
    public long remainingMillis;

    @Override
    public void onBackPressed() {
        // Cancels only when a timer was started; countDownTimer is null before the first
        // startTimer call.
        if (timerRunning) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent(this, SceneService.class);
        this.stopService(intent);
        isPlaying = false;
        // MainActivity is started before back reaches the dispatcher, so leaving the scene lands
        // on the main screen.
        Intent intent1 = new Intent(this, MainActivity.class);
        startActivity(intent1);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_scene);

        // Stops the sound-scape service so its sounds do not play over the scene.
        stopService(new Intent(this, MusicService.class));

        titleView = findViewById(R.id.scene_title);
        playPauseButton = findViewById(R.id.scene_play_pause_btn);
        timerButton =  findViewById(R.id.scene_timer_btn);
        timerText =  findViewById(R.id.scene_timer_text);
        timerAnimation =  findViewById(R.id.timer_animation);

        Intent intent = getIntent();
        soundId = intent.getIntExtra("Sound", -1);
        title = intent.getStringExtra("Title");


        titleView.setText(title);
        dialog = new Dialog(this);

        //start playing music
        togglePlayback();

        playPauseButton.setOnClickListener(new PlaybackToggleListener(this));
        timerButton.setOnClickListener(new TimerPopupListener(this));
    }

    public void closeSceneClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // A countdown left running would later stop the scene that a new screen plays.
        if (timerRunning) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent(this, SceneService.class);
        this.stopService(intent);
        isPlaying =  false;
        super.onDestroy();
    }

    /**
     * The action is chosen from isPlaying before the flag is flipped. When it is false, "play" is
     * sent and the pause icon is shown; when it is true, "pause" is sent and the play icon is
     * shown.
     */
    public void togglePlayback() {
        Intent intent = new Intent(this, SceneService.class);
        intent.putExtra("sound", soundId);
        if (isPlaying) {
            intent.putExtra("action", "pause");
            playPauseButton.setImageResource(R.drawable.ic_scene_play);
        } else {
            intent.putExtra("action", "play");
            playPauseButton.setImageResource(R.drawable.ic_scene_pause);
        }
        ContextCompat.startForegroundService(this, intent);
        isPlaying = !isPlaying;
    }

    /**
     * Cancelling any running countdown first keeps a single timer able to stop the service. The
     * new timer ticks every 1000 ms starting from remainingMillis. timerRunning is set after
     * start() and cleared in onFinish.
     */
    public final void startTimer() {
        if (timerRunning) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Example: 3,725,000 ms gives 3725 s, which is 62 min 5 s and shows as 01:02:05.
                // 125,000 ms shows as 02:05.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                String timerString = "";
                // Hours appear only from 60 minutes up; below that the string has just minutes and
                // seconds.
                if (minutes >= 60) {
                    int hours = minutes / 60;
                    minutes = minutes % 60;
                    timerString = String.format(Locale.getDefault(),"%02d:%02d:%02d", hours, minutes, seconds);
                } else {
                    timerString = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
                }
                timerText.setVisibility(View.VISIBLE);
                timerAnimation.playAnimation();
                timerText.setText(timerString);

            }

            @Override
            public void onFinish() {
                timerRunning = false;
                //update gui
                timerText.setVisibility(View.GONE);
                timerAnimation.setVisibility(View.INVISIBLE);
                // Ending the countdown stops SceneService and with it the scene sound, while this
                // activity stays open.
                Intent intent = new Intent(PlaySceneActivity.this, SceneService.class);
                PlaySceneActivity.this.stopService(intent);
            }
        }.start();
        timerRunning = true;
        timerAnimation.setVisibility(View.VISIBLE);
        timerAnimation.setSpeed(3);
    }
}
