/*
 * Shows a pill-shaped white button made of an ad-video icon on the left and a bold revive label.
 * Colours come from the game's theme: widthPx holds the base colour, used for the label and the
 * icon layer, and heightPx holds the light info colour used to tint the icon. For a logged-in VIP
 * user the icon's touch state is disabled. layoutChildren sizes both children from the content
 * height.
 */
package game.view;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ui.fill.AnimUtil;
import app.ui.fill.BackgroundNode;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.game4.TileSet;
import app.layout.SizeHelper;
import app.net.User;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

public class ReviveView extends ContainerView {

    public ImageView2 adIcon;
    public TextElement reviveText;
    public int widthPx;
    public int heightPx;

    public ReviveView(GameInfo gi) {
        widthPx = GameRegistry.ThemeHelper.getBaseColor(gi);
        heightPx = GameRegistry.ThemeHelper.getInfoLightColor(gi);
        adIcon = createAdIcon();
        if (User.getInstance().isVipLoggedIn()) {
            adIcon.getTouchState().setDisabled(true);
        }
        // createReviveText already assigns reviveText; the field is assigned again with the result
        // of enableAutoShrink.
        reviveText = createReviveText(widthPx).enableAutoShrink();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        BackgroundNode bd = new AnimUtil(this, 1);
        bd.setColor(Color.WHITE);
        setBackground(bd);
    }

    @Override
    public void layoutChildren() {
        // A corner radius of half the height rounds the ends fully.
        getBackgroundDrawable().setCornerRadius(height * 0.5f);
        SizeHelper bound = getContentBounds();
        // The icon is a square of 0.86 of the content height, placed at the same offset on both
        // axes so its left inset matches its top inset, with a margin of 15% of its side.
        int d = bound.heightPart(0.86f);
        int p = bound.centerYOffset(d);
        adIcon.setFixedSize(d, d);
        adIcon.setPosition(p, p);
        adIcon.setMargin(d * 0.15f);
        reviveText.setTextSize(bound.heightPart(0.4f));
        super.layoutChildren();
    }

    public ReviveView setIconVisible(boolean v) {
        adIcon.setPassThrough(v);
        return this;
    }

    public ImageView2 createAdIcon() {
        Bitmap bitmap = TileSet.createIconBitmap(R.drawable.mg_svg_ic_ad_video, 40, heightPx);
        ImageView2 i = new ImageView2(bitmap);
        ImageView2.createFactory().withWidget(i).setLayerColor(3, widthPx);
        addChild(i);
        return i;
    }

    public TextElement createReviveText(int h) {
        reviveText = new TextElement(ViewUtils.getStringRes(R.string.mg_game_play_revive), h).makeBold();
        addChild(reviveText);
        return reviveText;
    }

    public ReviveView setText(String t) {
        reviveText.updateText(t);
        return this;
    }
}
