/*
 * Lazy that runs its initializer at most once across threads. getValue checks the volatile value
 * without locking, then rechecks inside the lock before it calls the initializer.
 */
package app.util.result;

import app.functions.Function0;
import app.jvm.DefaultConstructorMarker;
import app.jvm.Intrinsics;

import java.io.Serializable;

public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
  public Function0<? extends T> initializer;
  /**
   * Holds UninitializedValue.INSTANCE until the value is computed; it is volatile so the unlocked
   * first read sees a published result.
   */
  public volatile Object value;
  public final Object lock;

  public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.initializer = initializer;
    this.value = UninitializedValue.INSTANCE;
    this.lock = lock == null ? this : lock;
  }

  /**
   * Bit 2 of mask discards the given lock, so the instance locks on itself.
   */
  public /* synthetic */ SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
    this(initializer, (mask & 2) != 0 ? null : lock);
  }

  @Override
  public T getValue() {
    T result;
    T current = (T) this.value;
    UninitializedValue uninitialized = UninitializedValue.INSTANCE;
    if (current != uninitialized) {
      return current;
    }
    synchronized (this.lock) {
      result = (T) this.value;
      if (result == uninitialized) {
        Function0<? extends T> pending = initializer;
        Intrinsics.checkNotNull(pending);
        result = pending.invoke();
        this.value = result;
        // Dropping the initializer after use releases whatever it captured and marks that it must
        // not run again.
        initializer = null;
      }
    }
    return result;
  }

  @Override
  public String toString() {
    return this.isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }

  /**
   * Serialization forces the value to be computed and writes an InitializedLazyImpl in its place.
   */
  private final Object writeReplace() {
    return new InitializedLazyImpl<>(this.getValue());
  }

  public boolean isInitialized() {
    return this.value != UninitializedValue.INSTANCE;
  }
}
