/*
 * Wraps a non-null throwable in Result.Failure, the form that Result.isFailure recognises.
 */
package app.util.result;

import java.util.Objects;

public final class ResultKt {
  public static final Object createFailure(Throwable exception) {
    Objects.requireNonNull(exception, "exception");
    return new Result.Failure(exception);
  }
}
