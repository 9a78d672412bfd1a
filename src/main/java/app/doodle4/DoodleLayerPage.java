/*
 * Edits a pixel-grid doodle of rows by cols cells. The size comes from a source bitmap, stored
 * doodle data, a 16 by 16 default or the size picker, and is pushed into doodleDocument. A new
 * doodle gets a blank preview bitmap scaled up by a power of two, while a loaded doodle is rebuilt
 * from its saved layers. Both paths end in refreshCanvasSize and updateZoom, which read rows and
 * cols. previewBitmap also acts as a guard: updatePreview does nothing while it is set, so callers
 * clear it to force a rebuild.
 */
package app.doodle4;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import app.doodle.panel.PixelModePanel;
import app.doodle.update.ToolbarPanel;
import app.doodle5.BitmapItem;
import app.doodle5.DoodleLayer;
import app.doodle5.PixelPenLayer;
import app.doodle5.SquareShape;
import app.editor.panel.EditPanel;
import app.gallery.util.ScreenSizes;
import app.log.Logger2;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.util.ArrayUtils;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleArtInfo;

import java.util.ArrayList;

public class DoodleLayerPage extends DoodleArtEditor{
    public int rows;
    public int cols;
    public Bitmap previewBitmap;

    @Override
    public void onDoodleArtReady(DoodleArtInfo data, String typeName, Bitmap src) {
        // The source bitmap wins, then positive stored dimensions, then 16 by 16. rows always
        // follows height and cols follows width, so a bitmap 32 wide and 24 high gives rows 24 and
        // cols 32.
        if(src != null) {
            rows = src.getHeight();
            cols = src.getWidth();
        } else if(data._width > 0 && data._height > 0){
            rows = data._height;
            cols = data._width;
        } else {
            rows = 16;
            cols = 16;
            Logger2.logInfo("==========NO SETTING ROWS and COLS===");
        }
        doodleDocument.setSize(rows, cols);
        if(src != null) {
            doodleDocument.writeLayer(new BitmapItem(src), true);
        }
        doodleDocument.requestUpdateData(loadCallback);
    }

    @Override
    public void onChildSelected(EditPanel child, int state) {
        super.onChildSelected(child, state);
    }

    @Override
    public void onDoodleLoaded(Bitmap preview, ArrayList<DoodleLayer> layers,
                               ArrayList<DoodleLayer> undoList) {
        super.onDoodleLoaded(preview, layers, undoList);
        // The document's own size replaces whatever onDoodleArtReady or the size picker set, so
        // the grid matches the loaded layers.
        rows = doodleDocument.getHeight();
        cols = doodleDocument.getWidth();
        // A null preview keeps the previous previewBitmap instead of clearing it.
        if(preview != null){
            previewBitmap = preview;
        }
        Logger2.logDebug("=======updateDoodleLayers=============" + preview + "::::" + layers + "::::" + undoList);
        Bitmap savedBitmap = BitmapUtils.pixelateToSize(preview, ScreenSizes.getShortSide());
        Point size = ScreenSizes.fitPoint(rows, cols);
        canvasView.addLayerWithItems(true, savedBitmap, layers, size.x, size.y);
        refreshCanvasSize();
        updateZoom();
        applyDoodleState();
        registerImageListener();
    }

    public void refreshCanvasSize() {
        canvasView.addStroke(rows, cols);
    }

    public float getScaleFactor() {
        // Returns on-screen pixels per grid cell; for example, a layer 960 px wide with 16 columns
        // gives 60. Without a canvas, a layer or a column count, it falls back to brushSize
        // itself.
        if(canvasView == null || cols == 0) {
            return brushSize;
        }
        ImageView2 imageView = canvasView.getLayer();
        if(imageView == null) {
            return brushSize;
        }
        return imageView.getBounds().width()/cols;
    }

    public void initDoodle() {
        // When the document reports busy, only the selection is shown and a data refresh is
        // requested; no new-doodle defaults are applied.
        if(doodleDocument.isBusy()) {
            showSelection();
            doodleDocument.requestUpdateData(loadCallback);
        } else {
            // For a new doodle, the pen colour, brush size and background colour are set from
            // the editor's colour, brush size and canvas background colour.
            showSizeDialog();
            doodleDocument.setPenColor(getColor());
            doodleDocument.setBrushSize(getBrushSize());
            doodleDocument.setBackgroundColor(getCanvasBgColor());
            updatePreview();
            registerImageListener();
        }
    }

    public void showSizeDialog() {
        // With editParams present, updatePreview takes the grid from the host bitmap, so no size
        // picker is offered.
        if(activity.editParams != null){
            return;
        }

        RenderWidget sizePanel = new PixelModePanel() {
            @Override
            public void onCurrentModeTapped(int mode) {
                super.onCurrentModeTapped(mode);
                rows = mode;
                cols = mode;
                // Tapping a mode makes a square grid with that many cells per side. previewBitmap
                // is cleared first so updatePreview rebuilds instead of returning early.
                doodleDocument.setSize((short)mode, (short)mode);
                previewBitmap = null;
                updatePreview();
            }
        };
        sizePanel.renderType = 30000;
        addRenderItem(sizePanel);
    }

