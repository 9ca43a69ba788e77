/*
 * Static checks that fail at once: checkState throws IllegalStateException when the condition is
 * false, and checkNotNull throws NullPointerException when the reference is null, each with the
 * given message.
 */
package app.internal;

/**
 * Argument and state checks that fail fast with the given message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
