/*
 * Tests the completion rules of TaskCompletionSource and its Task. The first trySetResult or
 * trySetException wins and later ones return false. Listeners added before or after completion
 * each run once, and only when the main looper is idled. listen records every callback in told, so
 * each test compares the order and content of what was delivered.
 */
package app.tasks;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {
    /**
     * Shared log of deliveries: a success adds the tag plus the result, such as "before one", and
     * a failure adds the Exception itself.
     */
    final List<Object> told = new ArrayList<>();

    void listen(Task<String> task, final String when) {
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                told.add(when + " " + result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception error) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                told.add(error);
            }
        });
    }

    @Test
    public void theFirstResultWinsAndEachSuccessListenerIsToldOnceOnTheMainLooper() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source.getTask(), "before");
        assertTrue(source.trySetResult("one"));
        assertFalse(source.trySetResult("two"));
        assertFalse(source.trySetException(new Exception()));
        listen(source.getTask(), "after");
        // The result is set, but no listener has run yet: delivery waits for the main looper and
        // does not happen inline.
        assertTrue(told.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // Listeners run in the order they were added, and the refused "two" leaves no trace.
        assertEquals(Arrays.asList("before one", "after one"), told);
        assertEquals("one", source.getTask().getResult());
        assertTrue(source.getTask().isSuccessful());
    }

    @Test
    public void aFailureIsToldOnceAndGetResultThrowsItsCause() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Exception error = new Exception("refused");
        listen(source.getTask(), "before");
        assertTrue(source.trySetException(error));
        assertFalse(source.trySetResult("late"));
        listen(source.getTask(), "after");

        shadowOf(Looper.getMainLooper()).idle();
        // The same Exception instance reaches both listeners, the one added before completion and
        // the one added after.
        assertEquals(Arrays.asList(error, error), told);
        assertFalse(source.getTask().isSuccessful());
        try {
            source.getTask().getResult();
            fail();
        } catch (TaskExecutionException e) {
            assertSame(error, e.getCause());
        }
    }

    @Test
    public void aPendingTaskHasNoResultAndANullExceptionIsRefused() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        try {
            source.getTask().getResult();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            source.trySetException(null);
            fail();
        } catch (NullPointerException expected) {
        }
        // The refused null leaves the task incomplete.
        assertFalse(source.getTask().isSuccessful());
    }
}
