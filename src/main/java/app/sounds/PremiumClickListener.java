/*
 * Opens PremiumActivity from the adapter's context; the premium popup uses it for its "go premium"
 * button, and the dialog stays as it is.
 */
package app.sounds;

import android.content.Intent;
import android.view.View;

import com.seltador.sleepsounds.more.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
    public final SoundsAdapter adapter;

    public PremiumClickListener(SoundsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, PremiumActivity.class);
        adapter.context.startActivity(intent);
    }
}
