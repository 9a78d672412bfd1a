/*
 * Fixed-height row drawn with render nodes: a tinted share icon on the left and a title label
 * filling the rest. initViews builds both nodes in the constructor; applyStyle gives them the
 * shared actionListener and adds them to the row, and onLayoutNode places them when the scene is
 * sized. Each node carries a state value, 1 for the icon and 2 for the title, which onActionClick
 * maps to the activity's icon or title handler.
 */
package app.recycler.item;

import android.graphics.Bitmap;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.ui.style.AnimUtil;
import app.util.BitmapUtils;
import app.util.ViewUtils;

public class ShareNode extends FlexItem {
    public MBaseActivity activity;
    public int iconSize;
    public int iconPadding;
    public int padding;
    public int iconColor;
    public int spacing;
    public TextElement titleNode;
    public ImageView2 iconNode;
    public ActionDispatcher actionListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget renderWidget) {
            ShareNode.this.onActionClick(renderWidget.state);
        }
    };

    public ShareNode(MBaseActivity activity) {
        this.activity = activity;
        this.iconSize = ViewUtils.dpToPxInt(48.0f);
        this.padding = ViewUtils.dpToPxInt(16.0f);
        this.iconPadding = ViewUtils.dpToPxInt(2.0f);
        this.iconColor = -13027015;
        this.spacing = ViewUtils.dpToPxInt(6.0f);
        initViews();
    }


    @Override
    public void applyStyle() {
        super.applyStyle();
        // Sets the scene's own state to -1; like the rest of applyStyle it only takes effect after
        // attach.
        setIndex(-1);
        titleNode.setGestureListener(actionListener);
        iconNode.setGestureListener(actionListener);
        // dispatchNode puts both nodes in contentNode if one is set, otherwise into the scene.
        dispatchNode(iconNode);
        dispatchNode(titleNode);
    }

    @Override
    public int getItemHeight(int position) {
        return ViewUtils.dpToPxInt(64.0f);
    }


    @Override 
    public void onLayoutNode(SizeHelper sizeHelper) {
        super.onLayoutNode(sizeHelper);
        // The icon is inset by padding and centered vertically; the title starts after the icon
        // with padding on both sides. With padding 16 px and a 48 px icon, the title starts at 80
        // and in a 400 px row is 400 - 80 - 16 = 304 wide.
        iconNode.setPosition(this.padding, sizeHelper.centerYOffset(iconNode.height));
        int padding2 = (this.padding * 2) + iconNode.width;
        titleNode.setPosition(padding2, iconNode.top);
        titleNode.setFixedSize(((sizeHelper.width - padding2) - this.padding), this.iconSize);
    }

    public void onActionClick(int state) {
        // Any state other than 1 or 2 is ignored.
        if (state != 1) {
            if (state == 2) {
                this.activity.onShareTitleClicked();
                return;
            }
            return;
        }
        this.activity.onShareIconClicked();
    }

    public void initViews() {
        int dimensionPixelSize = ViewUtils.dpToPxInt(40f);
        // The bitmap is loaded at 40 dp while the node is fixed at iconSize, 48 dp.
        Bitmap load = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_ic_svg_share_24, dimensionPixelSize, dimensionPixelSize, iconColor);
        iconNode = (ImageView2) new ImageView2(load).setState(1);
        iconNode.setFixedSize(iconSize, iconSize);
        iconNode.setMargin(ViewUtils.dpToPxInt(6.0f));
        AnimUtil.background(iconNode, 0).stroke(iconPadding, iconColor).corners(spacing);
        titleNode = new TextElement(activity.getString(R.string.m_share_title_app), -1);
        titleNode.setTextSizeDp(16.0f);
        titleNode.setState(2);
        AnimUtil.background(titleNode, -1291932).corners(spacing);
    }
}
