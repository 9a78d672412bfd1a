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
        // The picked color, alpha included, becomes the canvas background color as it stands.
        this.activity.setCanvasBgColor(color);
    }
}
