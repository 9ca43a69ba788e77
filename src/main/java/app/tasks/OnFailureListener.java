/*
 * Callback receiving the exception of a task that completed with a failure.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception error);
}
