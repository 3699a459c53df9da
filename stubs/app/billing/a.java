package app.billing;

/*
 * Stand-in for the billing library's consume parameters (shrunk name app.billing.a): the
 * purchase token a that PremiumActivity.w hands to d0.
 */
public final class a {
    public String a;

    public a() {
    }
}
