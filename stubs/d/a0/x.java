package d.a0;

/*
 * Small replacement for the type of d.a0.c_2's setting c; c_2 reads only its static log tag a
 * (made by m.g). The default kind is d.a0.w.
 */
public abstract class x {
    public static final String a = m.g("Setting");
}
