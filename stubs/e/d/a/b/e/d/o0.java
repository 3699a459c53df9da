package e.d.a.b.e.d;

/*
 * Stand-in for the builder of a billing log record e4 (shrunk name e.d.a.b.e.d.o0), as
 * e.b.a.a.t uses it: k is the record being built, e() is called before each change of k, and a()
 * hands the record out. Each builder makes one record, so e() has nothing to do.
 */
public final class o0 {
    public e4 k = new e4();

    o0() {
    }

    public final void e() {
    }

    public final e4 a() {
        return k;
    }
}
