/*
 * Callback that a task's completion queue invokes after the task has completed.
 */
package app.tasks;

interface CompletionListener<TResult> {

    void onComplete(Task<TResult> task);
}
