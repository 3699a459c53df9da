package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/*
 * Stand-in for the billing library's purchases-query time-out (shrunk name app.billing.h0): hands
 * the client's timed-out result f(), with no purchases, to the listener.
 */
public final class h0 implements Runnable {
    private final f_2 client;
    private final l listener;

    public h0(f_2 client, l listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(client.f(), new ArrayList<Purchase>());
    }
}
