package app.billing;

/*
 * Stand-in for the billing library's abstract client (shrunk name app.billing.e_2), the type of
 * PremiumActivity.billingClient: a(n, k) asks for product details, b(g_2) connects. The one
 * implementation is f_2.
 */
public abstract class e_2 {
    public abstract void a(n params, k listener);

    public abstract void b(g_2 listener);
}
