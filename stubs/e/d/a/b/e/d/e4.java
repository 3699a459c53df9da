package e.d.a.b.e.d;

/*
 * Stand-in for the billing library's log record (shrunk name e.d.a.b.e.d.e4), as e.b.a.a.t uses
 * it: t() starts a builder o0; w sets the app information, x a k3 event and s an o3 event.
 */
public final class e4 {
    private v3 appInfo;
    private k3 event;
    private o3 otherEvent;

    e4() {
    }

    public static o0 t() {
        return new o0();
    }

    public static void w(e4 record, v3 appInfo) {
        record.appInfo = appInfo;
    }

    public static void x(e4 record, k3 event) {
        record.event = event;
    }

    public static void s(e4 record, o3 event) {
        record.otherEvent = event;
    }

    @Override
    public String toString() {
        return "billing log record: " + (event != null ? event : otherEvent);
    }
}
