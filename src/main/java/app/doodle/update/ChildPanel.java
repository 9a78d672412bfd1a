/*
 * Forwards every picked color, together with this panel, to the owning ToolPage's onChildSelected.
 */
package app.doodle.update;

import app.doodle4.ToolPage;
import app.editor.panel.ColorPickerPanel;

public class ChildPanel extends ColorPickerPanel<ToolPage> {
    public ChildPanel(ToolPage toolPage){
        super(toolPage);
    }


    @Override
    public void onColorChanged(int color) {
        this.activity.onChildSelected(this, color);
    }
}
