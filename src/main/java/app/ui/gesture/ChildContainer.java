package app.ui.gesture;

import app.ui.node.RenderWidget;

/**
 * 子视图容器接口
 */
public interface ChildContainer {

    /**
     * 添加子视图
     * @param child 子视图控件
     * @param index 插入位置
     */
    void addChild(RenderWidget child, int index);

    /**
     * 获取子视图
     * @return 子视图控件
     */
    RenderWidget getChild();
}
