/*
 * Runnable that, when the executor runs it, passes the task's exception to the dispatcher's
 * failure listener, checking that listener again under the dispatcher's lock because it runs after
 * onComplete returned.
 */
package app.tasks;

final class FailureNotifier implements Runnable {
    private final FailureDispatcher failureDispatcher;
    private final Task task;

    FailureNotifier(FailureDispatcher dispatcher, Task task) {
        this.failureDispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (failureDispatcher.lock) {
            if (failureDispatcher.failureListener != null) {
                failureDispatcher.failureListener.onFailure(task.getException());
            }
        }
    }
}
