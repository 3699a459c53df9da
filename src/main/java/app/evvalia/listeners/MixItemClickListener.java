package app.evvalia.listeners;

import android.content.Intent;
import android.view.View;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

import java.util.Objects;

/**
 * Opens the play screen for a tapped mix item. Each holder gets its own instance.
 */
public final class MixItemClickListener implements View.OnClickListener {
    public final EvvaLiaAdapter.EvvaLiaViewHolder viewHolder;

    @Override public final void onClick(View view) {
        EvvaLiaAdapter.EvvaLiaViewHolder viewHolder = this.viewHolder;
        Objects.requireNonNull(viewHolder);
        Intent intent = new Intent(viewHolder.adapter.context, MixSoundPlayActivity.class);
        // The mix is picked from the adapter's list by the holder's adapter position, and its id
        // goes under the "ID" extra.
        intent.putExtra("ID", viewHolder.adapter.mixes.get(viewHolder.getAdapterPosition()).id);
        viewHolder.adapter.context.startActivity(intent);
    }

    public MixItemClickListener(EvvaLiaAdapter.EvvaLiaViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
