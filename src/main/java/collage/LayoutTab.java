/*
 * Colour picker tab that forwards each picked colour to the collage view's background.
 */
package collage;

import app.doodle4.DoodleEditPage;
import app.editor.panel.ColorPickerPanel;

public class LayoutTab extends ColorPickerPanel<DoodleEditPage> {

    public LayoutTab(DoodleEditPage host) {
        super(host);
    }

    /**
     * The picked color becomes the collage background color.
     */
    @Override
    public void onColorChanged(int color) {
        (activity.getChild(CollageView.class)).setBackgroundColor(color);
    }
}
