/*
 * Holds a task's pending completion callbacks and drains them in FIFO order; each callback is
 * removed as it is run, so it fires at most once. The lock guards the queue and the dispatching
 * flag, and callbacks run outside it.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class CompletionQueue<TResult> {

    private final Object lock = new Object();

    private Queue<CompletionListener<TResult>> listeners;

    private boolean dispatching;

    public final void dispatch(Task<TResult> task) {
        synchronized (lock) {
            // A null queue means no listener was ever added. If another dispatch is already
            // draining, this one returns at once, and the running loop picks up listeners added
            // meanwhile.
            if (listeners == null || dispatching) {
                return;
            }
            dispatching = true;
        }

        while (true) {
            CompletionListener<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    dispatching = false;
                    return;
                }
            }
            // Called outside the lock so a listener can add listeners or dispatch again without
            // blocking.
            listener.onComplete(task);
        }
    }

    public final void addListener(
            CompletionListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }
}
