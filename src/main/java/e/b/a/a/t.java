/*
 * Builds an e4 value around one event and hands it to the v made from the context. Both methods
 * start a builder from e4.t(), attach the stored v3 when not null, attach the event, build, and
 * pass the result to b.a. Any Throwable in these steps is caught and only logged under the
 * BillingLogger tag.
 */
package e.b.a.a;

import android.content.Context;

import e.d.a.b.e.d.e4;
import e.d.a.b.e.d.k3;
import e.d.a.b.e.d.o0;
import e.d.a.b.e.d.o3;
import e.d.a.b.e.d.u;
import e.d.a.b.e.d.v3;

public final class t {
  public final v3 a;
  
  public final v b;
  
  public t(Context context, v3 appInfo) {
    this.b = new v(context);
    this.a = appInfo;
  }
  
  public final void a(k3 event) {
    try {
      o0 builder = e4.t();
      v3 appInfo = this.a;
      if (appInfo != null) {
        // builder.e() is called before each static setter on builder.k.
        builder.e();
        e4.w((e4)builder.k, appInfo);
      } 
      builder.e();
      e4.x((e4)builder.k, event);
      this.b.a((e4)builder.a());
      return;
    } catch (Throwable throwable) {
      u.e("BillingLogger", "Unable to log.");
      return;
    } 
  }
  
  public final void b(o3 event) {
    try {
      o0 builder = e4.t();
      v3 appInfo = this.a;
      if (appInfo != null) {
        builder.e();
        e4.w((e4)builder.k, appInfo);
      } 
      builder.e();
      e4.s((e4)builder.k, event);
      this.b.a((e4)builder.a());
      return;
    } catch (Throwable throwable) {
      u.e("BillingLogger", "Unable to log.");
      return;
    } 
  }
}
