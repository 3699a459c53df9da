/*
 * Shows one section per category name, each with a title and a nested grid of that category's
 * sounds. Binding a section filters the shared sound list by the name and hands the matches to a
 * fresh SoundsAdapter. The click and volume listeners turn that adapter's tile positions into
 * track ids. Each constructor reassigns the static all_sounds from the singleton.
 */
package app.sounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.sleepsounds.R;

import ui.dialog.media.SoundListSingleton;
import app.model.PlaybackState;

import java.util.ArrayList;
import java.util.List;

public class SoundGroupAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The full sound list from the singleton, filtered by category on each bind.
     */
    public static ArrayList<PlaybackState> all_sounds;
    public List<String> names;

    public class SoundGroupHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycler;
        public TextView name;

        public SoundGroupHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_group_name);
            recycler = (RecyclerView) itemView.findViewById(R.id.item_group_recycler);
        }
    }

    public SoundGroupAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
        all_sounds = SoundListSingleton.getInstance(context).getSoundList();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SoundGroupHolder holder = (SoundGroupHolder) viewHolder;

        holder.name.setText(names.get(position));

        List<PlaybackState> sounds = new ArrayList<>();
        // Sounds are matched by category and keep their order in the singleton list. A tile's
        // position inside its group is the index the click and volume listeners add their group
        // offset to. A name with no matching sounds gives an empty grid.
        for (PlaybackState sound : all_sounds) {
            if (sound.category.equals(names.get(position)))
                sounds.add(sound);
        }
        // A new inner adapter is built on every bind. Each construction also resets
        // SoundsAdapter's static players and activeSounds references and creates its own dialog.
        SoundsAdapter adapter = new SoundsAdapter(sounds, context);
        // The column count comes from an integer resource, so resource qualifiers can give it
        // different values per configuration.
        holder.recycler.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.number_of_sound_item)));
        // Nested scrolling is off, so the inner grid moves with the outer list and does not scroll
        // on its own.
        holder.recycler.setNestedScrollingEnabled(false);
        holder.recycler.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SoundGroupHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group, viewGroup, false));
    }
}
