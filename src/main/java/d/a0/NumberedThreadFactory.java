/*
 * Thread factory that gives each new thread a sequential, prefixed name and does not start the
 * thread itself.
 */
package d.a0;

import app.util.Utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates numbered threads; the name prefix depends on whether they run tasks.
 */
public class NumberedThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;
    /**
     * incrementAndGet keeps numbering correct under concurrent newThread calls: no two threads of
     * one factory share a number, and the first is 1.
     */
    public final AtomicInteger threadCount;

    /**
     * Names run WM.task-1, WM.task-2, … when useWmPrefix is true, otherwise androidx.work-1, …;
     * numbering is per factory.
     */
    public NumberedThreadFactory(Configuration configuration, boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every call uses up a number, including a direct call made outside the pool. After the
        // pool's first thread, a direct call yields WM.task-2.
        return new Thread(
                runnable,
                Utils.newBuilderOf(useWmPrefix ? "WM.task-" : "androidx.work-")
                        .append(threadCount.incrementAndGet())
                        .toString()
        );
    }
}
