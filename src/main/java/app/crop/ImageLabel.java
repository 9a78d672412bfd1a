/*
 * Pairs an ImageView2 built from the bitmap with a TextElement built from the label and text color
 * through PairNode, and exposes each half with a typed getter.
 */
package app.crop;

import android.graphics.Bitmap;

import app.ui.node.ImageView2;
import app.ui.node.TextElement;

public class ImageLabel extends PairNode<ImageView2, TextElement> {

    public ImageLabel(Bitmap bm, String label, int textColor) {
        super(new ImageView2(bm), new TextElement(label, textColor));
    }

    public ImageView2 getImage() {
        return image;
    }

    public TextElement getLabel() {
        return label;
    }
}
