/*
 * Maps an available amount of space to a size chosen by the implementer.
 */
package app.ui.gesture;

/**
 * 尺寸提供者接口
 */
public interface SizeProvider {
    int getSize(int availableSpace);
}
