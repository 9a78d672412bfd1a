/*
 * Doodle canvas: a zoomable image whose displayed bitmap is usually an offscreen layerBitmap into
 * which strokes (layers) are composited. A drag creates a layer from the editor's current record
 * when it starts, and the first drag update commits or discards it. Undo and redo move stroke
 * layers between layers and undoLayers. recompose rebuilds layerBitmap from the base bitmap plus
 * every layer with multiple points and prunes the rest, while composeLayers(true, ...) builds a
 * separate bitmap for saving. layerBitmap and layerCanvas must exist before composing;
 * resizeLayerBitmap or addBaseBitmap creates them.
 */
package app.doodle.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.crop.CropOverlay;
import app.crop.ZoomableImage;
import app.doodle.update.CanvasLayerController;
import app.doodle4.DoodleEditor;
import app.doodle5.DoodleLayer;
import app.log.Logger2;
import app.ui.node.ImageView2;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class DoodleView extends ZoomableImage {

    /**
     * The editor's CanvasLayerController child; refreshLayerInfo is called on it after the layer
     * list or the active layer changes.
     */
    public CanvasLayerController updater;

    /**
     * Fill paint carrying bgColor, drawn over the content rect in drawContent.
     */
    public Paint paint2;

    /**
     * Committed strokes in draw order, index 0 first. undoLayers is a stack of layers taken out by
     * undo, with its top at the end.
     */
    public ArrayList<DoodleLayer> layers = new ArrayList<>();
    public ArrayList<DoodleLayer> undoLayers = new ArrayList<>();

    /**
     * Scratch matrix shared by every layer transform; it is reset before each use.
     */
    public Matrix drawMatrix = new Matrix();

    /**
     * Offscreen composite that is also handed to super.setBitmap as the displayed bitmap;
     * layerCanvas draws into it.
     */
    public Bitmap layerBitmap;
    public Canvas layerCanvas;

    /**
     * Holds at most one bitmap, since addBaseBitmap only adds when the list is empty; a plain
     * recompose paints it at the origin before the strokes.
     */
    public ArrayList<Bitmap> baseBitmaps = new ArrayList<>();

    // pinned layers, drawn over the content and kept out of undo/redo
    public ArrayList<DoodleLayer> pinnedLayers = new ArrayList<>();

    /**
     * Zero means no background rect is drawn.
     */
    public int bgColor = 0;

    public Matrix layerMatrix = new Matrix();

    public RectF tmpRect = new RectF();
    public DoodleEditor doodleController;

    /**
     * After this constructor the displayed bitmap is a blank layerBitmap the size of bmp, not bmp
     * itself. minScale allows zooming out to half size.
     */
    public DoodleView(Bitmap bmp, DoodleEditor controller) {
        super(bmp);
        this.doodleController = controller;
        this.updater = controller.getChild(CanvasLayerController.class);
        paint2 = BitmapUtils.createFillPaint();
        resizeToBitmap(bmp);
        minScale = 0.5f;
    }

    /**
     * Maps the layer's bounds onto the view bounds: move the layer center to the origin, scale by
     * the width ratio (uniform, so height follows), then move to the bounds center. Example: a
     * layer 200 wide centered at (100,100) and bounds 400 wide centered at (300,250) send the
     * point (0,100) to (-100,0), then (-200,0), then (100,250).
     */
    public void drawLayerScaled(Canvas canvas, DoodleLayer layer) {
        if (layer == null) {
            return;
        }
        RectF bounds = this.bounds;
        final int sc;

        final float scale;

        // translate layer center to target bounds
        RectF layerBounds = layer.getBounds();
        scale = bounds.width() / layerBounds.width();

        sc = canvas.save();
        drawMatrix.reset();
        // center to origin
        drawMatrix.preTranslate(-layerBounds.centerX(), -layerBounds.centerY());

        // make the matrix: translate to bounds center, and scale
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(bounds.centerX(), bounds.centerY());

        canvas.concat(drawMatrix);

        layer.drawOverlay(canvas);
        canvas.restoreToCount(sc);
    }

    /**
     * Searches only the pinned layers, by layerIndex.
     */
    public boolean hasLayerWithId(int layerid) {
        for (DoodleLayer layer : pinnedLayers) {
            if (layer.layerIndex == layerid) {
                return true;
            }
        }
        return false;
    }

    public void refresh() {
        recompose();
        requestParentLayout();
    }

    public DoodleLayer selectedLayer;

    /**
     * The finally block also runs after the early return for null or empty input, so in every case
     * the list is cleared, a layer bitmap is created if missing and the view recomposes. w and h
     * are used only when no layerBitmap exists yet.
     */
    public void reloadLayers(ArrayList<DoodleLayer> layers, int w, int h) {
        try {
            this.layers.clear();
            if(layers == null || layers.size() == 0){
                return;
            }
            this.layers.addAll(layers);
        }finally{
            Logger2.logDebug("==reloadLayers==" + layerBitmap);
            // layer bitmap is null
            if (layerBitmap == null) {
                resizeLayerBitmap(w, h);
            }
            recompose();
            requestParentLayout();
            updater.refreshLayerInfo();
        }
    }

    /**
     * Matches by reference, searching from the end, so the most recent occurrence is removed. It
     * neither recomposes nor tells the controller.
     */
    public boolean removeLayer(DoodleLayer layer) {
        if (layer == null) {
            return false;
        }
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (layer == layers.get(i)) {
                layers.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Walks backwards so removing an element doesn't skip the next one; every pinned layer with
     * this id is removed.
     */
    public void removeLayerById(int layerId) {
        for (int i = pinnedLayers.size() - 1; i >= 0; i--) {
            if (pinnedLayers.get(i).layerIndex == layerId) {
                pinnedLayers.remove(i);
            }
        }
    }

    public void setBgColor(int color) {
        bgColor = color;
        paint2.setColor(color);
        requestParentLayout();
    }

    /**
     * Only the first base bitmap is taken; later ones are ignored once one is stored, and
     * layerBitmap takes its size.
     */
    public void addBaseBitmap(Bitmap bmp) {
        if (bmp == null) {
            return;
        } else if (baseBitmaps.isEmpty()) {
            baseBitmaps.add(bmp);
            // Any earlier layerBitmap is replaced, so strokes composited into it are lost until
            // the next recompose. super.setBitmap bypasses this class's override, so
            // resizeToBitmap doesn't run again.
            layerBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layerBitmap);
            layerCanvas.drawBitmap(bmp, 0, 0, paint);
            super.setBitmap(layerBitmap);
        }
    }

    /**
     * Only pinned layers are searched, and only the first match changes.
     */
    public void setLayerVisible(boolean visible, int layerId) {
        DoodleLayer layer = null;
        Iterator<DoodleLayer> iter = pinnedLayers.iterator();
        while (iter.hasNext()) {
            DoodleLayer l = iter.next();
            if (l.layerIndex == layerId) {
                layer = l;
                break;
            }
        }
        if (layer != null) {
            layer.setVisible(visible);
        }
    }

    /**
     * Walks back from the newest layer and takes the newest one with multiple points; layers above
     * it without multiple points stay. The taken layer is reported through detachLayer and pushed
     * on undoLayers. If no layer qualifies nothing moves, but the view still recomposes.
     */
    public void undo() {
        // no layers
        if (layers.size() == 0) {
            return;
        }
        // scroll layer stack to find a removable layer
        for (int i = layers.size() - 1; i >= 0; i--) {
            DoodleLayer layer = layers.get(i);
            if (layer.hasMultiplePoints()) {
                layer = layers.remove(i);
                detachLayer(layer);
                undoLayers.add(layer);
                break;
            }
        }
        recompose();
        requestParentLayout();
    }

    /**
     * Pops the most recently undone layer, touches it and hands it to addLayer, which appends it,
     * recomposes and registers it with the editor again.
     */
    public void redo() {
        if (undoLayers.size() == 0) {
            return;
        }
        // undo from removal
        DoodleLayer layer = undoLayers.remove(undoLayers.size() - 1);
        layer.touch();
        // recover removed one
        addLayer(layer);
        recompose();
        requestParentLayout();
    }

    public boolean canRedo() {
        return undoLayers.size() > 0;
    }

    /**
     * True when undo would find a layer to remove, because both use the same multiple-points test.
     */
    public boolean hasEditableLayer() {
        for (int i = 0, count = layers.size(); i < count; i++) {
            if (layers.get(i).hasMultiplePoints()) {
                return true;
            }
        }
        return false;
    }

    /**
     * layerBitmap is first resized to match bmp, then bmp itself becomes the displayed bitmap. A
     * null bmp only skips the resize.
     */
    @Override
    public ImageView2 setBitmap(Bitmap bmp) {
        resizeToBitmap(bmp);
        return super.setBitmap(bmp);
    }

    /**
     * With no active gesture layer this is a plain draw. A curved layer is painted into
     * layerBitmap before super draws it, so it appears as part of the bitmap. Any other layer is
     * drawn on the canvas afterwards with the same bounds mapping as drawLayerScaled. The overlay
     * is drawn in both cases.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (selectedLayer == null) {
            super.onDraw(canvas);
            return;
        }

        if (selectedLayer.isCurved()) {
            renderLayerToBitmap(selectedLayer);
        }

        super.onDraw(canvas);

        // draw un-built layer only if it's drawn on bitmap
        if (!selectedLayer.isCurved()) {
            RectF bounds = this.bounds;
            final int sc;

            final float scale;

            // translate layer center to target bounds
            RectF layerBounds = selectedLayer.getBounds();
            scale = bounds.width() / layerBounds.width();

            sc = canvas.save();
            drawMatrix.reset();
            // center to origin
            drawMatrix.preTranslate(-layerBounds.centerX(), -layerBounds.centerY());

            // make the matrix: translate to bounds center, and scale
            drawMatrix.postScale(scale, scale);
            drawMatrix.postTranslate(bounds.centerX(), bounds.centerY());

            canvas.concat(drawMatrix);

            selectedLayer.draw(canvas);

            canvas.restoreToCount(sc);
        }

        drawLayerScaled(canvas, selectedLayer);
    }

    /**
     * Kind 1 layers pan the image through super. Other kinds receive the move relative to the view
     * bounds, and the layer info refreshes. With no active layer nothing pans.
     */
    @Override
    public void translateContent(MotionEvent event, float dx, float dy) {
        if (selectedLayer == null) {
            return;
        } else if (1 == selectedLayer.kind) {
            super.translateContent(event, dx, dy);
        } else {
            selectedLayer.withBounds(bounds).onMove(event, dx, dy);
            updater.refreshLayerInfo();
        }
    }

    /**
     * A pinch ends the stroke in progress: a layer that isn't a single point is committed. The
     * selection is cleared either way.
     */
    @Override
    public void onPinchStart() {
        super.onPinchStart();
        if (selectedLayer != null) {
            if (!selectedLayer.isSinglePoint()) {
                addLayer(selectedLayer);
            }
            recompose();
        }
        selectedLayer = null;
    }

    /**
     * Each drag starts a fresh layer built from the editor's current record; null means there is
     * nothing to draw. Kind 1 starts a pan through super, and other kinds get onDown with the
     * current bounds applied.
     */
    @Override
    public void onDragStart(MotionEvent event, float dx, float dy) {
        selectedLayer = DoodleLayer.fromRecord(doodleController);
        if (selectedLayer == null) {
            return;
        } else if (1 == selectedLayer.kind) {
            super.onDragStart(event, dx, dy);
        } else {
            selectedLayer.applyBounds(bounds).onDown(event, dx, dy);
        }
    }

    /**
     * super handles panning first. The active layer then gets this update and is settled at once:
     * committed if it now has multiple points, removed otherwise. selectedLayer is null
     * afterwards, so later calls only run super and the refresh.
     */
    @Override
    public void onDrag(MotionEvent event, float dx, float dy) {
        super.onDrag(event, dx, dy);
        if (selectedLayer != null) {
            selectedLayer.withBounds(bounds).onUpdate(event, dx, dy);
            if (!selectedLayer.hasMultiplePoints()) {
                removeLayer(selectedLayer);
            } else {
                addLayer(selectedLayer);
            }
            selectedLayer = null;

            recompose();
        }
        updater.refreshLayerInfo();
    }

    /**
     * Left empty so the base class's content sync does nothing here.
     */
    @Override
    public void syncContent() {
    }

    /**
     * Draws content scaled so the layer bitmap's width spans the bounds width, centered on the
     * bounds, e.g. an 800px bitmap in 400px bounds is drawn at 0.5 scale. The background rect and
     * then the pinned layers are drawn on top.
     */
    @Override
    public void drawContent(Canvas canvas) {

        Bitmap mDoodleLayerBitmap = layerBitmap;
        if (content != null && mDoodleLayerBitmap != null) {
            RectF bounds = getBounds();

            final int bitmapWidth = mDoodleLayerBitmap.getWidth();
            final int bitmapHeight = mDoodleLayerBitmap.getHeight();
            content.setFixedSize(bitmapWidth, bitmapHeight);
            ((CropOverlay) content).getBitmap();

            final int sc;

            final float scaleX = bounds.width() / bitmapWidth;
            final float scaleY = bounds.width() / bitmapWidth;

            final float offsetCenterX = bounds.centerX();
            final float offsetCenterY = bounds.centerY();

            sc = canvas.save();
            layerMatrix.reset();
            layerMatrix.preTranslate(-bitmapWidth * 0.5f, -bitmapHeight * 0.5f);
            layerMatrix.postScale(scaleX, scaleY);
            layerMatrix.postTranslate(offsetCenterX, offsetCenterY);

            canvas.concat(layerMatrix);

            content.onDraw(canvas);

            canvas.restoreToCount(sc);
        }

        if (bgColor != 0) {
            canvas.drawRect(getBounds(), paint2);
        }

        drawStaticLayers(canvas, getBounds());
    }

    @Override
    public void updateBounds() {
        super.updateBounds();

        float paddingX = width;
        float paddingY = height;
        contentLeft = left + paddingX;
        contentRight = left + (width - paddingX);
        contentTop = top + paddingY;
        contentBottom = top + (height - paddingY);
    }

    /**
     * Kind 1 layers only pan and never enter the list. Each add recomposes immediately, refreshes
     * the layer info and registers the layer with the editor.
     */
    public void addLayer(DoodleLayer layer) {
        if (layer.kind == 1) {
            return;
        }
        this.layers.add(layer);
        recompose();
        this.updater.refreshLayerInfo();
        this.doodleController.addElement(layer);
    }

    /**
     * Null layers and layers already pinned are ignored.
     */
    public void addStaticLayer(DoodleLayer layer) {
        if (layer != null && !pinnedLayers.contains(layer)) {
            pinnedLayers.add(layer);
        }
    }

    /**
     * Matching sizes return early. Otherwise a new cleared ARGB_8888 bitmap (4 bytes per pixel, so
     * 1000×1000 takes about 4 MB) replaces the old one, so earlier strokes are gone until
     * recompose. It also becomes the displayed bitmap.
     */
    public void resizeLayerBitmap(int width, int height) {
        if (layerBitmap != null) {
            if (layerBitmap.getWidth() == width && layerBitmap.getHeight() == height) {
                return;
            }
        }
        layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapUtils.clearBitmap(layerBitmap);
        if (layerBitmap != null) {
            layerCanvas = new Canvas(layerBitmap);
        }
        super.setBitmap(layerBitmap);
        relayout();
    }

    public void resizeToBitmap(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        resizeLayerBitmap(bmp.getWidth(), bmp.getHeight());
    }

    /**
     * Tells the editor through updateElement about a layer that undo took out.
     */
    public void detachLayer(DoodleLayer layer) {
        this.doodleController.updateElement(layer);
    }

    /**
     * Maps layer bounds into bitmap pixels: the scale is the bitmap width over the bounds width,
     * and the bounds center lands on the bitmap center. Example: a 1000×800 bitmap and bounds 500
     * wide centered at (250,250) give scale 2 and send (250,250) to (500,400). save and restore
     * leave layerCanvas untransformed for later callers.
     */
    public void renderLayerToBitmap(DoodleLayer layer) {
        if (layer == null) {
            return;
        }
        final float scale;
        RectF bounds;
        final float bmpLeft;
        final float bmpTop;

        bounds = layer.getBounds();

        scale = layerBitmap.getWidth() / bounds.width();

        int sc = layerCanvas.save();
        drawMatrix.reset();
        bmpLeft = layerBitmap.getWidth() * 0.5f;
        bmpTop = layerBitmap.getHeight() * 0.5f;
        drawMatrix.preTranslate(-bounds.centerX(), -bounds.centerY());

        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(bmpLeft, bmpTop);

        // concat and draw
        layerCanvas.concat(drawMatrix);

        layer.draw(layerCanvas);

        layerCanvas.restoreToCount(sc);
    }

    /**
     * scaleForSave false rebuilds layerBitmap in place from the base bitmap and returns it. True
     * draws the displayed bitmap and pinned layers first and returns a new bitmap with
     * savedBgColor beneath.
     */
    public Bitmap composeLayers(boolean scaleForSave, int savedBgColor) {
        if (layerBitmap == null) {
            Logger2.logInfo("mDoodleLayerBitmap=================IS NULL");
            return null;
        }
        RectF bounds;
        float scale;

        final float lyrWidth = layerBitmap.getWidth();
        final float lyrHeight = layerBitmap.getHeight();

        final float lyrCenterX = lyrWidth * 0.5f;
        final float lyrCenterY = lyrHeight * 0.5f;

        // The save path stretches the displayed bitmap to the full layer size and adds the pinned
        // layers, drawing over what is already there. The normal path clears and then paints the
        // base bitmap at the origin.
        if (scaleForSave) {
            tmpRect.set(0, 0, lyrWidth, lyrHeight);
            Bitmap bitmap = getBitmap();
            if(bitmap != null){
                layerCanvas.drawBitmap(bitmap, null, tmpRect, paint);
            }
            drawStaticLayers(layerCanvas, tmpRect);
        } else {
            // make a clean bottom bitmap
            layerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            for (int i = 0, count = baseBitmaps.size(); i < count; i++) {
                Bitmap bitmap = baseBitmaps.get(i);
                layerCanvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }

        // dont draw empty layer
        for (int i = layers.size() - 1; i >= 0; i--) {
            DoodleLayer layer = layers.get(i);
            // Layers without multiple points are deleted from the list, not just skipped, so every
            // compose also prunes. Iterating backwards keeps the indices valid after each remove.
            if (!layer.hasMultiplePoints()) {
                layers.remove(i);
                Logger2.logDebug("remove-layer[" + i + "]=" + layer);
            }
        }

        // draw layers
        Canvas canvas = layerCanvas;
        if (scaleForSave) {
            // draw on layer-sized bitmap
            canvas = new Canvas(layerBitmap);
        }
        int count = layers.size();

        // a temporary rect holder
        tmpRect.set(0, 0, lyrWidth, lyrHeight);
        // Pixel-mode layers take the whole bitmap rect as bounds and draw in bitmap coordinates.
        // Other layers use the same bounds-to-bitmap mapping as renderLayerToBitmap.
        for (int i = 0; i < count; i++) {
            DoodleLayer layer = layers.get(i);
            if (layer.isPixelMode()) {
                layer.onBoundsSet(tmpRect);
                layer.draw(canvas);
            } else {
                int sc;
                bounds = layer.getBounds();

                scale = lyrWidth / bounds.width();
                sc = canvas.save();
                drawMatrix.reset();
                // translate layer center to target bounds

                // center to origin
                drawMatrix.preTranslate(-bounds.centerX(), -bounds.centerY());

                // make the matrix: translate to bounds center, and scale
                drawMatrix.postScale(scale, scale);
                drawMatrix.postTranslate(lyrCenterX, lyrCenterY);

                // concat and draw
                canvas.concat(drawMatrix);

                layer.draw(canvas);

                canvas.restoreToCount(sc);
            }
        }

        // The caller gets a new bitmap: transparent, optionally filled with savedBgColor (zero
        // leaves it clear), with layerBitmap drawn over it.
        if (scaleForSave) {
            Bitmap finalBitmap = Bitmap.createBitmap(layerBitmap.getWidth(), layerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas finalCanvas = new Canvas(finalBitmap);
            finalCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (savedBgColor != 0) {
                finalCanvas.drawColor(savedBgColor);
            }
            finalCanvas.drawBitmap(layerBitmap, 0, 0, paint);
            return finalBitmap;
        }

        return layerBitmap;
    }

    /**
     * The returned layerBitmap is ignored, because the view already displays it.
     */
    public void recompose() {
        composeLayers(false, 0);
    }

    /**
     * Each pinned layer's bounds are set to the given rect before drawing, so it fits the target:
     * the view bounds on screen or the full bitmap when saving.
     */
    public void drawStaticLayers(Canvas canvas, RectF bounds) {
        int count = pinnedLayers.size();
        if (pinnedLayers.size() > 0) {
            for (int i = 0; i < count; i++) {
                DoodleLayer layer = pinnedLayers.get(i);
                layer.applyBounds(bounds);
                layer.draw(canvas);
            }
        }
    }
}
