/*
 * Unchecked exception with an optional message; it adds no behaviour beyond RuntimeException.
 */
package app.util.result;

public final class UninitializedPropertyAccessException extends RuntimeException {
  public UninitializedPropertyAccessException() {
    super();
  }

  public UninitializedPropertyAccessException(String message) {
    super(message);
  }
}
