/*
 * Backs the tile grid of one category. Each tile shows a name, an icon, a tinted circle, an
 * optional pro badge, and a volume slider that is visible only while the sound is active. Each
 * construction points the static players and activeSounds fields at the shared manager and list,
 * which the click and volume listeners read through the class. Each holder attaches a
 * SoundItemClickListener and a SoundVolumeListener once. Both read the holder's current adapter
 * position when an event arrives, and the click listener also uses this adapter's dialog for the
 * premium popup.
 */
package app.sounds;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.sleepsounds.R;
import com.google.android.material.slider.Slider;

import ui.dialog.media.MediaPlayerManager;
import ui.dialog.media.SoundListSingleton;
import app.model.PlaybackState;

import java.util.ArrayList;
import java.util.List;

public class SoundsAdapter extends RecyclerView.Adapter {
    /**
     * The shared list of all sounds; the click listener counts its playing or paused entries
     * against the limit of active sounds.
     */
    public static ArrayList<PlaybackState> activeSounds;
    /**
     * Two players per track id, where the id is the category offset plus the tile position.
     */
    public static MediaPlayer[][] players;
    public Context context;
    /**
     * One dialog per adapter, created with the adapter's context and reused for every premium
     * popup.
     */
    public Dialog dialog;
    /**
     * This category's sounds in the order SoundGroupAdapter filtered them; a sound's index here is
     * its tile's position within the group.
     */
    public List<PlaybackState> sounds;

    public class SoundHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RelativeLayout circle;
        public ImageView icon, proIcon;
        public Slider volumeSlider;

        public SoundHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.soundName);
            circle = (RelativeLayout) itemView.findViewById(R.id.soundCircle);
            icon = (ImageView) itemView.findViewById(R.id.soundIcon);
            volumeSlider = (Slider) itemView.findViewById(R.id.slider);
            proIcon = (ImageView) itemView.findViewById(R.id.sound_item_pro_icon);
            // Listeners are attached once per holder and look up the row when an event arrives, so
            // a recycled holder that is bound again needs no new listeners.
            itemView.setOnClickListener(new SoundItemClickListener(this));
            volumeSlider.addOnChangeListener(new SoundVolumeListener(this));
        }

        // The adapter this holder belongs to, for the item listeners
        SoundsAdapter getAdapter() {
            return SoundsAdapter.this;
        }
    }

    public SoundsAdapter(List<PlaybackState> sounds_list, Context context) {
        this.context = context;
        this.sounds = sounds_list;
        players = MediaPlayerManager.getInstance().getPlayers();
        activeSounds = SoundListSingleton.getInstance(context).getSoundList();
        dialog = new Dialog(context);
    }


    @Override
    @SuppressLint("UseCompatLoadingForColorStateLists")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SoundHolder holder = (SoundHolder) viewHolder;
        holder.name.setText(sounds.get(position).name);
        // iconId is the drawable resource id of the icon.
        holder.icon.setImageResource(sounds.get(position).iconId);
        // Playing and paused tiles both count as active. They get full colour and a visible slider
        // set from volume, scaled 0–1 to 0–100.
        if (sounds.get(position).playing || sounds.get(position).paused) {
            holder.circle.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorPurple));
            holder.circle.setAlpha(1.0f);
            holder.volumeSlider.setVisibility(View.VISIBLE);
            holder.volumeSlider.setValue(sounds.get(position).volume * 100);
        } else {
            holder.circle.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorCircleBackground));
            holder.circle.setAlpha(0.6f);
            holder.volumeSlider.setVisibility(View.INVISIBLE);
        }
        SharedPreferences settings = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A tile is locked when looping is set and premiumInapp is false or missing, and the pro
        // badge is then shown.
        if (sounds.get(position).looping && !settings.getBoolean("premiumInapp", false)) {
            holder.proIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SoundHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.sound_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }
}
