/*
 * Base tool page for adding text. It holds a toolbar of five tabs (text color, size, background,
 * background color, font), a font list, and a text preview added to the renderer. Tapping a tab
 * calls selectType, which hides that tab, shows the others, and through updateTypeVisibility
 * enables only that tab's controls; BackgroundPanel adds its own controls to this step. Font taps
 * either toggle bold across the font list or copy a typeface to the preview. The preview's edit
 * action opens a TextEditPanel whose edits flow back into the preview, and dismissing the page
 * notifies the preview's owner and closes any open editor.
 */
package app.textpanel;

import android.graphics.Color;

import app.crop.TextInputItem;
import app.doodle4.ToolPage;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.gallaza.service.R;

import editor.EditorTool;

public class TextToolPanel extends ToolPage {

    /**
     * Sets the order of the toolbar tabs. addToolItems pairs it by index with its label list.
     */
    public final int[] toolTypes = {Type_Color, Type_Size, Type_Bg, Type_Bg_Color, Type_Font};
    public LinearLayoutView toolbarList;
    public LinearLayoutView fontList;
    public TextInputItem previewView;

    public float iconSize = ViewUtils.dpToPxInt(19);

    /**
     * Applied by the selectType call at the end of onSetup.
     */
    public int selectedType = Type_Color;
    /**
     * Lets the preview be sized and centered only on its first setSize. Later calls only pass the
     * size on.
     */
    public boolean needsLayout;
    public int defaultColor = 0xFF292929;

