/*
 * Maps each integer resource name to its Android resource id as a compile-time constant. Every
 * value starts with 0x7f0a, package byte 0x7f and type byte 0x0a, and the low 16 bits give the
 * entry index.
 */
package com.telnelor.tencentopen;

public final class R$integer {
    /**
     * This is entry 0 of the integer type; each following name is one higher, through 0x7f0a001e.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0a0000;
    public static final int abc_config_activityShortDur = 0x7f0a0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0a0002;
    public static final int bottom_sheet_slide_duration = 0x7f0a0003;
    public static final int cancel_button_image_alpha = 0x7f0a0004;
    public static final int config_tooltipAnimTime = 0x7f0a0005;
    public static final int design_snackbar_text_max_lines = 0x7f0a0006;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0007;
    public static final int hide_password_duration = 0x7f0a0008;
    /**
     * Names ending in _ms or _duration hold an id, not milliseconds: the value comes from
     * resolving the id, for example with Resources.getInteger, while using this constant directly
     * as a delay would pass 2131361801.
     */
    public static final int m3_btn_anim_delay_ms = 0x7f0a0009;
    public static final int m3_btn_anim_duration_ms = 0x7f0a000a;
    public static final int m3_card_anim_delay_ms = 0x7f0a000b;
    public static final int m3_card_anim_duration_ms = 0x7f0a000c;
    public static final int m3_chip_anim_duration = 0x7f0a000d;
    public static final int m3_sys_motion_duration_long1 = 0x7f0a000e;
    public static final int m3_sys_motion_duration_long2 = 0x7f0a000f;
    public static final int m3_sys_motion_duration_medium1 = 0x7f0a0010;
    public static final int m3_sys_motion_duration_medium2 = 0x7f0a0011;
    public static final int m3_sys_motion_duration_short1 = 0x7f0a0012;
    public static final int m3_sys_motion_duration_short2 = 0x7f0a0013;
    public static final int m3_sys_motion_path = 0x7f0a0014;
    public static final int m3_sys_shape_large_corner_family = 0x7f0a0015;
    public static final int m3_sys_shape_medium_corner_family = 0x7f0a0016;
    public static final int m3_sys_shape_small_corner_family = 0x7f0a0017;
    public static final int material_motion_duration_long_1 = 0x7f0a0018;
    public static final int material_motion_duration_long_2 = 0x7f0a0019;
    public static final int material_motion_duration_medium_1 = 0x7f0a001a;
    public static final int material_motion_duration_medium_2 = 0x7f0a001b;
    public static final int material_motion_duration_short_1 = 0x7f0a001c;
    public static final int material_motion_duration_short_2 = 0x7f0a001d;
    public static final int material_motion_path = 0x7f0a001e;
    /**
     * The index skips from 0x1e to 0x20, so 0x7f0a001f has no name here and the ids are not one
     * dense range.
     */
    public static final int mtrl_badge_max_character_count = 0x7f0a0020;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0a0021;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0a0022;
    public static final int mtrl_calendar_header_orientation = 0x7f0a0023;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0a0024;
    public static final int mtrl_calendar_year_selector_span = 0x7f0a0025;
    public static final int mtrl_card_anim_delay_ms = 0x7f0a0026;
    public static final int mtrl_card_anim_duration_ms = 0x7f0a0027;
    public static final int mtrl_chip_anim_duration = 0x7f0a0028;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0029;
    /**
     * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible are resource ids too. They are not
     * View.GONE, View.INVISIBLE or View.VISIBLE and have to be resolved before being passed to
     * setVisibility.
     */
    public static final int mtrl_view_gone = 0x7f0a002a;
    public static final int mtrl_view_invisible = 0x7f0a002b;
    public static final int mtrl_view_visible = 0x7f0a002c;
    public static final int show_password_duration = 0x7f0a002d;
    public static final int status_bar_notification_info_maxnum = 0x7f0a002e;
    /**
     * This is the highest id here, entry 0x2f (47); the 47 names cover indices 0 through 47, all
     * but 0x1f.
     */
    public static final int ucrop_progress_loading_anim_time = 0x7f0a002f;

    /**
     * Private, so the class is never instantiated; all access is through the static fields, which
     * javac inlines as constants.
     */
    private R$integer() {
    }
}
