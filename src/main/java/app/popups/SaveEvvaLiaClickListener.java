/*
 * Saves the current sound mix when the save popup's button is pressed, or offers premium instead.
 * A save is allowed when loadMixes returns an empty list or the user is premium. A save refreshes
 * the fragment's chosen sounds, serialises them with Gson, inserts them with the typed name into
 * evvaliaDB, closes the save dialog and raises a click counter in shared preferences. Otherwise
 * the save dialog closes and the fragment's customDialog shows a premium popup.
 */
package app.popups;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import app.model.SoundTrack;
import app.storage.EvvaLiaDatabase;
import app.util.Utils;

import com.seltador.sleepsounds.R;

import java.util.ArrayList;
import java.util.List;

public final class SaveEvvaLiaClickListener implements View.OnClickListener {

    public final SoundFragment mixFragment;
    public final EditText nameField;

    public SaveEvvaLiaClickListener(SoundFragment mixFragment, EditText nameField) {
        this.mixFragment = mixFragment;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(View v) {
        SoundFragment f = mixFragment; EditText nameField = this.nameField;

        EvvaLiaDatabase helper =
                new EvvaLiaDatabase(f.getActivity());
        // flags for the number of click
        SharedPreferences sharedPreferences = f.getActivity().getSharedPreferences("sharedPref", 0);
        SharedPreferences.Editor printTime = sharedPreferences.edit();
        boolean isPremiumUser = sharedPreferences.getBoolean("premiumInapp", false);
        ArrayList mixes = (ArrayList) helper.loadMixes();
        // With one stored mix, size 1 fails the test and a non-premium user goes to the premium
        // branch; with none (size 0) the mix is saved.
        if (mixes.size() < 1 || isPremiumUser) {
            // Refreshes f.savedSounds before it is read and serialised below.
            f.collectSavedSounds();
            String soundName = nameField.getText().toString();
            List<SoundTrack> sounds = f.savedSounds;
            // The string from toJson(sounds) is what goes into the evvalia column.
            String mix = new Gson().toJson(sounds);
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", soundName);
            values.put("evvalia", mix);
            // insert returns the new row id, or -1 on failure; the id is only logged and the toast
            // shows either way.
            long id = db.insert("evvaliaDB", null, values);
            Log.d("Database", "id: " + id);
            f.saveDialog.dismiss();
            // Each pass re-reads clickCount and commits it plus one, so each save adds three: a
            // stored 4 ends as 7.
            for (int idx = 0; idx < 3; idx++) {
                long countFlag = sharedPreferences.getLong("clickCount", 0);
                countFlag++;
                printTime.putLong("clickCount", countFlag);
                printTime.commit();
            }
            Toast.makeText(f.getActivity(), "Created new sound mix!", Toast.LENGTH_SHORT).show();
        } else {
            f.saveDialog.dismiss();
            String soundName = nameField.getText().toString();
            // Reuses customDialog, replacing its content with the premium layout before the two
            // text views are looked up.
            f.customDialog.setContentView(R.layout.premium_evvalia_popup);
            TextView go_premium_popup = (TextView) f.customDialog.findViewById(R.id.go_premium_sound_mix);
            TextView cancel_go_premium = (TextView) f.customDialog.findViewById(R.id.cancel_premium_soud_mix);
            go_premium_popup.setOnClickListener(new PremiumListener(f));
            cancel_go_premium.setOnClickListener(new SecondaryDismissListener(f));
            Utils.setWindowColor(0, f.customDialog.getWindow());
            f.customDialog.show();
        }
        // Reached on both branches, after the insert in the save branch.
        helper.close();
    }
}
