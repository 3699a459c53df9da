/*
 * Applies a saved-sound row's slider value as the volume of that row's track in the shared
 * playback list and, while the track is sounding, to both of its players. The track id comes from
 * the adapter's SoundTrack list at the holder's current position. That id then indexes both the
 * static sounds_list and the sounds_players array, so both must be laid out by track id.
 */
package app.sounds;

import android.media.MediaPlayer;

import com.google.android.material.slider.Slider;

import app.model.SoundTrack;

public final class SaveSoundVolumeListener implements Slider.OnChangeListener {
    public final SavedSoundsAdapter.SavedSoundHolder holder;

    public SaveSoundVolumeListener(SavedSoundsAdapter.SavedSoundHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onValueChange(Slider slider, float progress, boolean fromUser) {
        SavedSoundsAdapter adapter = holder.getAdapter();
        int position = holder.getAdapterPosition();
        // The row's own track, also when fewer sounds are active than the rows above it
        int soundTrackId = adapter.sounds.get(position).trackId;
        int index = 0;
        // Find the track of the n-th active sound, n being this holder's position
        for (int i = 0; i < SavedSoundsAdapter.sounds_list.size(); i++) {
            SoundTrack sound = adapter.sounds.get(position);
            if (SavedSoundsAdapter.sounds_list.get(i).playing || SavedSoundsAdapter.sounds_list.get(i).paused) {
                index++;
            }
            if (index == position + 1) {
                soundTrackId = sound.trackId;
                break;
            }
        }
        // Binding shows the stored volume times 100, so dividing by 100 returns to the 0–1 scale
        // that MediaPlayer.setVolume takes; a slider value of 40 gives 0.4.
        float progressInPercentage = progress / 100f;
        SavedSoundsAdapter.sounds_list.get(soundTrackId).volume = progressInPercentage;
        MediaPlayer[][] players = SavedSoundsAdapter.sounds_players;
        // The new volume reaches the players only when both players of the pair exist and at least
        // one is playing; otherwise only the stored value changes.
        if (players[soundTrackId][0] != null && players[soundTrackId][1] != null) {
            if (players[soundTrackId][0].isPlaying() || SavedSoundsAdapter.sounds_players[soundTrackId][1].isPlaying()) {
                SavedSoundsAdapter.sounds_players[soundTrackId][0].setVolume(progressInPercentage, progressInPercentage);
                SavedSoundsAdapter.sounds_players[soundTrackId][1].setVolume(progressInPercentage, progressInPercentage);
            }
        }
    }
}
