/*
 * Lazy that holds its value from construction. SynchronizedLazyImpl serializes as one of these, so
 * a restored lazy never reruns its initializer.
 */
package app.util.result;

import java.io.Serializable;

public final class InitializedLazyImpl<T> implements Lazy<T>, Serializable {
    public final T value;

    public InitializedLazyImpl(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
