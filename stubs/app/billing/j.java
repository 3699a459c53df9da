package app.billing;

/*
 * Stand-in for the billing library's product details (shrunk name app.billing.j), made only by
 * the stand-in client: c the product id, d its type, f and g its tokens (g may be null), a() its
 * one-time offer (price a, offer token b) and b() the package it belongs to.
 */
public final class j {
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    private final String packageName;
    private final a offer;

    j(String productId, String productType, String token, String packageName, a offer) {
        this.c = productId;
        this.d = productType;
        this.f = token;
        this.g = null;
        this.packageName = packageName;
        this.offer = offer;
    }

    public final a a() {
        return offer;
    }

    public final String b() {
        return packageName;
    }

    public static final class a {
        public final String a;
        public final String b;

        a(String price, String offerToken) {
            this.a = price;
            this.b = offerToken;
        }
    }
}
