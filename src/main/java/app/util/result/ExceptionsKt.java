package app.util.result;

import app.jvm.Intrinsics;
import app.platform.PlatformImplementationsKt;

public class ExceptionsKt {
    /**
     * Both arguments must be non-null. Adding an exception to itself is skipped.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
