package app.util.result;

import app.jvm.Intrinsics;

public final class ResultKt {
  /**
   * Wraps the exception so that Result.isFailure and exceptionOrNull recognise it.
   */
  public static final Object createFailure(Throwable exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    return new Result.Failure(exception);
  }
}
