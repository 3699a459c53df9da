package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.EvvaLia;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Schema version 2; raising it runs onUpgrade, which drops and recreates evvaliaDB.
 */
public class EvvaLiaDatabase extends SQLiteOpenHelper {
    public EvvaLiaDatabase(Context context) {
        super(context, "com.ebits.sound", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE evvaliaDB(id INTEGER PRIMARY KEY,title TEXT,evvalia TEXT)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards every stored mix, since the table is dropped rather than migrated.
        if (oldVersion >= newVersion) {
            return;
        }

        db.execSQL("DROP TABLE IF EXISTS evvaliaDB");
        String createTable = "CREATE TABLE evvaliaDB(id INTEGER PRIMARY KEY,title TEXT,evvalia TEXT)";
        db.execSQL(createTable);
    }

    public List<EvvaLia> loadMixes() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<EvvaLia> mixes = new ArrayList<>();
        Gson gson = new Gson();
        // [HACK]: to include the exact type of evvaLia with generics
        Type type = new EvvaLiaListType(this).getType();
        Cursor cursor = db.rawQuery("SELECT * FROM evvaliaDB", null);
        // An empty table returns an empty list. Columns are read by position, so SELECT * relies
        // on the CREATE order: id, title, evvalia.
        if (cursor.moveToFirst()) {
            do {
                EvvaLia mix = new EvvaLia();
                mix.id = cursor.getLong(0);
                mix.title = cursor.getString(1);
                // The evvalia column holds the whole track list as one string, decoded with the
                // captured ArrayList type.
                mix.tracks = gson.fromJson(cursor.getString(2), type);
                mixes.add(mix);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mixes;
    }
}
