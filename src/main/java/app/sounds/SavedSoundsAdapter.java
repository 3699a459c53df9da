/*
 * Lists saved sound tracks as rows, each with an icon and a volume slider. The constructor points
 * two static fields at the shared sound list and player array, which SaveSoundVolumeListener reads
 * through the class; each new adapter replaces them. Each holder attaches its slider listener
 * once, and the listener finds its row from the holder's position when the value changes.
 */
package app.sounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.sleepsounds.R;
import com.google.android.material.slider.Slider;

import ui.dialog.media.MediaPlayerManager;
import ui.dialog.media.SoundListSingleton;
import app.model.PlaybackState;
import app.model.SoundTrack;

import java.util.ArrayList;
import java.util.List;

public class SavedSoundsAdapter extends RecyclerView.Adapter {
    /**
     * Playback state per track, which the volume listener indexes by track id.
     */
    public static ArrayList<PlaybackState> sounds_list;
    /**
     * Two players per track id; the volume listener sets the same volume on both.
     */
    public static MediaPlayer[][] sounds_players;

    public List<SoundTrack> sounds;

    public class SavedSoundHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public Slider volumeSlider;

        public SavedSoundHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.saveSoundIcon);
            Slider slider = (Slider) view.findViewById(R.id.saveSoundSlider);
            this.volumeSlider = slider;
            slider.addOnChangeListener(new SaveSoundVolumeListener(this));
        }

        // The adapter this holder belongs to, for the volume listener
        SavedSoundsAdapter getAdapter() {
            return SavedSoundsAdapter.this;
        }
    }

    public SavedSoundsAdapter(List<SoundTrack> list, Context context) {
        this.sounds = list;
        sounds_list = SoundListSingleton.getInstance(context).getSoundList();
        sounds_players = MediaPlayerManager.getInstance().getPlayers();
    }

    @Override
    public int getItemCount() {
        return this.sounds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedSoundHolder savedSoundHolder = (SavedSoundHolder) viewHolder;
        // repeatCount is passed as the drawable resource id for the row icon.
        savedSoundHolder.icon.setImageResource(this.sounds.get(position).repeatCount);
        // The stored volume is on a 0–1 scale and the slider shows it as 0–100, so 0.25 appears as
        // 25.
        savedSoundHolder.volumeSlider.setValue(this.sounds.get(position).volume * 100.0f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SavedSoundHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.save_sound_item, viewGroup, false));
    }
}
