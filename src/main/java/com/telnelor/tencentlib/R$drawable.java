/*
 * Holds 356 named int constants whose values follow the packed layout Android uses for resource
 * IDs: the top byte is the package, the next byte the resource type, and the low 16 bits the entry
 * index. Every value here shares the same top two bytes, 0x7f08, so the fields differ only in
 * their entry index. The class declares no methods and keeps no mutable state. Callers read the
 * fields directly wherever an int drawable ID is expected, and the order of use does not matter.
 */
package com.telnelor.tencentlib;

/**
 * Final, with a single private constructor, so the class can be neither subclassed nor
 * instantiated and acts only as a namespace. Each field is static final and set from a literal, so
 * Java treats it as a compile-time constant. Its value is copied into every class that names it
 * and can serve as a switch case label. A changed value here therefore reaches those classes only
 * when they are compiled again.
 */
public final class R$drawable {
  /**
   * Worked decode of the first value: 0x7f080007 is 2131230727 in decimal. Shifting right by 24
   * bits gives 0x7f, masking bits 16 to 23 gives 0x08, and the low 16 bits give entry 7. From here
   * down to abc_vector_test at 0x7f080055, the 79 fields fill 79 consecutive entries, 0x07 through
   * 0x55, with no gaps.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * Names run in plain ASCII order through the whole class. An underscore sorts before any
   * lowercase letter and a digit sorts before an underscore, which is why m3_ names precede m_
   * names and m_ names precede material_ names. Values rise strictly with that order, so no two
   * fields share a value, and a map from value back to name has exactly one name per key.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * Digit suffixes compare as text, not as numbers. So _00001 before _00012 here, like _000 before
   * _015 at 0x0c and 0x0d above, holds only because each pair is padded to the same width.
   */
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

  /**
   * The ambilwarna_ fields continue the consecutive run, taking entries 0x56 through 0x5a directly
   * after the last abc_ entry.
   */
  public static final int ambilwarna_arrow_down = 0x7f080056;

  public static final int ambilwarna_arrow_right = 0x7f080057;

  public static final int ambilwarna_cursor = 0x7f080058;

  public static final int ambilwarna_hue = 0x7f080059;

  public static final int ambilwarna_target = 0x7f08005a;

  /**
   * The sequence breaks here: entry 0x5a above is followed by 0x5c, so 0x7f08005b is held by no
   * field in this class. Code must use the named constant rather than add an offset to a
   * neighbour's ID, because, as this step of two shows, neighbours are not always one apart.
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
   * Pairs that differ only by a light or night suffix sit at adjacent values, here 0x7f080069 and
   * 0x7f08006a, only because their names sort next to each other. Picking between them means
   * naming one field, not adding one to the other.
   */
  public static final int button_dialogx_material_light = 0x7f080069;

  public static final int button_dialogx_material_night = 0x7f08006a;

  /**
   * Entries 0x6b to 0x71 hold the c_ fields in name order. The plain and pressed variants of one
   * shape are not adjacent: c_level_item_round_bg is at 0x6c but c_level_item_round_pressed_bg is
   * at 0x71, because the lock names sort between them.
   */
  public static final int c_ic_lock = 0x7f08006b;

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

  /**
   * Several fields carry a rotate icon name under different prefixes: e_svg_ic_rotate at 0x85,
   * m_ic_rotate at 0xda, m_svg_ic_rotate at 0x118 and ucrop_ic_rotate at 0x1eb. Each is a distinct
   * value, so the prefix decides which entry a caller gets.
   */
  public static final int e_svg_ic_rotate = 0x7f080085;

  public static final int e_svg_ic_save = 0x7f080086;

  /**
   * The gdt_ fields form one unbroken run of 25 entries, 0x87 through 0x9f. As a check, 0x9f minus
   * 0x87 is 24, and adding one for the first entry gives 25, matching the 25 declarations.
   */
  public static final int gdt_ic_back = 0x7f080087;

  public static final int gdt_ic_browse = 0x7f080088;

  public static final int gdt_ic_download = 0x7f080089;

  public static final int gdt_ic_enter_fullscreen = 0x7f08008a;

  public static final int gdt_ic_exit_fullscreen = 0x7f08008b;

  public static final int gdt_ic_express_back_to_port = 0x7f08008c;

  public static final int gdt_ic_express_close = 0x7f08008d;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f08008e;

  public static final int gdt_ic_express_pause = 0x7f08008f;

  public static final int gdt_ic_express_play = 0x7f080090;

  public static final int gdt_ic_express_volume_off = 0x7f080091;

  public static final int gdt_ic_express_volume_on = 0x7f080092;

  public static final int gdt_ic_native_back = 0x7f080093;

  public static final int gdt_ic_native_download = 0x7f080094;

  public static final int gdt_ic_native_volume_off = 0x7f080095;

  public static final int gdt_ic_native_volume_on = 0x7f080096;

  public static final int gdt_ic_pause = 0x7f080097;

  public static final int gdt_ic_play = 0x7f080098;

  public static final int gdt_ic_progress_thumb_normal = 0x7f080099;

  public static final int gdt_ic_replay = 0x7f08009a;

  public static final int gdt_ic_seekbar_background = 0x7f08009b;

  public static final int gdt_ic_seekbar_progress = 0x7f08009c;

  public static final int gdt_ic_video_detail_close = 0x7f08009d;

  public static final int gdt_ic_volume_off = 0x7f08009e;

  public static final int gdt_ic_volume_on = 0x7f08009f;

  public static final int ic_arrow_drop_down_white_24dp = 0x7f0800a0;

  /**
   * Another break: 0x7f0800a0 above is followed by 0x7f0800a4, and the next two fields step by two
   * and then by one. The spacing between neighbouring constants varies, so it cannot be used to
   * derive one ID from another.
   */
  public static final int ic_check_white_18dp = 0x7f0800a4;

