package app.doodle.update;

import app.doodle4.DoodleEditor;
import app.editor.panel.ColorPickerPanel;

public class ToolbarPanel extends ColorPickerPanel<DoodleEditor> {
    public ToolbarPanel(final DoodleEditor doodleEditor) {
        super(doodleEditor);
    }

    @Override
    public boolean supportsAlpha() {
        return true;
    }

    @Override
    public void onColorChanged(int color) {
        // The picked color value is passed straight through as the canvas alpha; no channel is
        // extracted here.
        this.activity.setCanvasAlpha(color);
    }
}
