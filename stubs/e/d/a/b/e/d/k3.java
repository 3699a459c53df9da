package e.d.a.b.e.d;

/*
 * Stand-in for the billing library's log event (shrunk name e.d.a.b.e.d.k3), made by d.v.a.n0
 * from a reason, a call type and a call's result, and written by e.b.a.a.t.
 */
public final class k3 {
    private final int reason;
    private final int type;
    private final int responseCode;
    private final String debugMessage;

    public k3(int reason, int type, int responseCode, String debugMessage) {
        this.reason = reason;
        this.type = type;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "reason " + reason + ", type " + type + ", code " + responseCode + ", " + debugMessage;
    }
}
