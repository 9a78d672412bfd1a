/*
 * Builds and applies text background styles keyed by integer codes stored in each widget's state.
 * populateBackgrounds fills a list with a "none" label, then each shape filled white, then each
 * shape as a white outline. applyBackground reads a tapped list item's code and stroke and
 * restyles a target widget's AnimUtil drawable in a chosen color. The list items therefore double
 * as style templates. onAlphaChange is called during list layout to round the corners of the
 * "none" and rectangle items.
 */
package app.textpanel;

import android.graphics.Color;

import app.ui.fill.AnimUtil;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class BackgroundUtils {

    final static int Background_Rectangle = 1;
    final static int Background_Heart = 2;
    final static int Background_Cube = 3;
    final static int Background_Star = 7;
    final static int Background_None = 0;

    /**
     * Sets the order of the shapes in both rows of the list. "None" is left out because it is
     * added separately as a text label.
     */
    public final static int[] bgTypes = {Background_Heart, Background_Rectangle, Background_Star, Background_Cube,};
    /**
     * Outline width, used both for the outlined list items and for the applied background.
     */
    public static final float borderWidth = ViewUtils.dpToPxInt(3);


    /**
     * Corner radius is 20% of the fill, so a fill of 100 px gives a 20 px radius.
     */
    public static void onAlphaChange(RenderWidget c, int offset, int fill) {
        if (c.state == Background_None || c.state == Background_Rectangle) {
            c.getBackgroundDrawable().setCornerRadius(fill * 0.2F);
        }
    }


    public static void applyBackground(RenderWidget hintView, RenderWidget bgItem, int color) {
        if (null == bgItem) {
            return;
        }
        // A code that is neither "none" nor one of the four shapes leaves the hint view unchanged.
        int type = bgItem.state;
        if (type == Background_None) {
            hintView.setBackground(null);
        } else if (type == Background_Rectangle || type == Background_Heart || type == Background_Cube || type == Background_Star) {
            AnimUtil drawable = hintView.getBackgroundDrawable();
            // The drawable is created only once, then reused and retyped on later taps.
            if (drawable == null) {
                drawable = new AnimUtil(hintView, bgItem.state);
                hintView.setBackground(drawable);
            }
            drawable.setType(bgItem.state);
            AnimUtil selectedDraw = bgItem.getBackgroundDrawable();
            // A stroked template gives a transparent fill with a borderWidth stroke in the color.
            // A filled template gives a solid fill in the color and no stroke.
            if (selectedDraw.strokeWidth != 0) {
                drawable.setColor(Color.TRANSPARENT);
                drawable.setStroke(borderWidth, color);
            } else {
                drawable.setColor(color);
                drawable.setStroke(0, 0);
            }
            if (Background_Rectangle == bgItem.state) {
                // The radius is 20% of the shorter side, so a 300x150 hint view gets 30.
                drawable.setCornerRadius(Math.min(hintView.width * 0.2F, hintView.height * 0.2F));
            }
        }
    }


    public static void populateBackgrounds(LinearLayoutView list, ActionDispatcher clickListener) {
        TextElement noneItem = (TextElement) new TextElement(ViewUtils.getStringRes(R.string.m_tool_bg_type_none), Color.WHITE)
                .setState(Background_None).setShrinkOnPress(true);
        // The "none" label gets a translucent white background rather than a shape.
        AnimUtil.applyBackground(noneItem, 0x40FFFFFF);
        noneItem.setGestureListener(clickListener);
        noneItem.setTextSizeDp(11.0F);
        list.addChild(noneItem);
        for (int i = 0; i < bgTypes.length; ++i) {
            RenderWidget item = new RenderWidget().setState(bgTypes[i]).setShrinkOnPress(true);
            item.setGestureListener(clickListener);
            AnimUtil drawable = new AnimUtil(item, bgTypes[i]);
            drawable.setColor(0xFFFFFFFF);
            item.setBackground(drawable);
            if (Background_Star == bgTypes[i]) {
                // Star items get their touch state input-locked, in this row and in the outlined
                // row.
                item.getTouchState().setInputLocked(true);
            }
            list.addChild(item);
        }
        // Second row: the same shapes as outlines. The list then holds 9 children: index 0 is
        // "none", 1 to 4 are solid heart, rectangle, star and cube, and 5 to 8 are their outlines.
        for (int i = 0; i < bgTypes.length; ++i) {
            RenderWidget item = new RenderWidget().setState(bgTypes[i]).setShrinkOnPress(true);
            item.setGestureListener(clickListener);
            AnimUtil drawable = new AnimUtil(item, bgTypes[i]);
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(borderWidth, 0xFFFFFFFF);
            item.setBackground(drawable);
            if (Background_Star == bgTypes[i]) {
                item.getTouchState().setInputLocked(true);
            }
            list.addChild(item);
        }

    }
}
