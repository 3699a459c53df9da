package app.storage;

import java.util.ArrayList;

import app.model.SoundTrack;

import e.d.d.b0.a;

// Captures the generic list type of the stored tracks for deserialization.
public class EvvaLiaListType extends a<ArrayList<SoundTrack>> {
    /**
     * The argument is never read; the constructor only lets the subclass be created.
     */
    public EvvaLiaListType(EvvaLiaDatabase evvaLiaDatabase) {
    }
}
