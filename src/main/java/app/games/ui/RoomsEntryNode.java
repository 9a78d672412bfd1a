/*
 * Renders a tappable row with a title and a trailing arrow that opens either the rooms list or the
 * rooms history. The constructor styles the row by type. Type 1 gets an accent color, larger text,
 * a 64dp height and a leading icon; every other type gets a dark 52dp row with no icon. onBind,
 * measureHeight and onLayout use that setup, and onItemClick routes by type after a login check.
 */
package app.games.ui;

import android.graphics.Bitmap;

import app.fragment.BaseFragment;
import app.layout.SizeHelper;
import app.net.User;
import app.recycler.item.FlexItem;
import app.ui.node.ImageView2;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.module.activities.MGPlayerRoomsActivity;
import com.telnelor.module.activities.MPlayerRoomsHistoryActivity;
import com.telnelor.module.games.R;
import com.gallaza.service.activities.MBaseActivity;

public class RoomsEntryNode extends FlexItem {
    public BaseFragment host;
    public int cellHeight;
    public int padding;
    public int arrowSize;
    public TextElement titleText;
    public ImageView2 arrowImage;
    public int roomType;
    /**
     * Stays null unless type is 1; onBind and onLayout both check for this.
     */
    public ImageView2 iconImage;

    public RoomsEntryNode(BaseFragment host, int type, String title) {
        this.host = host;
        roomType = type;
        int textSize;
        int color;
        if ( type == 1 ) {
            color = 0xFFEC4964;
            textSize = 17;
            cellHeight = ViewUtils.dpToPxInt(64f);
            int iconSize = ViewUtils.dpToPxInt(32f);
            Bitmap bmp = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_ic_rooms_layer, iconSize, iconSize, color);
            iconImage = new ImageView2(bmp);
            iconImage.setFixedSize(iconSize, iconSize);
            iconImage.setMargin(ViewUtils.dpToPxInt(4f));
        } else {
            color = 0xFF393939;
            textSize = 15;
            cellHeight = ViewUtils.dpToPxInt(52f);
        }

        titleText = new TextElement(title, color).makeBold().alignStart();
        titleText.setTextSizeDp(textSize);
        arrowSize = ViewUtils.dpToPxInt(22f);
        Bitmap bmp = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_svg_ic_arrow, arrowSize, arrowSize, color);
        arrowImage = new ImageView2(bmp);
        arrowImage.renderType = 10;
        padding = ViewUtils.dpToPxInt(12f);
        // The horizontal margin keeps the title clear of the row edges, on top of any icon offset
        // that onLayout adds.
        titleText.getMargin().setHorizontal(padding);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // Types 1 and 2 fall through to requireLogin when the user is logged out; any other type
        // does nothing.
        switch (roomType) {
            case 1:
                if (User.getInstance().isLoggedIn()) {
                    MGPlayerRoomsActivity.launch(itemView.getContext());
                    return;
                }
                break;
            case 2:
                if (User.getInstance().isLoggedIn()) {
                    MBaseActivity.startActivityOf(host.getMBaseActivity(), MPlayerRoomsHistoryActivity.class);
                    return;
                }
                break;
            default:
                return;
        }
        host.getMBaseActivity().requireLogin();
    }

    @Override
    public void onBind() {
        super.onBind();
        setBackgroundColor(0xFFFFFFFF);
        removeAllNodes();
        addNode(titleText);
        addNode(arrowImage);
        if ( iconImage != null ) addNode(iconImage);
    }

    @Override
    public int measureHeight(int fixedWidth) {
        return cellHeight;
    }

    @Override
    public void onLayout(SizeHelper sh) {
        super.onLayout(sh);
        // Places the arrow padding away from the right edge and centers it vertically.
        arrowImage.setPosition(sh.width - padding - arrowSize, sh.centerYOffset(arrowSize));
        arrowImage.setFixedSize(arrowSize, arrowSize);
        if ( iconImage != null ) {
            iconImage.setPosition(padding, SizeHelper.halfDifferenceInt(sh.height, iconImage.height));
            // Shifts the title right by the icon width so the two do not overlap.
            titleText.setLeft(iconImage.width);
        }
        // The title spans the whole row; alignStart and its margin position the text within that
        // space.
        titleText.setFixedSize(sh.width, sh.height);
    }
}
