/*
 * Singleton marker value created in the static initializer; toString reports kotlin.Unit. The
 * public constructor still allows other instances to be made.
 */
package app.util.result;

public final class Unit {
    public static final Unit INSTANCE;
    @Override
    public String toString() {
        return "kotlin.Unit";
    }
    public Unit() {
    }
    static {
        Unit unit = new Unit();
        INSTANCE = unit;
    }
}
