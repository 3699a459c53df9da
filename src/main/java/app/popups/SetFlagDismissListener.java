/*
 * Records in the preference store that the user has rated, then closes the SceneFragment's rating
 * dialog. The flag is written first, so it is already set even if dismissing fails.
 */
package app.popups;

import android.view.View;

public final class SetFlagDismissListener implements android.view.View.OnClickListener {
    public final SceneFragment fragment;
    public final PreferencesStore preferences;

    public SetFlagDismissListener(SceneFragment sceneFragment, PreferencesStore sharedPrefAdapter) {
        this.fragment = sceneFragment;
        this.preferences = sharedPrefAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.preferences.setRated(true);
        this.fragment.ratingDialog.dismiss();
    }
}
