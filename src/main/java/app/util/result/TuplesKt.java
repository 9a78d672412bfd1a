/*
 * Shorthand that builds a new Pair from its two arguments, in order.
 */
package app.util.result;

public final class TuplesKt {
  public static final <A, B> Pair<A, B> to(A a, B b) {
    return new Pair<>(a, b);
  }
}
