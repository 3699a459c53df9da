package app.storage;

import java.util.ArrayList;

import app.model.SoundTrack;

import com.google.gson.reflect.TypeToken;

// Captures the generic list type of the stored tracks for deserialization.
public class EvvaLiaListType extends TypeToken<ArrayList<SoundTrack>> {
    /**
     * The argument is never read; the constructor only lets the subclass be created.
     */
    public EvvaLiaListType(EvvaLiaDatabase evvaLiaDatabase) {
    }
}
