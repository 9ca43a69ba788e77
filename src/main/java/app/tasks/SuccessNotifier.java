/*
 * Runnable that, when the executor runs it, hands the task's result to the dispatcher's success
 * listener, checking that listener again under the dispatcher's lock.
 */
package app.tasks;

final class SuccessNotifier implements Runnable {
    private final SuccessDispatcher successDispatcher;
    private final Task task;

    SuccessNotifier(SuccessDispatcher dispatcher, Task task) {
        this.successDispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (successDispatcher.lock) {
            if (successDispatcher.successListener != null) {
                successDispatcher.successListener.onSuccess(task.getResult());
            }
        }
    }
}