    /**
     * Each tab's state holds its type code, so the tapped widget gives the type to select.
     */
    public ActionDispatcher typeClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget t) {
            selectType(t.state);
        }
    };
    /**
     * The bold toggle sets the preview's bold from the toggle's focus. Any other entry re-shows
     * all typeface entries, hides the tapped one, and copies its typeface to the preview's text
     * paint.
     */
    public ActionDispatcher fontClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget t) {
            if (FontUtils.handleFontClick(fontList, t)) {
                previewView.getTextView().setBold(FontUtils.isSelected(t)).relayout();
            } else {
                FontUtils.clearSelection(fontList);
                t.hide();
                TextElement item = (TextElement) t.self();
                previewView.getTextView().getPaint().setTypeface(item.getPaint().getTypeface());
            }
        }
    };


    public TextToolPanel() {
        super();
    }

    @Override
    public int getExtraHeight() {
        // Evaluates to listWidth + listOffset + itemMargin, that is 60 + 42 + 6 = 108 dp.
        return totalHeight;
    }

    @Override
    public void onSetup() {
        super.onSetup();

        fontList = new LinearLayoutView() {
            @Override
            public int scaleGap(int gap) {
                return itemMargin;
            }
        };
        bindFontList();
        addSceneItem(fontList);

        // Tabs have no gap and are as long as their label text. Spacing comes only from each tab's
        // itemGap margin.
        toolbarList = new LinearLayoutView() {
            @Override
            public int scaleGap(int gap) {
                return 0;
            }

            @Override
            public int childSizeAlong(RenderWidget child, int fill) {
                return TextElement.asTextElement(child).getWidth();
            }
        };
        addToolItems();
        addSceneItem(toolbarList);
        // Set before the preview is created, so the preview's first setSize does the placement.
        needsLayout = true;
        previewView = new TextInputItem(0xFFFFFFFF, defaultColor, 0xFF292929, getStringResource(R.string.m_tool_text_tip)) {
            @Override
            public void setSize(int width, int height) {
                if (TextToolPanel.this.needsLayout) {
                    // Sizes within the area left after subtracting the page's content height.
                    SizeHelper helper = getStyle(TextToolPanel.this).obtainSize(width, height - TextToolPanel.this.getContentHeight());
                    TextToolPanel.this.needsLayout = false;
                    int innerWidth = helper.widthPart(0.4F);
                    // The preview is half as tall as it is wide, so an inner width of 400 gives
                    // 200. It is then centered in the helper's area.
                    int innerHeight = innerWidth >> 1;
                    TextToolPanel.this.previewView.setFixedSize(innerWidth, innerHeight);
                    TextToolPanel.this.previewView.setPosition(helper.centerXOffset(innerWidth), helper.centerYOffset(innerHeight));
                }
                super.setSize(width, height);
            }

            @Override
            public void onHandleAction(int type) {
                // 20001: edit-text action of the preview
                if (type == 20001) {
                    // Code 20001 is the preview's edit action. openEditor ignores it if an editor
                    // is already open.
                    TextToolPanel.this.openEditor();
                }
            }

            @Override
            public void applyFontSize(float sp) {
                // The base onScaleChanged does nothing. BackgroundPanel overrides it to move its
                // slider's scale.
                TextToolPanel.this.onScaleChanged(sp);
            }
        };
        // Starts at iconSize, which BackgroundPanel also uses as the slider's lower bound.
        previewView.setTextSize(iconSize);
        previewView.setTopOffset(getContentHeight());
        previewView.renderType = 100;
        renderer.addChild(previewView);
        // Kept last: selectType needs the toolbar and font list, and subclass overrides of
        // updateTypeVisibility need their own controls.
        selectType(selectedType);
    }


    public void bindFontList() {
        FontUtils.populateFonts(fontList, fontClickListener);
    }

    /**
     * Supplies the renderer that the preview's setSize uses to obtain its size helper.
     */
    public static SceneView getStyle(TextToolPanel fragment) {
        return fragment.renderer;
    }

    public void addToolItems() {
        // Must stay the same length as toolTypes, since index i labels the tab of toolTypes[i].
        int[] iconIdList = {R.string.m_tool_text_color, R.string.m_tool_text_size, R.string.m_tool_font_type_background, R.string.m_tool_font_type_background_color, R.string.m_tool_font_type};
        for (int i = 0; i < toolTypes.length; ++i) {
            TextElement item = new TextElement(getStringResource(iconIdList[i]), Color.WHITE).makeBold();
            item.setTextSizeDp(17.0F);
            item.setState(toolTypes[i]).setGestureListener(typeClickListener);
            item.getTouchState().setHeight(0xFFFFEE14);
            item.getMargin().setAll(itemGap);
            toolbarList.addChild(item);
        }
    }

    public int listOffset;
    public int itemMargin;
    public int itemSize;
    public int itemGap;
    public int panelHeight;
    public int listWidth;
    public int totalHeight;

    {
        itemSize = ViewUtils.dpToPxInt(36);
        itemGap = ViewUtils.dpToPxInt(10);
        panelHeight = ViewUtils.dpToPxInt(60);
        itemMargin = ViewUtils.dpToPxInt(6);
        listOffset = itemSize + itemMargin;
        listWidth = panelHeight;
        totalHeight = listWidth + listOffset + itemMargin;
    }


    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
    }

    @Override
    public void onRenderReady(SizeHelper sizeHelper) {
        super.onRenderReady(sizeHelper);
        // The font list sits under the toolbar, at the same top as listOffset, with the full band
        // height.
        fontList.setFixedSize(sizeHelper.width, panelHeight);
        fontList.setTop(itemSize + itemMargin);
        toolbarList.setFixedSize(sizeHelper.width, itemSize);
    }

    /**
     * Tab codes stored in the toolbar items' state. They are separate from FontUtils' 1000 and
     * 1001.
     */
    final static int Type_Font = 1;
    final static int Type_Size = 2;
    final static int Type_Bg = 3;
    final static int Type_Color = 4;
    final static int Type_Bg_Color = 5;


    /**
     * Opens a BackgroundPanel, registered under its own class key, together with the given path.
     */
    public static void showPanel(EditorTool host, String path) {
        ToolPage.openPage(host, BackgroundPanel.class, new BackgroundPanel(), path);
    }

    public void selectType(int type) {
        // Visibility is updated before the tabs, so the controls already match the new type.
        selectedType = type;
        updateTypeVisibility();
        int N = toolbarList.getChildCount();
        for (int i = 0; i < N; ++i) {
            RenderWidget item = toolbarList.getChild(i);
            // The selected tab is hidden and all the others are shown.
            if (type == item.state) {
                item.hide();
            } else {
                item.show();
            }
        }
    }

    public void updateTypeVisibility() {
        // The font list takes touches only on the font tab.
        fontList.getTouchState().setDisabled(selectedType != Type_Font);
    }

    public void onScaleChanged(float scale) {
    }

    @Override
    public void dismissAnimated(boolean fromClick) {
        super.dismissAnimated(fromClick);
        // Notifies the preview's owner after the page's own dismissal. Any open text editor is
        // then closed as well.
        previewView.notifyOwner();
        TextEditPanel editor = getHostComponent(TextEditPanel.class);
        if (editor != null) {
            editor.dismiss();
        }
    }

    public void openEditor() {
        // Opens at most one editor at a time.
        TextEditPanel panel = getHostComponent(TextEditPanel.class);
        if (panel != null) {
            return;
        }
        TextEditPanel.show(this);
        // show only registers the panel, so the instance is looked up again to configure it.
        panel = getHostComponent(TextEditPanel.class);
        Logger2.logDebug("openEdit::::::" + previewView.getText());
        // The text is loaded before a listener is set, so loading it does not feed back into the
        // preview.
        panel.setText2(previewView.getText());
        panel.setChangeListener(new TextEditPanel.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Logger2.logDebug("onTextEditChange::::::" + text + ":::" + previewView.getText());
                previewView.setText(text);
            }
        });
    }
}
