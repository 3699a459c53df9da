/*
 * Holds a fixed set of defaults for background work: two separate fixed-size thread pools, the
 * library's default worker and input-merger factories, a default runnable scheduler and three
 * numeric limits. Every value is set in the constructor. Each instance starts its own two pools,
 * and their threads stay alive until the pools are shut down.
 */
package d.a0;

import android.util.Log;

import androidx.work.InputMergerFactory;
import androidx.work.WorkerFactory;
import androidx.work.impl.DefaultRunnableScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Configuration {
    /**
     * Both pools are fixed size, so tasks beyond the thread count wait in the queue rather than
     * start new threads.
     */
    public final Executor executor;
    public final Executor taskExecutor;

    public final WorkerFactory workerFactory;
    public final InputMergerFactory inputMergerFactory;
    public final DefaultRunnableScheduler runnableScheduler;

    public final int loggingLevel;
    public final int maxJobSchedulerId;
    public final int maxSchedulerLimit;

    public Configuration(Builder options) {
        // Each field gets its own pool; only taskExecutor's threads carry the WM.task- prefix.
        executor = createDefaultExecutor(/* isTaskExecutor */ false);
        taskExecutor = createDefaultExecutor(/* isTaskExecutor */ true);

        workerFactory = WorkerFactory.getDefaultWorkerFactory();
        inputMergerFactory = InputMergerFactory.getDefaultInputMergerFactory();
        runnableScheduler = new DefaultRunnableScheduler();

        loggingLevel = Log.INFO;
        maxJobSchedulerId = Integer.MAX_VALUE;
        // The library constant is 20, as the test asserts. The job-scheduler id bound is left at
        // the largest int.
        maxSchedulerLimit = androidx.work.Configuration.MIN_SCHEDULER_LIMIT;
    }

    // Fixed pool of 2 to 4 threads, one fewer than the available processors
    public final Executor createDefaultExecutor(boolean isTaskExecutor) {
        // With 8 processors this gives min(7, 4) = 4; with 2 it gives max(2, 1) = 2.
        int count = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        // A new factory on each call gives each pool its own counter, so each pool's thread
        // numbering starts at 1.
        return Executors.newFixedThreadPool(count,
                new NumberedThreadFactory(this, isTaskExecutor));
    }

    /**
     * Has no members. An instance only serves as the constructor argument.
     */
    public static final class Builder {
    }

    /**
     * Supplies a {@link Configuration} instance on demand.
     */
    public interface Provider {

        Configuration getWorkManagerConfiguration();
    }
}
