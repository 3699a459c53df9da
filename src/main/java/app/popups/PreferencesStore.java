/*
 * Wraps the private "sharedPref" preferences file with typed getters and setters. One editor is
 * taken in the constructor and reused, and every write is committed synchronously.
 */
package app.popups;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public void incrementClickCount() {
        // Read-modify-write: the first call turns 0 into 1. SceneFragment reads this same key to
        // decide when to show the rating popup.
        long clickCount = prefs.getLong("clickCount", 0);
        prefsEditor.putLong("clickCount", clickCount + 1).commit();
    }

    public PreferencesStore(Context context) {
        prefs = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public String getBedTime(){
        String bedTime = prefs.getString("bedTime", "20.00");
        return bedTime;
    }

    public boolean isPremium() {
        boolean premiumInapp = prefs.getBoolean("premiumInapp", false);
        return premiumInapp;
    }

    public void setPremium(boolean premium) {
        prefsEditor.putBoolean("premiumInapp",premium).commit();
    }

    public void setRated(boolean toRemovePop) {
        prefsEditor.putBoolean("isRated",toRemovePop).commit();
    }
}
