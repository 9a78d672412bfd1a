/*
 * Builds the font picker list and updates its entries after taps. Each font is described by a
 * FontItem: a bundled asset under fonts/, a file path, or a ready Typeface. createFontItem turns
 * each one into a tappable label drawn in that typeface, with the item type as its state. The
 * first entry has type Type_Font (1000) and acts as a bold toggle; every other entry keeps the
 * default Type_Font_Selected (1001) and picks a typeface. handleFontClick deals with the toggle
 * and reports whether it did. For typeface taps, clearSelection shows all typeface entries again
 * so the caller can hide only the tapped one.
 */
package app.textpanel;

import android.graphics.Typeface;
import android.text.TextUtils;

import app.context.AppInfo;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.ui.fill.AnimUtil;

import com.gallaza.service.R;

import java.util.ArrayList;

public class FontUtils {

    public static FontItem fontAlimamaRegular = new FontItem("Alimama_DongFangDaKai_Regular.otf", R.string.m_title_font_alimama_regular);
    public static FontItem fontAlimamaBold = new FontItem("Alimama_ShuHeiTi_Bold.ttf", R.string.m_title_font_alimama_bold);
    public static FontItem fontSmileySans = new FontItem("Smiley_Sans_Oblique.otf", R.string.m_title_font_smiley_sans);
    public static FontItem fontTsangerYuyang = new FontItem("TsangerYuYangT_W02_W02.ttf", R.string.m_title_font_yuyang2_regular);
    public static FontItem fontDingTalk = new FontItem("DingTalk_JinBuTi_Regular.ttf", R.string.m_title_font_dingtalk_regular);
    public static FontItem fontAli = new FontItem("Alibaba_PuHuiTi_2.0_115_Black_115_Black.ttf", R.string.m_title_font_ali);

    /**
     * Its item type 1000 equals Type_Font, which makes this entry the bold toggle rather than a
     * typeface choice.
     */
    public static FontItem fontBoldDefault = new FontItem(null, R.string.m_title_font_bold).setItemType(1000);

    public static FontItem[] allFonts = {
            fontAlimamaRegular, fontAlimamaBold, fontSmileySans, fontTsangerYuyang, fontDingTalk,
            fontAli
    };

    /**
     * Resulting order: the bold toggle, up to three system typefaces, then the six bundled fonts,
     * which makes at most ten entries.
     */
    public static void populateFonts(LinearLayoutView target, ActionDispatcher listener) {
        // Despite its name, this value becomes each label's text size. The margin value becomes
        // the line spacing.
        int height = ViewUtils.dpToPxInt(13);
        int radius = ViewUtils.dpToPxInt(6);
        int margin = ViewUtils.dpToPxInt(6);
        ArrayList<FontItem> items = new ArrayList<>();
        items.add(fontBoldDefault);
        addSystemFont(items, Typeface.DEFAULT);
        addSystemFont(items, Typeface.DEFAULT_BOLD);
        addSystemFont(items, Typeface.SERIF);
        for (int i = 0; i < allFonts.length; ++i) {
            items.add(allFonts[i]);
        }
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            TextElement view = createFontItem(items.get(i), listener);
            view.setLineSpacing(margin);
            view.setTextSize(height);
            // createFontItem has already given the label an AnimUtil background, which is why this
            // drawable can be styled directly.
            AnimUtil drawable = view.getBackgroundDrawable();
            drawable.setCornerRadius(radius);
            drawable.setStateStroke(4, 0xFFFFEE14);
            target.addChild(view);

        }
    }

    /**
     * A null typeface is skipped. Every system entry shares the same label resource and differs
     * only in its typeface.
     */
    public static void addSystemFont(ArrayList<FontItem> items, Typeface typeface) {
        if (null != typeface) {
            items.add(new FontItem(null, R.string.m_title_font_system).setTypeface(typeface));
        }
    }

    public static Typeface loadFontFile(String path) {
        return Typeface.createFromFile(path);
    }

    /**
     * Bolds or unbolds every label, the toggle included, and then relays out the list because
     * label widths change. Each child must resolve to a TextElement through self(), or the cast
     * fails.
     */
    public static void setItemsSelected(LinearLayoutView list, boolean boldMode) {
        int N = list.getChildCount();
        for (int i = 0; i < N; ++i) {
            RenderWidget item = list.getChild(i);
            TextElement textView = (TextElement) item.self();
            if (boldMode) {
                textView.makeBold();
            } else {
                textView.unsetBold();
            }
        }
        list.relayout();
    }

    /**
     * Returns true only for the toggle entry. Its focus state decides show or hide and bold or
     * regular. On false, the caller treats the tap as a typeface pick.
     */
    public static boolean handleFontClick(LinearLayoutView list, RenderWidget t) {
        if (t.state == Type_Font) {
            if (t.getTouchState().isFocused()) {
                t.show();
            } else {
                t.hide();
            }
            setItemsSelected(list, t.getTouchState().isFocused());
            return true;
        }
        return false;
    }

    public static boolean isSelected(RenderWidget t) {
        return t.getTouchState().isFocused();
    }

    /**
     * Shows only typeface entries (1001). The toggle's own shown or hidden state is left alone.
     */
    public static void clearSelection(LinearLayoutView list) {
        int N = list.getChildCount();
        for (int i = 0; i < N; ++i) {
            RenderWidget t = list.getChild(i);
            if (t.state == Type_Font_Selected) {
                t.show();
            }
        }
    }

    /**
     * These codes are separate from TextToolPanel's tab codes of the same names. Inside this class
     * Type_Font is 1000, not 1.
     */
    static final int Type_Font = 1000;
    static final int Type_Font_Selected = 1001;


    /**
     * The typeface source is chosen in this order: asset name, then file path, then a ready
     * Typeface. If all three are empty, the paint keeps its default typeface. The label is dark
     * gray on white and starts unbolded.
     */
    public static TextElement createFontItem(FontItem fontItem, ActionDispatcher listener) {
        TextElement textView = new TextElement(ViewUtils.getStringRes(fontItem.labelRes), 0xFF292929);
        AnimUtil.applyBackground(textView, 0xFFFFFFFF);
        textView.unsetBold();
        if (!TextUtils.isEmpty(fontItem.assetName)) {
            textView.getPaint().setTypeface(loadAssetFont(fontItem.assetName));
        } else if (!TextUtils.isEmpty(fontItem.filePath)) {
            textView.getPaint().setTypeface(loadFontFile(fontItem.filePath));
        } else if (fontItem.typeface != null) {
            textView.getPaint().setTypeface(fontItem.typeface);
        }
        textView.setState(fontItem.itemType);
        textView.setGestureListener(listener);
        return textView;
    }


    static public Typeface loadAssetFont(String assetName) {
        // Asset names are resolved inside the fonts/ folder of the application's assets.
        return Typeface.createFromAsset(AppInfo.getApplication().getAssets(), "fonts/" + assetName);
    }

    public static class FontItem {
        public String assetName;
        public String filePath;
        public Typeface typeface;
        public int labelRes;
        /**
         * Typeface entries keep 1001. Only setItemType changes this, as for the bold toggle.
         */
        public int itemType = Type_Font_Selected;


        /**
         * filePath and typeface start null. Use setTypeface for system fonts.
         */
        public FontItem(String assetName, int labelRes) {
            this.assetName = assetName;
            this.labelRes = labelRes;
        }


        public FontItem setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }


        public FontItem setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }
    }
}
