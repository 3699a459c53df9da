package e.d.a.b.e.d;

/*
 * Stand-in for the app information a billing log record may carry (shrunk name
 * e.d.a.b.e.d.v3), given to e.b.a.a.t. The app passes none (null), so it has no members.
 */
public final class v3 {
    private v3() {
    }
}
