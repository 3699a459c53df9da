/*
 * Robolectric unit tests for the small helpers: Utils arithmetic and string building, window
 * colouring and slot adding, the work configuration's pools and settings, and one logging call.
 * Each test checks exact values worked out in the code's own comments, so a change to a formula or
 * a name prefix shows up as a failed equality.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.Xml;

import androidx.fragment.app.Fragment;

import app.model.MixSlot;
import d.a0.Configuration;
import d.a0.InputMerger;
import e.b.a.a.t;
import e.d.a.b.e.d.k3;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/** The first commit's library pieces: Utils, d.a0 (work manager), e.b.a.a.t (billing log). */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void utilsArithmeticFollowsItsComments() {
        assertEquals(10f, Utils.remap(5, 2, 3, 1), 0f);
        assertEquals(11, Utils.scale(7, 3, 2, 1));
        // The third argument is the divisor, so an offset of 0 makes the integer division throw.
        assertThrows(ArithmeticException.class, () -> Utils.scale(7, 3, 0, 1));
    }

    @Test
    public void utilsStringHelpersAppendInOrderAndKeepTheBuilder() throws Exception {
        // One builder is passed through three calls to show that each appends to what the previous
        // call left.
        StringBuilder builder = Utils.newBuilderOf("x");
        assertEquals("xab", Utils.appendStrings(builder, "a", "b"));
        assertEquals("xabcde", Utils.appendStrings(builder, "c", "d", "e"));
        assertEquals("xabcde7!", Utils.appendIntAndString(builder, 7, "!"));
        // The builder itself now holds the whole result, not a copy of it.
        assertEquals("xabcde7!", builder.toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // next() moves to the first tag, so the position description names a real location. The
        // expected text comes from the same call rather than being written out.
        parser.next();
        assertEquals("p" + parser.getPositionDescription() + "t",
                Utils.appendPositionAndString(parser, new StringBuilder("p"), "t"));

        // String concatenation turns a null into "null".
        assertEquals("null5", Utils.concat(null, 5));
        assertEquals("a1b2", Utils.concat("a", 1, "b", 2));
        Fragment fragment = new Fragment();
        assertEquals("a" + fragment + "b", Utils.concat("a", fragment, "b"));
        assertEquals("ab", Utils.concat("a", "b"));
        assertEquals("abc", Utils.concat("a", "b", "c"));
    }

    @Test
    public void utilsColourTheWindowAndAddSoundSelections() {
        // A Dialog provides a real Window under Robolectric, and colour 0 must show up as the
        // decor view's ColorDrawable.
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        Utils.setWindowColor(0, dialog.getWindow());
        assertEquals(0, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());

        List<MixSlot> slots = new ArrayList<>();
        Utils.addSoundSelection(3, 4, "Rain", true, slots);
        MixSlot slot = slots.get(0);
        assertEquals(Arrays.asList(3, 4, "Rain", true),
                Arrays.asList(slot.pictureId, slot.soundId, slot.name, slot.enabled));
        // Arrays.asList returns a fixed-size list, so add throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class,
                () -> Utils.addSoundSelection(1, 2, "Fire", false, Arrays.asList(new MixSlot[1])));
    }

    @Test
    public void workConfigurationPoolsNameTheirThreadsAndKeepItsSettings() throws Exception {
        Configuration config = new Configuration(new Configuration.Builder());
        ThreadPoolExecutor work = (ThreadPoolExecutor) config.executor;
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) config.taskExecutor;
        try {
            // Uses the same formula as createDefaultExecutor, so the test holds for any processor
            // count.
            int threads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
            for (ThreadPoolExecutor pool : Arrays.asList(work, tasks)) {
                assertEquals(threads, pool.getCorePoolSize());
                assertEquals(threads, pool.getMaximumPoolSize());
            }
            // The first task makes each pool create its first thread, so the name ends in 1 and
            // shows that pool's prefix.
            assertEquals("androidx.work-1", work.submit(() -> Thread.currentThread().getName()).get());
            assertEquals("WM.task-1", tasks.submit(() -> Thread.currentThread().getName()).get());
            // The pool has already used the factory's counter once, so a direct call gets 2.
            assertEquals("WM.task-2", tasks.getThreadFactory().newThread(() -> { }).getName());
            // Log.INFO is 4.
            assertEquals(Arrays.asList(4, Integer.MAX_VALUE, 20), Arrays.asList(config.loggingLevel, config.maxJobSchedulerId, config.maxSchedulerLimit));
            assertEquals("WM-InputMerger", InputMerger.TAG);
        } finally {
            // shutdownNow stops the pool threads, which would otherwise stay alive after the test.
            for (ExecutorService pool : Arrays.asList(work, tasks)) {
                pool.shutdownNow();
            }
        }
    }

    @Test
    public void billingLoggerWritesRecordWithoutAppInfo() {
        new t(RuntimeEnvironment.getApplication(), null).a(new k3(3, 2, 1, "Not paid"));
        // ShadowLog records every log call made during the test, so the list for the tag holds
        // exactly what was written.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BillingLogger");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("com.seltador.sleepsounds: billing log record: reason 3, type 2, code 1, Not paid",
                logs.get(0).msg);
    }
}
