/*
 * Holds a width and height and turns fractions of them into pixel sizes and into offsets that
 * centre children. The int variants truncate toward zero, and placeAt combines both to size and
 * centre a widget.
 */
package app.layout;

import app.ui.node.RenderWidget;

public class SizeHelper {
    /**
     * Multipliers used only by scaledWidth and scaledHeightFromY; both default to 1.
     */
    public float scaleY=1,scaleX=1;
    public int width, height;

    public SizeHelper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SizeHelper() {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float ratioToHeight(float f) {
        int i = this.height;
        // Zero height returns 0 instead of the Infinity or NaN a float division would give.
        if (i == 0) {
            return 0.0f;
        }
        return f / ((float) i);
    }

    public float widthFraction(float f) {
        return ((float) this.width) * f;
    }

    public int scaledWidth(int i){
        return (int) (scaleX * i);
    }

    public float scaledHeightFromY(float y)  {
        return scaleY * y;
    }

    public int widthPart(float factor) {
        return (int) (((float) this.width) * factor);
    }

    public float heightFraction(float f) {
        return ((float) this.height) * f;
    }

    public int heightPart(float factor) {
        return (int) (((float) this.height) * factor);
    }

    public float sizeFraction(float factor) {
        // Uses the shorter side, and height when both are equal; e.g. 800x1200 with 0.5 gives 400.
        return width < height ? widthFraction(factor) : heightFraction(factor);
    }

    public float minFraction(float widthFactor, float heightFactor) {
        // E.g. 1000x1600 with (0.92, 0.62) gives min(920, 992) = 920.
        return Math.min(this.width * widthFactor, this.height * heightFactor);
    }

    public int sizeFractionInt(float factor) {
        return (int) sizeFraction(factor);
    }

    public int minFractionInt(float widthFactor, float heightFactor) {
        return (int) minFraction(widthFactor, heightFactor);
    }

    public void placeAt(RenderWidget widget, float widthFactor, float heightFactor)  {
        int w = widthPart(widthFactor);
        int h = heightPart(heightFactor);
        widget.setFixedSize(w, h);
        widget.setPosition(centerXOffset(w), centerYOffset(h));
    }

    public int insetWidth(int i)  {
        // Removes the inset from both sides: width 100 with inset 10 gives 80.
        return (this.width - i) - i;
    }

    public int halfWidth() {
        return this.width >> 1;
    }

    public int centerXOffset(int childWidth)  {
        // Subtraction binds before the shift, so this is (width - childWidth) >> 1: width 100 with
        // child 35 gives 32. A wider child gives a negative offset, and the shift rounds down, so
        // -5 gives -3.
        return this.width - childWidth >> 1;
    }

    public int centerYOffset(int childHeight) {
        return this.height - childHeight >> 1;
    }

    public static float halfDifference(float a, float b) {
        return (a - b) * 0.5f;
    }

    public static int halfDifferenceFloor(float a, float b)  {
        // The cast truncates toward zero: (3 - 6) * 0.5 = -1.5 gives -1.
        return (int) ((a - b) * 0.5f);
    }

    public static int halfDifferenceInt(int a, int b)  {
        return a - b >> 1;
    }

    public static int scaledInt(float value, float ratio) {
        return (int) (value * ratio);
    }

    public static int truncate(float value) {
        return (int) value;
    }
}
