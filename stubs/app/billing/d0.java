package app.billing;

import e.b.a.a.b;

import java.util.concurrent.Callable;

/*
 * Stand-in for the billing library's consume call (shrunk name app.billing.d0), made by
 * PremiumActivity.w: it consumes the purchase token of params through the stand-in client f_2 and
 * hands the result to the consume listener (PremiumPurchaseListener).
 */
public final class d0 implements Callable<Void> {
    private final f_2 client;
    private final a params;
    private final b listener;

    public d0(f_2 client, a params, b listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        i result = client.consume(params.a);
        client.answer(() -> listener.a(result));
        return null;
    }
}
