/*
 * Completion listener that, for a successful task, posts a SuccessNotifier to its executor; lock
 * and successListener are package-visible so that notifier can read them.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class SuccessDispatcher<TResult> implements CompletionListener<TResult> {
    final Object lock = new Object();
    private final Executor executor;
    OnSuccessListener<? super TResult> successListener;

    public SuccessDispatcher(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        successListener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Failed tasks are skipped, so the notifier's later getResult call never meets a stored
        // exception and never throws TaskExecutionException.
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (successListener == null) {
                return;
            }
        }

        executor.execute(new SuccessNotifier(this, task));
    }
}
