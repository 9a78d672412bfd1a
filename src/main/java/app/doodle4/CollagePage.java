/*
 * Shows several picked images in a collage layout built from a template, with a mode bar at the
 * top and four panels for spacing, ratio, colour and background settings. Tapping a mode item
 * calls selectMode, which disables one panel and enables the other three. Panel callbacks arrive
 * through onChildSelected and onChildChanged; they change the current layout and keep the values
 * in fields so setCurrentLayout can reapply them when another layout is picked. The save action
 * renders the collage layer to a bitmap and hands it to the activity.
 */
package app.doodle4;

import android.graphics.Bitmap;

import app.ui.fill.AnimUtil;

import app.collage.CollageNode;
import app.collage.ResizableImageItem;
import app.collage2.CollageBorderPanel;
import app.collage2.CollageTabLayout;
import app.collage2.CollageTabPanel;
import app.collage2.CollageTouchHandler;
import app.doodle.export.PickLimits;
import app.doodle.update.ChildPanel;
import app.editor.panel.EditPanel;
import app.layout.SizeHelper;
import app.pattern.CollageData;
import app.pattern.CollageTemplate;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.LinearLayoutView;
import app.ui.node.RatioLayout;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.gallaza.service.R;

import editor.EditorTool;
import editor.ZoomTool;

import java.util.ArrayList;
import java.util.List;

public class CollagePage extends ToolPage {
    public RatioLayout collageLayer;
    /**
     * State ids given to the mode titles in order, so the first title carries state 2 and the
     * second state 1; selectMode receives these ids.
     */
    public final int[] modeIds = {2, 1, 3, 4};
    public List<CollageData> layoutItems = new ArrayList<>();
    public CollageBorderPanel spacingTool;
    public ChildPanel ratioTool;
    public CollageTabPanel colorTool;
    public CollageTouchHandler roundTool;
    public CollageTabLayout bgTool;
    public CollageTemplate layoutFactory;
    public LinearLayoutView container;
    /**
     * Last corner radius, spacing (leftMargin) and gap (rightMargin) set through the panels;
     * setCurrentLayout applies them to each newly chosen layout.
     */
    public int cornerSize = 0;
    public CollageNode currentLayout;
    public int layoutIndex;
    /**
     * Last value from onChildSelected, used as the layout background; -1 until a panel reports
     * one.
     */
    public int selectedIndex = -1;
    public int leftMargin;
    public int rightMargin;
    public int cellPadding;
    public int topHeight;
    public int bottomHeight;

    public CollagePage(List<CollageData> images) {
        super();
        layoutItems.addAll(images);
        // The template is chosen by image count, so its layouts are built for this many images.
        layoutFactory = CollageTemplate.createDefault(images.size());
        topHeight=ViewUtils.dpToPxInt(32);
        bottomHeight=ViewUtils.dpToPxInt(96);
        cellPadding=ViewUtils.dpToPxInt(12);
        rightMargin=leftMargin=ViewUtils.dpToPxInt(12);
        // headerHeight and footerHeight must be set before setupTools, since addTypedChild passes
        // them to each panel's setBounds.
        headerHeight=topHeight;
        footerHeight=bottomHeight;
    }

    public static CollagePage openCollage(EditorTool parent, String title, List<CollageData> twwo) {
        CollagePage page = new CollagePage(twwo);
        openPage(parent, CollagePage.class, page, title);
        return page;
    }

    @Override
    public void onChildSelected(EditPanel child, int state) {
        if (currentLayout != null) {
            // The state value is used as the background colour and kept so the next layout gets
            // the same background.
            currentLayout.getBackgroundDrawable().setColor(state);
        }
        selectedIndex = state;
    }

    @Override
    public void onChildChanged(EditPanel child, int value) {
        super.onChildChanged(child, value);
        if (currentLayout == null) {
            return;
        }
        // child.index picks the field: 1 spacing, 2 gap, 3 corner radius.
        updateLayoutField(child.index, value);
    }

    @Override
    public void onToolbarAction(int state) {
        // 100 = close, 101 = save
        if (state == 100) {
            // No super call, so this action neither dismisses nor returns to the menu; other
            // states are ignored.
            activity.onBackPressed();
        } else if (state == 101) {
            Bitmap bm = captureBitmap();
            activity.saveBitmap(bm);
        }
    }

    @Override
    public int getExtraHeight() {
        return topHeight+bottomHeight;
    }
    public Bitmap captureBitmap() {
        RenderWidget layer = collageLayer;
        // Returns null while the layer has not been laid out with a positive width.
        if (layer.width <= 0) {
            return null;
        }
        return layer.toBitmap();
    }

