/*
 * Serves as the base for laying out a bitmap as one or more tiles inside a container view. attach
 * stores the bitmap, container and main tile. measure derives the content area from the parent
 * size minus padding and hands off to the subclass's layoutContent, which uses placeContent to
 * size and centre the container. draw and measure do nothing until a non-null bitmap is attached.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.layout.SizeHelper;
import app.ui.node.ContainerView;
import app.tiles.widget.TileWidget;

public abstract class TileNode {

    public int padding = 0;
    public int spacing = 0;

    public int contentWidth;
    public int contentHeight;
    public TileWidget tileView;
    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    public RectF bounds = new RectF();

    public int layoutType;




    public ContainerView renderer;

    public TileNode(int layout) {
        this.layoutType = layout;
    }

    public abstract void drawTiles(Canvas canvas);

    public abstract void layoutContent(int width, int height);


    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        drawTiles(canvas);
    }

    public void attach(Bitmap bitmap, ContainerView view, TileWidget tile) {
        this.bitmap = bitmap;
        this.renderer = view;
        this.tileView = tile;
        // With a null bitmap, the previous bitmap sizes are kept.
        if (bitmap != null) {
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
        }
    }

    public void measure(int pw, int ph) {
        if (bitmap == null) {
            return;
        }
        contentWidth = pw - padding - padding;
        contentHeight = ph - padding - padding;
        // A parent too small for the padding hides the main tile by giving it zero size, and no
        // layout runs. For example, pw 10 with padding 6 gives contentWidth -2.
        if (contentWidth <= 0 || contentHeight <= 0) {
            hideContent();
            return;
        }
        layoutContent(pw, ph);
    }

    // centers the container of size w x h inside pw x ph
    public void placeContent(int pw, int ph, int w, int h) {
        int x = SizeHelper.halfDifferenceInt(pw, w);
        int y = SizeHelper.halfDifferenceInt(ph, h);
        renderer.setPosition(x, y);
        renderer.setFixedSize(w, h);
    }

    public void hideContent() {
        tileView.setFixedSize(0, 0);
    }

    public void onReset(){

    }

    public void onAnimate(float factor){

    }


    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
