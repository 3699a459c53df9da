/*
 * Hosts the main screen: a bottom navigation bar whose selection swaps a new fragment into
 * R.id.container, with SceneFragment shown at start. On a first launch, as recorded by the
 * "isFirstTime" preference, it also starts WelcomeActivity on top. Pressing back only sends the
 * task to the background, and destroying the activity stops MusicService.
 */
package com.seltador.sleepsounds;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.seltador.sleepsounds.onBoarding.WelcomeActivity;
import com.seltador.sleepsounds.services.MusicService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.popups.MoreFragment;
import app.popups.SceneFragment;
import app.popups.SoundFragment;
import ui.dialog.media.SoundListSingleton;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public BottomNavigationView bottomNav;
    public static boolean timerRunning;
    public static long timerMillis;
    public static CountDownTimer countDownTimer;

    /**
     * Each selection builds a fresh fragment and replaces what the container holds. The sleep,
     * relax and meditate tabs all get a plain SoundFragment with no arguments, and any
     * unrecognised id falls back to SceneFragment.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment selectedFragment;
            switch(item.getItemId()) {
                case R.id.nav_scenes:
                    selectedFragment = new SceneFragment();
                    break;
                case R.id.nav_sleep:
                    selectedFragment = new SoundFragment();
                    break;
                case R.id.nav_relax:
                    selectedFragment = new SoundFragment();
                    break;
                case R.id.nav_meditate:
                    selectedFragment = new SoundFragment();
                    break;
                case R.id.nav_more:
                    selectedFragment = new MoreFragment();
                    break;

                default: selectedFragment = new SceneFragment();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction trans = fragmentManager.beginTransaction();

            trans.replace(R.id.container, selectedFragment, null);

            // Returning true tells BottomNavigationView to show the tapped item as selected.
            trans.commit();
            return true;

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);

        // A missing key reads as true, so a fresh install counts as the first launch; nothing in
        // this class sets the key to false.
        boolean firstTime = sharedPref.getBoolean("isFirstTime", true);
        if (firstTime) {
            // WelcomeActivity is started without finishing this activity, so the setup below still
            // runs and this screen sits underneath it.
            Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
            startActivity(intent);
        }

        setContentView(R.layout.activity_main);
        new Dialog(this);

        SoundListSingleton.getInstance(this);

        bottomNav = findViewById(R.id.bottomNav);
        bottomNav.setOnNavigationItemSelectedListener(navItemListener);


        // This runs on every onCreate, so after recreation the container is replaced with a new
        // SceneFragment whichever tab was open before.
        FragmentManager manager = getSupportFragmentManager();
        Objects.requireNonNull(manager);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, new SceneFragment(), null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Moving the task back instead of finishing keeps the activity alive, so pressing back
        // does not reach onDestroy and does not stop MusicService.
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        // Stop the music when the activity is destroyed
        Intent intent = new Intent(this, MusicService.class);
        stopService(intent);

        Log.i("MainActivity", "-->Destroyed");
        super.onDestroy();
    }
}
