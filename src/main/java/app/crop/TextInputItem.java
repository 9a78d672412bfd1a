/*
 * Builds a sticker node holding a TextElement, which starts out showing the hint string, and an
 * ImageView2 hint icon. hasText stays false until setText receives non-empty text, so getText
 * returns an empty string while the hint is shown. onGestureBegin records the current text size,
 * and onScaleChanged scales from that recorded size rather than compounding. The result is floored
 * at 5, set on the text and passed to applyFontSize.
 */
package app.crop;

import android.text.TextUtils;

import app.ui.node.ImageView2;
import app.ui.node.TextElement;

public class TextInputItem extends StickerNode {

    public TextElement textView;
    public ImageView2 hintView;

    public boolean hasText = false;
    public float textSize;

    public TextInputItem(int frameColor, int iconTint, int textColor, String hint)
    {
        super(frameColor, iconTint);
        this.addChild(this.textView = new TextElement(hint, textColor));
        this.hintView = new ImageView2(null);
        this.hintView.renderType = -10;
        this.addChild(this.hintView);
    }


    public TextElement getTextView() {
        return textView;
    }

    public TextElement setTextSize(float size) {
        this.textView.setTextSize(size);
        return this.textView;
    }

    public void applyFontSize(float size)
    {
        throw null;
    }

    @Override
    public void onScaleChanged(float scale)
    {
        super.onScaleChanged(scale);
        // For example, a recorded size of 40 at scale 0.1 gives 4, which is raised to 5; without a
        // prior gesture begin, textSize is 0 and the result is always 5.
        float size = this.textSize * scale;
        if (size <= 5)
            size = 5;
        this.textView.setTextSize(size);
        this.applyFontSize(size);
    }

    @Override
    public void onGestureBegin()
    {
        this.textSize = this.textView.getPaint().getTextSize();
    }

    public String getText() {
        return this.hasText ? this.textView.getText() : "";
    }
    public TextElement setText(String text)
    {
        // Empty text is ignored only while the hint is showing; once hasText is true, an empty
        // string replaces the text and hasText stays true.
        if (!this.hasText) {
            if (!TextUtils.isEmpty(text)) {
                this.hasText = true;
            } else
                return this.textView;
        }
        this.textView.updateText(text);
        return this.textView;
    }

    public ImageView2 getHintView() {
        return hintView;
    }

    /**
     * Height of the tool panel that covers the bottom of the render area under the preview.
     */
    public int topOffset;

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
}
