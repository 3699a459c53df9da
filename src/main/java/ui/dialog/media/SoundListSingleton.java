/*
 * Builds and caches the sound catalogue as a static list of PlaybackState entries, each with an
 * id, raw audio resource, display name, the same 0.5f value, drawable, category name and a last
 * boolean that marks the premium lock. getInstance creates the single instance, and its
 * constructor creates the PreferencesStore that isEnabled() reads. getSoundList builds the list on
 * first use through loadSounds(), and later calls return that same list. Because the list and the
 * preferences are static, every instance shares them.
 */
package ui.dialog.media;

import android.content.Context;
import android.util.Log;

import com.seltador.sleepsounds.R;

import app.popups.PreferencesStore;
import app.model.PlaybackState;

import java.util.ArrayList;

public class SoundListSingleton {
    /**
     * Shared by all instances and null until the first getSoundList() or loadSounds() call; after
     * a load it holds 42 entries with ids 0 to 41.
     */
    public static ArrayList<PlaybackState> soundList;
    /**
     * Set only by getInstance(); calling the public constructor directly does not set it.
     */
    public static SoundListSingleton instance;
    /**
     * Replaced on every constructor call, so creating another instance changes the store that
     * isEnabled() reads for all instances.
     */
    public static PreferencesStore preferences;

