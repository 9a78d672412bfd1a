/*
 * Shows one bitmap as a grid of 4, 6 or 9 tiles, chosen by layoutType. attach releases the old
 * tiles through onReset and keeps the given tile as the first one. It then adds copies to the
 * container up to the tile count and sets each tile's state from the fixed table in layoutTiles.
 * layoutContent sizes and places the grid, and drawTiles syncs every tile from the main tile. Tile
 * counts in attach and grid shapes in layoutContent cover the same layout types, so every grid
 * cell has a tile.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.graphics.util.RectUtils;
import app.ui.node.ContainerView;
import app.tiles.widget.TileWidget;

import java.util.ArrayList;

public class GridTileNode extends TileNode {

    /**
     * Tiles are kept in row-major order, and index 0 is the tile passed to attach.
     */
    public ArrayList<TileWidget> tiles = new ArrayList<>();
    public int tileCount;

    public GridTileNode(int layout) {
        super(layout);
    }

    @Override
    public void attach(Bitmap bitmap, ContainerView view, TileWidget tile) {
        super.attach(bitmap, view, tile);
        // onReset runs after super.attach, so tileView already refers to the new tile when the old
        // ones are released.
        onReset();
        // number of tiles shown for the layout type
        switch (layoutType){
            case 5:
            case 6:
            case 7:
            case 105:
            case 106:
            case 205:
            case 206:
                tileCount = 4;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                tileCount = 6;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                tileCount = 9;
                break;
        }
        // For a layout type not listed, tileCount keeps its previous value, which starts at 0, so
        // the loop adds no copies.
        tiles.add(tile);
        for (int i = 1; i< tileCount; i++){
            TileWidget childView = TileWidget.copyOf(tile);
            view.addChild(childView);
            tiles.add(childView);
        }
        layoutTiles();
    }

    @Override
    public void drawTiles(Canvas canvas) {
        int size = tiles.size();
        for (int i = 0; i < size; i++) {
            TileWidget child = tiles.get(i);
            // Every tile, the main one included, is synced from tileView. The canvas itself is not
            // drawn on here.
            child.syncFrom(tileView);
        }
    }

    @Override
    public void layoutContent(int width, int height) {

        // Grid shape per layout: 10 and 11 are two rows of three, 12 and 13 are three rows of two,
        // the four-tile types are two by two, and 20 to 23 are three by three. Any other type lays
        // out nothing.
        switch (layoutType) {
            case 10:
            case 11:
                layoutGrid(width, height, 2, 3);
                break;
            case 5:
            case 6:
            case 7:
            case 105:
            case 106:
            case 205:
            case 206:
                layoutGrid(width, height, 2, 2);
                break;
            case 12:
            case 13:
                layoutGrid(width, height, 3, 2);
                break;
            default:
                switch (layoutType) {
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        layoutGrid(width, height, 3, 3);
                        break;
                }
        }


    }

    @Override
    public void onReset() {
        super.onReset();
        // The current tileView is taken out of the list first, so notifyOwner is not called on it
        // and its state is reset to 0 instead. Each remaining tile is released and the list is
        // emptied.
        tiles.remove(tileView);
        tileView.setState(0);
        int siza = tiles.size();
        for (int i=0; i<siza; i++){
            TileWidget child = tiles.get(i);
            child.notifyOwner();
        }
        tiles.clear();
    }

    @Override
    public void onAnimate(float factor) {
        super.onAnimate(factor);
        // This loops over tileCount rather than the list size, so the two must agree.
        for (int i = 0; i< tileCount; i++){
            TileWidget childView = tiles.get(i);
            childView.animate(factor);
        }
    }

    public void layoutTiles(){
        // State values are passed to setTileState per tile index as they stand. Layout types
        // without a case leave the states unchanged, and each index used must be below tileCount.
        switch (layoutType) {
            case 10:
                setTileState(0, 0);
                setTileState(1, 0);
                setTileState(2, 0);
                setTileState(3, 2);
                setTileState(4, 2);
                setTileState(5, 2);
                break;
            case 11:
                setTileState(0, 2);
                setTileState(1, 2);
                setTileState(2, 2);
                setTileState(3, 0);
                setTileState(4, 0);
                setTileState(5, 0);
                break;
            case 12:
                setTileState(0, 0);
                setTileState(1, 1);
                setTileState(2, 0);
                setTileState(3, 1);
                setTileState(4, 0);
                setTileState(5, 1);
                break;
            case 13:
                setTileState(0, 1);
                setTileState(1, 0);
                setTileState(2, 1);
                setTileState(3, 0);
                setTileState(4, 1);
                setTileState(5, 0);
                break;
            case 20:
                setTileState(0, 1);
                setTileState(1, 0);
                setTileState(2, 1);
                setTileState(3, 1);
                setTileState(4, 0);
                setTileState(5, 1);
                setTileState(6, 1);
                setTileState(7, 0);
                setTileState(8, 1);
                break;
            case 21:
                setTileState(0, 2);
                setTileState(1, 2);
                setTileState(2, 3);
                setTileState(3, 0);
                setTileState(4, 0);
                setTileState(5, 1);
                setTileState(6, 2);
                setTileState(7, 2);
                setTileState(8, 3);
                break;
            case 22:
                setTileState(0, 3);
                setTileState(1, 2);
                setTileState(2, 3);
                setTileState(3, 1);
                setTileState(4, 0);
                setTileState(5, 1);
                setTileState(6, 3);
                setTileState(7, 2);
                setTileState(8, 3);
                break;
            case 23:

                setTileState(0, 0);
                setTileState(1, 1);
                setTileState(2, 0);
                setTileState(3, 2);
                setTileState(4, 3);
                setTileState(5, 2);
                setTileState(6, 0);
                setTileState(7, 1);
                setTileState(8, 0);
                break;
            case 5:
                setTileState(0, 0);
                setTileState(2, 0);
                setTileState(1, 1);
                setTileState(3, 1);
                break;
            case 6:
                setTileState(0, 0);
                setTileState(1, 0);
                setTileState(2, 2);
                setTileState(3, 2);
                break;
            case 7:
                setTileState(0, 1);
                setTileState(2, 1);
                setTileState(1, 0);
                setTileState(3, 0);
                break;
            case 105:
                setTileState(0, 0);
                setTileState(2, 2);
                setTileState(1, 1);
                setTileState(3, 3);
                break;
            case 106:
                setTileState(0, 1);
                setTileState(2, 3);
                setTileState(1, 0);
                setTileState(3, 2);
                break;
            case 205:
                setTileState(0, 2);
                setTileState(2, 0);
                setTileState(1, 3);
                setTileState(3, 1);
                break;
            case 206:
                setTileState(0, 3);
                setTileState(2, 1);
                setTileState(1, 2);
                setTileState(3, 0);
                break;
        }
    }


    // yc rows and xc columns of equally sized tiles
    public void layoutGrid(int pw, int ph, int yc, int xc){
        // Cell size is the content area minus the gaps between cells, split evenly. For example,
        // contentWidth 300, spacing 10 and xc 3 give (300 - 20) / 3 = 93.
        int sw = (contentWidth - spacing * (xc-1))/xc;
        int sh = (contentHeight - spacing * (yc-1))/yc;
        // bounds is filled from the bitmap size and the cell size, and the cell size is then read
        // back from bounds, so all tiles share the fitted size.
        RectUtils.fitCenter(bounds, bitmapWidth, bitmapHeight, sw, sh);
        sw = (int)bounds.width();
        sh = (int)bounds.height();
        // The container size adds padding on both sides, the inner gaps and the cells. With
        // padding 8, spacing 10 and three cells of 93, the width is 16 + 20 + 279 = 315.
        int w = padding * 2 + spacing * (xc-1) + sw * xc;
        int h = padding * 2 + spacing * (yc-1) + sh * yc;
        placeContent(pw, ph, w, h);
        // Positions step by cell size plus spacing and are relative to the container, starting at
        // 0 with no padding offset. The tile for row i, column j is at list index i * xc + j.
        w = sw + spacing;
        h = sh + spacing;
        for(int i=0; i < yc; i++){
            int y = h * i;
            for (int j=0; j < xc; j++){
                int x = w * j;
                TileWidget child = tiles.get(i * xc + j);
                child.setPosition(x, y);
                child.setFixedSize(sw, sh);
            }
        }
    }

    public void setTileState(int index, int state){
        TileWidget child = tiles.get(index);
        child.setState(state);
    }
}
