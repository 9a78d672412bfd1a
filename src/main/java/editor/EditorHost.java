package editor;

import android.graphics.Bitmap;
import android.net.Uri;

import app.doodle.export.PickLimits;
import app.doodle4.CollagePage;
import app.doodle4.DoodleEditor;
import app.doodle4.ToolPage;
import app.pattern.CollageData;
import app.render.SceneView;

import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.service.R;
import com.telnelor.engine.render.RenderEngineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Host of the pixel editor's tools on its render view: holds them by class, builds the zoom
 * canvas and the main menu, and opens the doodle page for the layer edit types (3, 6, 7) and the
 * collage page for the collage types (1, 2) when two or more images are picked.
 */
public class EditorHost {
    public MPixelEditActivity activity;
    public RenderEngineView renderView;
    public SceneView renderer;
    public int editType;
    public HashMap<Class<?>, EditorTool> tools = new HashMap<>();

    public EditorHost(MPixelEditActivity activity, RenderEngineView renderView, int editType) {
        this.activity = activity;
        this.renderView = renderView;
        this.renderer = renderView.getRenderNodeService();
        this.editType = editType;
    }

    public EditorHost create() {
        ZoomTool zoom = new ZoomTool();
        // The main menu's bar is titled as the preview's edit item that opens the editor.
        MainMenuPanel menu = new MainMenuPanel().setTitle(activity.getString(R.string.m_main_editor_title_edit_simple));
        // Both are known before either attaches: the zoom tool reads the menu's content height.
        tools.put(ZoomTool.class, zoom);
        tools.put(MainMenuPanel.class, menu);
        zoom.attach(this);
        menu.attach(this);
        if (editType == 3 || editType == 6 || editType == 7) {
            DoodleEditor.openDoodleEditor(menu, activity.getString(R.string.m_editor_menu_pen));
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getTool(Class<T> cls) {
        return (T) tools.get(cls);
    }

    public void register(Class<?> cls, EditorTool tool) {
        tools.put(cls, tool);
        tool.attach(this);
    }

    public void addPage(Class<?> cls, ToolPage page) {
        register(cls, page);
    }

    public void closeTool(Class<?> cls) {
        tools.remove(cls);
    }

    /** The edit type the screen was opened with. */
    public int getEditType() {
        return editType;
    }

    public Bitmap getBitmap() {
        ZoomTool zoom = getTool(ZoomTool.class);
        return zoom == null ? null : zoom.getBitmap();
    }

    /** Two or more images open the collage page; otherwise the first one is the picture edited. */
    public void setImages(ArrayList<Bitmap> bitmaps, List<Uri> uris, PickLimits limits) {
        if ((editType == 1 || editType == 2) && uris != null && uris.size() > 1) {
            CollagePage.openCollage(getTool(MainMenuPanel.class),
                    activity.getString(R.string.m_editor_ops_title_collage_mode),
                    CollageData.fromUris(activity, uris)).applyTemplate(limits);
            return;
        }
        if (bitmaps == null || bitmaps.isEmpty()) {
            return;
        }
        getTool(ZoomTool.class).setSourceBitmap(bitmaps.get(0));
        renderer.scheduleRedraw();
    }
}
