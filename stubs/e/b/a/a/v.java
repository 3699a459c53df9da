package e.b.a.a;

import android.content.Context;
import android.util.Log;

import e.d.a.b.e.d.e4;

/*
 * Stand-in for where the billing logger e.b.a.a.t writes its records (shrunk name e.b.a.a.v):
 * a(record) writes the record to the Android log, under the app's package name.
 */
public final class v {
    private final String packageName;

    public v(Context context) {
        this.packageName = context.getPackageName();
    }

    public final void a(e4 record) {
        Log.d("BillingLogger", packageName + ": " + record);
    }
}
