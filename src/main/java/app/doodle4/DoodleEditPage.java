/*
 * Hosts a collage-style editing page around one bitmap. initChildren builds a canvas view and four
 * panels, and later events are routed to the canvas view's image view or to the activity. Child
 * panels report through onChildChanged, where the child's index picks which image-view handler
 * gets the action. Toolbar code 101 returns the canvas bitmap and code 100 goes back. initChildren
 * must run before onSizeChanged, which uses the border tab that initChildren creates.
 */
package app.doodle4;

import android.graphics.Bitmap;

import app.editor.panel.EditPanel;
import app.log.Logger2;
import app.util.ViewUtils;

import collage.BackgroundTab;
import collage.BorderTab;
import collage.CollageView;
import collage.LayoutTab;
import collage.ModePanel;

import editor.EditorTool;
import editor.ZoomTool;

public class DoodleEditPage extends ToolPage{
    public BackgroundTab colorTool;
    public BorderTab layerTool;
    public ModePanel brushTool;
    public CollageView doodleTool;
    public Bitmap bitmap;
    public int state = 0;
    public int canvasWidth, canvasHeight;

    public DoodleEditPage(Bitmap bitmap) {
        this.bitmap = bitmap;
        headerHeight = ViewUtils.dpToPxInt(36);
        footerHeight = ViewUtils.dpToPxInt(90);
    }

    public static DoodleEditPage launch(EditorTool tool, String title, Bitmap bitmap) {
        DoodleEditPage page = new DoodleEditPage(bitmap);
        // The new page object is handed to openPage with the title, and that same instance is
        // returned so the caller can reach its fields.
        ToolPage.openPage(tool, CollagePage.class, page, title);
        return page;
    }

    @Override
    public void onChildChanged(EditPanel child, int action) {
        super.onChildChanged(child, action);
        // Indexes other than 1, 2 and 3 reach only the base handler and the debug log.
        switch(child.index){
        case 1:
            doodleTool.imageView.onModeSelected(action);
            break;
        case 2:
            doodleTool.imageView.onBackgroundSelected(action);
            break;
        case 3:
            doodleTool.imageView.onBrushSelected(action);
            break;
        }
        Logger2.logDebug("CompID:"+child.index+":::"+action);
    }

    @Override
    public void onToolbarAction(int action) {
        // Any other action code is ignored here.
        switch(action) {
            case 101:
                activity.finishWithBitmap(doodleTool.getBitmap());
                break;
            case 100:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void initChildren(){
        super.initChildren();
        // The canvas view is added first because the scroll listener below and the handlers in
        // onChildChanged call into it.
        doodleTool = addTypedChild(CollageView.class, new CollageView(this));
        LayoutTab layoutTool = addTypedChild(LayoutTab.class, new LayoutTab(this));
        layerTool = addTypedChild(BorderTab.class, new BorderTab(this));
        colorTool = addTypedChild(BackgroundTab.class, new BackgroundTab(this));
        brushTool = addTypedChild(ModePanel.class, new ModePanel(this));
        brushTool.disableNodes();
        getZoomTool().setScrollListener(new ZoomTool.ScrollListener(){
                @Override
                public void onScroll(boolean res, float scrollX) {
                    if(res){
                        // A true flag from the zoom tool's scroll callback clears the canvas
                        // image, and a false flag leaves it as it is.
                        doodleTool.clearImage();
                    }
                }
            });
        // This runs last, after all panels have been added.
        colorTool.selectDefault();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // layerTool is only assigned in initChildren, so a size change before that would find it
        // null.
        layerTool.sizeListener.update(width, height, 4, 4);
    }
}
