/*
 * Closes the SceneFragment's rating dialog without storing anything, whereas
 * SetFlagDismissListener also records the rated flag before closing.
 */
package app.popups;

import android.view.View;

public final class DismissListener implements android.view.View.OnClickListener {
    public final SceneFragment fragment;

    public DismissListener(SceneFragment sceneFragment) {
        this.fragment = sceneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.ratingDialog.dismiss();
    }
}
