package app.listener;

/**
 * 拼图布局尺寸回调: a collage node tells its new size and its grid (columns, rows) after layout.
 */
public interface LayoutListener {
    void onLayout(int width, int height, int columns, int rows);
}
