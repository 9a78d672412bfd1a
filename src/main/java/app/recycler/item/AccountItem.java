package app.recycler.item;

import android.graphics.Bitmap;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import app.layout.SizeHelper;
import app.net.User;
import app.ui.node.ImageView2;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;

/**
 * Account row of the hub: the user's name and VIP state, or a login prompt; a tap asks to log in
 * when nobody is.
 */
public class AccountItem extends FlexItem {
    public MBaseActivity activity;
    public int padding;
    public int arrowSize;
    public TextElement titleText;
    public TextElement stateText;
    public ImageView2 arrowImage;

    public AccountItem(MBaseActivity activity) {
        this.activity = activity;
        padding = ViewUtils.dpToPxInt(12f);
        arrowSize = ViewUtils.dpToPxInt(22f);
        titleText = new TextElement(null, 0xFF393939).makeBold().alignStart();
        titleText.setTextSizeDp(15);
        stateText = new TextElement(null, 0xFF595959);
        stateText.setTextSizeDp(13);
        Bitmap bmp = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_svg_ic_arrow, arrowSize, arrowSize, 0xFF393939);
        arrowImage = new ImageView2(bmp);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        activity.requireLogin();
    }

    @Override
    public void onBind() {
        super.onBind();
        setBackgroundColor(0xFFFFFFFF);
        removeAllNodes();
        User user = User.getInstance();
        if (user.isLoggedIn()) {
            titleText.updateText(user.getNickName());
            stateText.updateText(user.isVip() ? user.getVipExpireText() : activity.getString(R.string.m_label_vip_feature));
        } else {
            titleText.updateText(activity.getString(R.string.m_title_login));
            stateText.updateText(activity.getString(R.string.m_tip_user_login));
        }
        addNode(titleText);
        addNode(stateText);
        addNode(arrowImage);
    }

    @Override
    public int measureHeight(int fixedWidth) {
        return ViewUtils.dpToPxInt(64f);
    }

    @Override
    public void onLayout(SizeHelper sh) {
        super.onLayout(sh);
        int half = sh.heightPart(0.5f);
        titleText.setPosition(padding, 0);
        titleText.setFixedSize(sh.width - padding * 2 - arrowSize, half);
        stateText.setPosition(padding, half);
        stateText.setFixedSize(sh.width - padding * 2 - arrowSize, sh.height - half);
        arrowImage.setPosition(sh.width - padding - arrowSize, sh.centerYOffset(arrowSize));
        arrowImage.setFixedSize(arrowSize, arrowSize);
    }
}
