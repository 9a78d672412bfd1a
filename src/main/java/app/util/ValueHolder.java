/*
 * Mutable int box with a bit-flag test.
 */
package app.util;

public class ValueHolder {

    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public static boolean hasFlag(int number, int flag) {
        // 6 and 2 share bit 2, giving 2 and true; 6 and 1 give 0 and false.
        return (number & flag) > 0;
    }

    public boolean matches(int target) {
        return value == target;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
