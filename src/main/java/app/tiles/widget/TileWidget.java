package app.tiles.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.crop.ZoomableImage;

/**
 * A tile of a mirror collage: the zoomable source image, drawn mirrored by its state (0 as is,
 * 1 left-right, 2 upside down, 3 both). Copies follow the zoom and pan of the tile they copy.
 */
public class TileWidget extends ZoomableImage {

    public TileWidget(Bitmap image) {
        super(image);
    }

    public static TileWidget copyOf(TileWidget tile) {
        TileWidget copy = new TileWidget(tile.getBitmap());
        copy.setState(tile.state);
        return copy;
    }

    /**
     * Takes the image rectangle of the given tile, moved to this tile's place.
     */
    public void syncFrom(TileWidget tile) {
        if (tile == this) {
            return;
        }
        bounds.set(tile.bounds);
        bounds.offset(left - tile.left, top - tile.top);
    }

    /**
     * Fades the tile in: 0 is hidden, 1 fully shown.
     */
    public void animate(float factor) {
        setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, factor))));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (state == 0) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.scale((state & 1) != 0 ? -1f : 1f, (state & 2) != 0 ? -1f : 1f, left + width * 0.5f, top + height * 0.5f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
