/*
 * Builds the sounds tab: a list of sound groups plus a bottom bar with a play/pause control, a
 * sleep timer and a save button. The playback list comes from SoundListSingleton and is kept in
 * static fields along with several views, so refreshPlayControls can update the bar without an
 * instance. startTimer drives a countdown held in MainActivity's static fields and stops
 * MusicService when it ends. collectSavedSounds snapshots the active sounds into savedSounds.
 */
package app.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PlaybackState;
import app.model.SoundTrack;
import app.sounds.SavedSoundsAdapter;
import app.sounds.SoundGroupAdapter;
import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.services.MusicService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.dialog.media.SoundListSingleton;

public class SoundFragment extends Fragment {
    public View rootView;
    public RecyclerView soundListRecycler;
    public SoundGroupAdapter soundAdapter;
    public ImageView saveSoundButton;
    public static ImageView stopAllImage;
    public ImageView timerImage;
    public static TextView timerText;
    public List<String> soundNames;
    public static ArrayList<PlaybackState> sounds;
    public List<SoundTrack> savedSounds;

    /**
     * Set false when the first active sound found is playing, and true when it is paused. It
     * matches the icon, which shows pause while a sound plays.
     */
    public static boolean isPlaying;
    public MainActivity mainActivity;
    public Dialog timerDialog;
    public Dialog customDialog;
    public Dialog saveDialog;
    public static LinearLayout soundBottomBar;
    public SavedSoundsAdapter savedSoundAdapter;

    /**
     * Returns true when no sound is playing or paused, hiding the bar for each idle entry; an
     * empty list returns true and leaves the bar untouched. Otherwise the bar is shown, and the
     * icon and isPlaying follow the lowest-index sound that is playing or paused. For [stopped,
     * paused, playing], the paused one wins, giving the play icon and isPlaying true.
     */
    public static boolean refreshPlayControls() {

        int i = 0;
        while (i < sounds.size()) {
            if (!sounds.get(i).playing && !sounds.get(i).paused) {
                soundBottomBar.setVisibility(View.GONE);
                i++;
                continue;
            }
            soundBottomBar.setVisibility(View.VISIBLE);
            for (int j = 0; j < sounds.size(); j++) {
                if (sounds.get(j).playing) {
                    stopAllImage.setImageResource(R.drawable.ic_pause);
                    isPlaying = false;
                    return false;
                }
                if (sounds.get(j).paused) {
                    stopAllImage.setImageResource(R.drawable.ic_play);
                    isPlaying = true;
                    return false;
                }
                stopAllImage.setImageResource(R.drawable.ic_play); //The player is stopped
                isPlaying = true;
            }
            if (MainActivity.timerRunning) {
                timerText.setVisibility(View.VISIBLE);
            }
            return false;
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sound, container, false);
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorTopBlue));
        sounds = SoundListSingleton.getInstance(getContext()).getSoundList();

        stopAllImage = rootView.findViewById(R.id.stopAllMedia);
        soundBottomBar = rootView.findViewById(R.id.sound_bottom_bar);
        timerImage = rootView.findViewById(R.id.sound_timer);
        timerText = rootView.findViewById(R.id.sound_timer_view_text);
        saveSoundButton = rootView.findViewById(R.id.save_sound_btn);

        soundNames = new ArrayList<String>();
        soundNames.add("Nature");
        soundNames.add("Water");
        soundNames.add("Rain");
        soundNames.add("Animal");
        soundNames.add("City and Noises");
        soundNames.add("Instruments");
        soundNames.add("Deep Meditation");

        // Runs only after the static views and sounds are assigned above, since it dereferences
        // them. It makes the bar and icon match playback when the tab opens.
        refreshPlayControls();

        timerDialog = new Dialog(getActivity());
        saveDialog = new Dialog(getActivity());
        customDialog = new Dialog(getActivity());


        soundListRecycler = rootView.findViewById(R.id.soundListRecycler);
        soundListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        soundAdapter = new SoundGroupAdapter(getActivity(), soundNames);
        soundListRecycler.setAdapter(soundAdapter);

        stopAllImage.setOnClickListener(new PlayPauseListener(this));

        timerImage.setOnClickListener(new TimerPopupClickListener(this));

        saveSoundButton.setOnClickListener(new SaveSoundClickListener(this));


        return rootView;
    }


    /**
     * Replaces savedSounds on each call with SoundTrack copies of the sounds that are playing or
     * paused, keeping list order; idle sounds are left out.
     */
    public final void collectSavedSounds() {
        savedSounds = new ArrayList<>();

        for (int i = 0; i < sounds.size(); i++) {
            PlaybackState sound = sounds.get(i);
            if (sound.playing || sound.paused) {
                SoundTrack soundItem = new SoundTrack(
                        sound.index, sound.soundId, sound.name, sound.volume, sound.iconId);
                savedSounds.add(soundItem);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the fragment is attached to any other host.
        // startTimer later uses this activity to stop MusicService.
        mainActivity = (MainActivity) context;
        super.onAttach(context);
    }

    public final void startTimer() {
        // Cancels a running countdown first, so only one countdown drives timerText.
        if (MainActivity.timerRunning) {
            MainActivity.countDownTimer.cancel();
        }

        MainActivity.countDownTimer = new CountDownTimer(MainActivity.timerMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time back means a later startTimer resumes from here
                // instead of from the original length.
                MainActivity.timerMillis = millisUntilFinished;

                // Example: 3725000 ms is 3725 s, or 62 min and 5 s; that becomes 1 h 2 min and
                // prints as 01:02:05. 1500000 ms prints as 25:00.
                int totalSeconds = (int) (MainActivity.timerMillis / 1000);
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                String timeLeftText;
                if (minutes >= 60) {
                    int hours = minutes / 60;
                    minutes = minutes % 60;
                    timeLeftText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                } else {
                    timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                }
                timerText.setVisibility(View.VISIBLE);
                timerText.setText(timeLeftText);
            }

            @Override
            public void onFinish() {
                // At the end, playback stops by stopping MusicService through the attached
                // activity. timerRunning is cleared so the next startTimer skips the cancel.
                MainActivity.timerRunning = false;
                timerText.setVisibility(View.GONE);
                Intent serviceIntent = new Intent(mainActivity, MusicService.class);
                mainActivity.stopService(serviceIntent);


            }

        }.start();
        MainActivity.timerRunning = true;
    }


}
