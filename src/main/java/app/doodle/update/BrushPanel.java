/*
 * Builds the brush tool row: eraser, move and curve-line buttons, and, unless the editor's edit
 * type is 7, a variable-line button and nine shape buttons. Each button carries a state code, and
 * a click runs through toolListener into onToolSelected, which hides the button with the matching
 * state, shows the rest, stores the code in selectedTool and passes it to the editor's
 * setTypeMode. create() fills and attaches the group before applySelectedTool marks the stored
 * tool, and layout sets the row's top and fixed size.
 */
package app.doodle.update;

import android.graphics.Bitmap;

import app.ui.fill.AnimUtil;

import app.doodle4.DoodleEditor;
import app.editor.panel.EditPanel;
import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class BrushPanel extends EditPanel<DoodleEditor> {
    public LinearLayoutView toolGroup;
    /**
     * Starts at 1, the state code of the curve-line button, and is overwritten by each tool click.
     */
    public int selectedTool = 1;
    public ActionDispatcher toolListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            onToolSelected(node);
        }
    };
    public int toolSize = ViewUtils.dpToPxInt(52.0f);
    public int toolPadding = ViewUtils.dpToPxInt(8.0f);
    public int toolMargin = ViewUtils.dpToPxInt(6.0f);
    public int toolStrokeWidth = ViewUtils.dpToPxInt(2.0f);

    public BrushPanel(final DoodleEditor doodleEditor) {
        super(doodleEditor);
    }

    @Override
    public void enableNodes() {
        super.enableNodes();
        // Pass-through is set to true on enable and back to false on disable, after the base class
        // has run.
        this.toolGroup.setPassThrough(true);
    }

    @Override
    public void disableNodes() {
        super.disableNodes();
        this.toolGroup.setPassThrough(false);
    }

    @Override
    public void create() {
        this.toolGroup = new LinearLayoutView() {
            @Override
            public float gapFor(final int index) {
                // Each gap grows with the child index: index 4 gives 1.0.
                return 0.25f * index;
            }
        };
        // Nodes are added before the group is attached, and the tool is marked last, once its
        // child exists.
        addToolNodes();
        attachNode(this.toolGroup);
        applySelectedTool();
    }

    @Override
    public void layout(SizeHelper size) {
        super.layout(size);
        // Halving the difference first: itemLargeSize 120 and toolSize 52 give 34, plus
        // itemSmallSize.
        this.toolGroup.setTop((this.activity.itemLargeSize - this.toolSize >> 1) +
                              this.activity.itemSmallSize);
        this.toolGroup.setFixedSize(size.width, this.toolSize);
    }

    public void onToolSelected(final RenderWidget renderWidget) {
        for (int i = 0; i < this.toolGroup.getChildCount(); ++i) {
            final RenderWidget child = this.toolGroup.getChild(i);
            // Buttons are matched by state code, not by reference.
            if (renderWidget.state == child.state) {
                child.hide();
            }else {
                child.show();
            }
        }
        // The assignment stores the clicked state in selectedTool and passes that same value to
        // the editor.
        this.activity.setTypeMode(this.selectedTool = renderWidget.state);
    }

    /**
     * Loads the icon twice at the same size with two tints; the second is set as the checked
     * bitmap. The node is added to toolGroup here, so callers must not add it again.
     */
    public ImageView2 createToolNode(final int flag, final int size, final int iconRes) {
        final Bitmap normalBitmap = BitmapUtils.loadTintedResourceBitmap(iconRes, size, size, -1);
        final Bitmap pressedBitmap = BitmapUtils.loadTintedResourceBitmap(iconRes, size, size, -14079703);
        final ImageView2 imageView2 = new ImageView2(normalBitmap);
        imageView2.getTouchState().setCheckedBitmap(pressedBitmap);
        imageView2.setState(flag).setGestureListener(this.toolListener);
        this.toolGroup.addChild(imageView2);
        return imageView2;
    }

    public ShapeWidget createToolByType(final int type) {
        ShapeWidget shape = null;
        // Maps a tool type to a ShapeWidget built with a count argument; types 6, 4, 3 and 5 also
        // get a 2:1 aspect ratio. The type is then stored as the widget's state so onToolSelected
        // can match it.
        switch (type) {
            default:
                shape = null;
                break;
            case 10:
                shape = new ShapeWidget(6);
                break;
            case 9:
                shape = new ShapeWidget(8);
                break;
            case 8:
                shape = new ShapeWidget(4);
                break;
            case 7:
                shape = new ShapeWidget(2);
                break;
            case 6:
                shape = new ShapeWidget(6).setAspectRatio(2, 1);
                break;
            case 4:
                shape = new ShapeWidget(4).setAspectRatio(2, 1);
                break;
            case 3:
                shape = new ShapeWidget(2).setAspectRatio(2, 1);
                break;
            case 5:
                shape = new ShapeWidget(8).setAspectRatio(2, 1);
                break;
            case 2:
                shape = new ShapeWidget(5);
                break;
        }
        shape.setState(type);
        return shape;
    }

    public void addToolNodes() {
        // All icon buttons share this 48dp size, smaller than the 52dp row height.
        final int iconSize = ViewUtils.dpToPxInt(48.0f);
        this.createToolNode(30, iconSize, R.drawable.m_svg_ic_eraser);
        this.createToolNode(50, iconSize, R.drawable.m_svg_ic_move);
        this.createToolNode(1, iconSize, R.drawable.m_svg_ic_curve_line);
        // Variable line and shape tools are not offered in type mode 7
        if (this.activity.getEditType() != 7) {
            this.createToolNode(20, iconSize, R.drawable.m_svg_ic_curve_vary_line);
            final int[] shapeTypes = {2, 10, 9, 6, 5, 7, 8, 3, 4};
            for (int i = 0; i < shapeTypes.length; ++i) {
                // Shape widgets are added to the group directly, since createToolByType does not
                // add them.
                final ShapeWidget child = this.createToolByType(shapeTypes[i]);
                child.setTouchMode(-1).getTouchState().setHeight(-14079703);
                this.toolGroup.addChild(child);
                child.setStrokeWidth(this.toolStrokeWidth);
            }
        }
        // Runs over every child, icons and shapes alike, so shapes get their background, margins
        // and click listener only here.
        for (int j = 0; j < this.toolGroup.getChildCount(); ++j) {
            final RenderWidget node = this.toolGroup.getChild(j);
            AnimUtil.applyBackground(node, 1090519039).setMargin(this.toolMargin).values.setValues(4, -4588);
            node.setMargin(this.toolPadding);
            node.setGestureListener(this.toolListener);
        }
    }

    public void applySelectedTool() {
        this.toolGroup.selectChild(this.selectedTool);
    }
}
