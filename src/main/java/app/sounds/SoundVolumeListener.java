/*
 * Carries a sound tile's slider value into its PlaybackState and, while the track is sounding,
 * into its pair of MediaPlayers. The tile's position within its category plus the category offset
 * gives the track id that indexes SoundsAdapter.players.
 */
package app.sounds;

import android.media.MediaPlayer;

import com.google.android.material.slider.Slider;

import app.model.PlaybackState;

public final class SoundVolumeListener implements Slider.OnChangeListener {
    public final SoundsAdapter.SoundHolder holder;

    public SoundVolumeListener(SoundsAdapter.SoundHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onValueChange(Slider slider, float progress, boolean fromUser) {
        SoundsAdapter adapter = holder.getAdapter();
        PlaybackState props = adapter.sounds.get(holder.getAdapterPosition());
        // Dividing by 100 turns the 0–100 slider scale into the 0–1 MediaPlayer volume, so 60
        // gives 0.6. The value is stored even when nothing is playing.
        props.volume = progress / 100;
        int index = holder.getAdapterPosition();
        int trackId = 0;
        // These offsets must match the ones in SoundItemClickListener, or the volume lands on a
        // different track. Nature and any unlisted category use the index unchanged.
        switch (adapter.sounds.get(index).category) {
            case "Deep Meditation":
                trackId = index + 36;
                break;
            case "Water":
                trackId = index + 6;
                break;
            case "Rain":
                trackId = index + 12;
                break;
            case "Animal":
                trackId = index + 18;
                break;
            case "City and Noises":
                trackId = index + 24;
                break;
            case "Instruments":
                trackId = index + 30;
                break;
            default://Nature
                trackId = index;
        }
        MediaPlayer[][] players = SoundsAdapter.players;
        // If either player of the pair is still null, only the stored volume changes.
        if (!(players[trackId][0] == null || players[trackId][1] == null)) {
            // The volume is pushed only while at least one of the two players is playing, and then
            // it is set on both.
            if (players[trackId][0].isPlaying() || SoundsAdapter.players[trackId][1].isPlaying()) {
                SoundsAdapter.players[trackId][0].setVolume(props.volume, props.volume);
                SoundsAdapter.players[trackId][1].setVolume(props.volume, props.volume);
            }
        }
    }
}
