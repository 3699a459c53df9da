/*
 * Abstract base for combining several Data inputs into one. Subclasses supply merge, and the
 * shared log tag carries the prefix added by the library's Logger.
 */
package d.a0;

import androidx.work.Data;
import androidx.work.Logger;

import java.util.List;

public abstract class InputMerger {
    /**
     * Computed once, when the class is initialised.
     */
    public static final String TAG = Logger.tagWithPrefix("InputMerger");

    /**
     * Merges the given list of inputs into a single one.
     */
    public abstract Data merge(List<Data> inputs);

}
