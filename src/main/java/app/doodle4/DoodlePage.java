/*
 * Configures the doodle editor page with five tools, each paired by position with a title string.
 */
package app.doodle4;

import com.gallaza.service.R;

public class DoodlePage extends DoodleFileEditor {

    @Override
    public void onAfterInit() {
        super.onAfterInit();
    }

    @Override
    public void setupTools() {
        super.setupTools();
    }

    @Override
    public int[] defaultToolIds() {
        // Ids pair by position with defaultToolTitleIds, so both arrays must keep the same length
        // and order.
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
}
