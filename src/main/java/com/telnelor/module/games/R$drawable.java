/*
 * Holds the int identifiers of drawable resources, one public static final field per drawable
 * name, in the Android resource ID layout with 0x7f as the package byte and 0x08 as the type byte.
 * Most fields are constant variables, whose values javac copies into every class that reads them.
 * The rest are blank finals that the static initializer fills when the class is initialized, and
 * readers fetch those from this class at run time. Across the listing, values rise in the same
 * order as the field names. The class keeps no mutable state, and no instance of it can be made.
 */
package com.telnelor.module.games;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. Every member is static and final, so the values cannot change after class
 * initialization. The language guarantees that class initialization finishes before any thread
 * reads a blank final, so reads need no extra synchronization.
 */
public final class R$drawable
{

    /**
     * Worked decoding of the layout: 0x7f080007 splits into package byte 0x7f, type byte 0x08 and
     * entry index 0x0007, so this is entry 7 of the type and prints in decimal as 2131230727. All
     * values stay below 0x80000000, so the sign bit is clear and each ID is a positive int. This
     * field has a constant initializer, so javac inlines 2131230727 into any class that reads it.
     * A changed value here only reaches those readers after they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    public static final int ambilwarna_arrow_down = 0x7f080056;
    public static final int ambilwarna_arrow_right = 0x7f080057;
    public static final int ambilwarna_cursor = 0x7f080058;
    public static final int ambilwarna_hue = 0x7f080059;
    public static final int ambilwarna_target = 0x7f08005a;
    /**
     * The previous field holds 0x7f08005a and this one 0x7f08005c, and no field in this class
     * carries 0x7f08005b. Entry indices are therefore not contiguous, and an ID cannot be derived
     * by adding an offset to a neighbouring field.
     */
    public static final int avd_hide_password = 0x7f08005c;
    public static final int avd_show_password = 0x7f08005d;
    public static final int btn_checkbox_checked_mtrl = 0x7f08005e;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08005f;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080060;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080061;
    public static final int btn_flat_normal = 0x7f080062;
    public static final int btn_flat_pressed = 0x7f080063;
    public static final int btn_flat_selector = 0x7f080064;
    public static final int btn_radio_off_mtrl = 0x7f080065;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080066;
    public static final int btn_radio_on_mtrl = 0x7f080067;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080068;
    /**
     * The light and night variants are separate entries, 0x69 and 0x6a, and nothing in this class
     * chooses between them. Whoever needs one must pick the matching field.
     */
    public static final int button_dialogx_material_light = 0x7f080069;
    public static final int button_dialogx_material_night = 0x7f08006a;
    /**
     * This field has no initializer, so it is a blank final rather than a constant variable; the
     * static initializer below stores 0x7f08006b into it. A reader fetches it from this class at
     * run time, which first triggers class initialization. It cannot appear as a switch case label
     * or an annotation element value. Its value still fits the ascending run between 0x7f08006a
     * and 0x7f08006c.
     */
    public static final int c_ic_lock;
    /**
     * This family spans entries 0x6c to 0x71. The IDs follow name order rather than role, so the
     * pressed background at 0x71 comes after the lock variants at 0x6e to 0x70, not next to its
     * plain background at 0x6c.
     */
    public static final int c_level_item_round_bg = 0x7f08006c;
    public static final int c_level_item_round_bg_selector = 0x7f08006d;
    public static final int c_level_item_round_lock_bg = 0x7f08006e;
    public static final int c_level_item_round_lock_bg_selector = 0x7f08006f;
    public static final int c_level_item_round_lock_pressed_bg = 0x7f080070;
    public static final int c_level_item_round_pressed_bg = 0x7f080071;
    public static final int crop_image_menu_flip = 0x7f080072;
    public static final int crop_image_menu_rotate_left = 0x7f080073;
    public static final int crop_image_menu_rotate_right = 0x7f080074;
    public static final int design_fab_background = 0x7f080075;
    public static final int design_ic_visibility = 0x7f080076;
    public static final int design_ic_visibility_off = 0x7f080077;
    public static final int design_password_eye = 0x7f080078;
    public static final int design_snackbar_background = 0x7f080079;
    /**
     * These thirteen fields take consecutive entries 0x7a through 0x86, and all of them are
     * constant variables.
     */
    public static final int e_svg_ic_back = 0x7f08007a;
    public static final int e_svg_ic_close = 0x7f08007b;
    public static final int e_svg_ic_crop_lb = 0x7f08007c;
    public static final int e_svg_ic_crop_lt = 0x7f08007d;
    public static final int e_svg_ic_crop_rb = 0x7f08007e;
    public static final int e_svg_ic_crop_rt = 0x7f08007f;
    public static final int e_svg_ic_drag = 0x7f080080;
    public static final int e_svg_ic_edit = 0x7f080081;
    public static final int e_svg_ic_favor = 0x7f080082;
    public static final int e_svg_ic_fill_favor = 0x7f080083;
    public static final int e_svg_ic_loading = 0x7f080084;
    public static final int e_svg_ic_rotate = 0x7f080085;
    public static final int e_svg_ic_save = 0x7f080086;
    /**
     * After 0x86 the next value is 0xa0, so no field here holds entries 0x87 through 0x9f. Within
     * this ic_ group there are further skips at 0xa1 to 0xa3, 0xa5, 0xab to 0xac and 0xb3 to 0xb5,
     * and then 0xba to 0xbb before the m3_ fields.
     */
    public static final int ic_arrow_drop_down_white_24dp = 0x7f0800a0;
    public static final int ic_check_white_18dp = 0x7f0800a4;
    public static final int ic_clock_black_24dp = 0x7f0800a6;
    public static final int ic_empty_dracula = 0x7f0800a7;
    public static final int ic_empty_zhihu = 0x7f0800a8;
    public static final int ic_gif = 0x7f0800a9;
    public static final int ic_keyboard_black_24dp = 0x7f0800aa;
    public static final int ic_m3_chip_check = 0x7f0800ad;
    public static final int ic_m3_chip_checked_circle = 0x7f0800ae;
    public static final int ic_m3_chip_close = 0x7f0800af;
    public static final int ic_mtrl_checked_circle = 0x7f0800b0;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800b1;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800b2;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800b3;
    public static final int ic_photo_camera_white_24dp = 0x7f0800b6;
    public static final int ic_play_circle_outline_white_48dp = 0x7f0800b7;
    public static final int ic_preview_radio_off = 0x7f0800b8;
    public static final int ic_preview_radio_on = 0x7f0800b9;
    /**
     * The m3_ names come before the m_ names because '3' (0x33) sorts below '_' (0x5f), and the
     * IDs follow that order. The last m3_ field, m3_tabs_transparent_background, is 0xc3 and
     * m_alpha_black_round is 0xc4.
     */
    public static final int m3_appbar_background = 0x7f0800bc;
    public static final int m3_popupmenu_background_overlay = 0x7f0800bd;
    public static final int m3_radiobutton_ripple = 0x7f0800be;
    public static final int m3_selection_control_ripple = 0x7f0800bf;
    public static final int m3_tabs_background = 0x7f0800c0;
    public static final int m3_tabs_line_indicator = 0x7f0800c1;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0800c2;
    public static final int m3_tabs_transparent_background = 0x7f0800c3;
    public static final int m_alpha_black_round = 0x7f0800c4;
    public static final int m_btn_main_selector = 0x7f0800c5;
    public static final int m_btn_red_selector = 0x7f0800c6;
    public static final int m_edit_text_bg_focus = 0x7f0800c7;
    public static final int m_edit_text_bg_normal = 0x7f0800c8;
    public static final int m_edit_text_bg_selector = 0x7f0800c9;
    public static final int m_ic_baseline_privacy_tip_24 = 0x7f0800ca;
    public static final int m_ic_baseline_search_24 = 0x7f0800cb;
    public static final int m_ic_border = 0x7f0800cc;
    public static final int m_ic_brush = 0x7f0800cd;
    public static final int m_ic_color_picker_indicator = 0x7f0800ce;
    public static final int m_ic_color_slider = 0x7f0800cf;
    public static final int m_ic_cut = 0x7f0800d0;
    public static final int m_ic_edit_mirror_sample = 0x7f0800d1;
    public static final int m_ic_filter = 0x7f0800d2;
    public static final int m_ic_loading = 0x7f0800d3;
    /**
     * This is a blank final set in the static initializer to 0x7f0800d4, between m_ic_loading at
     * 0xd3 and m_ic_menu_more at 0xd5. Unlike those two neighbours, it is read at run time rather
     * than inlined.
     */
    public static final int m_ic_mc_s_arrow;
    public static final int m_ic_menu_more = 0x7f0800d5;
    public static final int m_ic_pen = 0x7f0800d6;
    /**
     * This is a blank final that the static initializer sets to 0x7f0800d7. It fills the entry
     * between m_ic_pen at 0xd6 and m_ic_radio_selected at 0xd8.
     */
    public static final int m_ic_portrait;
    public static final int m_ic_radio_selected = 0x7f0800d8;
    public static final int m_ic_radio_unselected = 0x7f0800d9;
    public static final int m_ic_rotate = 0x7f0800da;
    public static final int m_ic_svg_feedback_24 = 0x7f0800db;
    public static final int m_ic_svg_info_24 = 0x7f0800dc;
    public static final int m_ic_svg_myvip_24 = 0x7f0800dd;
    public static final int m_ic_svg_privacy_tip_24 = 0x7f0800de;
    public static final int m_ic_svg_share_24 = 0x7f0800df;
    public static final int m_ic_text = 0x7f0800e0;
    public static final int m_main_login_qq = 0x7f0800e1;
    public static final int m_main_login_weibo = 0x7f0800e2;
    public static final int m_main_login_weixin = 0x7f0800e3;
    public static final int m_pay_submit_selector = 0x7f0800e4;
    public static final int m_radio_hook_selector = 0x7f0800e5;
    public static final int m_shape_round_main = 0x7f0800e6;
    public static final int m_shape_round_main_pressed = 0x7f0800e7;
    public static final int m_shape_round_red = 0x7f0800e8;
    public static final int m_shape_round_red_pressed = 0x7f0800e9;
    public static final int m_shape_round_white = 0x7f0800ea;
    /**
     * The normal, selected and selector entries for this shape are three distinct IDs, 0xeb, 0xec
     * and 0xed. Each must be referenced by its own field.
     */
    public static final int m_shape_vip_rect_normal = 0x7f0800eb;
    public static final int m_shape_vip_rect_selected = 0x7f0800ec;
    public static final int m_shape_vip_rect_selector = 0x7f0800ed;
    public static final int m_share_weixin_moments = 0x7f0800ee;
    public static final int m_svg_ic_add = 0x7f0800ef;
    /**
     * This is a blank final, assigned 0x7f0800f0 in the static initializer, between m_svg_ic_add
     * at 0xef and m_svg_ic_board at 0xf1.
     */
    public static final int m_svg_ic_arrow;
    public static final int m_svg_ic_board = 0x7f0800f1;
    public static final int m_svg_ic_brush = 0x7f0800f2;
    public static final int m_svg_ic_close = 0x7f0800f3;
    public static final int m_svg_ic_colors = 0x7f0800f4;
    public static final int m_svg_ic_curve_line = 0x7f0800f5;
    public static final int m_svg_ic_curve_vary_line = 0x7f0800f6;
    public static final int m_svg_ic_cut = 0x7f0800f7;
    public static final int m_svg_ic_delete = 0x7f0800f8;
    public static final int m_svg_ic_drag_lr = 0x7f0800f9;
    public static final int m_svg_ic_drag_tb = 0x7f0800fa;
    public static final int m_svg_ic_editor_simple = 0x7f0800fb;
    public static final int m_svg_ic_eraser = 0x7f0800fc;
    public static final int m_svg_ic_fill_ivip = 0x7f0800fd;
    public static final int m_svg_ic_fill_more = 0x7f0800fe;
    public static final int m_svg_ic_filter = 0x7f0800ff;
    public static final int m_svg_ic_grid = 0x7f080100;
    public static final int m_svg_ic_home_collage = 0x7f080101;
    public static final int m_svg_ic_home_collage_mode = 0x7f080102;
    public static final int m_svg_ic_home_edit = 0x7f080103;
    public static final int m_svg_ic_home_edit_empty = 0x7f080104;
    public static final int m_svg_ic_home_mirror = 0x7f080105;
    public static final int m_svg_ic_home_pixel_edit = 0x7f080106;
    public static final int m_svg_ic_img_info = 0x7f080107;
    public static final int m_svg_ic_loading = 0x7f080108;
    public static final int m_svg_ic_menu_analyze = 0x7f080109;
    public static final int m_svg_ic_menu_daily = 0x7f08010a;
    public static final int m_svg_ic_menu_home = 0x7f08010b;
    public static final int m_svg_ic_menu_home_2 = 0x7f08010c;
    public static final int m_svg_ic_menu_images = 0x7f08010d;
    public static final int m_svg_ic_menu_more = 0x7f08010e;
    public static final int m_svg_ic_menu_multiplayer = 0x7f08010f;
    public static final int m_svg_ic_menu_my = 0x7f080110;
    public static final int m_svg_ic_menu_online = 0x7f080111;
    public static final int m_svg_ic_mirror_lr = 0x7f080112;
    public static final int m_svg_ic_mirror_sample = 0x7f080113;
    public static final int m_svg_ic_mirror_tm = 0x7f080114;
    public static final int m_svg_ic_move = 0x7f080115;
    public static final int m_svg_ic_pen = 0x7f080116;
    public static final int m_svg_ic_privacy_n = 0x7f080117;
    public static final int m_svg_ic_rotate = 0x7f080118;
    public static final int m_svg_ic_rotate_0 = 0x7f080119;
    public static final int m_svg_ic_rotate_cw = 0x7f08011a;
    public static final int m_svg_ic_save = 0x7f08011b;
    public static final int m_svg_ic_save_sdcard = 0x7f08011c;
    public static final int m_svg_ic_save_thin = 0x7f08011d;
    public static final int m_svg_ic_settings = 0x7f08011e;
    /**
     * This is a blank final, assigned 0x7f08011f in the static initializer. It is not a
     * compile-time constant, unlike m_svg_ic_save_thin at 0x11e and m_svg_ic_text at 0x120 next to
     * it.
     */
    public static final int m_svg_ic_share;
    public static final int m_svg_ic_text = 0x7f080120;
    public static final int m_svg_ic_undo = 0x7f080121;
    public static final int m_svg_ic_undodo = 0x7f080122;
    public static final int m_svg_ic_zan = 0x7f080123;
    public static final int m_vip_round_red = 0x7f080124;
    public static final int m_wechat_pay = 0x7f080125;
    /**
     * The material_ fields take entries 0x126 through 0x12f. The next field, mg_ic_back, is 0x134,
     * so no field here holds 0x130 to 0x133.
     */
    public static final int material_cursor_drawable = 0x7f080126;
    public static final int material_ic_calendar_black_24dp = 0x7f080127;
    public static final int material_ic_clear_black_24dp = 0x7f080128;
    public static final int material_ic_edit_black_24dp = 0x7f080129;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08012a;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08012b;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08012c;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08012d;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08012e;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08012f;
    /**
     * The mg_ names sort after material_ because 'g' comes after 'a', and before mtrl_ because 'g'
     * comes before 't'. Their IDs, 0x134 to 0x1b0, sit between the two groups accordingly.
     */
    public static final int mg_ic_back = 0x7f080134;
    /**
     * Among the mg_ic_ fields, back, error, right and shape_airplane are constants. The clock,
     * error_1 and right_1 fields are blank finals, set in the static initializer to 0x135, 0x137
     * and 0x139.
     */
    public static final int mg_ic_clock;
    public static final int mg_ic_error = 0x7f080136;
    public static final int mg_ic_error_1;
    public static final int mg_ic_right = 0x7f080138;
    public static final int mg_ic_right_1;
    public static final int mg_ic_shape_airplane = 0x7f08013a;
    public static final int mg_muberboard_logo = 0x7f08013b;
    /**
     * From 0x13c to 0x17f the mg_svg_fill_ names take 68 consecutive entries. Six are constant
     * variables: credit_card 0x152, ic_horse 0x160, peach 0x169, picture 0x16c, shell 0x176 and
     * snail 0x177. The other 62 are blank finals, and the static initializer assigns each of them.
     */
    public static final int mg_svg_fill_4square;
    public static final int mg_svg_fill_apple;
    public static final int mg_svg_fill_back;
    public static final int mg_svg_fill_bag;
    public static final int mg_svg_fill_bag_b1;
    public static final int mg_svg_fill_bag_b2;
    public static final int mg_svg_fill_bat;
    public static final int mg_svg_fill_bear_claw;
    public static final int mg_svg_fill_bell;
    public static final int mg_svg_fill_bus;
    public static final int mg_svg_fill_butterfly;
    public static final int mg_svg_fill_cabbage;
    public static final int mg_svg_fill_cake;
    public static final int mg_svg_fill_camera;
    public static final int mg_svg_fill_camera_c1;
    public static final int mg_svg_fill_camera_c2;
    public static final int mg_svg_fill_car;
    public static final int mg_svg_fill_card;
    public static final int mg_svg_fill_cat;
    public static final int mg_svg_fill_cheetah;
    public static final int mg_svg_fill_cherry;
    public static final int mg_svg_fill_chilipepper;
    /**
     * Unlike its neighbours, this field is a constant variable, so it can serve as a switch case
     * label. For example, mg_svg_fill_cherry (0x150) and mg_svg_fill_crowb (0x153) cannot. Code
     * that branches over several of these IDs needs if/else comparisons for the blank finals.
     */
    public static final int mg_svg_fill_credit_card = 0x7f080152;
    public static final int mg_svg_fill_crowb;
    public static final int mg_svg_fill_cup;
    public static final int mg_svg_fill_display;
    public static final int mg_svg_fill_dolphin;
    public static final int mg_svg_fill_dove;
    public static final int mg_svg_fill_eagle;
    public static final int mg_svg_fill_film;
    public static final int mg_svg_fill_fire;
    public static final int mg_svg_fill_football;
    public static final int mg_svg_fill_full_screen;
    public static final int mg_svg_fill_gif;
    public static final int mg_svg_fill_hammer;
    public static final int mg_svg_fill_ic_doctor_hat;
    public static final int mg_svg_fill_ic_horse = 0x7f080160;
    public static final int mg_svg_fill_label;
    public static final int mg_svg_fill_leaf;
    public static final int mg_svg_fill_lobster;
    public static final int mg_svg_fill_lorry;
    public static final int mg_svg_fill_love;
    public static final int mg_svg_fill_maple;
    public static final int mg_svg_fill_olives;
    public static final int mg_svg_fill_orange;
    public static final int mg_svg_fill_peach = 0x7f080169;
    public static final int mg_svg_fill_pear;
    public static final int mg_svg_fill_phone;
    public static final int mg_svg_fill_picture = 0x7f08016c;
    public static final int mg_svg_fill_pine;
    public static final int mg_svg_fill_pitaya;
    public static final int mg_svg_fill_poscard;
    public static final int mg_svg_fill_rabbit;
    public static final int mg_svg_fill_raisin;
    public static final int mg_svg_fill_refueling;
    public static final int mg_svg_fill_rhinoceros;
    public static final int mg_svg_fill_security;
    public static final int mg_svg_fill_sewing;
    public static final int mg_svg_fill_shell = 0x7f080176;
    public static final int mg_svg_fill_snail = 0x7f080177;
    public static final int mg_svg_fill_space;
    public static final int mg_svg_fill_spider;
    public static final int mg_svg_fill_squirrel;
    public static final int mg_svg_fill_tree_t1;
    public static final int mg_svg_fill_tree_t2;
    public static final int mg_svg_fill_tshit;
    public static final int mg_svg_fill_vegetable;
    public static final int mg_svg_fill_village;
    /**
     * The mg_svg_ic_ names take 43 consecutive entries, 0x180 through 0x1aa. Nine are constant
     * variables and the other 34 are blank finals assigned in the static initializer. Mixing the
     * two kinds means some of these IDs are inlined at compile time and others are read at run
     * time.
     */
    public static final int mg_svg_ic_account = 0x7f080180;
    public static final int mg_svg_ic_ad_video;
    public static final int mg_svg_ic_audio_off;
    public static final int mg_svg_ic_audio_on;
    public static final int mg_svg_ic_brain;
    public static final int mg_svg_ic_close;
    public static final int mg_svg_ic_close_2;
    public static final int mg_svg_ic_concentrate;
    public static final int mg_svg_ic_coordination;
    public static final int mg_svg_ic_exchange;
    public static final int mg_svg_ic_fill_stats;
    public static final int mg_svg_ic_finger_click = 0x7f08018b;
    public static final int mg_svg_ic_flag_exchange;
    public static final int mg_svg_ic_flag_rotate;
    public static final int mg_svg_ic_flag_training;
    public static final int mg_svg_ic_left;
    public static final int mg_svg_ic_left_right;
    public static final int mg_svg_ic_math = 0x7f080191;
    public static final int mg_svg_ic_memory;
    public static final int mg_svg_ic_music_off;
    public static final int mg_svg_ic_music_on;
    public static final int mg_svg_ic_pay_orders = 0x7f080195;
    public static final int mg_svg_ic_play;
    public static final int mg_svg_ic_puzzles;
    public static final int mg_svg_ic_qq = 0x7f080198;
    public static final int mg_svg_ic_rank;
    public static final int mg_svg_ic_recents;
    public static final int mg_svg_ic_refresh;
    public static final int mg_svg_ic_right;
    public static final int mg_svg_ic_rooms_layer;
    public static final int mg_svg_ic_score;
    public static final int mg_svg_ic_spatial_reason;
    public static final int mg_svg_ic_time = 0x7f0801a0;
    public static final int mg_svg_ic_tip;
    public static final int mg_svg_ic_trophy;
    public static final int mg_svg_ic_two_circle;
    public static final int mg_svg_ic_two_left;
    public static final int mg_svg_ic_two_right;
    public static final int mg_svg_ic_undo;
    public static final int mg_svg_ic_wall = 0x7f0801a7;
    public static final int mg_svg_ic_wall2;
    public static final int mg_svg_ic_wechat = 0x7f0801a9;
    public static final int mg_svg_ic_weibo = 0x7f0801aa;
    public static final int mg_svg_img_phone = 0x7f0801ab;
    /**
     * The four particle fields take consecutive entries 0x1ac to 0x1af and are constants. The next
     * entry, 0x1b0, belongs to the blank final mg_svg_shape_fly1.
     */
    public static final int mg_svg_particle_balloon = 0x7f0801ac;
    public static final int mg_svg_particle_firecracker = 0x7f0801ad;
    public static final int mg_svg_particle_star = 0x7f0801ae;
    public static final int mg_svg_particle_strawberry = 0x7f0801af;
    /**
     * This is the last blank final in the class. It is set to 0x7f0801b0 by the final statement of
     * the static initializer.
     */
    public static final int mg_svg_shape_fly1;
    public static final int mtrl_dialog_background = 0x7f0801b1;
    public static final int mtrl_dropdown_arrow = 0x7f0801b2;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0801b3;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0801b4;
    public static final int mtrl_ic_cancel = 0x7f0801b5;
    public static final int mtrl_ic_error = 0x7f0801b6;
    public static final int mtrl_navigation_bar_item_background = 0x7f0801b7;
    public static final int mtrl_popupmenu_background = 0x7f0801b8;
    public static final int mtrl_popupmenu_background_overlay = 0x7f0801b9;
    public static final int mtrl_tabs_default_indicator = 0x7f0801ba;
    public static final int navigation_empty_icon = 0x7f0801bb;
    /**
     * These twelve fields fill entries 0x1bc through 0x1c7 without a gap, and all of them are
     * constant variables.
     */
    public static final int notification_action_background = 0x7f0801bc;
    public static final int notification_bg = 0x7f0801bd;
    public static final int notification_bg_low = 0x7f0801be;
    public static final int notification_bg_low_normal = 0x7f0801bf;
    public static final int notification_bg_low_pressed = 0x7f0801c0;
    public static final int notification_bg_normal = 0x7f0801c1;
    public static final int notification_bg_normal_pressed = 0x7f0801c2;
    public static final int notification_icon_background = 0x7f0801c3;
    public static final int notification_template_icon_bg = 0x7f0801c4;
    public static final int notification_template_icon_low_bg = 0x7f0801c5;
    public static final int notification_tile_bg = 0x7f0801c6;
    public static final int notify_panel_notification_icon_bg = 0x7f0801c7;
    /**
     * These fields take 0x1c8 through 0x1d8. Most of the light and night variants sit in adjacent
     * entries, because the _night suffix sorts right after the shared name, for example 0x1d1 and
     * 0x1d2.
     */
    public static final int rect_dialogx_defalut_edittxt_cursor = 0x7f0801c8;
    public static final int rect_dialogx_low_api_material_button_press = 0x7f0801c9;
    public static final int rect_dialogx_low_api_material_button_press_night = 0x7f0801ca;
    public static final int rect_dialogx_material_bkg_light = 0x7f0801cb;
    public static final int rect_dialogx_material_bkg_night = 0x7f0801cc;
    public static final int rect_dialogx_material_bottom_bkg_light = 0x7f0801cd;
    public static final int rect_dialogx_material_bottom_bkg_night = 0x7f0801ce;
    public static final int rect_dialogx_material_button_light_forword = 0x7f0801cf;
    public static final int rect_dialogx_material_button_night_forword = 0x7f0801d0;
    public static final int rect_dialogx_material_dialogtap = 0x7f0801d1;
    public static final int rect_dialogx_material_dialogtap_night = 0x7f0801d2;
    public static final int rect_dialogx_material_menu_split_divider = 0x7f0801d3;
    public static final int rect_dialogx_material_menu_split_divider_night = 0x7f0801d4;
    public static final int rect_dialogx_material_popnotification_bkg = 0x7f0801d5;
    public static final int rect_dialogx_material_popnotification_bkg_night = 0x7f0801d6;
    public static final int rect_dialogx_material_poptip_bkg = 0x7f0801d7;
    public static final int rect_dialogx_material_poptip_bkg_night = 0x7f0801d8;
    /**
     * The previous field ends at 0x1d8, so no field here holds 0x1d9 to 0x1db. Another skip
     * follows test_level_drawable at 0x1de, leaving 0x1df and 0x1e0 unassigned before
     * tooltip_frame_dark at 0x1e1.
     */
    public static final int shadow = 0x7f0801dc;
    public static final int test_custom_background = 0x7f0801dd;
    public static final int test_level_drawable = 0x7f0801de;
    public static final int tooltip_frame_dark = 0x7f0801e1;
    public static final int tooltip_frame_light = 0x7f0801e2;
    /**
     * These nineteen fields fill entries 0x1e3 through 0x1f5 without a gap.
     */
    public static final int ucrop_crop = 0x7f0801e3;
    public static final int ucrop_ic_angle = 0x7f0801e4;
    public static final int ucrop_ic_crop = 0x7f0801e5;
    public static final int ucrop_ic_crop_unselected = 0x7f0801e6;
    public static final int ucrop_ic_cross = 0x7f0801e7;
    public static final int ucrop_ic_done = 0x7f0801e8;
    public static final int ucrop_ic_next = 0x7f0801e9;
    public static final int ucrop_ic_reset = 0x7f0801ea;
    public static final int ucrop_ic_rotate = 0x7f0801eb;
    public static final int ucrop_ic_rotate_unselected = 0x7f0801ec;
    public static final int ucrop_ic_scale = 0x7f0801ed;
    public static final int ucrop_ic_scale_unselected = 0x7f0801ee;
    public static final int ucrop_rotate = 0x7f0801ef;
    public static final int ucrop_scale = 0x7f0801f0;
    public static final int ucrop_shadow_upside = 0x7f0801f1;
    public static final int ucrop_vector_ic_crop = 0x7f0801f2;
    public static final int ucrop_vector_loader = 0x7f0801f3;
    public static final int ucrop_vector_loader_animated = 0x7f0801f4;
    public static final int ucrop_wrapper_controls_shape = 0x7f0801f5;
    /**
     * The two closing fields end the sequence. The last one, ui_style_shape_round_white at
     * 0x7f0801f7, is the highest ID in the class, 2131231223 in decimal.
     */
    public static final int ui_style_shape_round_d1d1d1 = 0x7f0801f6;
    public static final int ui_style_shape_round_white = 0x7f0801f7;

