package app.tasks;

/**
 * Thrown by getResult on a failed task; the cause is the exception stored in that task.
 */
public class TaskExecutionException extends RuntimeException {

    /** Constructs a new {@link TaskExecutionException} with the given cause. */
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
