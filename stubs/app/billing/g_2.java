package app.billing;

/*
 * Stand-in for the billing library's connection listener (shrunk names app.billing.g_2 and
 * e.b.a.a.g_2, one type): b(result) when connecting has finished, a() when the connection is lost.
 * Implemented by PremiumStateListener and PremiumActivity.connectBillingClient.
 */
public interface g_2 {
    void b(i result);

    void a();
}
