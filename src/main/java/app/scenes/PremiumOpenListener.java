/*
 * Go-premium button of the scene premium popup: opens PremiumActivity using the adapter's context.
 * This listener does not dismiss the popup.
 */
package app.scenes;

import android.content.Intent;
import android.view.View;

import com.seltador.sleepsounds.more.PremiumActivity;

public final class PremiumOpenListener implements View.OnClickListener {

    public final SceneAdapter adapter;

    public PremiumOpenListener(SceneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, PremiumActivity.class);
        adapter.context.startActivity(intent);
    }
}
