package e.b.a.a;

import app.billing.i;

/*
 * Stand-in for the billing library's consume listener (shrunk name e.b.a.a.b), implemented by
 * PremiumPurchaseListener: a(result) tells how consuming a purchase went.
 */
public interface b {
    void a(i result);
}