    /**
     * Declaring this constructor private stops the compiler from adding a public default one, so
     * no code outside the class can create an instance.
     */
    private R$drawable()
    {
    }

    /**
     * This block runs once, when the class is initialized. Reading a constant variable such as
     * abc_vector_test does not initialize the class, because javac has already inlined its value.
     * The first read of any blank final here, for example c_ic_lock, does initialize it, and then
     * sees the value stored in this block. Each blank final must be assigned exactly once here,
     * and omitting one or assigning it twice is a compile error. A new declaration without an
     * initializer needs a matching line in this block.
     */
    static 
    {
        // The statements run in textual order, but none reads another field, so their order does
        // not change any result. They follow the declaration order, starting with c_ic_lock at
        // 0x7f08006b, which is 2131230827 in decimal.
        c_ic_lock = 0x7f08006b;
        m_ic_mc_s_arrow = 0x7f0800d4;
        m_ic_portrait = 0x7f0800d7;
        m_svg_ic_arrow = 0x7f0800f0;
        m_svg_ic_share = 0x7f08011f;
        mg_ic_clock = 0x7f080135;
        mg_ic_error_1 = 0x7f080137;
        mg_ic_right_1 = 0x7f080139;
        // The 62 assignments from here cover the mg_svg_fill_ blank finals, in order from 0x13c.
        // Each value the constants already hold is skipped.
        mg_svg_fill_4square = 0x7f08013c;
        mg_svg_fill_apple = 0x7f08013d;
        mg_svg_fill_back = 0x7f08013e;
        mg_svg_fill_bag = 0x7f08013f;
        mg_svg_fill_bag_b1 = 0x7f080140;
        mg_svg_fill_bag_b2 = 0x7f080141;
        mg_svg_fill_bat = 0x7f080142;
        mg_svg_fill_bear_claw = 0x7f080143;
        mg_svg_fill_bell = 0x7f080144;
        mg_svg_fill_bus = 0x7f080145;
        mg_svg_fill_butterfly = 0x7f080146;
        mg_svg_fill_cabbage = 0x7f080147;
        mg_svg_fill_cake = 0x7f080148;
        mg_svg_fill_camera = 0x7f080149;
        mg_svg_fill_camera_c1 = 0x7f08014a;
        mg_svg_fill_camera_c2 = 0x7f08014b;
        mg_svg_fill_car = 0x7f08014c;
        mg_svg_fill_card = 0x7f08014d;
        mg_svg_fill_cat = 0x7f08014e;
        mg_svg_fill_cheetah = 0x7f08014f;
        mg_svg_fill_cherry = 0x7f080150;
        mg_svg_fill_chilipepper = 0x7f080151;
        // The value jumps from 0x151 to 0x153 because entry 0x152 belongs to the constant
        // mg_svg_fill_credit_card.
        mg_svg_fill_crowb = 0x7f080153;
        mg_svg_fill_cup = 0x7f080154;
        mg_svg_fill_display = 0x7f080155;
        mg_svg_fill_dolphin = 0x7f080156;
        mg_svg_fill_dove = 0x7f080157;
        mg_svg_fill_eagle = 0x7f080158;
        mg_svg_fill_film = 0x7f080159;
        mg_svg_fill_fire = 0x7f08015a;
        mg_svg_fill_football = 0x7f08015b;
        mg_svg_fill_full_screen = 0x7f08015c;
        mg_svg_fill_gif = 0x7f08015d;
        mg_svg_fill_hammer = 0x7f08015e;
        mg_svg_fill_ic_doctor_hat = 0x7f08015f;
        // The value jumps from 0x15f to 0x161 because entry 0x160 belongs to the constant
        // mg_svg_fill_ic_horse.
        mg_svg_fill_label = 0x7f080161;
        mg_svg_fill_leaf = 0x7f080162;
        mg_svg_fill_lobster = 0x7f080163;
        mg_svg_fill_lorry = 0x7f080164;
        mg_svg_fill_love = 0x7f080165;
        mg_svg_fill_maple = 0x7f080166;
        mg_svg_fill_olives = 0x7f080167;
        mg_svg_fill_orange = 0x7f080168;
        // Entry 0x169 belongs to the constant mg_svg_fill_peach, and the next skip, 0x16c, belongs
        // to mg_svg_fill_picture.
        mg_svg_fill_pear = 0x7f08016a;
        mg_svg_fill_phone = 0x7f08016b;
        mg_svg_fill_pine = 0x7f08016d;
        mg_svg_fill_pitaya = 0x7f08016e;
        mg_svg_fill_poscard = 0x7f08016f;
        mg_svg_fill_rabbit = 0x7f080170;
        mg_svg_fill_raisin = 0x7f080171;
        mg_svg_fill_refueling = 0x7f080172;
        mg_svg_fill_rhinoceros = 0x7f080173;
        mg_svg_fill_security = 0x7f080174;
        mg_svg_fill_sewing = 0x7f080175;
        // The value jumps from 0x175 to 0x178 because entries 0x176 and 0x177 belong to the
        // constants mg_svg_fill_shell and mg_svg_fill_snail.
        mg_svg_fill_space = 0x7f080178;
        mg_svg_fill_spider = 0x7f080179;
        mg_svg_fill_squirrel = 0x7f08017a;
        mg_svg_fill_tree_t1 = 0x7f08017b;
        mg_svg_fill_tree_t2 = 0x7f08017c;
        mg_svg_fill_tshit = 0x7f08017d;
        mg_svg_fill_vegetable = 0x7f08017e;
        mg_svg_fill_village = 0x7f08017f;
        // The 34 assignments from here cover the mg_svg_ic_ blank finals, starting at 0x181
        // because 0x180 belongs to the constant mg_svg_ic_account.
        mg_svg_ic_ad_video = 0x7f080181;
        mg_svg_ic_audio_off = 0x7f080182;
        mg_svg_ic_audio_on = 0x7f080183;
        mg_svg_ic_brain = 0x7f080184;
        mg_svg_ic_close = 0x7f080185;
        mg_svg_ic_close_2 = 0x7f080186;
        mg_svg_ic_concentrate = 0x7f080187;
        mg_svg_ic_coordination = 0x7f080188;
        mg_svg_ic_exchange = 0x7f080189;
        mg_svg_ic_fill_stats = 0x7f08018a;
        // The value jumps from 0x18a to 0x18c because entry 0x18b belongs to the constant
        // mg_svg_ic_finger_click.
        mg_svg_ic_flag_exchange = 0x7f08018c;
        mg_svg_ic_flag_rotate = 0x7f08018d;
        mg_svg_ic_flag_training = 0x7f08018e;
        mg_svg_ic_left = 0x7f08018f;
        mg_svg_ic_left_right = 0x7f080190;
        // The value jumps from 0x190 to 0x192 because entry 0x191 belongs to the constant
        // mg_svg_ic_math.
        mg_svg_ic_memory = 0x7f080192;
        mg_svg_ic_music_off = 0x7f080193;
        mg_svg_ic_music_on = 0x7f080194;
        // The value jumps from 0x194 to 0x196 because entry 0x195 belongs to the constant
        // mg_svg_ic_pay_orders.
        mg_svg_ic_play = 0x7f080196;
        mg_svg_ic_puzzles = 0x7f080197;
        // The value jumps from 0x197 to 0x199 because entry 0x198 is held by a constant declared
        // above.
        mg_svg_ic_rank = 0x7f080199;
        mg_svg_ic_recents = 0x7f08019a;
        mg_svg_ic_refresh = 0x7f08019b;
        mg_svg_ic_right = 0x7f08019c;
        mg_svg_ic_rooms_layer = 0x7f08019d;
        mg_svg_ic_score = 0x7f08019e;
        mg_svg_ic_spatial_reason = 0x7f08019f;
        // The value jumps from 0x19f to 0x1a1 because entry 0x1a0 belongs to the constant
        // mg_svg_ic_time.
        mg_svg_ic_tip = 0x7f0801a1;
        mg_svg_ic_trophy = 0x7f0801a2;
        mg_svg_ic_two_circle = 0x7f0801a3;
        mg_svg_ic_two_left = 0x7f0801a4;
        mg_svg_ic_two_right = 0x7f0801a5;
        mg_svg_ic_undo = 0x7f0801a6;
        // The value jumps from 0x1a6 to 0x1a8 because entry 0x1a7 belongs to the constant
        // mg_svg_ic_wall. The entries after 0x1a8 up to 0x1af are all held by constants.
        mg_svg_ic_wall2 = 0x7f0801a8;
        // This value comes right after the four particle constants at 0x1ac to 0x1af, which
        // completes the ascending order of every blank final in the class.
        mg_svg_shape_fly1 = 0x7f0801b0;
    }
}
