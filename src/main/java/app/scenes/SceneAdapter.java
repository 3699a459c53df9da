/*
 * RecyclerView adapter that shows one picture per scene from a list of MixSlot items. Each view
 * holder attaches a SceneItemClickListener that reads the holder's position at tap time. The
 * listener either opens the scene or fills the adapter's single shared premiumDialog.
 */
package app.scenes;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.sleepsounds.R;

import app.popups.PreferencesStore;
import app.model.MixSlot;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {

    public Context context;
    public List<MixSlot> scenes;
    /**
     * A single dialog shared by all rows. Its content is set each time a locked scene is tapped.
     */
    public Dialog premiumDialog;

    public SceneAdapter(Context context, List<MixSlot> scenes) {

        this.context = context;
        this.scenes = scenes;

        premiumDialog = new Dialog(context);

        new Dialog(context);
        new Dialog(context);
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    public class SceneViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in onBindViewHolder from the MixSlot pictureId at that position.
         */
        public ImageView scenePicture;

        // The adapter this holder belongs to
        public final SceneAdapter adapter = SceneAdapter.this;

        public SceneViewHolder(View view) {
            super(view);
            scenePicture = view.findViewById(R.id.scene_picture);

            // Reference to SharedPreferences
            PreferencesStore prefs = new PreferencesStore(context);

            // Attached once per holder. The listener looks up the position when tapped, so
            // recycled holders still open the right scene.
            view.setOnClickListener(new SceneItemClickListener(this, prefs));

        }

    }

    @NonNull
    @Override
    public SceneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_item, parent, false);

        return new SceneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SceneViewHolder holder, int position) {
        holder.scenePicture.setImageResource(scenes.get(position).pictureId);
    }

}
