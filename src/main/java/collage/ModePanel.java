/*
 * Strip of three collage modes. When a mode is picked, the base selection runs first. The same
 * picked id is then passed to the host for the layout, border and background tabs, each paired
 * with its own fixed number.
 */
package collage;

import com.gallaza.service.R;

import app.doodle4.DoodleEditPage;
import app.editor.panel.ItemStripPanel;
import app.ui.node.RenderWidget;

public class ModePanel extends ItemStripPanel<DoodleEditPage> {

    public int[] modeIds = {1, 2, 3};
    public int[] modeTitles = {R.string.m_tool_collage_mode_layout,
            R.string.m_tool_collage_mode_border,
            R.string.m_tool_collage_mode_bg
    };

    public ModePanel(DoodleEditPage host) {
        super(host);
    }

    @Override
    public void create() {
        // Only delegates to the base class.
        super.create();
    }

    @Override
    public int[] getItemTitles() {
        return modeIds;
    }

    @Override
    public int[] getItemIds() {
        return modeTitles;
    }

    @Override
    public void select(int id, RenderWidget view) {
        super.select(id, view);
        activity.updateChildState(activity.getChild(LayoutTab.class), 3, id);
        activity.updateChildState(activity.getChild(BorderTab.class), 2, id);
        activity.updateChildState(activity.getChild(BackgroundTab.class), 1, id);
    }
}
