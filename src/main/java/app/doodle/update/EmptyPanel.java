/*
 * An editor panel whose create() adds no nodes, so it shows no controls of its own.
 */
package app.doodle.update;

import app.doodle4.DoodleEditor;
import app.editor.panel.EditPanel;

public class EmptyPanel extends EditPanel<DoodleEditor> {
    public EmptyPanel(final DoodleEditor doodleEditor) {
        super(doodleEditor);
    }

    @Override
    public void create() {

    }
}
