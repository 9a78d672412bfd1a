package app.ui.gesture;

/**
 * 数值变化回调, SliderBar 拖动时传入新的整数值
 */
public interface SizeChangeListener {
    void onValueChanged(int value);
}
