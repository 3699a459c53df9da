/*
 * Toggles playback from the sound screen. It sends a pause or resume action, tagged with
 * SoundFragment as the origin, to MusicService, and it swaps the shared stop-all icon to match.
 */
package app.popups;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.services.MusicService;

public final class PlayPauseListener implements android.view.View.OnClickListener {
    public final SoundFragment fragment;

    public PlayPauseListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), MusicService.class);
        intent.putExtra("OriginClass", "SoundFragment");
        // isPlaying still holds the state from before this click. It is flipped only after the
        // intent is handed on.
        if (!SoundFragment.isPlaying) {
            intent.putExtra("action", "pause");
            SoundFragment.stopAllImage.setImageResource(R.drawable.ic_play);
        } else {
            intent.putExtra("action", "resume");
            SoundFragment.stopAllImage.setImageResource(R.drawable.ic_pause);
        }
        // ContextCompat picks startForegroundService or startService depending on the Android
        // version.
        ContextCompat.startForegroundService(this.fragment.getActivity(), intent);
        SoundFragment.isPlaying = !SoundFragment.isPlaying;
    }
}
