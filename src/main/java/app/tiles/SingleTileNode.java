/*
 * Shows the bitmap as one tile filling the padded content area, fitted to the bitmap size and
 * centred by placeContent. The tile is made non-touchable on attach and touchable again on reset,
 * and drawTiles draws nothing.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.graphics.util.RectUtils;
import app.ui.node.ContainerView;
import app.tiles.widget.TileWidget;

public class SingleTileNode extends TileNode {

    public SingleTileNode(int layout) {
        super(layout);
    }

    @Override
    public void attach(Bitmap bitmap, ContainerView view, TileWidget tile) {
        super.attach(bitmap, view, tile);
        tile.setTouchable(false);
    }

    @Override
    public void drawTiles(Canvas canvas) {

    }

    @Override
    public void layoutContent(int width, int height) {
        int sw = contentWidth;
        int sh = contentHeight;
        RectUtils.fitCenter(bounds, bitmapWidth, bitmapHeight, sw, sh);
        sw = (int)bounds.width();
        sh = (int)bounds.height();
        int w = padding * 2 + sw;
        int h = padding * 2 + sh;
        placeContent(width, height, w, h);
        // The tile sits at the container origin, and padding counts toward the container size
        // only.
        tileView.setPosition(0, 0);
        tileView.setFixedSize(sw, sh);
    }

    @Override
    public void onReset() {
        tileView.setTouchable(true);
    }
}
