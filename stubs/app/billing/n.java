package app.billing;

import e.d.a.b.e.d.o4;

/*
 * Stand-in for the billing library's product details query (shrunk name app.billing.n), built by
 * PremiumActivity.launchPurchaseFlow: n.a is its builder holding the product list a, n.b one
 * product (id a, type b) and n.b.a that product's builder.
 */
public final class n {
    final o4<b> products;

    public n(a builder) {
        this.products = builder.a;
    }

    public static final class a {
        public o4<b> a;

        public a() {
        }
    }

    public static final class b {
        public final String a;
        public final String b;

        public b(a builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a {
            public String a;
            public String b;

            public a() {
            }
        }
    }
}
