package e.d.a.b.e.d;

/*
 * Stand-in for the billing library's other kind of log event (shrunk name e.d.a.b.e.d.o3), the
 * one e.b.a.a.t.b(o3) writes. Nothing in the app makes one, so it has no members.
 */
public final class o3 {
    private o3() {
    }
}
