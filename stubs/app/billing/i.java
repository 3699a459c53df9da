package app.billing;

/*
 * Stand-in for the billing library's call result (shrunk name app.billing.i): a response code
 * a_4 (0 is OK) and a debug message b. Written from PremiumActivity's and PurchaseFlowLauncher's
 * use of it.
 */
public final class i {
    public int a_4;
    public String b;

    public i() {
    }
}
