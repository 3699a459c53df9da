package app.billing;

/*
 * Stand-in for the settings object PremiumActivity builds the client with (shrunk name
 * app.billing.w, the caller's "pbl"). The stand-in client reads nothing from it.
 */
public final class w {
    public w() {
    }
}
