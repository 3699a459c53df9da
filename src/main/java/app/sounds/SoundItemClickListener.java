/*
 * Handles a tap on a sound tile by playing, stopping or resuming the sound, or by showing a
 * premium popup. A tile counts as locked when its looping flag is set and the "premiumInapp"
 * preference is false or missing; a locked tile opens the adapter's dialog with the premium
 * layout. A tap on a tile that is not paused bumps a click counter and checks the active-sound
 * limit. It then flips playing and starts MusicService with the tile's track id. Afterwards the
 * tile is redrawn, and MusicService is stopped if SoundFragment.refreshPlayControls() returns
 * true.
 */
package app.sounds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.services.MusicService;

import app.popups.SoundFragment;
import app.model.PlaybackState;
import app.util.Utils;

public final class SoundItemClickListener implements View.OnClickListener {
    public final SoundsAdapter.SoundHolder holder;

    public SoundItemClickListener(SoundsAdapter.SoundHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SoundsAdapter adapter = holder.getAdapter();
        Context context = adapter.context;
        SharedPreferences sharedPref = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        int trackId = 0;
        if (!(adapter.sounds.get(holder.getAdapterPosition()).looping &&
                !sharedPref.getBoolean("premiumInapp", false))) {
            // A paused tile is only unpaused here, so no service intent is sent and the limit is
            // not checked.
            if (adapter.sounds.get(holder.getAdapterPosition()).paused) {
                adapter.sounds.get(holder.getAdapterPosition()).paused = false;

            } else {
                long clickCount = sharedPref.getLong("clickCount", 0);
                // commit() writes synchronously, so the incremented count is saved before the rest
                // of the click runs.
                editor.putLong("clickCount", (clickCount + 1)).commit();
                PlaybackState model = adapter.sounds.get(holder.getAdapterPosition());
                int counter = 0;
                //Preventing users from playing more than allowed number of sounds
                for (int i = 0; i < SoundsAdapter.activeSounds.size(); i++) {
                    if (SoundsAdapter.activeSounds.get(i).paused || SoundsAdapter.activeSounds.get(i).playing) {
                        counter++;
                    }
                }
                // counter > 4 means five or more entries are already playing or paused. With five
                // active, tapping a stopped tile shows the toast, while tapping a playing tile
                // still goes through and toggles it off.
                if (counter > 4 && !model.playing) {
                    Toast.makeText(context, "You exceed maximum allowable limit", Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is flipped before the service starts, and notifyItemChanged below
                    // redraws the tile from it.
                    model.playing = !model.playing;
                    Intent svc = new Intent(context, MusicService.class);
                    // Every group has six slots in a shared track numbering. Nature starts at 0,
                    // Water 6, Rain 12, Animal 18, City and Noises 24, Instruments 30 and Deep
                    // Meditation 36. For example, the third Rain tile gets position 14. A category
                    // not listed here sends no "position" extra.
                    switch (model.category) {
                        case "Deep Meditation":
                            trackId = holder.getAdapterPosition() + 36;
                            svc.putExtra("position", trackId);
                            break;
                        case "Nature":
                            // Nature adds no offset and leaves trackId at 0; the extra carries the
                            // position directly.
                            svc.putExtra("position", holder.getAdapterPosition());
                            break;
                        case "Water":
                            trackId = holder.getAdapterPosition() + 6;
                            svc.putExtra("position", trackId);
                            break;
                        case "Rain":
                            trackId = holder.getAdapterPosition() + 12;
                            svc.putExtra("position", trackId);
                            break;
                        case "Animal":
                            trackId = holder.getAdapterPosition() + 18;
                            svc.putExtra("position", trackId);
                            break;
                        case "City and Noises":
                            trackId = holder.getAdapterPosition() + 24;
                            svc.putExtra("position", trackId);
                            break;
                        case "Instruments":
                            trackId = holder.getAdapterPosition() + 30;
                            svc.putExtra("position", trackId);
                            break;
                    }
                    // Marks the intent as sent from the sound adapter.
                    svc.putExtra("OriginClass", "SoundAdapter");
                    // ContextCompat calls startForegroundService on Android 8 and later, and
                    // startService on older versions.
                    ContextCompat.startForegroundService(context, svc);
                }
            }
            // Runs on both the resume path and the play or stop path, and also after the limit
            // toast, so the tile always redraws from its current flags.
            adapter.notifyItemChanged(holder.getAdapterPosition());
            if (SoundFragment.refreshPlayControls()) {
                Intent stop = new Intent(context, MusicService.class);
                context.stopService(stop);
            }
        } else {
            int position = adapter.sounds.get(holder.getAdapterPosition()).index;
            // One Dialog instance per adapter is reused, and its content is reset to the premium
            // layout on every tap on a locked tile.
            adapter.dialog.setContentView(R.layout.premium_popup);

            TextView goPremium = (TextView) adapter.dialog.findViewById(R.id.go_premium_activity);
            TextView cancel = (TextView) adapter.dialog.findViewById(R.id.cancel_premium);

            // The two popup buttons either open the premium screen or close this same dialog.
            goPremium.setOnClickListener(new PremiumClickListener(adapter));
            cancel.setOnClickListener(new DismissDialogClickListener(adapter));
            Utils.setWindowColor(Color.TRANSPARENT, adapter.dialog.getWindow());
            adapter.dialog.show();
        }
    }
}
