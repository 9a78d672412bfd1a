package dialog.style;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.f_2;

/**
 * Material风格
 */
public class MaterialDialogStyle extends f_2 {

    public static MaterialDialogStyle create(){
        return new MaterialDialogStyle();
    }

    @Override
    public int a() {
        return R.anim.anim_dialogx_default_enter;
    }

    @Override
    public int b() {
        return R.anim.anim_dialogx_default_exit;
    }

    @Override
    public int[] c() {
        // Order of the four entries is significant to whoever reads this array; it is returned as
        // a fresh array on each call, so callers may modify it without affecting later calls.
        return new int[]{3, 4, 2, 1};
    }

    @Override
    public int d(boolean isLightTheme) {
        // Light and dark themes map to separate layout resources, so any view ids used by the
        // dialog must exist in both.
        return isLightTheme ? R.layout.layout_dialogx_material : R.layout.layout_dialogx_material_dark;
    }

    @Override
    public a_2 e() {
        // No extra style object is supplied here; callers must handle a null result.
        return null;
    }

    @Override
    public b_2 f() {
        // A new anonymous instance is built on every call, so no state is shared between calls.
        return new b_2() {
            @Override
            public int h(boolean isLight) {
                return 0;
            }

            @Override
            public int f(boolean isLight, boolean isMultiSelect) {
                // The icon depends only on the multi-select flag; the light flag is ignored, so
                // the same mipmap is used in both themes.
                return isMultiSelect? R.mipmap.img_dialogx_bottom_menu_material_item_multi_selection:R.mipmap.img_dialogx_bottom_menu_material_item_non_multi_select;
            }

            @Override
            public int d(boolean isLight, int position, int count, boolean isNight) {
                return 0;
            }

            @Override
            public int a(boolean isLight) {
                return isLight ? R.layout.layout_dialogx_bottom_material : R.layout.layout_dialogx_bottom_material_dark;
            }

            @Override
            public int b(boolean isLight) {
                    return isLight ? R.drawable.rect_dialogx_material_menu_split_divider : R.drawable.rect_dialogx_material_menu_split_divider_night;

            }

            @Override
            public int c(boolean isLight) {
                // Constant regardless of theme.
                return 1;
            }

            @Override
            public int e(boolean isLight) {
                    return isLight ? R.color.black90 : R.color.white90;
            }

            @Override
            public int g(boolean isLight, boolean isSelected) {
                // Single-select icon chosen purely by selection state; theme is not consulted.
                return isSelected? R.mipmap.img_dialogx_bottom_menu_material_item_selection:R.mipmap.img_dialogx_bottom_menu_material_item_non_select;
            }

            @Override
            public boolean i(boolean isLight) {
                return false;
            }

            @Override
            public boolean j() {
                return true;
            }
        };
    }

    @Override
    public c_2 g() {
        return new c_2() {
            @Override
            public int a(int position, boolean isLight) {
                // All three button kinds below return the same drawable; the position argument
                // never changes the result.
                return isLight ? R.drawable.button_dialogx_material_light : R.drawable.button_dialogx_material_night;
            }

            @Override
            public int b(int position, boolean isLight) {
                return isLight ? R.drawable.button_dialogx_material_light : R.drawable.button_dialogx_material_night;
            }

            @Override
            public int c(int position, boolean isLight) {
                return isLight ? R.drawable.button_dialogx_material_light : R.drawable.button_dialogx_material_night;
            }
        };
    }

    @Override
    public e_2 h() {
        return new e_2() {
            @Override
            public int a(int position, boolean isLight) {
                return isLight? R.drawable.button_dialogx_material_light :R.drawable.button_dialogx_material_night;
            }

            @Override
            public int b(int position, boolean isLight) {
                return isLight? R.drawable.button_dialogx_material_light :R.drawable.button_dialogx_material_night;
            }

            @Override
            public int c(int position, boolean isLight) {
                return isLight? R.drawable.button_dialogx_material_light :R.drawable.button_dialogx_material_night;
            }
        };
    }

    @Override
    public int k() {
        return 1;
    }

    @Override
    public int[] l() {
        // Three-entry ordering, distinct from the four-entry array returned by c().
        return new int[]{1, 3, 2};
    }

    @Override
    public d_2 i() {
        // Every method here except the layout lookup returns 0 or null, so callers must treat
        // those as absent values.
        return new d_2() {
            @Override
            public int b(boolean isLight) {
                return isLight ? R.layout.layout_dialogx_popmenu_material : R.layout.layout_dialogx_popmenu_material_dark;
            }

            @Override
            public int c(boolean isLight) {
                return 0;
            }

            @Override
            public int d(boolean isLight) {
                return 0;
            }

            @Override
            public int e(boolean isLight, int mode, int index, boolean isDialogShow) {
                return 0;
            }

            @Override
            public int f(boolean isLight) {
                return 0;
            }

            @Override
            public int g() {
                return 0;
            }

            @Override
            public a_2 a() {
                return null;
            }

        };
    }

    @Override
    public int j(boolean isLightTheme) {
        return 0;
    }

}
