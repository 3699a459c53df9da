package app.billing;

import e.b.a.a.b;

/*
 * Stand-in for the billing library's consume time-out (shrunk name app.billing.e0): hands the
 * client's timed-out result f() to the consume listener.
 */
public final class e0 implements Runnable {
    private final f_2 client;
    private final b listener;

    public e0(f_2 client, b listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(client.f());
    }
}
