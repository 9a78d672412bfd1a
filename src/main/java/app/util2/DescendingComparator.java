/*
 * Comparator that orders Comparables in natural descending order by comparing b to a. It throws
 * NullPointerException, naming the argument, for a null a or b. Its reversed returns the shared
 * AscendingComparator instance.
 */
package app.util2;

import java.util.Objects;

import java.util.Comparator;

/**
 * 降序比较器
 */
public final class DescendingComparator implements Comparator<Comparable<Object>> {
    public static final DescendingComparator INSTANCE = new DescendingComparator();

    public DescendingComparator() {
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Objects.requireNonNull(a, "a");
        Objects.requireNonNull(b, "b");
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator) AscendingComparator.INSTANCE;
    }
}
