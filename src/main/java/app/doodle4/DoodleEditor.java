/*
 * Base doodle tool page that builds a row of tool buttons and a set of panels, then routes panel
 * and toolbar events into the pen color, the brush size and the shared doodleDocument. setupTools
 * takes the document from the activity and creates the size toast, the button list and the panels.
 * It must run before onAfterInit, which selects tool 1 and sets a white canvas background when a
 * color panel exists. selectTool shows the panel paired with the chosen id and hides that id's
 * button. renderCanvas and onSave turn the canvas layer into the zoom tool's source bitmap.
 */
package app.doodle4;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.crop.TimedToast;
import app.doodle.update.BottomBar;
import app.doodle.update.BrushPanel;
import app.doodle.update.CanvasLayerController;
import app.doodle.update.ChildPanel;
import app.doodle.update.EmptyPanel;
import app.doodle.update.GridToolPanel;
import app.doodle.update.SizePanel;
import app.doodle.update.ToolbarPanel;
import app.doodle3.DoodleEditorLauncher;
import app.doodle3.DoodleLayer;
import app.editor.panel.EditPanel;
import app.gallery.util.GalleryFiles;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.gallaza.service.R;

import editor.EditorTool;
import editor.SizeConfig;

import app.ui.draw.DrawHandler;

public class DoodleEditor extends ToolPage {

    /**
     * Shows the scaled brush size; it is replaced on each setupTools and notified on dismissal.
     */
    public TimedToast sizeAdjuster;
    public GridToolPanel previewModule;
    public LinearLayoutView itemList;
    public SizePanel strokeModule;
    public BrushPanel opsModule;
    public ChildPanel modeModule;
    public BottomBar canvasSizeModule;
    public ToolbarPanel canvasColorModule;
    public CanvasLayerController canvasView;
    /**
     * Taken from the activity in setupTools and possibly null, so the methods here that write to
     * it check it first.
     */
    public DoodleLayer doodleDocument;
    /**
     * Longest canvas side in pixels, used by updateCanvasSize.
     */
    public int maxCanvasSize;
    public int itemLargeSize, itemSmallSize;
    public int itemMaxSize, itemSpacing;

    public int color;
    /**
     * Brush size before canvas scaling; scaleForCanvas converts it for display.
     */
    public float brushSize;

