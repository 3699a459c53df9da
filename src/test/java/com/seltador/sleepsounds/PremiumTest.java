/*
 * Tests PremiumActivity against the billing classes in app.billing. The screen reads
 * "premiumInapp" from "sharedPref" to decide whether it is already unlocked. A purchase flow can
 * store the flag and start MainActivity, or show an error toast and store nothing. setUp clears
 * the preference file, and tearDown resets the static purchase switch on f_2, so no test's state
 * carries into the next.
 */
package com.seltador.sleepsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.seltador.sleepsounds.more.PremiumActivity;

import app.billing.f_2;
import app.billing.i;
import app.billing.s;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The premium screen through the billing stand-in (stubs/app/billing/f_2.java). */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * This is the same file PremiumActivity reads and writes, so assertions see the screen's
     * writes.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        // Clearing first makes every test start with no premiumInapp key, which counts as unpaid.
        prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        // The switch is static, so a true value set in one test would otherwise change the outcome
        // of later tests in this class.
        f_2.setPurchaseMadeForTest(false);
    }

    @Test
    public void paidUserSeesPremiumAndNoBillingRuns() {
        prefs.edit().putBoolean("premiumInapp", true).commit();
        PremiumActivity premium = open();
        assertEquals("You are a premium user!", premium.premiumButton.getText().toString());
        // A null billingClient shows that a stored paid flag skips creating a billing client.
        assertNull(premium.billingClient);
    }

    @Test
    public void unpaidBuyStoresNothingAndSkipCloses() {
        PremiumActivity premium = open();
        assertEquals("US$4.99", premium.priceText.getText().toString());

        premium.premiumButton.performClick();
        // Idling the main looper runs callbacks the click posted, so the assertions below see the
        // finished flow.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("premiumInapp", false));
        // An unpaid buy with no purchase made neither stores the flag nor starts any activity.
        assertNull(shadowOf(premium).getNextStartedActivity());

        ArrayList<View> skip = new ArrayList<>();
        // The Skip control is found by its visible text, and the first match is clicked.
        premium.getWindow().getDecorView().findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void madePurchaseIsConsumedStoredAndOpensMain() {
        // The switch is set before the screen opens so the purchase flow sees it from the start.
        f_2.setPurchaseMadeForTest(true);
        PremiumActivity premium = open();
        premium.premiumButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("premiumInapp", false));
        // getNextStartedActivity() takes the latest first: the buy screen opened before Main.
        assertEquals(MainActivity.class.getName(),
                shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        // The second pop returns the earlier start, the billing proxy screen, so these two
        // assertions depend on their order.
        assertEquals(ProxyBillingActivity.class.getName(),
                shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseThatCannotBeConsumedShowsErrorAndAlreadyOwnedUnlocks() throws Exception {
        PremiumActivity premium = open();
        // A purchase is built from raw JSON whose token was never issued to this client, and it is
        // handed to w directly.
        JSONObject unknown = new JSONObject().put("purchaseToken", "not-from-this-client")
                .put("purchaseState", 1).put("acknowledged", false);
        premium.w(s.i, Collections.singletonList(new Purchase(unknown)));
        assertEquals("ERROR: You do not own this item.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("premiumInapp", false));
        // When the purchase cannot be consumed, the screen shows the toast, stores no flag and
        // starts nothing.
        assertNull(shadowOf(premium).getNextStartedActivity());

        i owned = new i();
        owned.a_4 = 7;
        // With this result object, a null purchase list still leads to storing the paid flag.
        premium.w(owned, null);
        assertTrue(prefs.getBoolean("premiumInapp", false));
    }

    private static PremiumActivity open() {
        return Robolectric.buildActivity(PremiumActivity.class).setup().get();
    }
}
