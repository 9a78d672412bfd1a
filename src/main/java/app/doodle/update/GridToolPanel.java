/*
 * Builds the row holding the undo (state 4) and redo (state 5) buttons, a hidden grid button
 * (state 20) when the edit type is 7, and a panel node (state 10) that is added lazily to show a
 * canvas bitmap. Clicks reach onNodeClicked: 4 and 5 go to CanvasLayerController.handleModeChange,
 * while 10 and 20 switch the visibility of canvas layers 10 and 15 and report the result to the
 * editor's setOptionEnabled. CanvasLayerController.refreshLayerInfo calls back into setUndoEnabled
 * and setRedoEnabled after each history change. nodeGroup exists only after create(), so
 * updateNodeBitmap and addPanelNode depend on create() having run.
 */
package app.doodle.update;

import android.graphics.Bitmap;

import app.ui.fill.AnimUtil;

import app.doodle4.DoodleEditor;
import app.editor.panel.EditPanel;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class GridToolPanel extends EditPanel<DoodleEditor> {
    public LinearLayoutView nodeGroup;
    /**
     * Set in the constructor from the edit type, before create(), so that addUndoRedoNodes can
     * decide whether to add the grid button.
     */
    public boolean isSquareMode;
    public ImageView2 panelNode;
    public ActionDispatcher nodeListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            onNodeClicked(node);
        }
    };
    public ImageView2 undoNode;
    public ImageView2 redoNode;
    public ImageView2 gridNode;
    public int nodeSize = ViewUtils.dpToPxInt(48.0f);
    public int itemSize = ViewUtils.dpToPxInt(52.0f);
    public int nodePadding = ViewUtils.dpToPxInt(8.0f);
    public float iconPadding = (float) ViewUtils.dpToPxInt(6.0f);

    public void updateNodeBitmap(final Bitmap canvasBitmap) {
        // addPanelNode returns at once if the node already exists, so repeated calls only swap the
        // bitmap.
        addPanelNode();
        panelNode.setBitmap(canvasBitmap);
    }

    public GridToolPanel(final DoodleEditor doodleEditor) {
        super(doodleEditor);
        this.isSquareMode = (doodleEditor.getEditType() == 7);
    }

    public void setUndoEnabled(boolean hasUndoRedo) {
        // Before create() the buttons do not exist, so the call is ignored.
        if (undoNode == null) {
            return;
        }
        if (hasUndoRedo) {
            undoNode.getTouchState().setDisabled(false);
        }else {
            undoNode.getTouchState().setDisabled(true);
        }
    }
    public void setRedoEnabled(boolean hasRedo) {
        if (undoNode == null) {
            return;
        }
        if (hasRedo) {
            redoNode.getTouchState().setDisabled(false);
        }else {
            redoNode.getTouchState().setDisabled(true);
        }
    }

    @Override
    public void create() {
        this.nodeGroup = new LinearLayoutView() {
            @Override
            public float gapFor(final int index) {
                return 0.25f * index;
            }
        };
        addUndoRedoNodes();
        attachNode(nodeGroup);
        // The group is attached and then tracked, and a redraw is requested so the new row
        // appears.
        trackNode(nodeGroup);
        activity.redraw();
    }

    @Override
    public void layout(SizeHelper size) {
        super.layout(size);
        this.nodeGroup.setTop((this.activity.itemLargeSize - this.itemSize >> 1) +
                              this.activity.itemSmallSize);
        this.nodeGroup.setFixedSize(size.width, this.itemSize);
    }

    public void onNodeClicked(final RenderWidget clickNode) {
        final int nodeFlag = clickNode.state;
        // Only states 4 and 5 fall through to the undo or redo call below; states other than 10
        // and 20 return without telling the editor.
        if (nodeFlag != 4 && nodeFlag != 5) {
            switch (nodeFlag) {
                case 10: {
                    // The grid is shown when the node is not pressed. For state 10 this calls
                    // showGridPanel(true, 10, 10), and the editor then receives 10 with the
                    // pressed flag.
                    this.showNarrowGrid(!clickNode.isPressed());
                    break;
                }
                case 20: {
                    this.showWideGrid(!clickNode.isPressed());
                    break;
                }
                default:
                    return;
            }
            this.activity.setOptionEnabled(nodeFlag, clickNode.isPressed());
            return;
        }
        this.activity.getChild(CanvasLayerController.class).handleModeChange(clickNode.state);
    }

    /**
     * Loads up to three tinted copies of the icon: the normal bitmap, the checked bitmap, and a
     * border bitmap only when withBorder is set. The node is not added to the group, so the caller
     * does that.
     */
    public ImageView2 createIconNode(final int iconRes, final int flag, final boolean withBorder) {
        final Bitmap normalBitmap = BitmapUtils.loadTintedResourceBitmap(iconRes, this.nodeSize, this.nodeSize, -1);
        final Bitmap pressedBitmap = BitmapUtils.loadTintedResourceBitmap(iconRes, this.nodeSize, this.nodeSize, -14079703);
        final ImageView2 imageView2 = new ImageView2(normalBitmap);
        if (withBorder) {
            imageView2.setBorderBitmap(BitmapUtils.loadTintedResourceBitmap(iconRes, this.nodeSize, this.nodeSize, -8816263));
        }
        imageView2.getTouchState().setCheckedBitmap(pressedBitmap);
        imageView2.setState(flag);
        return imageView2;
    }

    public void addPanelNode() {
        if (panelNode != null) {
            return;
        }
        this.panelNode = new ImageView2(null);
        this.panelNode.setState(10);
        // The node starts hidden and is styled like the other buttons. The group is laid out again
        // because it was already laid out when this node is added after create().
        this.panelNode.setHidden(true);
        this.styleNode(this.panelNode);
        this.nodeGroup.addChild(this.panelNode);
        this.nodeGroup.relayout();
    }

    public void addUndoRedoNodes() {
        this.undoNode = this.createIconNode(R.drawable.m_svg_ic_undo, 4, true);
        this.redoNode = this.createIconNode(R.drawable.m_svg_ic_undodo, 5, true);
        this.nodeGroup.addChild(this.undoNode);
        this.nodeGroup.addChild(this.redoNode);
        if (this.isSquareMode) {
            // The grid button gets a single tinted bitmap and no checked bitmap, unlike the undo
            // and redo buttons.
            final Bitmap gridBitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_svg_ic_grid, this.nodeSize, this.nodeSize, -15132391);
            (this.gridNode = new ImageView2(gridBitmap)).setState(20);
            this.gridNode.setHidden(true);
            this.nodeGroup.addChild(this.gridNode);
        }
        // Styles every child, including the grid button when present, and attaches the click
        // listener to each.
        for (int i = 0; i < this.nodeGroup.getChildCount(); ++i) {
            this.styleNode(this.nodeGroup.getChild(i));
        }
    }

    public void styleNode(final RenderWidget renderWidget) {
        int colorValue;
        // Panel and grid nodes get half the margin and a more opaque background
        if (renderWidget.state == 10 || renderWidget.state == 20) {
            colorValue = -1325400065;
            // With an 8dp nodePadding this gives a 4dp margin, against 8dp for the other nodes.
            renderWidget.setMargin(this.nodePadding * 0.5f);
        }else {
            colorValue = 1090519039;
            renderWidget.setMargin(this.nodePadding);
        }
        // The background shape gets its own iconPadding margin of 6dp.
        AnimUtil.applyBackground(renderWidget, colorValue).setMargin(this.iconPadding).values.setValues(4, -4588);
        renderWidget.setGestureListener(this.nodeListener);
    }

    public void showWideGrid(final boolean enable) {
        // Layer 15 is the id CanvasLayerController.addStroke uses for the grid.
        this.showGridPanel(enable, 20, 15);
    }

    public void showNarrowGrid(final boolean enable) {
        // Layer 10 is the id CanvasLayerController.addLayerWithItems uses for its material bitmap.
        this.showGridPanel(enable, 10, 10);
    }

    public void showGridPanel(final boolean enable, final int flag, final int layerId) {
        // Returns null when no child has the state, for example state 20 outside edit type 7, or
        // state 10 before addPanelNode, and the method then does nothing.
        final RenderWidget targetNode = this.nodeGroup.withState(flag);
        Logger2.logDebug("====showGridPanel======" + enable + "::clickNode:" + targetNode);
        if (targetNode == null) {
            return;
        }
        final CanvasLayerController canvasLayerController = this.activity.getChild(CanvasLayerController.class);
        boolean visible;
        // Enabling hides the node and makes the layer visible; disabling shows the node and makes
        // the layer invisible.
        if (enable) {
            targetNode.hide();
            visible = true;
        }else {
            targetNode.show();
            visible = false;
        }
        canvasLayerController.applyLayerState(visible, layerId);
        // A layout is requested so the row picks up the node's changed visibility.
        targetNode.requestParentLayout();
    }
}
