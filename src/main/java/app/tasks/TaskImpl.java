/*
 * Task whose outcome is set once by trySetResult or trySetException and read under a lock. Each
 * listener is wrapped in a success or failure dispatcher and queued; completion drains the queue,
 * and a listener added after completion is drained at once by dispatchIfComplete. Each dispatcher
 * then posts to its executor, which is the main thread unless one is passed.
 */
package app.tasks;

import app.internal.Preconditions;

import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult> {

    private final Object lock = new Object();

    private final CompletionQueue<TResult> listeners = new CompletionQueue<>();

    private boolean completed;
    private TResult result;
    private Exception exception;

    /**
     * Guards getResult against being read before completion, through Preconditions.checkState.
     */
    private final void checkComplete() {
        Preconditions.checkState(completed, "Task is not yet complete");
    }

    /**
     * Reads the flag under the lock but dispatches outside it, so listener code never runs while
     * this task's lock is held.
     */
    private final void dispatchIfComplete() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }

        listeners.dispatch(this);
    }

    @Override
    public final Task<TResult> addOnFailureListener(
            OnFailureListener listener) {
        addOnFailureListenerOnExecutor(TaskExecutors.mainThreadExecutor, listener);
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(
            OnSuccessListener<? super TResult> listener) {
        addOnSuccessListenerOnExecutor(TaskExecutors.mainThreadExecutor, listener);
        return this;
    }

    public final Task<TResult> addOnFailureListenerOnExecutor(Executor executor,
                                                              OnFailureListener listener) {
        // Queued before the completion check: if the task completes in between, the completing
        // thread's dispatch or this one drains the listener, so it is never missed.
        this.listeners.addListener(new FailureDispatcher(executor, listener));

        this.dispatchIfComplete();

        return this;
    }

    public final Task<TResult> addOnSuccessListenerOnExecutor(Executor executor,
                                                              OnSuccessListener<? super TResult> listener) {
        this.listeners.addListener(new SuccessDispatcher(executor, listener));

        this.dispatchIfComplete();

        return this;
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final boolean trySetException(Exception exception) {
        // A null exception would leave the task looking successful, since isSuccessful tests
        // exception == null.
        Preconditions.checkNotNull(exception, "Exception must not be null");

        synchronized (lock) {
            // Only the first completion counts; a second call of either kind returns false and
            // changes nothing.
            if (completed) {
                return false;
            }

            this.completed = true;
            this.exception = exception;
        }

        // Listeners run after the lock is released and read state through the synchronized
        // getters.
        listeners.dispatch(this);
        return true;
    }

    public final boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            // A null result is allowed; the task still counts as successful and getResult returns
            // null.
            this.result = result;
        }

        listeners.dispatch(this);
        return true;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            checkComplete();
            if (exception != null) {
                // A failed task wraps its exception in the unchecked TaskExecutionException
                // instead of returning a result.
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // False both before completion and after a failure.
            return completed && exception == null;
        }
    }

}
