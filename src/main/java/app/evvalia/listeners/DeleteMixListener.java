/*
 * Deletes the mix shown in the play activity. It cancels a running countdown, removes the mix's
 * row from evvaliaDB by id and stops the mix service. It then opens the main screen, shows a toast
 * and closes the delete dialog.
 */
package app.evvalia.listeners;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.services.MixSoundService;
import com.seltador.sleepsounds.evvalia.MixSoundPlayActivity;

public final class DeleteMixListener implements View.OnClickListener {
    public final MixSoundPlayActivity activity;

    @Override public final void onClick(View view) {
        // The countdown is stopped before the row is removed, but timerRunning is left unchanged
        // here.
        if (activity.timerRunning) {
            activity.timer.cancel();
        }
        SQLiteOpenHelper helper = activity.dbHelper;
        long id = activity.currentMix.id;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        // The id is bound to the "id=?" clause, so only rows with that id are removed; if none
        // match, nothing is deleted and the rest still runs.
        writableDatabase.delete("evvaliaDB", "id=?", new String[]{String.valueOf(id)});
        writableDatabase.close();
        activity.stopService(new Intent(activity, MixSoundService.class));
        activity.startActivity(new Intent(activity, MainActivity.class));
        Toast.makeText(activity, "Sound Mix Deleted!", Toast.LENGTH_SHORT).show();
        activity.deleteDialog.dismiss();
    }

    public DeleteMixListener(MixSoundPlayActivity activity) {
        this.activity = activity;
    }
}
