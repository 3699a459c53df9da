/*
 * Fills a RecyclerView with saved mixes. Each row is inflated from sound_mix_item and shows the
 * mix title and one of three heart icons chosen from the mix id. Tapping a row opens the play
 * screen for that mix. The adapter reads the context and list it was built with directly, so
 * changes to that list are what the rows show. Each holder's click listener reaches both through
 * the holder's adapter field.
 */
package app.evvalia.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.EvvaLia;

import com.seltador.sleepsounds.R;

import java.util.List;

public class EvvaLiaAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<EvvaLia> mixes;

    /**
     * Holds one row's picture and title views and wires its click listener once, when the row is
     * created. The listener reads the adapter position at click time, so a recycled row needs no
     * rewiring.
     */
    public class EvvaLiaViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by the item click listener
        public final EvvaLiaAdapter adapter = EvvaLiaAdapter.this;
        public ImageView picture;
        public TextView title;

        public EvvaLiaViewHolder(View view) {
            super(view);
            this.picture = (ImageView) view.findViewById(R.id.sound_mix_picture);
            this.title = (TextView) view.findViewById(R.id.sound_mix_title);
            view.setOnClickListener(new MixItemClickListener(this));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvvaLiaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_mix_item, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EvvaLiaViewHolder viewHolder = (EvvaLiaViewHolder) holder;
        viewHolder.title.setText(this.mixes.get(position).title);
        // The id is cast to int before % 3. A remainder of 2 gives ic_heart, 1 gives ic_heart_two,
        // and anything else gives ic_heart_three. For example, id 7 gives 1, while id -1 gives -1
        // and so ic_heart_three.
        int remainder = (int) this.mixes.get(position).id % 3;
        ImageView picture;
        int iconRes;
        if (remainder == 2) {
            picture = viewHolder.picture;
            iconRes = R.drawable.ic_heart;
        } else {
            picture = viewHolder.picture;
            iconRes = remainder == 1 ? R.drawable.ic_heart_two : R.drawable.ic_heart_three;
        }
        picture.setImageResource(iconRes);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.mixes.size();
    }

    public EvvaLiaAdapter(Context context, List<EvvaLia> mixes) {
        this.context = context;
        this.mixes = mixes;
    }
}
