/*
 * A text item: an optional label such as "A、" drawn before its value, left aligned or centred.
 */
package com.telnelor.tilib.item;

public class TextItem extends TiItem {
    private final String label;
    private boolean centered;

    public TextItem(String label) {
        this.label = label;
    }

    public TextItem setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    @Override
    public void prepare() {
        super.prepare();
        if (label != null) {
            text = label + text;
        }
    }

    @Override
    protected float textLeft(float textWidth) {
        if (centered) {
            return (width - textWidth) * 0.5f;
        }
        return super.textLeft(textWidth);
    }
}
