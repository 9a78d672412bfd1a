/*
 * Places a star icon that shrinks when pressed at the right end of a toolbar item, next to the
 * parent's icon and label. The outline star is the icon's base image and the filled star is its
 * overlay. setFavored passes its flag to the icon's hidden setting. Taps reach the inherited
 * dispatcher with state 10002, so a listener or an onItemClicked override can tell it apart from
 * the other children.
 */
package app.crop;

import android.graphics.Bitmap;

import com.telnelor.pcanvas.R;

import app.layout.SizeHelper;
import app.ui.node.ImageView2;
import app.util.BitmapUtils;
import app.util.ViewUtils;

/**
 * 顶部工具栏中的收藏按钮控件。
 * <p>
 * 继承自 {@link ToolbarItem}，在工具栏右侧显示一个星形图标按钮，
 * 图标带有空心与实心两个版本。
 */
public class FavoriteButton extends ToolbarItem {

    /** 收藏状态图标视图 */
    public ImageView2 favoriteIcon;
    /** 右边距像素值，确定图标在工具栏中的对齐位置 */
    public int rightMargin;

    /**
     * 构造收藏按钮。
     * <p>
     * 加载空心和实心两个版本的星形图标资源，并设置点击事件分发器。
     */
    public FavoriteButton() {
        this(false);
    }

    public FavoriteButton(boolean selected) {
        super(selected);
        // Both stars load at the same size, 30, each with its own tint. Only the outline star
        // becomes the base image.
        Bitmap emptyIcon = BitmapUtils.loadSquareResourceBitmap(R.drawable.e_svg_ic_favor, 30, 0xff393939);
        Bitmap fillIcon = BitmapUtils.loadSquareResourceBitmap(R.drawable.e_svg_ic_fill_favor, 30, 0xffec4964);
        favoriteIcon = new ImageView2(emptyIcon);
        favoriteIcon.setShrinkOnPress(true);
        favoriteIcon.setOverlayBitmap(fillIcon);
        int buttonSize = ViewUtils.dpToPxInt(48);
        favoriteIcon.getMargin().setAll(ViewUtils.dpToPxInt(8));
        // The fixed size has to be set here because setSize reads favoriteIcon.width and
        // favoriteIcon.height to place the icon.
        favoriteIcon.setFixedSize(buttonSize, buttonSize);
        favoriteIcon.setState(10002);
        favoriteIcon.setGestureListener(clickDispatcher);

        rightMargin = ViewUtils.dpToPxInt(12);

        addChild(favoriteIcon);
    }

    /**
     * 布局时将星形按钮定位到工具栏右侧并垂直居中。
     *
     * @param width 总宽度
     * @param height 总高度
     */
    @Override
    public void setSize(int width, int height) {
        // For example, a width of 400, a rightMargin of 12 and an icon 48 px wide give an x of
        // 340.
        favoriteIcon.setPosition(width - rightMargin - favoriteIcon.width, SizeHelper.halfDifferenceInt(height, favoriteIcon.height));
        super.setSize(width, height);
    }

    /**
     * 设置当前图片的收藏状态。
     *
     * @param favored 是否已收藏
     */
    public void setFavored(boolean favored) {
        // Passing true checks the icon, which then shows the filled star; false clears it.
        favoriteIcon.setHidden(favored);
    }

}
