package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ui.node.RenderWidget;

import com.gallaza.gallery.activities.MCollageTemplateActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.home.EditorHomeTest;
import com.gallaza.home.MHomeEditorActivity;
import com.telnelor.server.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editors' home's editor tab: each tile opens the pixel editor in its mode. */
@RunWith(RobolectricTestRunner.class)
public class EditorTilesTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    static int editType(MHomeEditorActivity home, RenderWidget tile) {
        ((EditorFragment) home.tabs[0].fragment).nodeClickListener.onClick(tile);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MPixelEditActivity.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("edit_type", -1);
    }

    @Test
    public void tilesOpenTheEditorInTheirModes() {
        new EditorHomeTest().setUp();
        MHomeEditorActivity home = EditorHomeTest.open();
        EditorFragment editor = (EditorFragment) home.tabs[0].fragment;
        // edit (blank), edit empty (mode 3); mirror (5), collage (1); no pixel tile outside pro
        assertEquals(0, editType(home, editor.mainNode.getChild(0)));
        assertEquals(3, editType(home, editor.mainNode.getChild(1)));
        assertEquals(2, editor.subNode.getChildCount());
        assertEquals(5, editType(home, editor.subNode.getChild(0)));
        assertEquals(1, editType(home, editor.subNode.getChild(1)));

        // code 7 opens the doodle editor, code 6 the collage template list
        editor.onNodeClicked(7);
        assertEquals(7, shadowOf(home).getNextStartedActivity().getIntExtra("edit_type", -1));
        editor.onNodeClicked(6);
        assertEquals(MCollageTemplateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
