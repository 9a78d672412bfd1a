/*
 * Base for editor tool pages drawn at the bottom of the screen: a scene holding tool items, an
 * optional top bar with close and save icons, and EditPanel children kept in a list and by type.
 * openPage registers a page with the host and installs its draw filter on the zoom tool; onInit
 * then calls setupTools for subclass content before the top bar is built. Size and render events
 * are passed on to every child, and children are released when the page is dismissed. Toolbar taps
 * go through onToolbarAction, which saves on 101 and then closes.
 */
package app.doodle4;

import app.crop.LinearDistributor;
import app.crop.LoadingSpinner;
import app.editor.panel.EditPanel;
import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.gallaza.service.R;

import app.ui.draw.DrawHandler;

import editor.EditorTool;
import editor.ZoomTool;

import editor.EditorHost;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolPage extends EditorTool {
    public ArrayList<EditPanel> children = new ArrayList<>();
    /**
     * One entry per class; adding a second panel of the same class replaces the map entry while
     * both stay in children.
     */
    public HashMap<Class<?>, Object> childByType = new HashMap<>();
    public int topBarHeight;
    public int headerHeight = 0;
    public int footerHeight = 0;
    public String title;
    public int gap=0;
    public LinearDistributor rootLayer;
    public LoadingSpinner activeNode;

    /**
     * Runs before subclass field initialisers, so overrides of hasTopBar and usesExtraHeader must
     * not rely on subclass fields.
     */
    public ToolPage() {
        if (hasTopBar()) {
            topBarHeight = ViewUtils.dpToPxInt(52);
        } else {
            topBarHeight = 0;
        }
        if(usesExtraHeader()){
            headerHeight=ViewUtils.dpToPxInt(36);
        }
        gap=ViewUtils.dpToPxInt(12);
    }

    public boolean hasTopBar(){return true;}


    @Override
    public final void onInit() {
        // Subclass items from setupTools go into the scene before the top bar is added, and
        // onAfterInit runs last, once the layout exists.
        scene.getMargin().setTop(gap);
        setupTools();
        if (hasTopBar()) {
            buildLayout();
        }
        scene.setTouchable(true);
        onAfterInit();
    }

    public void onAfterInit() {}

    public boolean usesExtraHeader(){return false;}

    public void setupTools() {
    }

    /**
     * Bounds use headerHeight and footerHeight as they are at call time, so subclasses set them
     * first. The cast is unchecked; the caller must pass a child of type T.
     */
    public <T extends EditPanel> T addTypedChild(Class<T> cls, EditPanel child) {
        children.add(child);
        childByType.put(cls, child);
        child.setBounds(headerHeight,footerHeight);
        child.create();
        return (T)child;
    }
    /**
     * Plain children get size, render and release events but are not registered by type and get no
     * bounds.
     */
    public <T extends EditPanel> T addChild(EditPanel child) {
        children.add(child);
        child.create();
        return (T)child;
    }


    public void onChildSelected(EditPanel child, int state) {
    }
    public void onChildChanged(EditPanel child,int value) {
    }

    /**
     * Close (100) and save (101) both leave the page; only 101 runs onSave first, and any other
     * state also returns to the menu and dismisses.
     */
    public void onToolbarAction(int state){
        // 101 is the save button
        if(state==101){
            onSave();
        }
        returnToMenu();
        dismiss();
    }
    public void selectChild(EditPanel child, int state) {
        if (child == null) {
            return;
        }
        updateChildState(child, child.index, state);
    }
    public void updateChildState(EditPanel child, int currentState, int nextState) {
        if (child == null) {
            return;
        }
        // A child is disabled when asked for the state it already has and enabled otherwise.
        if (currentState == nextState) {
            child.disableNodes();
        } else {
            child.enableNodes();
        }
    }
    public void onSave(){}
    public <T extends EditPanel> T getChild(Class<T> cls) {
        return (T)childByType.get(cls);
    }
    public void buildLayout() {
        // The bar overrides setSize to pin itself to the bottom of its area with height
        // topBarHeight.
        rootLayer = new LinearDistributor() {
            @Override
            public void setSize(int width, int height) {
                this.setFixedSize(width, topBarHeight);
                setTop(height-topBarHeight);
                super.setSize(width, height);
            }
        };

        int iconSize = topBarHeight;
        float iconPadding = ViewUtils.dpToPx(12);
        float titlePadding = ViewUtils.dpToPx(6);

        rootLayer.getMargin().setHorizontal(titlePadding);

        ImageView2 closeIcon=(ImageView2) new ImageView2(getCloseIcon(),iconSize,-1).setIgnoreTouch();
        closeIcon.setFixedSize(iconSize,iconSize);
        closeIcon.setShrinkOnPress(true).setMargin(iconPadding);
        // States 100 and 101 are the values onToolbarAction checks.
        closeIcon.setState(100).setGestureListener(clickListener);
        rootLayer.addChild(closeIcon);

        TextElement titleNode=new TextElement(title,-1).makeBold();
        titleNode.setTextSizeDp(15);
        rootLayer.addChild(titleNode);

        ImageView2 saveIcon=(ImageView2) new ImageView2(getSaveIcon(),iconSize,-1).setIgnoreTouch();
        saveIcon.setFixedSize(iconSize,iconSize);
        saveIcon.setMargin(iconPadding);
        saveIcon.setShrinkOnPress(true).setState(101).setGestureListener(clickListener);
        rootLayer.addChild(saveIcon);

        addSceneItem(rootLayer);

    }
    public int getCloseIcon(){
        return R.drawable.e_svg_ic_close;
    }
    public int getSaveIcon(){
        return R.drawable.e_svg_ic_save;
    }

    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget n) {
            onToolbarAction(n.state);
        }
    };
    public void showSelection() {
        // Created once and reused; on later calls the existing spinner is notified before being
        // added again.
        if (activeNode == null) {
            activeNode = (LoadingSpinner) new LoadingSpinner().useDarkTint().attachListener();
            activeNode.renderType = 9999;
        } else {
            activeNode.notifyOwner();
        }
        activeNode.showLoading();
        addRenderItem(activeNode);
    }
    public void refreshPreview() {
        RenderWidget node = activeNode;
        if (node == null) {
            return;
        }
        node.notifyOwner();
    }
    @Override
    public void onRenderReady(SizeHelper sizeInfo) {
        super.onRenderReady(sizeInfo);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).layout(sizeInfo);
        }
    }
    public DrawHandler getFilter(){return null;}
    public <T extends ToolPage> T setTitle(String title){
        this.title=title;
        return (T)this;
    }
    @Override
    public void onSizeChanged(int width, int height) {
        // the scene sits at the bottom: top bar + gap + tool area
        int toolbarHeight = topBarHeight + gap+getExtraHeight();
        scene.setTop(height - toolbarHeight);
        scene.setFixedSize(width, toolbarHeight);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).onSizeChanged(width, height);
        }
        super.onSizeChanged(width, height);
    }



    /**
     * Defaults to header plus footer; pages override it with their own tool area height.
     */
    public int getExtraHeight(){
        return headerHeight+footerHeight;
    }
    @Override
    public void onSetup() {
        super.onSetup();
        scene.renderType=100;
    }

    @Override
    public int getZIndex() {
        return 100;
    }


    @Override
    public int getContentHeight(){
        // Excludes gap, unlike the scene height set in onSizeChanged.
        return topBarHeight+getExtraHeight();
    }

    public static void openPage(EditorTool parent,Class cls,ToolPage page,String title){
        // Listeners are cleared first and the page's getFilter result is installed last, so a
        // caller wanting a different listener must set it after this returns.
        ZoomTool zoomTool=parent.getHostComponent(ZoomTool.class);
        zoomTool.setTouchListener(null);
        zoomTool.setScrollListener(null);
        EditorHost host=parent.getHost();
        page.setTitle(title);
        host.addPage(cls,page);
        page.showMenu();
        page.enterTool();
        zoomTool.setTouchListener(page.getFilter());
    }
    @Override
    public void dismissAnimated(boolean finishing) {
        // Children are released before the base dismissal runs.
        for (EditPanel child:children){
            child.onRelease();
        }
        super.dismissAnimated(finishing);
    }
}
