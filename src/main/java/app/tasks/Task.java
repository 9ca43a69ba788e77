/*
 * Read side of an asynchronous result: callers register success or failure listeners, then read
 * the result, the exception or whether it succeeded.
 */
package app.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isSuccessful();
}
