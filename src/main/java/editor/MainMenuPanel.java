/*
 * Builds the editor's bottom toolbar of six white-tinted captioned icons and opens the matching
 * tool page when one is tapped. Taps reach onItemSelected through the shared itemClickListener,
 * keyed by the state each item was created with, and selectItem takes the same path from code.
 * show sets panelShown, hides the root layer and fades the toolbar out; hide reverses all three.
 * The top-bar actions either go back or save the bitmap that ZoomTool holds.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ui.gesture.ActionDispatcher;

import view.anim.AlphaAnimation;

import com.gallaza.service.R;

import app.timeline.TimedTask;

import app.textpanel.TextToolPanel;

import app.doodle4.BorderPage;
import app.doodle4.CutoutPage;
import app.doodle4.DoodleEditor;
import app.doodle4.FilterEditor;
import app.doodle4.RotatePage;
import app.doodle4.ToolPage;

import app.util.BitmapUtils;
import app.util.ViewUtils;

import app.ui.node.CaptionedImageView;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;

public class MainMenuPanel extends ToolPage {
    public boolean panelShown = false;
    public int panelHeight = ViewUtils.dpToPxInt(60f);
    public LinearLayoutView toolbar;
    /**
     * Each item's state is its menu id, set in addImageItem, so this one listener serves every
     * item.
     */
    public ActionDispatcher itemClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget item) {
            onItemSelected(item.state, item);
        }
    };

    {
        // The footer reserved by ToolPage is the same as the toolbar height.
        footerHeight = panelHeight;
    }

    public static int getBaseOffset(MainMenuPanel panel) {
        return panel.topBarHeight;
    }

    // ToolPage

    @Override
    public boolean hasTopBar() {
        return true;
    }

    @Override
    public void onToolbarAction(int action) {
        // 100 goes back through the activity and 101 saves the bitmap that getBitmap takes from
        // ZoomTool; any other value does nothing.
        if (action == 100) activity.onBackPressed();
        else if (action == 101) activity.saveBitmap(getBitmap());
    }

    @Override
    public int getSaveIcon() {
        return R.drawable.m_svg_ic_save_sdcard;
    }

    @Override
    public int getCloseIcon() {
        return R.drawable.e_svg_ic_back;
    }

    @Override
    public void onSetup() {
        super.onSetup();
        scene.renderType = 10;
    }


    @Override
    public int getExtraHeight() {
        return panelHeight;
    }

    // Builder

    @Override
    public void setupTools() {
        (toolbar = (LinearLayoutView) new LinearLayoutView() {
            @Override
            public void setSize(int x, int y) {
                // Pins the toolbar near the bottom. Example: a height of 1920, panelHeight 180 and
                // a base offset of 150 put it at y 1590 with a height of 180.
                setPosition(0, y - panelHeight - getBaseOffset(MainMenuPanel.this));
                setFixedSize(x, panelHeight);
                super.setSize(x, y);
            }
        }.setRenderType(10)).setTouchable(true);
        toolbar.getMargin().setHorizontal(12f);
        addSceneItem(toolbar);
        // Items are added in this order, and each state matches a branch in onItemSelected.
        addMenuItem(1, R.drawable.m_svg_ic_filter, R.string.m_editor_menu_filter);
        addMenuItem(4, R.drawable.m_svg_ic_cut, R.string.m_editor_menu_cut);
        addMenuItem(6, R.drawable.m_svg_ic_rotate, R.string.m_editor_menu_rotate);
        addMenuItem(5, R.drawable.m_svg_ic_pen, R.string.m_editor_menu_pen);
        addMenuItem(2, R.drawable.m_svg_ic_board, R.string.m_editor_menu_border);
        addMenuItem(7, R.drawable.m_svg_ic_text, R.string.m_editor_menu_text);
    }

    public void onItemSelected(int item, RenderWidget view) {
        // The cast holds only for items made by addImageItem; the caption text is passed to the
        // tool being opened.
        CaptionedImageView icon = (CaptionedImageView) view.self();
        if (item == 4) CutoutPage.openCutoutTool(this, icon.getCaptionText());
        else if (item == 7) TextToolPanel.showPanel(this, icon.getCaptionText());
        else if (item == 5) DoodleEditor.openDoodleEditor(this, icon.getCaptionText());
        else if (item == 2) BorderPage.openBorderTool(this, icon.getCaptionText());
        else if (item == 1) FilterEditor.openFilterEditor(this, icon.getCaptionText());
        else RotatePage.launch(this, icon.getCaptionText());
    }

    // Appearance functions

    public void selectItem(int item) {
        itemClickListener.onClick(toolbar.withState(item));
    }

    public void animateIn() {
        if (panelShown) return;
        rootLayer.setHidden(true);
        panelShown = true;
        int duration = 200;
        AlphaAnimation.createAlpha().range(1f, 0f).duration(duration).decelerate().playNow(toolbar);
        addAnimator(new TimedTask(duration) {
            @Override
            public void onComplete() {
                // Checked again after the fade, so if animateOut runs within the 200 ms, the touch
                // it re-enabled is not switched off.
                if (panelShown) {
                    toolbar.getTouchState().setDisabled(true);
                }
            }
        });
    }

    public void animateOut() {
        if (!panelShown) return;
        rootLayer.setHidden(false);
        panelShown = false;
        // Touch comes back at once, before the fade-in ends.
        toolbar.getTouchState().setDisabled(false);
        int duration = 200;
        AlphaAnimation.createAlpha().range(0f, 1f).duration(duration).decelerate().playNow(toolbar);
    }

    public void show() {
        animateIn();
    }

    public void hide() {
        animateOut();
    }

    // Create

    public RenderWidget addImageItem(int state, Bitmap bitmap, int text) {
        String resID = getStringResource(text);
        CaptionedImageView imageView = new CaptionedImageView(bitmap, resID, 0.56f);
        imageView.setCaptionTextColor(Color.WHITE).setState(state);
        imageView.setGestureListener(itemClickListener);
        imageView.setShrinkOnPress(true);
        toolbar.addChild(imageView);
        return imageView;
    }

    public RenderWidget addMenuItem(int state, int icon, int text) {
        Bitmap bitmap;
        // Icons are 48 dp square and tinted white before being wrapped as an image item.
        int iconSize = ViewUtils.dpToPxInt(48f);
        bitmap = BitmapUtils.loadTintedResourceBitmap(icon, iconSize, iconSize, Color.WHITE);
        return addImageItem(state, bitmap, text);
    }
}
