package app.billing;

/*
 * Stand-in for the billing library's fixed call results (shrunk name app.billing.s), only those
 * that PremiumActivity, PurchaseFlowLauncher and the stand-in client use. The codes are the ones
 * PremiumActivity.showBillingError reads: -3 timed out, -2 not supported, -1 disconnected,
 * 5 developer error.
 */
public final class s {
    /** Consuming isn't supported by the client. */
    public static final i b = a(-2, "Client does not support consuming purchases.");
    /** The product type asked for is empty. */
    public static final i e = a(5, "Invalid product type.");
    /** Extra buy parameters aren't supported by the client. */
    public static final i f = a(-2, "Client does not support extra params.");
    /** The purchase token to consume is empty. */
    public static final i g = a(5, "Invalid purchase token.");
    /** OK. */
    public static final i i = a(0, "");
    /** The client isn't connected. */
    public static final i j = a(-1, "Service not connected.");
    /** A call didn't answer in time. */
    public static final i k = a(-3, "Timeout communicating with service.");
    /** Subscriptions aren't supported by the client. */
    public static final i l = a(-2, "Client does not support subscriptions.");
    /** Buying several items at once isn't supported by the client. */
    public static final i m = a(-2, "Client does not support multi-item purchases.");
    /** Buying with offer tokens isn't supported by the client. */
    public static final i n = a(-2, "Client does not support offer id token.");
    /** Buying with product details isn't supported by the client. */
    public static final i o = a(-2, "Client does not support ProductDetails.");

    private static i a(int code, String message) {
        i result = new i();
        result.a_4 = code;
        result.b = message;
        return result;
    }
}