    @Override
    public void setupTools() {
        super.setupTools();
        container = new LinearLayoutView();
        addModeItems();
        addSceneItem(container);
        container.selectChild(1);

        spacingTool=new CollageBorderPanel(this);
        addTypedChild(CollageBorderPanel.class,spacingTool);
        collageLayer = new RatioLayout();
        ZoomTool zoomTool = getZoomTool();
        zoomTool.setTouchEnabled(true);
        zoomTool.addLayer(collageLayer);
        ratioTool=new ChildPanel(this);
        addTypedChild(ChildPanel.class, ratioTool);

                colorTool = addTypedChild(CollageTabPanel.class, new CollageTabPanel(this));

                 roundTool = addTypedChild(CollageTouchHandler.class,new CollageTouchHandler(this));

                 bgTool = addTypedChild(CollageTabLayout.class,new CollageTabLayout(this));
        // selectMode touches all four panels, so it runs only after they exist; setCurrentLayout
        // likewise needs spacingTool, roundTool and collageLayer, so layouts can be selected only
        // after setupTools.
        selectMode(1);

    }
    public void setCurrentLayout(CollageNode node){
        // The old layout stops sending size changes before the new one is wired in.
        if(currentLayout!=null){
            currentLayout.setLayoutListener(null);
            currentLayout.notifyOwner();
        }
        node.getMargin().setAll(leftMargin);
        node.setGap(rightMargin);
        node.setCellCornerRadius(cornerSize);
        node.setLayoutListener(spacingTool.sizeChangeListener);
        node.getCollage().setCallback(roundTool);
        collageLayer.addChild(node);
        AnimUtil.applyBackground(node, selectedIndex);
        currentLayout=node;
        // fill the layout's cells with the picked images
        int size=layoutItems.size();
        ArrayList<ResizableImageItem> items=currentLayout.getCollageItems();
        int itemSize=items.size();
        // Cells and images pair by index up to the smaller count: 3 images in a 4-cell layout fill
        // cells 0 to 2 and leave the last cell empty.
        for(int i=0;i<itemSize&&i<size;i++){
            items.get(i).setBitmapSource(layoutItems.get(i));
        }
    }

    public void selectMode(int mode) {
        // Each known mode disables exactly one panel: 4 ratioTool, 3 spacingTool, 1 colorTool, 2
        // bgTool; any other value enables all four.
        container.selectChild(mode);
        if (mode == 4) {
            ratioTool.disableNodes();
        } else {
            ratioTool.enableNodes();
        }
        if (mode == 3) {
            spacingTool.disableNodes();
        } else {
            spacingTool.enableNodes();
        }
        if (mode == 1) {
            colorTool.disableNodes();
        } else {
            colorTool.enableNodes();
        }

        if (mode == 2) {
            bgTool.disableNodes();
        } else {
            bgTool.enableNodes();
        }
    }

    public ContainerView getCollageLayer() {
        return collageLayer;
    }


    public void addModeItems() {
        int[] modeTitles = {
                R.string.m_tool_collage_mode_width_height_ratio,
                R.string.m_tool_collage_mode_layout,
                R.string.m_tool_collage_mode_border,
                R.string.m_tool_collage_mode_bg
        };
        int size = modeTitles.length;
        for (int i = 0; i < size; i++) {
            TextElement txt = new TextElement(getStringResource(modeTitles[i]), -1);
            txt.disableAutoSize();
            txt.setTextSizeDp(17);
            txt.getMargin().setHorizontal(cellPadding);
            txt.setState(modeIds[i]).setGestureListener(modeListener);
            txt.getTouchState().setHeight( 0xFFFFEE14);
            container.addChild(txt);
        }
    }

    public ActionDispatcher modeListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget n) {
            selectMode(n.state);
        }
    };

    public void showDefaultLayout() {
        selectLayout(layoutFactory.self());
    }

    public void applyTemplate(PickLimits data) {
        // A null pick falls back to the template's default layout; otherwise colorTool scrolls to
        // the chosen entry and that layout index is built.
        if (data == null) {
            showDefaultLayout();
            return;
        }

        colorTool.scrollTo(data.selectedCount);
        selectLayout(data.selectedCount);
    }

    public void selectLayout(int index) {
        layoutIndex = index;
        CollageNode collageNode = layoutFactory.createLayout(index);
        setCurrentLayout(collageNode);
    }

    public void updateLayoutField(int state, int value) {
        // Spacing and gap setters return the node to relayout; the corner radius path returns
        // early without one, and unknown states change nothing.
        RenderWidget node = null;
        if (state == 1) {
            leftMargin =value;
            //调整item的间隔
             node = currentLayout.setSpacing(value);
        } else if (state == 2) {
            rightMargin=value;
            node =currentLayout.setGap(value);
        } else if (state == 3) {
            cornerSize = value;
            currentLayout.setCellCornerRadius(cornerSize);
            return;
        }else{
            return;
        }
        node.relayout();
    }


    @Override
    public void onRenderReady(SizeHelper sizeInfo) {
        super.onRenderReady(sizeInfo);
        container.setFixedSize(sizeInfo.width, topHeight);
    }

    @Override
    public void dismissAnimated(boolean finishing) {
        // Panels are released by the base class before the collage layer is notified.
        super.dismissAnimated(finishing);
        collageLayer.notifyOwner();
    }
}
