/*
 * Builds the editor home screen from render-engine widgets: a grid of two large filled buttons and
 * a row of smaller outlined ones, each an ImageLabel whose state holds an action id. onViewCreated
 * converts the dp sizes to pixels, passes any earlier nodes to recycleEvent, builds both groups
 * and starts rendering. onEvent then places the grid and the row as one block once the scene size
 * is known. A tap on any node goes through nodeClickListener to onNodeClicked, which switches on
 * that id to open an editor mode or the collage template screen.
 */
package app.doodle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.crop.ImageLabel;
import app.fragment.RenderEngineFragment;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.GridLayout;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;
import com.gallaza.gallery.activities.MCollageTemplateActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import app.ui.fill.AnimUtil;

public class EditorFragment extends RenderEngineFragment {

    public GridLayout mainNode;
    public LinearLayoutView subNode;

    public int nodeSpacing;
    /**
     * Passed to the GridLayout constructor in buildMainNode.
     */
    public int scrollPadding = 2;
    public int nodeMargin;
    public int nodeGap;
    public int nodeSize;
    public float strokeWidth;

    /**
     * Together with a release build, this decides whether the row gets the extra button with id 7.
     */
    public boolean proEnabled = false;

    /**
     * Ids are the states given in createSubNode and createEditNode: 5 and 1 in the row, 3 and 2 in
     * the grid, and 7 when that button is added. An id with no case does nothing.
     */
    public void onNodeClicked(int nodeId) {
        Logger2.logDebug("clickNode:" + nodeId);

        switch (nodeId) {
            case 1: {
                MPixelEditActivity.startEditor(getCLActivity());
                break;
            }
            case 2: {
                MPixelEditActivity.startEditorBlank(getCLActivity());
                break;
            }
            case 3: {
                MPixelEditActivity.startEditorMode3(getCLActivity());
                break;
            }
            case 4: {
                onProOptionClicked();
                break;
            }
            case 5: {
                MPixelEditActivity.startEditorMode5(getCLActivity());
                break;
            }
            case 6: {
                MBaseActivity.startActivityOf(getCLActivity(), MCollageTemplateActivity.class);
                break;
            }
            case 7: {
                MPixelEditActivity.startDoodleEditor(getCLActivity(), null);
                break;
            }
            default:
                break;
        }
    }

    public void onProOptionClicked() {

    }

