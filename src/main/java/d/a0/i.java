package d.a0;

import java.util.List;

public abstract class i {
    /**
     * Computed once, when the class is initialised.
     */
    public static final String a = m.g("InputMerger");

    /**
     * Merges the given list of inputs into a single one.
     */
    public abstract e_2 a(List<e_2> input);

}
