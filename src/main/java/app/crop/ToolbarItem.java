package app.crop;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.telnelor.pcanvas.R;

import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;

/**
 * 工具栏顶部项的基类控件。
 * <p>
 * 继承自 {@link ContainerView}，作为顶部工具栏中单个按钮/标签的容器。
 * 内部包含一个图标按钮（{@link #iconView}）和一个文本标签（{@link #labelView}），
 * 子类通过覆写 {@link #onItemClicked(int, RenderWidget)} 处理点击事件，
 * 也可通过 {@link #setClickListener(ActionDispatcher)} 设置外部点击监听器。
 */
public class ToolbarItem extends ContainerView {

    /** 外部点击监听器，设置后点击事件交由它处理 */
    public ActionDispatcher clickListener;
    /** 图标按钮视图 */
    public ImageView2 iconView;
    /** 文本标签视图 */
    public TextElement labelView;
    /** 普通状态（未选中）的颜色值 */
    public int normalColor = 0xff191919;
    /** 选中状态的颜色值 */
    public int activeColor = Color.WHITE;

    /**
     * 构造工具栏项。
     * <p>
     * 创建图标按钮和文本标签，图标按钮的状态值设置为 10001。
     * 图标与文本使用同一颜色：选中时为高亮色，否则为普通颜色。
     *
     * @param selected 是否选中
     */
    public ToolbarItem(boolean selected) {
        // The 40dp size only sets the bitmap's load resolution. The drawn size comes from
        // setFixedSize in setSize.
        int iconSize = ViewUtils.dpToPxInt(40);
        int iconMargin = ViewUtils.dpToPxInt(12);
        // The icon tint is taken once at construction, so later changes to normalColor or
        // activeColor do not recolor this item.
        int iconTint = selected ? activeColor : normalColor;
        Bitmap icon = BitmapUtils.loadTintedResourceBitmap(R.drawable.e_svg_ic_back, iconSize, iconSize, iconTint);
        iconView = new ImageView2(icon);
        iconView.setShrinkOnPress(true);
        iconView.setMargin(iconMargin);
        // 10001 is the state value that onItemClicked receives when this icon is tapped.
        iconView.setState(10001);
        // clickDispatcher is a field initializer, so it is already non-null when the constructor
        // body runs.
        iconView.setGestureListener(clickDispatcher);
        iconView.setPassThrough(true);
        addChild(iconView);

        // The label starts with null text and the same tint as the icon. Its text comes later from
        // setLabel.
        labelView = new TextElement(null, iconTint);
        labelView.makeBold();
        labelView.setTextSizeDp(17);
        addChild(labelView);
    }

    /**
     * 布局时设置图标按钮的固定尺寸（宽高取高度减去垂直边距的值，保证图标为正方形）。
     * 再调用父类方法设置容器自身尺寸。
     *
     * @param width 总宽度
     * @param height 总高度
     */
    @Override
    public void setSize(int width, int height) {
        // The side is the item height minus the container's own vertical margin, so the button
        // stays square. If that margin is larger than the height, the size goes negative.
        int buttonSize = height - getMargin().getVerticalPadding();
        iconView.setFixedSize(buttonSize, buttonSize);
        super.setSize(width, height);
    }

    /**
     * 控制是否隐藏图标按钮（隐藏的图标既不绘制，也不接收点击）。
     *
     * @param hidden 为 true 时隐藏图标
     * @return 当前 ToolbarItem 实例（支持链式调用）
     */
    public ToolbarItem setIconHidden(boolean hidden) {
        iconView.setPassThrough(hidden);
        return this;
    }

    /**
     * 工具栏项被点击时的模板方法。
     * 子类可覆写此方法来处理自己关注的按钮状态值。
     *
     * @param id 被点击项的状态值
     * @param source 触发点击事件的 RenderWidget
     */
    public void onItemClicked(int id, RenderWidget source) {
        // Override in subclasses
    }

    /** 点击事件分发器：设置了外部监听器时转交给它，否则路由到 onItemClicked */
    public ActionDispatcher clickDispatcher = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget view) {
            // Reading the field once means the null check and the call use the same listener.
            ActionDispatcher listener = clickListener;
            if (listener != null) {
                listener.onClick(view);
                return;
            }
            // The view's state value acts as the button id, for example 10001 for the icon.
            onItemClicked(view.state, view);
        }
    };

    /**
     * 设置外部点击监听器。
     *
     * @param listener 点击监听器，为 null 时点击事件交由 onItemClicked 处理
     */
    public void setClickListener(ActionDispatcher listener) {
        clickListener = listener;
    }

    /**
     * 设置工具栏项的文本标签。
     *
     * @param text 显示的文本内容
     * @return 当前 ToolbarItem 实例（支持链式调用）
     */
    public ToolbarItem setLabel(String text) {
        labelView.updateText(text);
        return this;
    }

    /**
     * 获取内部的文本标签视图。
     *
     * @return 文本标签 TextElement 组件
     */
    public TextElement getLabelView() {
        return labelView;
    }

}
