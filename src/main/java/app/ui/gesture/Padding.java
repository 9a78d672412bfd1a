package app.ui.gesture;

/**
 * 边距辅助类
 * 定义上下左右的边距，用于布局计算和填充。
 */
public class Padding {
    // 边距数值
    public float left = 0f;
    public float right = 0f;
    public float top = 0f;
    public float bottom = 0f;

    /**
     * 获取底部边距
     * @return 底部边距像素值
     */
    public int getBottom() {
        return (int) bottom;
    }

    /**
     * 获取左侧边距（取整后的整数）
     * @return 左边距像素值
     */
    public int getLeft() {
        return (int) (((float) left));
    }

    /**
     * The sum is taken in float before truncating, so 1.5 + 1.5 gives 3, not 2.
     */
    public int getHorizontalPadding() {
        return (int) (((float) left + right));
    }

    /**
     * Truncates toward zero: 100 with top 10.5 and bottom 10.5 gives 79. The result is negative
     * when the padding is larger than i.
     */
    public int getInnerHeight(int i) {
        return (int) ((i - top - bottom));
    }

    public int getInnerWidth(int i) {
        // Same truncation as getInnerHeight, using left and right.
        return (int) ((i - left - right));
    }

    /**
     * 获取右侧边距（取整后的整数）
     * @return 右边距像素值
     */
    public int getRight() {
        return (int) (((float) right));
    }

    /**
     * 设置左侧边距
     * @param v 边距像素值
     * @return 当前Padding对象，支持链式调用
     */
    public Padding setLeft(float v) {
        this.left = v;
        return this;
    }

    /**
     * 设置水平边距（左右相同）
     * @param v 边距像素值
     * @return 当前Padding对象，支持链式调用
     */
    public Padding setHorizontal(float v) {
        this.left = v;
        this.right = v;
        return this;
    }

    /**
     * 设置所有四边的边距
     * @param v 边距像素值
     * @return 当前Padding对象，支持链式调用
     */
    public Padding setAll(float v) {
        this.top = v;
        this.bottom = v;
        this.left = v;
        this.right = v;
        return this;
    }

    /**
     * 设置顶部边距
     * @param v 边距像素值
     * @return 当前Padding对象，支持链式调用
     */
    public Padding setTop(float v) {
        this.top = v;
        return this;
    }

    /**
     * 设置垂直边距（上下相同）
     * @param v 边距像素值
     * @return 当前Padding对象，支持链式调用
     */
    public Padding setVertical(float v) {
        this.top = v;
        this.bottom = v;
        return this;
    }

    /**
     * 获取垂直边距总和
     * @return 上下边距总和
     */
    public int getVerticalPadding() {
        // Sums in float before truncating, like getHorizontalPadding.
        return (int) ((float) bottom + (float) top);
    }

    /**
     * 获取顶部边距
     * @return 顶部边距像素值
     */
    public int getTop() {
        return (int) top;
    }
}
