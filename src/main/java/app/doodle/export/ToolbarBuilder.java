/*
 * Builds a one-row toolbar of captioned image items from NodeSpecs into the render view's scene,
 * replacing whatever that scene held, and adds a 1dp-high ShapeWidget after it. Each item's state
 * is its spec's order or its array position. The shared clickListener passes that state to
 * onItemSelected, which highlights the item when selectable and then calls the onItemChanged hook
 * for subclasses. build() must run before highlightItem has any effect, since rowNode stays null
 * until then.
 */
package app.doodle.export;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.CaptionedImageView;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;

public class ToolbarBuilder {
    public NodeSpec[] specs;
    /**
     * Read when items are built and on every click, so set it before build() for the state 4 tint
     * to be applied.
     */
    public boolean selectable = true;
    /** 节点容器 */
    public GridLayout rowNode;
    public RenderEngineView renderView;
    public CLBaseActivity activity;

    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            ToolbarBuilder.this.onItemSelected(node.state);
        }
    };

    public ToolbarBuilder(CLBaseActivity activity, RenderEngineView renderView, NodeSpec[] inputs) {
        this.activity = activity;
        this.renderView = renderView;
        specs = inputs;
    }

    public ToolbarBuilder setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    /**
     * 选择指定的项目
     * @param index 项目索引
     */
    public void onItemSelected(int index) {
        if (selectable) {
            highlightItem(index);
        }
        // The hook runs on every click, whether or not selectable is set.
        onItemChanged(index);
    }

    /**
     * 高亮指定索引的项目
     * @param index 项目索引
     */
    public void highlightItem(int index) {
        if (rowNode == null) {
            return;
        }
        if (!selectable) {
            return;
        }
        // Matches index against the child's position in the grid, not against its state. With a
        // custom order, the child at that position is hidden and the rest are shown.
        int count = rowNode.getChildCount();
        for (int i = 0; i < count; i++) {
            RenderWidget child = rowNode.getChild(i);
            if (i == index) {
                child.hide();
            } else {
                child.show();
            }
        }
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int res) {
        return activity.getString(res);
    }

    /**
     * 重写该方法以捕获工具项变化
     * @param index 工具索引
     */
    public void onItemChanged(int index) {

    }

    public void build() {
        SceneView renderNodeService = renderView.getRenderNodeService();
        // Clears the whole scene first, so calling build() again replaces the previous toolbar and
        // shape.
        renderNodeService.removeAllChildren();
        GridLayout gridLayout = new GridLayout(specs.length) {
            @Override
            public float baseRatio() {
                return 0;
            }
        };
        gridLayout.setSpacingFactor(0);
        for (int i = 0; i < specs.length; i++) {
            int index = i;
            // An explicit order replaces the array position as the item's state, which is the
            // value clicks later report.
            if (specs[i].order != -1) {
                index = specs[i].order;
            }
            gridLayout.addChild(createItemNode(specs[i], index));
        }
        renderNodeService.addChild(gridLayout);
        ShapeWidget shapeWidget = new ShapeWidget(2) {
            @Override
            public void setSize(int width, int height) {
                setFixedSize(width, this.height);// 禁止修改
                super.setSize(width, height);
            }
        };
        shapeWidget.setHeight(ViewUtils.dpToPxInt(1));
        shapeWidget.setStrokeOnly().getPaint().setStrokeWidth(ViewUtils.dpToPxInt(2));
        shapeWidget.setTouchMode(ViewUtils.getColor2(R.color.m_color_split_line_f8f8f8));
        shapeWidget.renderType++;
        renderNodeService.addChild(shapeWidget);
        // Stored last; until this point highlightItem returns without doing anything.
        rowNode = gridLayout;
    }

    public ImageView2 createItemNode(NodeSpec spec, int index) {
        Bitmap sourceBitmap = spec.bitmap;
        // The spec's bitmap is used when present; iconResId is decoded only when bitmap is null.
        if (sourceBitmap == null) {
            sourceBitmap = BitmapFactory.decodeResource(getResources(), spec.iconResId);
        }

        CaptionedImageView captionedImageView = new CaptionedImageView(sourceBitmap, getString(spec.labelResId), 0.4f) {
            @Override
            public void scaleCaption() {
                // 标题字号随高度缩放
                caption.setTextSize(caption.height * 0.56f);
            }
        };
        captionedImageView.setMargin(ViewUtils.dpToPxInt(3));
        // The state 4 tint is applied only to selectable toolbars, while the tints for states 1
        // and 2 are always set.
        if (selectable) {
            captionedImageView.tintWith(4, 0xffec4964);
        }
        captionedImageView.tintWith(1, 0xff494949);
        captionedImageView.tintWith(2, 0xffec4964);
        RenderWidget labelNode = captionedImageView.getCaption();
        labelNode.getTouchState().setWidth(0xff494949);
        if (selectable) {
            labelNode.getTouchState().setSize(4, 0xffec4964);
        }
        labelNode.getTouchState().setSize(2, 0xffec4964);

        // The state set here is what clickListener forwards to onItemSelected.
        captionedImageView.setState(index).setGestureListener(clickListener);
        return captionedImageView;
    }
}
