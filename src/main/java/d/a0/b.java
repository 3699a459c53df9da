package d.a0;

import app.util.Utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates numbered threads; the name prefix depends on whether they run tasks.
 */
public class b implements ThreadFactory {
    public final boolean b;
    public final AtomicInteger a_4;

    /**
     * Names run WM.task-1, WM.task-2, … when useWmPrefix is true, otherwise androidx.work-1, …;
     * numbering is per factory.
     */
    public b(c_2 configuration, boolean useWmPrefix) {
        this.b = useWmPrefix;
        this.a_4 = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(
                runnable,
                Utils.newBuilderOf(b ? "WM.task-" : "androidx.work-")
                        .append(a_4.incrementAndGet())
                        .toString()
        );
    }
}
