/*
 * Immutable two-value holder. component1 and component2 mirror the getters so callers can
 * destructure it, and equals and hashCode treat two null members as equal.
 */
package app.util.result;

import java.util.Objects;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    public final A component1() {
        return first;
    }

    public final B component2() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair)) return false;
        Pair<A, B> o = (Pair<A, B>) other;
        if (!Objects.equals(first, o.first)) return false;
        if (!Objects.equals(second, o.second)) return false;
        return true;
    }

    /**
     * Combines the members as hash(first)*31 + hash(second), with null counting as 0. Example: a
     * first hashing to 1 and a null second give 31.
     */
    @Override
    public int hashCode() {
        int result = first == null ? 0 : first.hashCode();
        result = result * 31 + (second == null ? 0 : second.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}
