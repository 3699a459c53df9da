package e.d.a.b.e.d;

/*
 * Stand-in for the holder of the billing library's shared empty list (shrunk name
 * e.d.a.b.e.d.b): n is the empty immutable list that PremiumActivity hands a listener when there
 * are no purchases. It is raw so that it fits any list type.
 */
public final class b {
    @SuppressWarnings("rawtypes")
    public static final o4 n = o4.k;

    private b() {
    }
}
