/*
 * Draws a header strip with a centred title and a back button for game screens, its height a
 * fraction of the height it is given. The children and the style are created lazily on first
 * access. onAttach adds the title to the bar but the back button to the bar's parent, and paints
 * the parent with the style's background colour. layoutChildren derives every size from one header
 * height, and a back tap reaches triggerBack through navigateBack.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;
import app.ui.fill.AnimUtil;

import com.telnelor.module.games.R;

public class GameHeaderBar extends ContainerView {
    public String titleText;
    public HeaderStyle style;
    public float heightRatio;
    public TextElement titleLabel;
    public ImageView2 backButton;

    public GameHeaderBar(float heightRatio) {
        this.heightRatio = heightRatio;
        this.renderType = 10000;
    }

    @Override
    public void setSize(int width, int height) {
        // The bar takes heightRatio of the offered height, truncated, e.g. 1920 * 0.08 gives 153
        // px.
        int headerHeight = (int) ((float) height * heightRatio);
        setFixedSize(width, headerHeight);
        super.setSize(width, height);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        HeaderStyle hStyle = getStyle();
        setBackgroundColor(hStyle.normalColor);
        // The back button joins the parent rather than this bar, yet layoutChildren here still
        // sizes and places it.
        getParent().addChild(getBackButton());
        addChild(getTitleLabel());
        getParent().setBackgroundColor2(hStyle.bgColor);
    }

    @Override
    public void layoutChildren() {
        SizeHelper lp = getLayoutParams();
        // The smaller of 72% of the bar height and 16% of its width, e.g. a 1080x153 bar gives
        // min(110.16, 172.8), so 110.
        int headerH = (int) Math.min(this.height * 0.72F, this.width * 0.16);
        int titleW = SizeHelper.scaledInt(this.width, 0.52F);
        int titleH = SizeHelper.scaledInt((float) headerH, 0.85F);
        titleLabel.setFixedSize(titleW, titleH);
        // The title is centred both ways in the bar. Its text is 36% of the label height, and a
        // corner radius of half that height rounds the ends fully.
        titleLabel.setPosition(lp.centerXOffset(titleW), SizeHelper.halfDifferenceFloor((float) this.height, (float) titleH));
        titleLabel.setTextSize((float) titleH * 0.36F);
        ((AnimUtil) titleLabel.getBackground()).setCornerRadius((float) titleH * 0.5F);
        backButton.setFixedSize(headerH, headerH);
        // A square button 2% of the width from the left edge, centred vertically, with a 12% inset
        // around the icon, e.g. 13.2 px for a 110 px button.
        backButton.setPosition(SizeHelper.scaledInt(this.width, 0.02F), SizeHelper.halfDifferenceFloor((float) this.height, (float) headerH));
        float iconInset = (float) headerH * 0.12F;
        backButton.setMargin(iconInset);
        backButton.relayout();
        super.layoutChildren();
    }

    public ImageView2 getBackButton() {
        if (backButton == null) {
            getStyle();
            int iconSize = ViewUtils.dpToPxInt(40F);
            int basicColor = style.iconColor;
            // An iconColor of 0 counts as unset and falls back to a fixed dark tint.
            if (basicColor == 0) {
                basicColor = 0xFF292929;
            }
            Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_fill_back, iconSize, iconSize, basicColor);
            ImageView2 button = (ImageView2) ImageView2.createFactory()
                    .setLayerColor(3, style.textColor).build().self();
            button.setBitmap(bitmap);
            button.setGestureListener(new ActionDispatcher() {
                public void onClick(RenderWidget widget) {
                    GameHeaderBar.navigateBack(GameHeaderBar.this);
                }
            });
            button.renderType = 10001;
            backButton = button;
        }
        return backButton;
    }

    public static void navigateBack(GameHeaderBar hBar) {
        hBar.triggerBack();
    }

    public HeaderStyle getStyle() {
        if (style == null) {
            style = new HeaderStyle();
            setStyle(style);
        }
        return style;
    }

    /**
     * getStyle runs first so that style is set before its colours are read. The label text is
     * whatever setTitle stored, which may be null.
     */
    public TextElement getTitleLabel() {
        if (titleLabel == null) {
            getStyle();
            titleLabel = (TextElement) TextElement.builder2()
                    .setLayerColor(1, style.textColor).build().self();
            titleLabel.setColor(style.activeColor);
            titleLabel.setTextValue(titleText);
            titleLabel.makeBold();
        }
        return titleLabel;
    }


    public void setStyle(HeaderStyle setStyle) {
        throw null;
    }

    /**
     * Saves the text so a label created later picks it up; an existing label is updated at once.
     */
    public void setTitle(String title) {
        titleText = title;
        if (titleLabel == null) {
            return;
        }
        titleLabel.updateText(title);
    }


    public static class HeaderStyle {
        public int normalColor = 0xFF50B1F7;
        public int textColor = 0xFFFFFFFF;
        public int activeColor = 0xFF50B1F7;
        public int iconColor = 0;
        public int bgColor;

        public HeaderStyle() {
            ViewUtils.dpToPxInt(8F);
            bgColor = Color.parseColor("#4A1E53");
        }
    }

}
