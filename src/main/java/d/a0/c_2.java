package d.a0;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c_2 {
    public final Executor a;
    public final Executor b;

    public final x c;
    public final k d_4;
    public final d.a0.y.h_2 e;

    public final int f;
    public final int g;
    public final int h;

    public c_2(a options) {
        // Each field gets its own pool; only b's threads carry the WM.task- prefix.
        a = a(/* isTaskExecutor */ false);
        b = a(/* isTaskExecutor */ true);

        String tag = x.a;
        c = new w();
        d_4 = new j();
        e = new d.a0.y.h_2();

        f = 4;
        g = Integer.MAX_VALUE;
        h = 20;
    }

    // Fixed pool of 2 to 4 threads, one fewer than the available processors
    public final Executor a(boolean isTaskExecutor) {
        // With 8 processors this gives min(7, 4) = 4; with 2 it gives max(2, 1) = 2.
        int count = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        return Executors.newFixedThreadPool(count,
                new d.a0.b(this, isTaskExecutor));
    }

    public static final class a {
    }

    /**
     * Supplies a {@link c_2} instance on demand.
     */
    public interface b {

        c_2 a();
    }
}
