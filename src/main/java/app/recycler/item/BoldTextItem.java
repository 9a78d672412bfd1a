/*
 * Single-line text item of type 10004 with a bold flag, an ARGB text colour (default 0xFF292929)
 * and an optional bitmap, all read by BoldTextViewHolder. Setters return this for chaining;
 * setTextRes resolves the string resource at the moment it is called.
 */
package app.recycler.item;

import android.graphics.Bitmap;

import app.util.ViewUtils;

public class BoldTextItem extends BaseItem {
    public boolean bold = false;
    public int color = 0xFF292929;
    public String text;
    public Bitmap bitmap;

    public BoldTextItem() {
        super(10004);
    }

    public BoldTextItem setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BoldTextItem setColor(int color) {
        this.color = color;
        return this;
    }

    public BoldTextItem setTextRes(int strRes) {
        this.text = ViewUtils.getStringRes(strRes);
        return this;
    }

    public BoldTextItem setText(String text) {
        this.text = text;
        return this;
    }

    public BoldTextItem setBold(boolean bold) {
        this.bold = bold;
        return this;
    }
}
