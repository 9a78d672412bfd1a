/*
 * Comparator that orders Comparables in natural ascending order. It throws NullPointerException,
 * naming the argument, for a null a or b. Its reversed returns the shared DescendingComparator
 * instance instead of a wrapper.
 */
package app.util2;

import java.util.Objects;

import java.util.Comparator;

/**
 * 升序比较器
 */
public final class AscendingComparator implements Comparator<Comparable<Object>> {
    public static final AscendingComparator INSTANCE = new AscendingComparator();

    public AscendingComparator() {
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Objects.requireNonNull(a, "a");
        Objects.requireNonNull(b, "b");
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator) DescendingComparator.INSTANCE;
    }
}