  public static final int ic_clock_black_24dp = 0x7f0800a6;

  public static final int ic_empty_dracula = 0x7f0800a7;

  public static final int ic_empty_zhihu = 0x7f0800a8;

  public static final int ic_gif = 0x7f0800a9;

  public static final int ic_keyboard_black_24dp = 0x7f0800aa;

  /**
   * Entries jump from 0xaa to 0xad here, and again at 0xb3 to 0xb6 and 0xb9 to 0xbc. Within 0xad
   * to 0xb9 the consecutive runs are seven and four entries long.
   */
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

  public static final int m3_appbar_background = 0x7f0800bc;

  public static final int m3_popupmenu_background_overlay = 0x7f0800bd;

  public static final int m3_radiobutton_ripple = 0x7f0800be;

  public static final int m3_selection_control_ripple = 0x7f0800bf;

  public static final int m3_tabs_background = 0x7f0800c0;

  public static final int m3_tabs_line_indicator = 0x7f0800c1;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0800c2;

  public static final int m3_tabs_transparent_background = 0x7f0800c3;

  /**
   * The run beginning here at 0xc4 continues unbroken through m_svg_ic_settings at 0x11e. That is
   * 91 values, since 0x11e minus 0xc4 is 90, plus one, which matches the 91 fields in that
   * stretch.
   */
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

  public static final int m_ic_mc_s_arrow = 0x7f0800d4;

  public static final int m_ic_menu_more = 0x7f0800d5;

  public static final int m_ic_pen = 0x7f0800d6;

  public static final int m_ic_portrait = 0x7f0800d7;

  public static final int m_ic_radio_selected = 0x7f0800d8;

  public static final int m_ic_radio_unselected = 0x7f0800d9;

  public static final int m_ic_rotate = 0x7f0800da;

  public static final int m_ic_svg_feedback_24 = 0x7f0800db;

  public static final int m_ic_svg_info_24 = 0x7f0800dc;

  public static final int m_ic_svg_myvip_24 = 0x7f0800dd;

  public static final int m_ic_svg_privacy_tip_24 = 0x7f0800de;

  public static final int m_ic_svg_share_24 = 0x7f0800df;

  public static final int m_ic_text = 0x7f0800e0;

  /**
   * The three m_main_login_ fields take consecutive entries 0xe1 to 0xe3 in name order: qq, then
   * weibo, then weixin.
   */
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

  public static final int m_shape_vip_rect_normal = 0x7f0800eb;

  public static final int m_shape_vip_rect_selected = 0x7f0800ec;

  public static final int m_shape_vip_rect_selector = 0x7f0800ed;

  public static final int m_share_weixin_moments = 0x7f0800ee;

  public static final int m_svg_ic_add = 0x7f0800ef;

  public static final int m_svg_ic_arrow = 0x7f0800f0;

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
   * Entry 0x11f is skipped between m_svg_ic_settings and this field. The run then resumes at 0x120
   * and continues through material_ic_menu_arrow_up_black_24dp at 0x12f.
   */
  public static final int m_svg_ic_text = 0x7f080120;

  public static final int m_svg_ic_undo = 0x7f080121;

  public static final int m_svg_ic_undodo = 0x7f080122;

  public static final int m_svg_ic_zan = 0x7f080123;

  public static final int m_vip_round_red = 0x7f080124;

  public static final int m_wechat_pay = 0x7f080125;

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
   * This is the widest jump in the class: the field above ends at entry 0x12f and this one sits at
   * 0x180, 81 entries later (0x51). The following mg_ fields skip again, to 0x195, 0x198 and
   * 0x1a9, and only mg_svg_ic_weibo at 0x1aa is adjacent to its predecessor.
   * mtrl_dialog_background then restarts a consecutive run at 0x1b1.
   */
  public static final int mg_svg_ic_account = 0x7f080180;

  public static final int mg_svg_ic_pay_orders = 0x7f080195;

  public static final int mg_svg_ic_qq = 0x7f080198;

  public static final int mg_svg_ic_wechat = 0x7f0801a9;

  public static final int mg_svg_ic_weibo = 0x7f0801aa;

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
   * The notification_ and notify_ fields take entries 0x1bc through 0x1c7, one after another.
   * notification_ sorts first because at their first differing character 'i' comes before 'y'.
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
   * The 17 rect_dialogx_ fields fill 0x1c8 through 0x1d8 without a gap. All but this first one
   * come in light and night pairs at adjacent values, with the night entry second. That order
   * holds because a plain name sorts before itself plus _night, and light sorts before night.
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
   * Entries 0x1d9 through 0x1db are held by no field here: the value jumps from 0x1d8 above to
   * 0x1dc.
   */
  public static final int shadow = 0x7f0801dc;

  public static final int test_custom_background = 0x7f0801dd;

  public static final int test_level_drawable = 0x7f0801de;

  /**
   * Another skip, from 0x1de above to 0x1e1. After it, the tooltip_, ucrop_ and ui_style_ fields
   * run unbroken to the last value, 0x1f7.
   */
  public static final int tooltip_frame_dark = 0x7f0801e1;

  public static final int tooltip_frame_light = 0x7f0801e2;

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
   * Tallying the class: 356 fields spread over entries 0x07 through 0x1f7, a span of 497 values.
   * So 141 values inside that span belong to no field declared here.
   */
  public static final int ui_style_shape_round_d1d1d1 = 0x7f0801f6;

  public static final int ui_style_shape_round_white = 0x7f0801f7;

  /**
   * Private and empty: it exists only so that code outside the class cannot create an instance.
   * The class carries no instance state, and every field is reached statically.
   */
  private R$drawable() {
  }
}
