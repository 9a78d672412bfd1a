/*
 * Attaches exception to throwable as a suppressed exception. It rejects nulls and skips
 * self-suppression, which Throwable.addSuppressed refuses with an IllegalArgumentException.
 */
package app.util.result;

import java.util.Objects;

public class ExceptionsKt {
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Objects.requireNonNull(throwable, "<this>");
        Objects.requireNonNull(exception, "exception");
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }
}