    public ActionDispatcher nodeClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            // node.state is the id set through setState when the node was created, which lets one
            // listener serve every button.
            onNodeClicked(node.state);
        }
    };

    public RenderWidget createSubNode(int i, int icId, int labelId) {
        // The icon is tinted dark gray and sized nodeSize square, so nodeSize must already be set;
        // onViewCreated assigns it before building any nodes.
        Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(icId, nodeSize, nodeSize, 0xFF191919);
        ImageLabel node = (ImageLabel) new ImageLabel(bitmap, getString(labelId), 0xFF191919).setState(i);

        node.setImageScale(0.72f);
        node.getLabel().alignTopCenter()
                .disableAutoSize()
                .setTextSizeDp(12);

        node.getImage().setMargin(nodeGap);
        node.setGestureListener(nodeClickListener);
        node.setShrinkOnPress(true);

        // A transparent background (color 0) with a thin dark stroke outlines the row buttons
        // rather than filling them.
        AnimUtil.applyBackground(node, 0)
                .setMargin(nodeSpacing)
                .setStroke(strokeWidth, 0xFF191919);

        return node;
    }

    public RenderWidget createEditNode(int i, int icId, int labelId, int color, int positiveColor) {
        // Grid buttons use a white icon and white bold label so they show up on the colored fill
        // applied below.
        Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(icId, nodeSize, nodeSize, 0xFFFFFFFF);
        ImageLabel node = (ImageLabel) new ImageLabel(bitmap, getString(labelId), 0xFFFFFFFF).setState(i);

        node.setImageScale(0.62f);
        node.getLabel().makeBold().disableAutoSize().setTextSizeDp(15);

        node.setGestureListener(nodeClickListener);
        node.setShrinkOnPress(true);

        // Fills the button with color; positiveColor, a darker shade of the same hue, replaces it
        // while the button is pressed.
        AnimUtil.applyBackground(node, color)
                .setMargin(nodeSpacing)
                .setPressedColor(positiveColor);

        return node;
    }

    public void buildSubNodes() {

        // scaleGap ignores its argument and returns nodeMargin, so the gap between row buttons is
        // always 12dp.
        subNode = new LinearLayoutView(0, false) {
            @Override
            public int scaleGap(int h) {
                return nodeMargin;
            }
        };

        // Row order follows the addChild calls: id 5, then id 1, then id 7 when it is enabled.
        RenderWidget node3 = createSubNode(5,
                R.drawable.m_svg_ic_home_mirror, R.string.m_editor_ops_title_mirror);
        subNode.addChild(node3);

        RenderWidget node5 = createSubNode(1,
                R.drawable.m_svg_ic_home_collage, R.string.m_main_editor_title_collage);
        subNode.addChild(node5);

        if (proEnabled && AppInfo.isRelease()) {
            RenderWidget drawPicture = createSubNode(7,
                    R.drawable.m_svg_ic_home_pixel_edit,
                    R.string.m_editor_ops_title_pixel);
            subNode.addChild(drawPicture);
        }

        sendEvent(subNode);
    }

    public void buildMainNode() {
        // All three overrides ignore their argument. Horizontal padding and the column step are
        // nodeMargin, and vertical padding is zero.
        mainNode = new GridLayout(scrollPadding) {
            @Override
            public float horizontalPad(float r) {
                return nodeMargin;
            }

            @Override
            public float verticalPad(float r) {
                return 0;
            }

            @Override
            public float columnStep(float r) {
                return nodeMargin;
            }
        };
        mainNode.setSpacingFactor(0.0f);

        RenderWidget node1 = createEditNode(3,
                R.drawable.m_svg_ic_home_edit_empty, R.string.m_editor_ops_title_edit_empty,
                0xFF8A2BE2, 0xFF682D9F);

        RenderWidget node2 = createEditNode(2,
                 R.drawable.m_svg_ic_home_edit, R.string.m_main_editor_title_edit,
                0xFFEE6AA7, 0xFFB73470);
        // node2 (id 2) is added before node1 (id 3), so it takes the first grid position even
        // though it was created second.
        mainNode.addChild(node2);
        mainNode.addChild(node1);

        sendEvent(mainNode);
    }

    @Override
    public void onEvent(SceneView sceneView, int w, int h) {
        super.onEvent(sceneView, w, h);

        // Layout events can arrive before onViewCreated has built the nodes; nothing is placed
        // until mainNode exists.
        if (mainNode == null) {
            Logger2.logInfo("=====MEditorFragment===mMainEditorNode IS NULL=======");
            return;
        }

        SizeHelper sizeLayout = sceneView.getLayoutParams();
        int gapH = sizeLayout.heightPart(0.1f);
        int nodeHeight = ViewUtils.dpToPxInt(152.0F);
        int subNodeHeight = ViewUtils.dpToPxInt(136.0F);
        int textSize = ViewUtils.dpToPxInt(24.0F);
        // The grid height, row height and gapH are centered as one block. At 3x density, with gapH
        // at 200 px, the block is 456 + 408 + 200 = 1064 px tall.
        int nodeTop = sizeLayout.centerYOffset(nodeHeight + subNodeHeight + gapH);

        mainNode.setTop(nodeTop);
        mainNode.setFixedSize(sizeLayout.width, nodeHeight);

        mainNode.setChildTextSize(textSize);

        int numChild = subNode.getChildCount();
        if (numChild > 0) {
            // Width is shared among the row's children after reserving numChild + 2 margins; for
            // example, 1080 px, 3 children and a 36 px margin give (1080 - 180) / 3 = 300. The
            // numChild > 0 check avoids dividing by zero.
            int itemWidth = (sizeLayout.width - nodeMargin * (numChild + 2)) / numChild;
            int itemSize = Math.min(itemWidth, subNodeHeight);

            // Bottom-aligns the row to the end of the block, so a smaller itemSize leaves more
            // space above it. For example, 300 against a 408 px subNodeHeight moves the row 108 px
            // down.
            subNode.setTop(nodeTop + nodeHeight + subNodeHeight + gapH - itemSize);
            subNode.setFixedSize(sizeLayout.width, itemSize);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These sizes must be set before the build calls below, because createSubNode and
        // createEditNode read them.
        nodeSize = ViewUtils.dpToPxInt(72.0F);
        nodeSpacing = ViewUtils.dpToPxInt(6.0F);
        nodeMargin = ViewUtils.dpToPxInt(12.0F);
        strokeWidth = ViewUtils.dpToPx(1.0F);
        nodeGap = ViewUtils.dpToPxInt(6.0F);

        recycleEvent(mainNode);
        recycleEvent(subNode);

        buildMainNode();
        buildSubNodes();

        startRender();
    }
}