    public SoundListSingleton(Context context){
        preferences = new PreferencesStore(context);
    }
    /**
     * Synchronized so that two threads cannot both see null and build two instances. Only the
     * context from the first call reaches the preference store; later contexts are ignored.
     */
    public static synchronized SoundListSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new SoundListSingleton(context);
        }
        return instance;
    }
    /**
     * The lock of the premium sounds: true while the user has not paid. This is read while
     * loadSounds() builds the entries, so a later premium change shows only after the list is
     * rebuilt.
     */
    public boolean isEnabled(){
        // Inverts isPremium(): a premium user gets false, so the entries that use it load
        // unlocked.
        return !preferences.isPremium();
    }
    public ArrayList<PlaybackState> getSoundList(){
        Log.i("[SoundListSingleton]", "calling getSoundList");
        // Only a null list triggers a load; once built, the same list object is returned on every
        // later call.
        if(soundList == null)
            loadSounds();
        return soundList;
    }


    /**
     * Replaces soundList with a fresh list on each call, which discards the old entries and reads
     * the premium state again through isEnabled(). Entries are added in id order from 0 to 41, so
     * each id equals its position in the list. To keep that match, add a new entry at the end or
     * shift the later ids.
     */
    public void loadSounds(){
        Log.i("[SoundListSingleton]", "calling loadSounds");

        // Initialize sound
        soundList = new ArrayList<>();
        // Nature
        soundList.add(new PlaybackState(0, R.raw.bird_forest, "Bird forest", 0.5f,
                R.drawable.bird_forest, "Nature",false));
        soundList.add(new PlaybackState(1, R.raw.rain_forest, "Rain forest", 0.5f,
                R.drawable.ic_rain_forest, "Nature",false));
        soundList.add(new PlaybackState(2, R.raw.night_forest, "Night forest", 0.5f,
                R.drawable.night_forest, "Nature",false));
        soundList.add(new PlaybackState(3, R.raw.fire, "Fire", 0.5f,
                R.drawable.ic_fire, "Nature",false));
        soundList.add(new PlaybackState(4, R.raw.cave, "Cave", 0.5f,
                R.drawable.ic_cave, "Nature",false));
        soundList.add(new PlaybackState(5, R.raw.leaves, "Leaves", 0.5f,
                R.drawable.ic_leaves, "Nature",false));
        // Water sounds
        soundList.add(new PlaybackState(6, R.raw.creek, "Creek", 0.5f,
                R.drawable.ic_creek, "Water",false));
        soundList.add(new PlaybackState(7, R.raw.clam_sea, "Calm sea", 0.5f,
                R.drawable.ic_clam_sea, "Water",false));
        soundList.add(new PlaybackState(8, R.raw.underwater, "Under water", 0.5f,
                R.drawable.ic_under_water, "Water",false));
        soundList.add(new PlaybackState(9, R.raw.storm, "Cold wind", 0.5f,
                R.drawable.ic_cold_wind, "Water",false));
        soundList.add(new PlaybackState(10, R.raw.waterfall, "Waterfall", 0.5f,
                R.drawable.ic_waterfall, "Water",false));
        // From here on, some entries pass isEnabled() as the last argument instead of false. They
        // are locked when the user has not paid at the time the list is loaded.
        soundList.add(new PlaybackState(11, R.raw.water_drop, "3D Water drop", 0.5f,
                R.drawable.ic_water_drop, "Water", isEnabled()));
        // Rain sound
        soundList.add(new PlaybackState(12, R.raw.light_rain, "Light rain", 0.5f,
                R.drawable.ic_light_rain, "Rain",false));
        soundList.add(new PlaybackState(13, R.raw.heavy_rain, "Heavy rain", 0.5f,
                R.drawable.ic_heavy_rain, "Rain",false));
        soundList.add(new PlaybackState(14, R.raw.thunder, "Thunder", 0.5f,
                R.drawable.ic_thunder, "Rain",false));
        soundList.add(new PlaybackState(15, R.raw.rain_on_leaves, "Rain on leaves", 0.5f,
                R.drawable.ic_rain_leaves, "Rain",false));
        soundList.add(new PlaybackState(16, R.raw.rain_on_roof, "Rain on roof", 0.5f,
                R.drawable.ic_rain_on_roof, "Rain",false));
        soundList.add(new PlaybackState(17, R.raw.rain_on_window, "Rain on windows", 0.5f,
                R.drawable.ic_rain_on_windows, "Rain",false));
        // Animal sound
        soundList.add(new PlaybackState(18, R.raw.bird1, "Wren", 0.5f,
                R.drawable.ic_bird1, "Animal",false));
        soundList.add(new PlaybackState(19, R.raw.bird2, "Woodlark", 0.5f,
                R.drawable.ic_bird2, "Animal",false));
        soundList.add(new PlaybackState(20,R.raw.seagull, "Seagull", 0.5f,
                R.drawable.ic_seagull, "Animal",false));
        soundList.add(new PlaybackState(21,R.raw.wolf, "Wolves", 0.5f,
                R.drawable.ic_wolf, "Animal",false));
        soundList.add(new PlaybackState(22,R.raw.cricket, "Crickets", 0.5f,
                R.drawable.ic_criket, "Animal",false));
        // Whale (id 23) is the only Animal entry that is locked for users who have not paid.
        soundList.add(new PlaybackState(23,R.raw.whale, "Whale", 0.5f,
                R.drawable.ic_whale, "Animal",isEnabled()));
        // Airplane ,clock , etc
        soundList.add(new PlaybackState(24,R.raw.airplane, "Airplane", 0.5f,
                R.drawable.ic_airplane, "City and Noises",false));
        soundList.add(new PlaybackState(25,R.raw.clock, "Clock", 0.5f,
                R.drawable.ic_clock, "City and Noises",false));
        soundList.add(new PlaybackState(26,R.raw.restaurant, "Restaurant", 0.5f,
                R.drawable.ic_restaurant, "City and Noises",false));
        // The last three City and Noises entries, ids 27 to 29, are locked for users who have not
        // paid.
        soundList.add(new PlaybackState(27,R.raw.white_noise, "White Noise", 0.5f,
                R.drawable.ic_noise, "City and Noises", isEnabled()));
        soundList.add(new PlaybackState(28,R.raw.train, "Railway 8D", 0.5f,
            R.drawable.ic_railway, "City and Noises", isEnabled()));
        soundList.add(new PlaybackState(29,R.raw.binaural_alpha, "Binaural alpha", 0.5f,
                R.drawable.ic_alpha, "City and Noises", isEnabled()));
        // Instruments
        soundList.add(new PlaybackState(30,R.raw.bell, "Bell", 0.5f,
                R.drawable.ic_bell, "Instruments",false));
        soundList.add(new PlaybackState(31,R.raw.piano, "Piano", 0.5f,
                R.drawable.ic_piano, "Instruments",false));
        soundList.add(new PlaybackState(32,R.raw.volin, "Violin", 0.5f,
                R.drawable.ic_violin, "Instruments",false));
        // Ids 33 to 35 in Instruments are locked, while Bell, Piano and Violin stay unlocked.
        soundList.add(new PlaybackState(33,R.raw.magic_music, "Magic Music", 0.5f,
                R.drawable.ic_magic_music, "Instruments", isEnabled()));
        soundList.add(new PlaybackState(34,R.raw.flute, "Flute", 0.5f,
                R.drawable.ic_flute, "Instruments", isEnabled()));
        soundList.add(new PlaybackState(35,R.raw.wind_chimes, "Wind Chime", 0.5f,
                R.drawable.ic_wind_chime, "Instruments", isEnabled()));

        // Deep meditation
        soundList.add(new PlaybackState(36,R.raw.meditation_bowl, "Meditation Bowl", 0.5f,
                R.drawable.ic_bowl, "Deep Meditation",false));
        // Every Deep Meditation entry except Meditation Bowl (id 36) is locked, which covers ids
        // 37 to 41.
        soundList.add(new PlaybackState(37,R.raw.dreaming_8d, "Dreaming 8D", 0.5f,
                R.drawable.ic_dreaming, "Deep Meditation", isEnabled()));
        soundList.add(new PlaybackState(38,R.raw.delta_waves, "Delta Waves", 0.5f,
                R.drawable.ic_delta_waves, "Deep Meditation", isEnabled()));
        soundList.add(new PlaybackState(39,R.raw.brain_massage, "Brain Massage 8D", 0.5f,
                R.drawable.ic_brain_massage, "Deep Meditation", isEnabled()));
        soundList.add(new PlaybackState(40,R.raw.healing_sleep, "Healing Sleep", 0.5f,
                R.drawable.ic_healing_sleep, "Deep Meditation", isEnabled()));
        // After this call the list holds 42 entries. Thirteen of them (ids 11, 23, 27–29, 33–35
        // and 37–41) take isEnabled(), so a premium user gets all 42 unlocked.
        soundList.add(new PlaybackState(41,R.raw.mindfulness, "Mindfulness", 0.5f,
                R.drawable.ic_mindfull, "Deep Meditation", isEnabled()));
    }
}
