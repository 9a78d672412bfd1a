/*
 * Creates a thread-safe lazy: mask 2 makes SynchronizedLazyImpl lock on itself, and the
 * initializer runs on the first getValue.
 */
package app.util.result;

import app.functions.Function0;
import app.jvm.Intrinsics;

public class LazyKt {
    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}
