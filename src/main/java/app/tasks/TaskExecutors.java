/*
 * Supplies the main-thread executor that TaskImpl uses for listeners added without an executor.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    static {
        new DirectExecutor();
    }

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            // Posting queues the command on the main looper, so it runs later even when execute is
            // called from the main thread.
            handler.post(command);
        }
    }
}
