package d.v;

import app.billing.i;

import e.d.a.b.e.d.k3;

import java.util.Objects;

/*
 * Stand-in for the helpers the billing code calls as d.v.a, written from PurchaseFlowLauncher's
 * and PremiumActivity's use: R0 requires a value (NullPointerException with the given message when
 * it is null), n0 makes a billing log record from a reason, a call type and a call's result.
 */
public final class a {
    private a() {
    }

    public static void R0(Object value, String message) {
        Objects.requireNonNull(value, message);
    }

    public static k3 n0(int reason, int type, i result) {
        return new k3(reason, type, result.a_4, result.b);
    }
}