    public void updatePreview() {
        if(canvasView == null){
            return;
        }
        if (previewBitmap != null) {
            return;
        }
        int fullSize = ScreenSizes.getShortSide();
        Bitmap sourceBitmap = null;
        int gridPX = 1;
        // When editing an existing image, the grid matches the host bitmap pixel for pixel and
        // gridPX stays 1. A null host bitmap leaves nothing to show.
        if (activity.editParams != null) {
            sourceBitmap = getHost().getBitmap();
            if (sourceBitmap != null) {
                rows = sourceBitmap.getHeight();
                cols = sourceBitmap.getWidth();
            }
        } else if (rows > 0 && cols >= 0) {
            int maxSize = Math.max(rows, cols);
            // smallest power-of-two pixel scale that reaches the screen size
            while(maxSize*gridPX < fullSize) {
                gridPX <<= 1;
            }
            // For example, a 16 by 16 grid on a 1080 px short side doubles gridPX up to 128,
            // because 16 times 64 is 1024 and still short. That gives a 2048 by 2048 bitmap.
            sourceBitmap = Bitmap.createBitmap(cols*gridPX, rows*gridPX, Bitmap.Config.ARGB_8888);
        }
        if(sourceBitmap == null) {
            return;
        }
        if(doodleDocument != null){
            doodleDocument.setSize((short)rows, (short)cols);
        }
        Logger2.logDebug("======updateImagePreview=====" + rows + ":::" + cols);
        // previewBitmap keeps the unscaled bitmap, which blocks later calls until it is cleared.
        // The canvas receives the copy pixelated to the screen's short side.
        previewBitmap = sourceBitmap;
        sourceBitmap = BitmapUtils.pixelateToSize(sourceBitmap, fullSize);
        canvasView.updateCanvasBitmap(sourceBitmap);
        canvasView.clearLayer();
        refreshCanvasSize();
        updateZoom();
    }

    public void updateZoom(){
        int maxSize = Math.max(rows, cols);
        if(maxSize <= 0){
            return;
        }
        int fullSize = ScreenSizes.getShortSide();
        // This is integer division, so a grid larger than the short side gives 0, which the next
        // check rejects; with 1080 px and 16 cells, gridSize is 67.
        float gridSize = fullSize/maxSize;
        if(gridSize <= 0){
            return;
        }
        // minSize is the number of cells that make up 32 dp. clampFloat is then given bounds 2 and
        // 10 before the result becomes the layer scale.
        float minSize = ViewUtils.dpToPx(32)/gridSize;
        float ratioSize = ArrayUtils.clampFloat(minSize, 2f, 10f);
        canvasView.setLayerScale(ratioSize);

    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // initDoodle runs only when no pending doodle was loaded.
        if(!loadPendingDoodle()) {
            initDoodle();
        }
    }

    @Override
    public void setupTools() {
        super.setupTools();
        canvasColorModule = addTypedChild(ToolbarPanel.class, new ToolbarPanel(this));
    }

    @Override
    public void setBrushSize(float size) {
        brushSize = size;
        // The stored size stays in grid units; only the displayed message is converted to pixels
        // through getScaleFactor.
        float sourceSize = size*getScaleFactor();
        sizeAdjuster.showMessage(sourceSize);
    }

    @Override
    public DoodleLayer getCustomElement(int type) {
        switch(type) {
            // Both grid-based tools return null until rows and cols are positive. Types other than
            // 1 and 30 go to the superclass.
            case 1:
                return rows > 0 && cols > 0 ? new PixelPenLayer(rows, cols, getBrushSizeInt())
                        : null;
            case 30:
                return rows > 0 && cols > 0 ? new SquareShape(rows, cols, getBrushSizeInt())
                        : null;
        }
        return super.getCustomElement(type);
    }

    @Override
    public int[] defaultToolIds() {
        // These ids are matched by position with defaultToolTitleIds, so both arrays must keep the
        // same length and order.
        return new int[]{12, 1, 2, 3, 11};
    }

    @Override
    public int[] defaultToolTitleIds() {
        return new int[]{
                R.string.m_tool_doodle_ops,
                R.string.m_tool_doodle_mode,
                R.string.m_tool_doodle_color,
                R.string.m_tool_doodle_size,
                R.string.m_tool_doodle_canvas_color
        };
    }

    @Override
    public int getDefaultColor() {
        return Color.BLACK;
    }

    @Override
    public void setCanvasBgColor(int color) {
        super.setCanvasBgColor(color);
    }

}
