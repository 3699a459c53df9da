/*
 * Tests the first-run onboarding flow. A fresh WelcomeActivity shows six pager pages with a dot
 * strip, and its NEXT button turns into FINISH on the last page. Tapping FINISH writes
 * isFirstTime=false into the "sharedPref" file and starts MainActivity. MainActivity reads the
 * same flag and opens WelcomeActivity only while the flag is unset or true. All reads pass true as
 * the default, so a missing key counts as a first run.
 */
package com.seltador.sleepsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.seltador.sleepsounds.onBoarding.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Both the activities and the test read this same private file, so a flag the activity writes
     * is visible here at once.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    }

    private static WelcomeActivity welcome() {
        // setup() drives the activity through create, start and resume, so the pager, dots and
        // buttons are built before any assertion.
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Asserts the pager shows page, and that exactly its dot of the six is white. */
    private static void onPage(WelcomeActivity a, int page) {
        // Checks the page index, the count of dots and the colour of each dot. For page 2, only
        // dot 2 may be white and dots 0, 1, 3, 4 and 5 must not be.
        assertEquals(page, a.viewPager.getCurrentItem());
        assertEquals(6, a.dotLayout.getChildCount());
        int white = a.getResources().getColor(R.color.white);
        for (int i = 0; i < 6; i++) {
            int color = ((TextView) a.dotLayout.getChildAt(i)).getCurrentTextColor();
            // The message names the failing dot and page, so a mismatch shows which of the six
            // dots is wrong.
            assertEquals("dot " + i + " on page " + page, i == page, color == white);
        }
    }

    @Test
    public void sixPagesWithNextThenFinishStoresFlagAndOpensMain() {
        WelcomeActivity a = welcome();
        assertEquals(6, a.viewPager.getAdapter().getCount());
        onPage(a, 0);
        // The back button is hidden on the first page but keeps its layout slot, because the check
        // is INVISIBLE and not GONE.
        assertEquals(View.INVISIBLE, a.backButton.getVisibility());
        // Five NEXT taps walk pages 1 to 5. The label is checked before each tap because it must
        // still read NEXT on pages 0 to 4.
        for (int page = 1; page <= 5; page++) {
            assertEquals("NEXT", a.nextButton.getText().toString());
            a.nextButton.performClick();
            onPage(a, page);
            assertEquals(View.VISIBLE, a.backButton.getVisibility());
        }
        assertEquals("FINISH", a.nextButton.getText().toString());
        // Reaching the last page must not finish by itself: nothing has started and the flag is
        // still at its default.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(prefs().getBoolean("isFirstTime", true));

        a.nextButton.performClick();
        // Only the FINISH tap stores false and opens MainActivity.
        assertFalse(prefs().getBoolean("isFirstTime", true));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void backAndSwipeKeepFinishOnTheLastPageOnly() {
        WelcomeActivity a = welcome();
        a.nextButton.performClick();
        a.backButton.performClick();
        onPage(a, 0);
        assertEquals(View.INVISIBLE, a.backButton.getVisibility());
        assertEquals("NEXT", a.nextButton.getText().toString());

        // From FINISH back one page: NEXT there must only return to the last page.
        for (int i = 0; i < 5; i++) a.nextButton.performClick();
        a.backButton.performClick();
        // Five NEXT taps from page 0 reach page 5, so one back tap lands on page 4, and the label
        // must revert from FINISH to NEXT.
        onPage(a, 4);
        assertEquals("NEXT", a.nextButton.getText().toString());
        a.nextButton.performClick();
        onPage(a, 5);
        // The tap from page 4 only navigates to page 5: no activity starts and the flag stays
        // unset.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(prefs().getBoolean("isFirstTime", true));

        // Reaching the last page by a swipe: the first FINISH tap finishes.
        WelcomeActivity swiped = welcome();
        // This moves the pager directly, without touching the button, so the label must follow
        // page changes and not just clicks.
        swiped.viewPager.setCurrentItem(5);
        assertEquals("FINISH", swiped.nextButton.getText().toString());
        swiped.nextButton.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(swiped).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("isFirstTime", true));
    }

    @Test
    public void mainOpensOnboardingOnlyOnFirstRun() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // commit() writes synchronously, so the next MainActivity sees false and must not
        // redirect.
        prefs().edit().putBoolean("isFirstTime", false).commit();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
    }
}
