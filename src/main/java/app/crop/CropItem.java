package app.crop;

import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;

// Written for the build (missing class): a crop-ratio choice, its ratio shape above its title.
public class CropItem extends PairNode<ShapeWidget, TextElement> {

    public CropItem(ShapeWidget picture, TextElement title) {
        super(picture, title);
    }
}
