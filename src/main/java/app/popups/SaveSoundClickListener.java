/*
 * Opens the save-mix popup. It fills the fragment's saveDialog with the save_sound_popup layout,
 * lists the currently collected sounds in a vertical RecyclerView, and hooks the save button to
 * SaveEvvaLiaClickListener together with the name field.
 */
package app.popups;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sounds.SavedSoundsAdapter;
import app.util.Utils;

import com.seltador.sleepsounds.R;

public final class SaveSoundClickListener implements View.OnClickListener {

    public final SoundFragment mixFragment;

    public SaveSoundClickListener(SoundFragment mixFragment) {
        this.mixFragment = mixFragment;
    }

    @Override
    public final void onClick(View v) {
        mixFragment.saveDialog.setContentView(R.layout.save_sound_popup);
        // Must run before the adapter is built, since the adapter is given mixFragment.savedSounds
        // as it stands now.
        mixFragment.collectSavedSounds();
        RecyclerView recyclerView = (RecyclerView) mixFragment.saveDialog.findViewById(R.id.save_sound_recycler);
        Button saveBtn = (Button) mixFragment.saveDialog.findViewById(R.id.save_sound_mix_btn);
        EditText nameField = (EditText) mixFragment.saveDialog.findViewById(R.id.save_sound_name_txt);
        recyclerView.setLayoutManager(new LinearLayoutManager(mixFragment.getActivity()));
        // Stored on the fragment, replacing any adapter from an earlier opening of this popup.
        mixFragment.savedSoundAdapter =
                new SavedSoundsAdapter(mixFragment.savedSounds, mixFragment.getActivity());
        recyclerView.setAdapter(mixFragment.savedSoundAdapter);
        // The listener keeps this EditText and reads its text only when save is pressed.
        saveBtn.setOnClickListener(new SaveEvvaLiaClickListener(mixFragment, nameField));
        Utils.setWindowColor(Color.TRANSPARENT, mixFragment.saveDialog.getWindow());
        mixFragment.saveDialog.show();
    }
}
