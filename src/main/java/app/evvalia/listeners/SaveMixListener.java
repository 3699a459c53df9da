/*
 * Saves edits to the current mix. It copies each sound's volume from the shared per-track playback
 * state and takes the new title from the text field. It then writes the title, plus the tracks as
 * JSON, to the mix's row in evvaliaDB. The sound list and the state map are static on the
 * activity, while the mix, helper and save dialog are instance fields. The click reads all of
 * them.
 */
package app.evvalia.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import app.model.PlaybackState;
import app.model.EvvaLia;

import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

import java.util.Objects;

public final class SaveMixListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;
    public final EditText titleInput;

    @Override public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // For each sound, the volume of its soundItems entry, found by the sound's trackId, is
        // copied into its volume before saving.
        for (int i = 0; i < MixSoundPlayActivity.sounds.size(); i++) {
            // Every sound's trackId needs an entry in soundItems, because a null state would fail
            // on the volume read below.
            PlaybackState state = MixSoundPlayActivity.soundItems.get(MixSoundPlayActivity.sounds.get(i).trackId);
            MixSoundPlayActivity.sounds.get(i).volume = state.volume;
        }
        activity.currentMix.title = titleInput.getText().toString();
        EvvaLia mix = activity.currentMix;
        // The mix's tracks now refer to the static sound list itself, and Gson serialises that
        // list into the evvalia column.
        mix.tracks = MixSoundPlayActivity.sounds;
        SQLiteOpenHelper helper = activity.dbHelper;
        Objects.requireNonNull(helper);
        String json = new Gson().toJson(mix.tracks);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", mix.title);
        values.put("evvalia", json);
        // Only the row with a matching id is changed. If no row matches, nothing is written, yet
        // the dialog still closes and the toast still reports an update.
        writableDatabase.update("evvaliaDB", values, "id=?", new String[]{String.valueOf(mix.id)});
        activity.saveDialog.dismiss();
        Toast.makeText(activity, "Updated!", Toast.LENGTH_SHORT).show();
    }

    public SaveMixListener(MixSoundPlayActivity activity, EditText titleInput) {
        this.activity = activity;
        this.titleInput = titleInput;
    }
}
