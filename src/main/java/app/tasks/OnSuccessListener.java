/*
 * Callback receiving the result of a task that completed successfully.
 */
package app.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult res);
}
