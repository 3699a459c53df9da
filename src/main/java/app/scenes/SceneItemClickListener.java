/*
 * Handles a tap on a scene row. It counts the click, then checks whether the scene's enabled flag
 * is set while the user is not premium. In that case it shows the adapter's premium popup with its
 * open and close buttons wired. Otherwise it starts PlaySceneActivity with that scene's sound and
 * title.
 */
package app.scenes;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.seltador.sleepsounds.R;
import com.seltador.sleepsounds.scenes.PlaySceneActivity;

import app.popups.PreferencesStore;

public final class SceneItemClickListener implements View.OnClickListener {

    public final SceneAdapter.SceneViewHolder holder;
    public final PreferencesStore prefs;

    public SceneItemClickListener(SceneAdapter.SceneViewHolder holder, PreferencesStore prefs) {
        this.holder = holder;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View v) {
        // Counted on every tap, before the premium check, whichever branch follows.
        prefs.incrementClickCount();

        // The scene is taken at the holder's current adapter position, so the decision matches the
        // row as it is now bound.
        boolean needsPremium = holder.adapter.scenes.get(holder.getAdapterPosition()).enabled && !prefs.isPremium();
        if (needsPremium) {
            holder.getAdapterPosition();
            // Setting the content again inflates fresh views, so the two buttons get new listeners
            // on each showing.
            holder.adapter.premiumDialog.setContentView(R.layout.premium_popup);
            TextView goPremium = (TextView) holder.adapter.premiumDialog.findViewById(R.id.go_premium_activity);
            TextView cancel = (TextView) holder.adapter.premiumDialog.findViewById(R.id.cancel_premium);
            goPremium.setOnClickListener(new PremiumOpenListener(holder.adapter));
            cancel.setOnClickListener(new PremiumCloseListener(holder.adapter));
            holder.adapter.premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            holder.adapter.premiumDialog.show();
        } else {
            Intent intent = new Intent(holder.adapter.context, PlaySceneActivity.class);
            // PlaySceneActivity receives the scene's soundId under Sound and its name under Title.
            intent.putExtra("Sound", holder.adapter.scenes.get(holder.getAdapterPosition()).soundId);
            intent.putExtra("Title", holder.adapter.scenes.get(holder.getAdapterPosition()).name);
            holder.adapter.context.startActivity(intent);
        }
    }
}
