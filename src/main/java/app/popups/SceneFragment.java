/*
 * Builds the scenes tab: a static list of preset scenes shown in a grid, the user's saved mixes
 * from EvvaLiaDatabase in a horizontal row, and, on some openings, a rating popup. Counters in the
 * "sharedPref" file drive the popup. Once clickCount passes 50 and isRated is still false,
 * ratePopupCount grows and the dialog is built and shown, with its buttons wired to listeners that
 * hold this fragment. isSceneEnabled supplies the flag for the last two scenes from the same file.
 */
package app.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.sleepsounds.R;

import app.model.MixSlot;
import app.model.EvvaLia;
import app.scenes.SceneAdapter;
import app.evvalia.listeners.EvvaLiaAdapter;
import app.storage.EvvaLiaDatabase;
import app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends Fragment {
    public View rootView;
    public RecyclerView customSoundRecycler;

    public RecyclerView scenesRecycler;
    public LinearLayout favoritePlaylistLayout;

    /**
     * Static, so it outlives this fragment; it is rebuilt from scratch on every onCreateView.
     */
    public static List<MixSlot> scenes;
    public List<EvvaLia> favoritePlaylists;
    public SceneAdapter sceneAdapter;
    public EvvaLiaAdapter customSoundAdapter;

    /**
     * Created in onCreateView. The popup's button listeners close it through this field.
     */
    public Dialog ratingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        scenes = new ArrayList<>();
        scenes.add(new MixSlot(R.drawable.sc_nature, R.raw.rain_forest, "Listen to nature", false));

        Utils.addSoundSelection(R.drawable.sc_thundering, R.raw.thunder, "Thundering", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_night_forest, R.raw.night_forest, "Night Forest", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_rain, R.raw.rainy_day, "Rainy Day", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_wind, R.raw.storm, "Calm wind Relaxing", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_cave, R.raw.cave, "Silence in cave", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_creek, R.raw.creek, "Creek in Autumn", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_night, R.raw.cricket, "Quiet Night", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_fire, R.raw.fire, "Bonfire", false, scenes);

        Utils.addSoundSelection(R.drawable.sc_airplane, R.raw.airplane, "Airplane Noise", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_bird, R.raw.bird1, "Sound of Bird", false, scenes);

        Utils.addSoundSelection(R.drawable.sc_piano, R.raw.piano, "Piano Music", false, scenes);
        Utils.addSoundSelection(R.drawable.sc_temple_bell, R.raw.bell, "Temple Bell", false, scenes);

        Utils.addSoundSelection(R.drawable.sc_sea, R.raw.clam_sea, "Rolling Waves", false, scenes);

        // Only these two scenes take their flag from stored preferences; every other entry is
        // passed false.
        scenes.add(new MixSlot(R.drawable.sc_meditation, R.raw.brain_massage, "Deep Meditation", isSceneEnabled(1)));
        scenes.add(new MixSlot(R.drawable.sc_insomnia, R.raw.delta_waves, "Cure Insomnia", isSceneEnabled(2)));

        //load custom playlist

        favoritePlaylists = new ArrayList<>();


        EvvaLiaDatabase evvaLiaDB = new EvvaLiaDatabase(getActivity()); //load the saved mixes
        // The list from loadMixes replaces the empty one made above. Its size decides below
        // whether the favorites row is hidden.
        favoritePlaylists = evvaLiaDB.loadMixes();

        rootView = inflater.inflate(R.layout.fragment_scene, container, false);
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorTopBlue));

        scenesRecycler = rootView.findViewById(R.id.scenes_recycler);
        customSoundRecycler = rootView.findViewById(R.id.custom_sound_recycler);

        ratingDialog = new Dialog(getActivity());

        SharedPreferences sharedPref = getActivity().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        long clickCount = sharedPref.getLong("clickCount", 0);
        // The popup needs clickCount above 50, so 50 is not enough and 51 is, and it appears only
        // while isRated is false.
        if (clickCount > 50) {
            if (!sharedPref.getBoolean("isRated", false)) {
                // commit writes synchronously, so the read of ratePopupCount through
                // PreferencesStore below already sees this increment.
                prefsEditor.putLong("ratePopupCount", sharedPref.getLong("ratePopupCount", 0) + 1).commit();
                // A one-element array, so SceneRatingChangeListener and SceneRateClickListener see
                // the same value.
                boolean[] ratedFlag = {false};

                // A second handle on the same "sharedPref" file, passed to the rate and never
                // listeners. Its prefs field reads the same data as sharedPref above.
                PreferencesStore ratingPrefs = new PreferencesStore(getActivity());
                ratingDialog.setContentView(R.layout.rateus_popup);
                Button rateUsBtn = ratingDialog.findViewById(R.id.rate_us_btn);
                Button contactUs = ratingDialog.findViewById(R.id.rate_contact_us);
                Button closeDialog = ratingDialog.findViewById(R.id.rate_close);
                Button rateNever = ratingDialog.findViewById(R.id.rate_never);
                RatingBar ratingBar = ratingDialog.findViewById(R.id.rating_bar); //rating bar

                long ratePopupCount = ratingPrefs.prefs.getLong("ratePopupCount", 0);
                // The never button appears from the third showing on: counts 1 and 2 keep it
                // hidden, and 3 reveals it.
                if (ratePopupCount >= 3) {
                    rateNever.setVisibility(View.VISIBLE);
                }

                ratingBar.setOnRatingBarChangeListener(new SceneRatingChangeListener(this, rateUsBtn, ratedFlag));

                rateUsBtn.setOnClickListener(new SceneRateClickListener(this, ratedFlag, ratingPrefs));

                contactUs.setOnClickListener(new FeedbackEmailListener(this));

                closeDialog.setOnClickListener(new DismissListener(this));

                rateNever.setOnClickListener(new SetFlagDismissListener(this, ratingPrefs));

                Utils.setWindowColor(Color.TRANSPARENT, ratingDialog.getWindow());

                ratingDialog.show();
                // Resetting clickCount after a showing means another run above 50 is needed before
                // the popup returns.
                prefsEditor.putLong("clickCount", 0).commit();

            }
        }
        // Once rated, clickCount is zeroed on every opening of this tab.
        if (sharedPref.getBoolean("isRated", false)) {
            prefsEditor.putLong("clickCount", 0).commit();
        }
        favoritePlaylistLayout = rootView.findViewById(R.id.favorite_playlist_layout);

        // With no saved mixes, the favorites row is hidden; the adapter is still attached to the
        // empty list.
        if(favoritePlaylists.size() == 0){
            favoritePlaylistLayout.setVisibility(View.GONE);
        }

        customSoundRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        customSoundAdapter = new EvvaLiaAdapter(getActivity(), favoritePlaylists);

        customSoundRecycler.setAdapter(customSoundAdapter);

        // The column count comes from an integer resource, so it can differ by screen
        // configuration.
        scenesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.number_of_grid_items)));

        sceneAdapter = new SceneAdapter(getActivity(), scenes);

        scenesRecycler.setAdapter(sceneAdapter);

        return rootView;
    }

    /**
     * Maps 1 to the stored "scene1" flag and 2 to "scene2", each true when never stored. Any other
     * index returns true without a lookup.
     */
    public final boolean isSceneEnabled(int adIndex) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        boolean result;

        switch (adIndex) {
            case 1:
                result = sharedPref.getBoolean("scene1", true);
                break;
            case 2:
                result = sharedPref.getBoolean("scene2", true);
                break;
            default:
                result = true;
        }


        return result;
    }
}