    public ActionDispatcher toolListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget item) {
            // Each button's state holds its tool id, so a click selects that tool.
            selectTool(item.state);
        }
    };

    public static int getWhiteColor() {
        return Color.WHITE;
    }

    public static int getBlackColor() {
        return Color.BLACK;
    }

    public DoodleEditor() {
        maxCanvasSize = SizeConfig.getScaledSize();
        itemLargeSize = ViewUtils.dpToPxInt(72);
        itemSmallSize = ViewUtils.dpToPxInt(40);
        itemMaxSize = ViewUtils.dpToPxInt(64);
        itemSpacing = ViewUtils.dpToPxInt(8);
        itemSpacing = ViewUtils.dpToPxInt(10);
        // The header row holds the 40dp tool list and the footer is 72dp; getExtraHeight adds
        // both.
        headerHeight = itemSmallSize;
        footerHeight = itemLargeSize;
        // getDefaultColor is overridable and is called from this constructor, so a subclass
        // override, such as the black one in DoodleFileEditor, decides the starting color.
        color = getDefaultColor();
        brushSize = ViewUtils.dpToPxInt(2);
    }

    /**
     * Picks the page by the tool's edit type: 3 opens DoodleFileEditor, 7 DoodleLayerPage, 6
     * DoodlePage, and any other value SimpleEditPage; the class and a fresh instance go to
     * openPage together.
     */
    public static void openDoodleEditor(EditorTool zoomTool, final String title) {
        ToolPage page;
        Class<?> clazz;
        int editType = zoomTool.getEditType();
        switch (editType) {
            case 3:
                clazz = DoodleFileEditor.class;
                page = new DoodleFileEditor();
                break;

            case 7:
                clazz = DoodleLayerPage.class;
                page = new DoodleLayerPage();
                break;
            case 6:
                clazz = DoodlePage.class;
                page = new DoodlePage();
                break;

            default:
                clazz = SimpleEditPage.class;
                page = new SimpleEditPage();
                break;
        }
        ToolPage.openPage(zoomTool, clazz, page, title);
    }

    @Override
    public void onChildSelected(EditPanel module, int value) {
        // The chosen color is kept here and is also stored as the document's pen color when a
        // document exists.
        color = value;
        Logger2.logDebug("===========adjustColor========:" + value);
        if (doodleDocument != null) {
            doodleDocument.setPenColor(value);
        }
    }

    @Override
    public void onToolbarAction(int state) {
        if (handleBackPress(state)) {
            return;
        }
        super.onToolbarAction(state);
    }

    @Override
    public void onSave() {
        // A null render leaves the zoom tool's bitmap unchanged.
        Bitmap saveBitmap = renderCanvas();
        if (saveBitmap == null) {
            return;
        }
        getZoomTool().setSourceBitmap(saveBitmap);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // Tool 1 opens first; selectTool needs canvasView, which setupTools has already created.
        selectTool(1);
        canvasView.refreshLayerInfo();
        if (canvasColorModule != null) {
            // Only hosts with a canvas color panel get white on both the panel and the canvas
            // layer.
            canvasColorModule.setSelectedColor(0xFFFFFFFF);
            canvasView.setLayerBgColor(0xFFFFFFFF);
        }
        if (getEditType() == 7) {
            // Type 7 pages start with a brush of 1 and a size slider limited to 1 through 12.
            brushSize = 1;
            strokeModule.setSliderRange(1, 12);
        }
    }

    @Override
    public int getExtraHeight() {
        return itemSmallSize + itemLargeSize;
    }

    @Override
    public void setupTools() {
        super.setupTools();
        doodleDocument = activity.getPixelEngine();
        // A toast left from an earlier setupTools is notified before it is replaced.
        if (sizeAdjuster != null) {
            sizeAdjuster.notifyOwner();
        }
        sizeAdjuster = new TimedToast() {
            @Override
            public int getPriority() {
                // On type 7 pages the toast reports priority 2; other pages keep the default.
                if (DoodleEditor.this.getEditType() == 7) {
                    return 2;
                }
                return super.getPriority();
            }
        };
        sizeAdjuster.renderType = 10000;
        addRenderItem(sizeAdjuster);

        itemList = new LinearLayoutView() {

            // The list uses no scaled gap, a fixed itemMaxSize gap at every index, and a 40dp
            // extent for the mode items 4 and 5.
            @Override
            public int scaleGap(int size) {
                return 0;
            }

            @Override
            public float gapFor(int i) {
                return itemMaxSize;
            }

            @Override
            public int childSizeAlong(RenderWidget item, int index) {
                if (item.state == 4 || item.state == 5) {
                    return itemSmallSize;
                }
                return item.getWidth();
            }
        };
        strokeModule = addTypedChild(SizePanel.class, new SizePanel(this));
        opsModule = addTypedChild(BrushPanel.class, new BrushPanel(this));
        modeModule = addTypedChild(ChildPanel.class, new ChildPanel(this));
        addTypedChild(EmptyPanel.class, new EmptyPanel(this));

        // canvasView is created here; selectTool, scaleForCanvas and renderCanvas rely on it
        // later.
        canvasView = addTypedChild(CanvasLayerController.class, new CanvasLayerController(this));
        previewModule = addTypedChild(GridToolPanel.class, new GridToolPanel(this));
        buildToolItems();

        addSceneItem(itemList);
    }

    /**
     * Tool ids in button order; the array must match defaultToolTitleIds in length, since
     * buildToolItems reads both by the same index.
     */
    public int[] defaultToolIds() {
        return new int[]{12, 1, 2, 3};
    }

    public int[] defaultToolTitleIds() {
        return new int[]{
                R.string.m_tool_doodle_ops, R.string.m_tool_doodle_mode,
                R.string.m_tool_doodle_color, R.string.m_tool_doodle_size};
    }

    /**
     * Only logs the requested mode.
     */
    public void setTypeMode(int value) {
        Logger2.logDebug("===========adjustTypeMode========:" + value);
    }

    public void restoreBrushSize(float value) {
        brushSize = value;
    }

    public float getBrushSize() {
        return brushSize;
    }

    /**
     * The toast shows the size already scaled to the canvas, so a value of 2 at layer scale 1.5
     * shows 3.
     */
    public void setBrushSize(float value) {
        brushSize = value;
        sizeAdjuster.showMessage(scaleForCanvas(value));
        Logger2.logDebug("===========adjustSize========:" + value);
    }

    public void buildToolItems() {
        TextElement button;
        int[] ids = defaultToolIds();
        int[] texts = defaultToolTitleIds();

        // Each id becomes a white 17dp text button whose state is the id; a titles array shorter
        // than the ids would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            button = new TextElement(getStringResource(texts[i]), Color.WHITE);
            button.setTextSizeDp(17);
            button.getMargin().setHorizontal(itemSpacing);
            button.setState(ids[i]).setGestureListener(toolListener);
            button.getTouchState().setHeight(-4588);
            itemList.addChild(button);
        }
    }

    /**
     * Falls back to the raw size while canvasView does not exist yet.
     */
    public float scaleForCanvas(float size) {
        if (canvasView != null) {
            return size * canvasView.getLayerScale();
        }
        return size;
    }

    public int getColor() {
        return color;
    }

    public int getDefaultColor() {
        return Color.WHITE;
    }

    /**
     * Truncates toward zero, so 2.9 becomes 2.
     */
    public int getBrushSizeInt() {
        return (int) brushSize;
    }

    public float getScaledBrushSize() {
        return scaleForCanvas(brushSize);
    }

    @Override
    public DrawHandler getFilter() {
        return canvasView;
    }

    public Bitmap renderCanvas() {
        // With no canvas color panel the bitmap is rendered over color 0.
        int backgroundColor = 0;
        if (canvasColorModule != null) {
            backgroundColor = canvasColorModule.getSelectedColor();
        }
        return canvasView.getLayerBitmap(backgroundColor);
    }

    public void selectTool(int state) {
        // Ids 4 and 5 switch the canvas drawing mode and leave the panels and buttons as they are.
        if (state == 4 || state == 5) {
            canvasView.handleModeChange(state);
            return;
        }
        // Each panel is tied to one tool id; the ids match defaultToolIds, and a null panel such
        // as canvasSizeModule on non type 3 hosts is passed as it stands.
        updateChildState(opsModule, 1, state);
        updateChildState(modeModule, 2, state);
        updateChildState(strokeModule, 3, state);
        updateChildState(canvasSizeModule, 10, state);
        updateChildState(canvasColorModule, 11, state);
        updateChildState(previewModule, 12, state);
        int count = itemList.getChildCount();
        RenderWidget item;
        // Hides the button of the selected tool and shows each of the others.
        for (int i = 0; i < count; i++) {
            item = itemList.getChild(i);
            if (state == item.state) {
                item.hide();
            } else {
                item.show();
            }
        }
    }
    
    /**
     * Ignores state. With no document it just goes back; otherwise it tries to open the share
     * editor for the header file of the document's key, finishing the activity when that succeeds
     * and going back when it does not. Every path returns true.
     */
    public boolean handleBackPress(int state) {
        if (doodleDocument == null) {
            activity.onBackPressed();
            return true;
        }
        if (DoodleEditorLauncher.launchShareEditor(activity, GalleryFiles.getHeaderFile(doodleDocument.getKey()))) {
            activity.finish();
            return true;
        }
        activity.onBackPressed();
        return true;
    }

    public void setColorValue(int value) {
        color = value;
        modeModule.setSelectedColor(value);
    }

    /**
     * Updates only the panel selection, while setCanvasBgColor updates the canvas layer and the
     * document; it requires canvasColorModule, which DoodleFileEditor creates.
     */
    public void setCanvasBgColorValue(int value) {
        canvasColorModule.setSelectedColor(value);
    }

    public int getCanvasBgColor() {
        return canvasColorModule.getSelectedColor();
    }

    @Override
    public void onRenderReady(SizeHelper size) {
        super.onRenderReady(size);
        // The tool list spans the full width at the small item height.
        itemList.setSize(size.width, itemSmallSize);
    }

    /**
     * Empty defaults; DoodleArtEditor overrides addElement and updateElement to write to the
     * document.
     */
    public void addElement(app.doodle5.DoodleLayer item) {
    }

    public void updateElement(app.doodle5.DoodleLayer item) {
    }

    public app.doodle5.DoodleLayer getCustomElement(int drawMode) {
        return null;
    }

    /**
     * Only type 3 pages with positive sizes resize. The sizes act as a ratio scaled so the longer
     * side equals maxCanvasSize: with 1000 and sizes 3 by 4, the canvas is 1000*3/4 = 750 wide and
     * 1000 high. Multiplying before dividing keeps integer precision.
     */
    public void updateCanvasSize(int widthSize, int heightSize) {
        int type = getEditType();
        if (type != 3) {
            return;
        }
        if (widthSize <= 0 || heightSize <= 0) {
            return;
        }
        Logger2.logDebug("===========updateCanvasSize========:" + widthSize + ", heightRatio:" + heightSize);
        int canvasWidth = maxCanvasSize * widthSize / Math.max(widthSize, heightSize);
        int canvasHeight = maxCanvasSize * heightSize / Math.max(widthSize, heightSize);
        Logger2.logDebug("===========updateCanvasSize========canvasWidth:" + canvasWidth + ", canvasHeight:"
                + canvasHeight);
        canvasView.setLayerSize(canvasWidth, canvasHeight);
        // The layer is cleared after resizing, and the document stores both the pixel size and the
        // raw ratio values as its cell size.
        canvasView.clearLayer();
        if (doodleDocument != null) {
            doodleDocument.setDimensions(canvasWidth, canvasHeight);
            doodleDocument.setCellSize(widthSize, heightSize);
        }
    }

    public void setCanvasBgColor(int color) {
        if (canvasView == null) {
            return;
        }
        canvasView.setLayerBgColor(color);
        if (doodleDocument != null) {
            doodleDocument.setBackgroundColor(color);
        }
    }

    @Override
    public void dismissAnimated(boolean animated) {
        super.dismissAnimated(animated);
        // The size toast is notified after the base dismissal.
        sizeAdjuster.notifyOwner();
    }

    /**
     * Maps state 10 to the document's locked flag and 20 to its enabled flag; other states, or a
     * missing document, do nothing.
     */
    public void setOptionEnabled(int state, boolean enabled) {
        if (doodleDocument == null) {
            return;
        }
        switch (state) {
            case 10:
                doodleDocument.setLocked(enabled);
                break;
            case 20:
                doodleDocument.setEnabled(enabled);
                break;
        }
    }
}
