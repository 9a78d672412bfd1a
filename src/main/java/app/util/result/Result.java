/*
 * Represents an outcome as a plain Object: a success is the value itself, and a failure is a
 * Failure wrapper. The static checks therefore look only at whether the object is a Failure.
 * Companion carries no members.
 */
package app.util.result;

import java.util.Objects;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Wraps a non-null throwable; two failures are equal when their exceptions are equal.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Objects.requireNonNull(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && Objects.equals(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    /**
     * Returns the value unchanged, so a success that holds a Failure instance would read as a
     * failure.
     */
    public static <T> Object success(Object value) {
        return value;
    }

    /**
     * Returns null for any success, including a success whose value is null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public static final boolean isFailure(Object obj) {
        return obj instanceof Failure;
    }

    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }
}
