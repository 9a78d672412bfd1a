package svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

// Written for the build (missing class): an SVG drawing as a drawable, made by SvgParser.
public class SvgDocument extends PictureDrawable {
    public SvgDocument(Picture picture) {
        super(picture);
    }
}
