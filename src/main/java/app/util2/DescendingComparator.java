package app.util2;

import checks.NullChecks;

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
        NullChecks.checkParameterNotNull(a, "a");
        NullChecks.checkParameterNotNull(b, "b");
        // Arguments are swapped so larger values sort first.
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the shared ascending instance, so reversing twice yields the original order.
        return (Comparator) AscendingComparator.INSTANCE;
    }
}
