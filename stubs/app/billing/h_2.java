package app.billing;

import com.android.billingclient.api.SkuDetails;

import e.d.a.b.e.d.o4;

import java.util.List;

/*
 * Stand-in for the billing library's buy parameters (shrunk name app.billing.h_2), filled in by
 * PurchaseFlowLauncher: a (extra parameters present), b and c (account ids), d (the update
 * parameters h_2.b), e (the products, each an h_2.a built with h_2.a.a_2), f (old-style details),
 * g (offer personalized).
 */
public final class h_2 {
    public boolean a;
    public String b;
    public String c;
    public b d;
    public o4<a> e;
    public List<SkuDetails> f;
    public boolean g;

    public h_2() {
    }

    /** One product to buy: its details a and the offer token b. */
    public static final class a {
        public final j a;
        public final String b;

        public a(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public j a;
            public String b;

            public a_2() {
            }
        }
    }

    /** What a buy replaces: old purchase token a, external transaction id b, modes c and d. */
    public static final class b {
        public String a;
        public String b;
        public int c;
        public int d;

        public b() {
        }
    }
}
