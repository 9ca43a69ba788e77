/*
 * Producer side of a task: owns one TaskImpl, hands it out as a Task, and completes it once; any
 * later trySet call returns false.
 */
package app.tasks;

public final class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task;

    public TaskCompletionSource() {
        this.task = new TaskImpl<>();
    }

    public final Task<TResult> getTask() {
        return task;
    }

    public final boolean trySetException(Exception exception) {
        return task.trySetException(exception);
    }

    public final boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }
}
