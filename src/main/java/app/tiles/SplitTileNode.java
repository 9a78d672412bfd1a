/*
 * Shows the bitmap as two tiles, either side by side or stacked, where the second tile is a copy
 * of the tile passed to attach. layoutType selects the arrangement in layoutContent and, in
 * attach, which of the two tiles gets which state. drawTiles keeps the copy in sync with the main
 * tile on each draw.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.graphics.util.RectUtils;
import app.ui.node.ContainerView;
import app.tiles.widget.TileWidget;

public class SplitTileNode extends TileNode {

    public TileWidget secondTile;

    public SplitTileNode(int layout) {
        super(layout);
    }

    @Override
    public void attach(Bitmap bitmap, ContainerView view, TileWidget tile) {
        super.attach(bitmap, view, tile);
        // A copy from an earlier attach is released before a new one replaces it.
        if (secondTile != null) {
            secondTile.notifyOwner();
        }
        secondTile = TileWidget.copyOf(tile);
        // Layout types without a case leave both tiles' states as they are.
        switch (layoutType) {
            case 1:
                secondTile.setState(1);
                break;
            case 2:
                secondTile.setState(2);
                break;
            case 3:
                tile.setState(1);
                break;
            case 4:
                tile.setState(2);
                break;
            case 100:
                secondTile.setState(3);
                break;
            case 101:
                tile.setState(3);
                break;
            case 102:
                tile.setState(1);
                secondTile.setState(3);
                break;
            case 104:
                tile.setState(3);
                secondTile.setState(1);
                break;
            case 200:
                tile.setState(2);
                secondTile.setState(3);
                break;
            case 201:
                tile.setState(3);
                secondTile.setState(2);
                break;
        }
        view.addChild(secondTile);
    }

    @Override
    public void drawTiles(Canvas canvas) {
        if (secondTile == null) {
            return;
        }
        secondTile.syncFrom(tileView);
    }

    @Override
    public void layoutContent(int width, int height) {
        // Types 2, 4, 102 and 104 stack the tiles vertically; all others place them side by side.
        switch (layoutType) {
            case 2:
            case 4:
            case 102:
            case 104:
                layoutStacked(width, height);
                break;
            default:
                // Each tile gets half the content width minus the gap, halved by a one-bit right
                // shift. For example, contentWidth 210 and spacing 10 give 100 per tile.
                int sw = (contentWidth - spacing) >> 1;
                int sh = contentHeight;
                RectUtils.fitCenter(bounds, bitmapWidth, bitmapHeight, sw, sh);
                sw = (int) bounds.width();
                sh = (int) bounds.height();
                // The container holds both tiles, the gap between them and padding on each side.
                // The second tile starts one tile width plus spacing to the right.
                int w = padding * 2 + sw * 2 + spacing;
                int h = padding * 2 + sh;
                placeContent(width, height, w, h);
                tileView.setPosition(0, 0);
                tileView.setFixedSize(sw, sh);
                secondTile.setFixedSize(sw, sh);
                secondTile.setPosition(sw + spacing, 0);
        }

    }

    @Override
    public void onReset() {
        super.onReset();
        // The copy is released here, but secondTile still refers to it until the next attach
        // replaces it. The main tile's state goes back to 0.
        if (secondTile != null) {
            secondTile.notifyOwner();
        }
        tileView.setState(0);
    }

    @Override
    public void onAnimate(float factor) {
        if (secondTile != null) {
            secondTile.animate(factor);
        }
    }

    public void layoutStacked(int width, int height) {
        int sw = contentWidth;
        // This is the same split as the side-by-side case, but applied to the height.
        int sh = ((contentHeight - spacing) >> 1);
        RectUtils.fitCenter(bounds, bitmapWidth, bitmapHeight, sw, sh);
        sw = (int) bounds.width();
        sh = (int) bounds.height();
        int w = padding * 2 + sw;
        int h = padding * 2 + sh * 2 + spacing;
        placeContent(width, height, w, h);
        tileView.setPosition(0, 0);
        tileView.setFixedSize(sw, sh);
        secondTile.setFixedSize(sw, sh);
        secondTile.setPosition(0, sh + spacing);
    }
}
