/*
 * Completion listener that, for a failed task, posts a FailureNotifier to its executor; lock and
 * failureListener are package-visible so that notifier can read them.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class FailureDispatcher<TResult> implements CompletionListener<TResult> {
    final Object lock = new Object();

    private final Executor executor;
    OnFailureListener failureListener;

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.failureListener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Successful tasks are left to SuccessDispatcher.
        if (task.isSuccessful()) {
            return;
        }

        synchronized (lock) {
            if (failureListener == null) {
                return;
            }
        }

        // Posting moves the listener call onto the executor, which with the main-thread executor
        // runs it later on the main looper.
        executor.execute(new FailureNotifier(this, task));
    }

}
