/*
 * Places a fixed-size text label with a rounded background at the right end of a toolbar item,
 * next to the icon and bold label that the parent constructor builds. The label is sized in the
 * constructor and positioned in setSize. Taps on it go through the inherited click dispatcher with
 * state 10003, so either an outside listener or an onItemClicked override can tell it apart from
 * the other children.
 */
package app.crop;

import app.ui.fill.AnimUtil;
import app.layout.SizeHelper;
import app.ui.node.TextElement;
import app.util.ViewUtils;

/**
 * 工具栏中的计数标签项控件。
 * <p>
 * 继承自 {@link ToolbarItem}，在工具栏右侧显示一个带圆角背景的文本标签。
 */
public class CountItem extends ToolbarItem {

    /** 计数标签视图 */
    public TextElement countLabel;
    /** 右边距像素值，确定计数标签在工具栏中的对齐位置 */
    public int rightMargin;

    /**
     * 构造计数项，在右侧显示计数标签。
     * <p>
     * 使用圆角背景样式。
     */
    public CountItem() {
        this(false);
    }

    public CountItem(boolean selected) {
        super(selected);
        // The selected flag swaps the two colours: selected gives dark text on a white fill,
        // otherwise white text on a dark fill. countLabel is assigned inside whichever branch
        // runs.
        int cornerRadius = ViewUtils.dpToPxInt(3);
        (selected
                ? AnimUtil.applyBackground(countLabel = new TextElement(null, 0xff191919), 0xffffffff)
                : AnimUtil.applyBackground(countLabel = new TextElement(null, 0xffffffff), 0xff191919))
                .setCornerRadius(cornerRadius);
        countLabel.setTextSizeDp(13);
        int labelWidth = ViewUtils.dpToPxInt(68);
        int labelHeight = ViewUtils.dpToPxInt(40);
        countLabel.setFixedSize(labelWidth, labelHeight);
        countLabel.setState(10003);
        countLabel.setGestureListener(clickDispatcher);

        rightMargin = ViewUtils.dpToPxInt(12);

        addChild(countLabel);
    }

    /**
     * 布局时将计数标签定位到工具栏右侧并垂直居中。
     *
     * @param width 总宽度
     * @param height 总高度
     */
    @Override
    public void setSize(int width, int height) {
        // This relies on the size fixed in the constructor. For example, a width of 400, a
        // rightMargin of 12 and a label width of 68 put the label's left edge at 320.
        countLabel.setPosition(width - rightMargin - countLabel.width, SizeHelper.halfDifferenceInt(height, countLabel.height));
        super.setSize(width, height);
    }

    /**
     * 返回内部计数标签视图。
     * 供外部更新文本时使用。
     *
     * @return 计数标签 TextElement 组件
     */
    public TextElement getCountLabel() {
        return countLabel;
    }

}
