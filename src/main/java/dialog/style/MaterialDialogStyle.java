/*
 * Supplies the DialogX library with resource ids and settings for a Material look. These cover
 * enter and exit animations, light and dark layouts for message, bottom and pop-up menu dialogs,
 * and button backgrounds and order. Each resource getter picks its light or dark variant from its
 * boolean flag. Several getters return 0 or null instead of a resource, and the nested settings
 * objects are created anew on every call.
 */
package dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.DialogXStyle;

/**
 * Material风格
 */
public class MaterialDialogStyle extends DialogXStyle {

    /**
     * Returns a new instance on each call.
     */
    public static MaterialDialogStyle create(){
        return new MaterialDialogStyle();
    }

    @Override
    public int enterAnimResId() {
        return R.anim.anim_dialogx_default_enter;
    }

    @Override
    public int exitAnimResId() {
        return R.anim.anim_dialogx_default_exit;
    }

    @Override
    public int[] horizontalButtonOrder() {
        return new int[]{3, 4, 2, 1};
    }

    @Override
    public int layout(boolean isLightTheme) {
        // A light theme gets the light layout; any other theme gets the dark one.
        return isLightTheme ? R.layout.layout_dialogx_material : R.layout.layout_dialogx_material_dark;
    }

    @Override
    public BlurBackgroundSetting messageDialogBlurSettings() {
        // No blur settings are given for message dialogs.
        return null;
    }

    @Override
    public BottomDialogRes overrideBottomDialogRes() {
        // A new anonymous resource object is built each time this method is called.
        return new BottomDialogRes() {
            @Override
            public int overrideSelectionMenuBackgroundColor(boolean isLight) {
                // Gives 0 rather than a color for the selection menu background, as
                // overrideMenuItemLayout below does for the item layout.
                return 0;
            }

            @Override
            public int overrideMultiSelectionImage(boolean isLight, boolean isMultiSelect) {
                // The image depends only on isMultiSelect; the theme flag is ignored.
                return isMultiSelect? R.mipmap.img_dialogx_bottom_menu_material_item_multi_selection:R.mipmap.img_dialogx_bottom_menu_material_item_non_multi_select;
            }

            @Override
            public int overrideMenuItemLayout(boolean isLight, int position, int count, boolean isNight) {
                return 0;
            }

            @Override
            public int overrideDialogLayout(boolean isLight) {
                return isLight ? R.layout.layout_dialogx_bottom_material : R.layout.layout_dialogx_bottom_material_dark;
            }

            @Override
            public int overrideMenuDividerDrawableRes(boolean isLight) {
                    return isLight ? R.drawable.rect_dialogx_material_menu_split_divider : R.drawable.rect_dialogx_material_menu_split_divider_night;

            }

            @Override
            public int overrideMenuDividerHeight(boolean isLight) {
                return 1;
            }

            @Override
            public int overrideMenuTextColor(boolean isLight) {
                    // Returns color resource ids, not color values.
                    return isLight ? R.color.black90 : R.color.white90;
            }

            @Override
            public int overrideSelectionImage(boolean isLight, boolean isSelected) {
                // The single-selection image likewise depends only on isSelected.
                return isSelected? R.mipmap.img_dialogx_bottom_menu_material_item_selection:R.mipmap.img_dialogx_bottom_menu_material_item_non_select;
            }

            @Override
            public boolean selectionImageTint(boolean isLight) {
                // Selection images are used without tinting.
                return false;
            }

            @Override
            public boolean touchSlide() {
                return true;
            }
        };
    }

    @Override
    public HorizontalButtonRes overrideHorizontalButtonRes() {
        // All three horizontal button kinds share the same light and night drawables, whatever
        // their position.
        return new HorizontalButtonRes() {
            @Override
            public int overrideHorizontalOkButtonBackgroundRes(int position, boolean isLight) {
                return isLight ? R.drawable.button_dialogx_material_light : R.drawable.button_dialogx_material_night;
            }

            @Override
            public int overrideHorizontalCancelButtonBackgroundRes(int position, boolean isLight) {
                return isLight ? R.drawable.button_dialogx_material_light : R.drawable.button_dialogx_material_night;
            }

            @Override
            public int overrideHorizontalOtherButtonBackgroundRes(int position, boolean isLight) {
                return isLight ? R.drawable.button_dialogx_material_light : R.drawable.button_dialogx_material_night;
            }
        };
    }

    @Override
    public VerticalButtonRes overrideVerticalButtonRes() {
        // Vertical buttons use the same drawable pair as the horizontal ones, and position is
        // ignored here too.
        return new VerticalButtonRes() {
            @Override
            public int overrideVerticalOkButtonBackgroundRes(int position, boolean isLight) {
                return isLight? R.drawable.button_dialogx_material_light :R.drawable.button_dialogx_material_night;
            }

            @Override
            public int overrideVerticalCancelButtonBackgroundRes(int position, boolean isLight) {
                return isLight? R.drawable.button_dialogx_material_light :R.drawable.button_dialogx_material_night;
            }

            @Override
            public int overrideVerticalOtherButtonBackgroundRes(int position, boolean isLight) {
                return isLight? R.drawable.button_dialogx_material_light :R.drawable.button_dialogx_material_night;
            }
        };
    }

    @Override
    public int splitWidthPx() {
        // The split width is given as a plain number, while splitColorRes below returns 0 rather
        // than a color resource.
        return 1;
    }

    @Override
    public int[] verticalButtonOrder() {
        // Three-entry ordering, distinct from the four-entry horizontal order.
        return new int[]{1, 3, 2};
    }

    @Override
    public PopMenuSettings popMenuSettings() {
        // Only the pop-up menu layout gets a resource: divider, item background, text color and
        // mask all return 0, and the blur settings are null.
        return new PopMenuSettings() {
            @Override
            public int layout(boolean isLight) {
                return isLight ? R.layout.layout_dialogx_popmenu_material : R.layout.layout_dialogx_popmenu_material_dark;
            }

            @Override
            public int overrideMenuDividerDrawableRes(boolean isLight) {
                return 0;
            }

            @Override
            public int overrideMenuDividerHeight(boolean isLight) {
                return 0;
            }

            @Override
            public int overrideMenuItemBackgroundRes(boolean isLight, int mode, int index, boolean isDialogShow) {
                return 0;
            }

            @Override
            public int overrideMenuTextColor(boolean isLight) {
                return 0;
            }

            @Override
            public int backgroundMaskColorRes() {
                return 0;
            }

            @Override
            public BlurBackgroundSetting blurBackgroundSettings() {
                return null;
            }

        };
    }

    @Override
    public int splitColorRes(boolean isLightTheme) {
        return 0;
    }

}
