package collage;

import app.doodle4.DoodleEditPage;
import app.editor.panel.ColorPickerPanel;

public class LayoutTab extends ColorPickerPanel<DoodleEditPage> {

    public LayoutTab(DoodleEditPage host) {
        super(host);
    }

    /**
     * The picked color value is passed on unchanged as the collage background alpha.
     */
    @Override
    public void onColorChanged(int color) {
        (activity.getChild(CollageView.class)).setOpacity(color);
    }
}
