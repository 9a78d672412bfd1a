/*
 * Owns the DoodleView that draws the canvas and its layers, created in create() and added to the
 * editor view. Other panels reach the canvas through it: undo and redo codes 4 and 5, layer
 * visibility by id, material bitmaps under ids 10 and 12, a grid under id 15, plus size, scale and
 * background. Setters that check for a null layer return quietly before create();
 * handleModeChange, updateCanvasBitmap, refreshLayerInfo, addStroke, getLayerBitmap, clearLayer
 * and onRelease use the layer directly, so they need create() to have run.
 */
package app.doodle.update;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.crop.CropOverlay;
import app.doodle.panel.DoodleView;
import app.doodle4.DoodleEditor;
import app.doodle5.BitmapLayer;
import app.doodle5.DoodleLayer;
import app.doodle5.GridShape;
import app.editor.panel.ListeningPanel;
import app.log.Logger2;
import app.ui.draw.DrawHandler;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import java.util.ArrayList;

public class CanvasLayerController extends ListeningPanel<DoodleEditor> implements DrawHandler {
    public DoodleView layer;

    public CanvasLayerController(DoodleEditor editor) {
        super(editor);
    }

    public void applyLayerState(boolean isVisible, int id) {
        if (layer == null) {
            return;
        }
       layer.setLayerVisible(isVisible,id);
    }

    /**
     * Codes 4 and 5 are the state codes of the undo and redo buttons in GridToolPanel; any other
     * code returns without touching the layer or the buttons.
     */
    public void handleModeChange(int modeType) {
        if (modeType != 4 && modeType != 5) {
            return;
        }
        if (modeType == 4) {
            layer.undo();
        } else {
            layer.redo();
        }
        // Refreshes the undo and redo buttons after the history has changed.
        refreshLayerInfo();
    }

    public void updateCanvasBitmap(Bitmap canvasBitmap) {
        // In type mode 7 the bitmap is added as a base bitmap instead of replacing the current one
        if (activity.getEditType() == 7) {
            layer.addBaseBitmap(canvasBitmap);
        }else {
            layer.setBitmap(canvasBitmap);
        }
        layer.refresh();
        Logger2.logDebug("===========updateCanvasBitmap========canvasBitmap:" + canvasBitmap);
    }

    public void addLayerWithItems(boolean updateBase,
                                  Bitmap canvasBitmap,
                                  ArrayList<DoodleLayer> items,
                                  int width, int height) {
        if (layer == null) {
            return;
        }
        // Removing layer 10 first matters because addMaterialLayer skips an id that already
        // exists, so the new bitmap would otherwise be dropped.
        layer.removeLayerById(10);
        addMaterialLayer(canvasBitmap,10);
        layer.reloadLayers(items,width, height);
    }

    public void setLayerScale(float scale) {
        if (layer == null) {
            return;
        }
        layer.setMaxScale(scale);
    }

    public void addCanvasMaterial() {
        addMaterialLayer(getEditorService().getBitmap(),12);
    }

    public void refreshLayerInfo() {
        // When GridToolPanel is absent the buttons are skipped, but the layout request below still
        // runs.
        GridToolPanel nodePanel = activity.getChild(GridToolPanel.class);
        if (nodePanel != null) {
            nodePanel.setUndoEnabled(layer.hasEditableLayer());
            nodePanel.setRedoEnabled(layer.canRedo());
        }

        layer.requestParentLayout();
    }

    @Override
    public boolean drawNode(RenderWidget node, Canvas canvas, Bitmap canvasBitmap, RectF src, Paint paint) {
        // Returns true for every node and draws nothing itself.
        return true;
    }

    @Override
    public void create() {
        super.create();
        layer = new DoodleView(null, activity) {
            @Override
            public CropOverlay createContent() {
                return new CropOverlay(ViewUtils.dpToPxInt(24.0f));
            }
        };
        // The view is given render type -1 before being added as a child of the editor view.
        layer.renderType = -1;
        getEditorView().addChild(layer);

    }

    @Override
    public void onRelease() {
        // Only the pinned layer list is emptied on release; the view itself stays attached.
        layer.pinnedLayers.clear();
    }

    public void addStroke(int type, int color) {
        // Removes the old grid (layer 15) first, as addLayerWithItems does for layer 10, so a new
        // size does not add a second grid.
        layer.removeLayerById(15);
        layer.addStaticLayer(new GridShape(type, color).withLayerIndex(15));
    }

    public void addMaterialLayer(Bitmap materialBitmap,int layerTagId) {
        // Returns on a null bitmap, on a missing view, or when that id is already present, so a
        // second call with the same id keeps the first bitmap.
        if (materialBitmap == null || layer == null || layer.hasLayerWithId(layerTagId)){
            return;
        }
        Logger2.logDebug("===========addMaterialLayer========materialBitmap:" + layerTagId);
        // The layer bitmap is resized to the material's width and height before the material layer
        // is added.
        layer.resizeLayerBitmap(materialBitmap.getWidth(), materialBitmap.getHeight());
        layer.addStaticLayer(BitmapLayer.fromBitmap(this.activity, materialBitmap).withLayerIndex(layerTagId));
    }

    public DoodleView getLayer() {
        return layer;
    }

    public void setLayerSize(int width, int height) {
        if (layer == null) {
            return;
        }
        layer.resizeLayerBitmap(width, height);
    }

    public Bitmap getLayerBitmap(int id) {
        return layer.composeLayers(true,id);
    }

    public float getLayerScale() {
        if (layer == null) {
            // Before create() there is no view, so the scale reads as 1.0.
            return 1.0f;
        }
        return layer.getScale();
    }

    public void clearLayer() {
        layer.refresh();
    }

    public void setLayerBgColor(int color) {
        if (layer == null) {
            return;
        }
        layer.setBgColor(color);
    }
}
