package e.d.a.b.e.d;

import android.os.Bundle;
import android.util.Log;

/*
 * Stand-in for the billing library's log and bundle helper (shrunk name e.d.a.b.e.d.u), written
 * from PremiumActivity's, PurchaseFlowLauncher's and e.b.a.a.t's use: e and f log a warning (f
 * with its exception) through android.util.Log; a and c read a call's answer bundle.
 */
public final class u {
    private u() {
    }

    /** The bundle's RESPONSE_CODE; 6 (error) when the bundle or the code is missing. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received.");
            return 6;
        }
        // A missing RESPONSE_CODE gives 6 here; the billing library assumes OK (0).
        if (!bundle.containsKey("RESPONSE_CODE")) {
            e(tag, "No response code in the bundle.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The bundle's DEBUG_MESSAGE, or "" when there is none. */
    public static String c(Bundle bundle, String tag) {
        String message = bundle == null ? null : bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
