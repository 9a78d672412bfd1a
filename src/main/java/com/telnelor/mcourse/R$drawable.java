/*
 * Maps each drawable resource name to the int id the Android resource system uses to find that
 * drawable, so code can pass a named constant such as R$drawable.logo_splash to drawable-loading
 * calls instead of a bare literal. All 499 fields are public static final ints in one final class
 * that cannot be instantiated, and the class holds no other state or behavior. Every value has
 * 0x7f in its top byte and 0x08 in the next byte. The low 16 bits rise by exactly one per field,
 * from 0x0007 to 0x01f9, in the same order the names run when compared character by character.
 */
package com.telnelor.mcourse;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so its fields are reached only as statics. Each field is a constant variable in
 * the Java sense, so a caller compiled against it keeps the literal value in its own bytecode.
 * Editing a value here changes no such caller until that caller is compiled again. The same rule
 * is what lets these fields serve as switch case labels.
 */
public final class R$drawable {
  /**
   * Read as 0xPPTTEEEE in the platform's resource id layout, PP is 0x7f, TT is 0x08 and the entry
   * index EEEE is 0x0007. In decimal this is 127×16777216 + 8×65536 + 7 = 2131230727, which is
   * positive because 0x7f is below 0x80.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * This value is its predecessor plus one: 0x7f080007 + 1 = 0x7f080008. Only the entry half
   * changes, while the package and type bytes stay fixed; that pattern holds for every later field
   * down to the last.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  /**
   * A name that is a prefix of another comes first, so abc_btn_check_material takes 0x0a and the
   * longer abc_btn_check_material_anim takes the next value, 0x0b.
   */
  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  /**
   * The suffixes _000 and _015 are ordered as characters, not as numbers, so _000 gets 0x0c and
   * _015 gets 0x0d. The same holds for any digit suffix in this class.
   */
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

  /**
   * The ordering works at the first differing character. Here "background" beats "disabled" and
   * "holo", so this name gets 0x31, the disabled pair get 0x33 and 0x34, and the plain holo pair
   * end at 0x35 and 0x36.
   */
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

  /**
   * This is the last of the 79 consecutive abc_ entries, 0x07 through 0x55, since 85 − 7 + 1 = 79.
   * The next value, 0x56, goes to the first ambilwarna_ name.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * The five ambilwarna_ names take 0x56 through 0x5a; 0x56 is decimal 86, giving the full id
   * 2131230720 + 86 = 2131230806.
   */
  public static final int ambilwarna_arrow_down = 0x7f080056;

  public static final int ambilwarna_arrow_right = 0x7f080057;

  public static final int ambilwarna_cursor = 0x7f080058;

  public static final int ambilwarna_hue = 0x7f080059;

  public static final int ambilwarna_target = 0x7f08005a;

  /**
   * The entry 0x5b, decimal 91, sits after the ambilwarna_ names because "ar" follows "am" when
   * 'r' is compared with 'm'.
   */
  public static final int arrow_mark = 0x7f08005b;

  public static final int avd_hide_password = 0x7f08005c;

  public static final int avd_show_password = 0x7f08005d;

  /**
   * The eleven btn_ names span 0x5e through 0x68, since 104 − 94 + 1 = 11.
   */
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
   * Every btn_ name ends before any button_ name starts, because the third characters 't' (0x74)
   * and 'u' (0x75) decide the order. The two button_dialogx_ names therefore land on 0x69 and
   * 0x6a.
   */
  public static final int button_dialogx_material_light = 0x7f080069;

  public static final int button_dialogx_material_night = 0x7f08006a;

  /**
   * The seven c_ names cover 0x6b through 0x71. The underscore after 'c' is compared against the
   * next letter of the following names, so crop_image_menu_ (0x72 to 0x74) comes after them.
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

  /**
   * The five design_ names take 0x75 through 0x79, which is decimal 117 through 121.
   */
  public static final int design_fab_background = 0x7f080075;

  public static final int design_ic_visibility = 0x7f080076;

  public static final int design_ic_visibility_off = 0x7f080077;

  public static final int design_password_eye = 0x7f080078;

  public static final int design_snackbar_background = 0x7f080079;

  /**
   * The thirteen e_svg_ names run 0x7a through 0x86. Here the entry count moves past 0x7f into
   * 0x80 without touching the type byte, because only the low 16 bits count up.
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
   * The gdt_ block starts at entry 0x87, decimal 135, for a full id of 2131230855. Its 25 names
   * run through 0x9f, decimal 159.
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

  /**
   * The 26 ic_ names span 0xa0 through 0xb9. They follow gdt_ because 'i' is greater than 'g', not
   * because of any grouping in the code.
   */
  public static final int ic_arrow_drop_down_white_24dp = 0x7f0800a0;

  public static final int ic_arrow_forward = 0x7f0800a1;

  public static final int ic_arrow_forward_accent = 0x7f0800a2;

  public static final int ic_check_white = 0x7f0800a3;

  public static final int ic_check_white_18dp = 0x7f0800a4;

  public static final int ic_clear_search = 0x7f0800a5;

  public static final int ic_clock_black_24dp = 0x7f0800a6;

  public static final int ic_empty_dracula = 0x7f0800a7;

  public static final int ic_empty_zhihu = 0x7f0800a8;

  public static final int ic_gif = 0x7f0800a9;

  public static final int ic_keyboard_black_24dp = 0x7f0800aa;

  /**
   * Entry 0xab is decimal 171, so this id is 2131230720 + 171 = 2131230891. The foreground name
   * that shares its stem gets the next value, 2131230892.
   */
  public static final int ic_launcher_background = 0x7f0800ab;

  public static final int ic_launcher_foreground = 0x7f0800ac;

  public static final int ic_m3_chip_check = 0x7f0800ad;

  public static final int ic_m3_chip_checked_circle = 0x7f0800ae;

  public static final int ic_m3_chip_close = 0x7f0800af;

  public static final int ic_mtrl_checked_circle = 0x7f0800b0;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800b1;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800b2;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800b3;

  public static final int ic_palette_color = 0x7f0800b4;

  public static final int ic_palette_white = 0x7f0800b5;

  public static final int ic_photo_camera_white_24dp = 0x7f0800b6;

  public static final int ic_play_circle_outline_white_48dp = 0x7f0800b7;

  public static final int ic_preview_radio_off = 0x7f0800b8;

  public static final int ic_preview_radio_on = 0x7f0800b9;

  public static final int logo_bt = 0x7f0800ba;

  /**
   * Zero is never a value here. Platform calls such as Resources.getIdentifier return 0 to mean no
   * resource was found, so a 0 reaching a drawable call cannot have come from this class.
   */
  public static final int logo_splash = 0x7f0800bb;

  /**
   * The digit '3' (0x33) sorts below '_' (0x5f), which places the eight m3_ names, 0xbc through
   * 0xc3, ahead of every m_ name.
   */
  public static final int m3_appbar_background = 0x7f0800bc;

  public static final int m3_popupmenu_background_overlay = 0x7f0800bd;

  public static final int m3_radiobutton_ripple = 0x7f0800be;

  public static final int m3_selection_control_ripple = 0x7f0800bf;

  public static final int m3_tabs_background = 0x7f0800c0;

  public static final int m3_tabs_line_indicator = 0x7f0800c1;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0800c2;

  public static final int m3_tabs_transparent_background = 0x7f0800c3;

  /**
   * The m_ block starts here and holds 98 names, 0xc4 through 0x125, since 293 − 196 + 1 = 98.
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
   * Each name here is matched only by its own id, 0xe1 through 0xe3 for these three. The class
   * itself does not group or link names that share a stem.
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

  /**
   * Going from 0x7f0800ff to 0x7f080100 carries only inside the 16-bit entry half; the type byte
   * stays 0x08. The largest entry in this class is 0x01f9, which is 505, far below the 0xffff
   * limit of that half.
   */
  public static final int m_svg_ic_filter = 0x7f0800ff;

  /**
   * Entry 0x100 is decimal 256, so this id is 2131230976, one above m_svg_ic_filter at 2131230975.
   */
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

  /**
   * The shorter m_svg_ic_menu_home sorts ahead of m_svg_ic_menu_home_2, giving 0x10b and then
   * 0x10c.
   */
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

  public static final int m_svg_ic_share = 0x7f08011f;

  public static final int m_svg_ic_text = 0x7f080120;

  public static final int m_svg_ic_undo = 0x7f080121;

  /**
   * Because m_svg_ic_undo is a prefix of this name, it takes 0x121 and this one takes 0x122.
   */
  public static final int m_svg_ic_undodo = 0x7f080122;

  public static final int m_svg_ic_zan = 0x7f080123;

  /**
   * The m_ block closes at 0x125 with m_wechat_pay, two entries below.
   */
  public static final int m_vip_round_red = 0x7f080124;

  public static final int m_wechat_pay = 0x7f080125;

  /**
   * The underscore (0x5f) is less than 'a' (0x61), so all 98 m_ names end before the first of the
   * ten material_ names. That first name takes 0x126 and the last takes 0x12f.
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
   * The four menu_ names take 0x130 through 0x133. They follow material_ because 'e' is greater
   * than 'a'.
   */
  public static final int menu_analyze = 0x7f080130;

  public static final int menu_home = 0x7f080131;

  public static final int menu_math = 0x7f080132;

  public static final int menu_my = 0x7f080133;

  /**
   * With 125 names, from 0x134 (decimal 308) through 0x1b0 (decimal 432), the mg_ block is the
   * largest here, since 432 − 308 + 1 = 125.
   */
  public static final int mg_ic_back = 0x7f080134;

  public static final int mg_ic_clock = 0x7f080135;

  public static final int mg_ic_error = 0x7f080136;

  public static final int mg_ic_error_1 = 0x7f080137;

  public static final int mg_ic_right = 0x7f080138;

  public static final int mg_ic_right_1 = 0x7f080139;

  public static final int mg_ic_shape_airplane = 0x7f08013a;

  public static final int mg_muberboard_logo = 0x7f08013b;

  public static final int mg_svg_fill_4square = 0x7f08013c;

  public static final int mg_svg_fill_apple = 0x7f08013d;

  public static final int mg_svg_fill_back = 0x7f08013e;

  public static final int mg_svg_fill_bag = 0x7f08013f;

  /**
   * Sibling names share a stem but get separate ids: mg_svg_fill_bag is 0x13f, bag_b1 is 0x140 and
   * bag_b2 is 0x141.
   */
  public static final int mg_svg_fill_bag_b1 = 0x7f080140;

  public static final int mg_svg_fill_bag_b2 = 0x7f080141;

  public static final int mg_svg_fill_bat = 0x7f080142;

  public static final int mg_svg_fill_bear_claw = 0x7f080143;

  public static final int mg_svg_fill_bell = 0x7f080144;

  public static final int mg_svg_fill_bus = 0x7f080145;

  public static final int mg_svg_fill_butterfly = 0x7f080146;

  public static final int mg_svg_fill_cabbage = 0x7f080147;

  public static final int mg_svg_fill_cake = 0x7f080148;

  public static final int mg_svg_fill_camera = 0x7f080149;

  public static final int mg_svg_fill_camera_c1 = 0x7f08014a;

  public static final int mg_svg_fill_camera_c2 = 0x7f08014b;

  public static final int mg_svg_fill_car = 0x7f08014c;

  public static final int mg_svg_fill_card = 0x7f08014d;

  public static final int mg_svg_fill_cat = 0x7f08014e;

  public static final int mg_svg_fill_cheetah = 0x7f08014f;

  public static final int mg_svg_fill_cherry = 0x7f080150;

  public static final int mg_svg_fill_chilipepper = 0x7f080151;

  public static final int mg_svg_fill_credit_card = 0x7f080152;

  public static final int mg_svg_fill_crowb = 0x7f080153;

  public static final int mg_svg_fill_cup = 0x7f080154;

  public static final int mg_svg_fill_display = 0x7f080155;

  public static final int mg_svg_fill_dolphin = 0x7f080156;

  public static final int mg_svg_fill_dove = 0x7f080157;

  public static final int mg_svg_fill_eagle = 0x7f080158;

  public static final int mg_svg_fill_film = 0x7f080159;

  public static final int mg_svg_fill_fire = 0x7f08015a;

  public static final int mg_svg_fill_football = 0x7f08015b;

  public static final int mg_svg_fill_full_screen = 0x7f08015c;

  public static final int mg_svg_fill_gif = 0x7f08015d;

  public static final int mg_svg_fill_hammer = 0x7f08015e;

  public static final int mg_svg_fill_ic_doctor_hat = 0x7f08015f;

  public static final int mg_svg_fill_ic_horse = 0x7f080160;

  public static final int mg_svg_fill_label = 0x7f080161;

  public static final int mg_svg_fill_leaf = 0x7f080162;

  public static final int mg_svg_fill_lobster = 0x7f080163;

  public static final int mg_svg_fill_lorry = 0x7f080164;

  public static final int mg_svg_fill_love = 0x7f080165;

  public static final int mg_svg_fill_maple = 0x7f080166;

  public static final int mg_svg_fill_olives = 0x7f080167;

  public static final int mg_svg_fill_orange = 0x7f080168;

  public static final int mg_svg_fill_peach = 0x7f080169;

  public static final int mg_svg_fill_pear = 0x7f08016a;

  public static final int mg_svg_fill_phone = 0x7f08016b;

  public static final int mg_svg_fill_picture = 0x7f08016c;

  public static final int mg_svg_fill_pine = 0x7f08016d;

  public static final int mg_svg_fill_pitaya = 0x7f08016e;

  public static final int mg_svg_fill_poscard = 0x7f08016f;

  public static final int mg_svg_fill_rabbit = 0x7f080170;

  public static final int mg_svg_fill_raisin = 0x7f080171;

  public static final int mg_svg_fill_refueling = 0x7f080172;

  public static final int mg_svg_fill_rhinoceros = 0x7f080173;

  public static final int mg_svg_fill_security = 0x7f080174;

  public static final int mg_svg_fill_sewing = 0x7f080175;

  public static final int mg_svg_fill_shell = 0x7f080176;

  public static final int mg_svg_fill_snail = 0x7f080177;

  public static final int mg_svg_fill_space = 0x7f080178;

  public static final int mg_svg_fill_spider = 0x7f080179;

  public static final int mg_svg_fill_squirrel = 0x7f08017a;

  /**
   * The _t1 and _t2 suffixes only order these names, giving 0x17b and 0x17c; no value here is
   * computed from a suffix.
   */
  public static final int mg_svg_fill_tree_t1 = 0x7f08017b;

  public static final int mg_svg_fill_tree_t2 = 0x7f08017c;

  public static final int mg_svg_fill_tshit = 0x7f08017d;

  public static final int mg_svg_fill_vegetable = 0x7f08017e;

  public static final int mg_svg_fill_village = 0x7f08017f;

  public static final int mg_svg_ic_account = 0x7f080180;

  public static final int mg_svg_ic_ad_video = 0x7f080181;

  public static final int mg_svg_ic_audio_off = 0x7f080182;

  public static final int mg_svg_ic_audio_on = 0x7f080183;

  public static final int mg_svg_ic_brain = 0x7f080184;

  public static final int mg_svg_ic_close = 0x7f080185;

  public static final int mg_svg_ic_close_2 = 0x7f080186;

  public static final int mg_svg_ic_concentrate = 0x7f080187;

  public static final int mg_svg_ic_coordination = 0x7f080188;

  public static final int mg_svg_ic_exchange = 0x7f080189;

  public static final int mg_svg_ic_fill_stats = 0x7f08018a;

  public static final int mg_svg_ic_finger_click = 0x7f08018b;

  public static final int mg_svg_ic_flag_exchange = 0x7f08018c;

  public static final int mg_svg_ic_flag_rotate = 0x7f08018d;

  public static final int mg_svg_ic_flag_training = 0x7f08018e;

  public static final int mg_svg_ic_left = 0x7f08018f;

  public static final int mg_svg_ic_left_right = 0x7f080190;

  public static final int mg_svg_ic_math = 0x7f080191;

  public static final int mg_svg_ic_memory = 0x7f080192;

  public static final int mg_svg_ic_music_off = 0x7f080193;

  public static final int mg_svg_ic_music_on = 0x7f080194;

  public static final int mg_svg_ic_pay_orders = 0x7f080195;

  public static final int mg_svg_ic_play = 0x7f080196;

  public static final int mg_svg_ic_puzzles = 0x7f080197;

  public static final int mg_svg_ic_qq = 0x7f080198;

  public static final int mg_svg_ic_rank = 0x7f080199;

  public static final int mg_svg_ic_recents = 0x7f08019a;

  public static final int mg_svg_ic_refresh = 0x7f08019b;

  public static final int mg_svg_ic_right = 0x7f08019c;

  public static final int mg_svg_ic_rooms_layer = 0x7f08019d;

  public static final int mg_svg_ic_score = 0x7f08019e;

  public static final int mg_svg_ic_spatial_reason = 0x7f08019f;

  public static final int mg_svg_ic_time = 0x7f0801a0;

  public static final int mg_svg_ic_tip = 0x7f0801a1;

  public static final int mg_svg_ic_trophy = 0x7f0801a2;

  public static final int mg_svg_ic_two_circle = 0x7f0801a3;

  public static final int mg_svg_ic_two_left = 0x7f0801a4;

  public static final int mg_svg_ic_two_right = 0x7f0801a5;

  public static final int mg_svg_ic_undo = 0x7f0801a6;

  public static final int mg_svg_ic_wall = 0x7f0801a7;

  /**
   * Because mg_svg_ic_wall is a prefix of this name, it takes 0x1a7 and this one takes 0x1a8.
   */
  public static final int mg_svg_ic_wall2 = 0x7f0801a8;

  public static final int mg_svg_ic_wechat = 0x7f0801a9;

  public static final int mg_svg_ic_weibo = 0x7f0801aa;

  public static final int mg_svg_img_phone = 0x7f0801ab;

  public static final int mg_svg_particle_balloon = 0x7f0801ac;

  public static final int mg_svg_particle_firecracker = 0x7f0801ad;

  public static final int mg_svg_particle_star = 0x7f0801ae;

  public static final int mg_svg_particle_strawberry = 0x7f0801af;

  /**
   * This closes the mg_ block at 0x1b0, decimal 432. The next value, 0x1b1, passes to mtrl_,
   * because 't' is greater than 'g'.
   */
  public static final int mg_svg_shape_fly1 = 0x7f0801b0;

  /**
   * The ten mtrl_ names cover 0x1b1 through 0x1ba.
   */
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
   * At the sixth character, 'i' sorts below 'y', so the eleven notification_ names (0x1bc through
   * 0x1c6) precede notify_panel_notification_icon_bg at 0x1c7.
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
   * The seventeen rect_dialogx_ names run 0x1c8 through 0x1d8. The _night variants sit right after
   * their plain names because a name that is a prefix of another sorts first.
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
   * After "re", 'c' is less than 't', so the rect_ names end before the three retry_ names, which
   * take 0x1d9 through 0x1db.
   */
  public static final int retry_btn_default = 0x7f0801d9;

  public static final int retry_btn_press = 0x7f0801da;

  public static final int retry_btn_selector = 0x7f0801db;

  public static final int shadow = 0x7f0801dc;

  public static final int test_custom_background = 0x7f0801dd;

  public static final int test_level_drawable = 0x7f0801de;

  /**
   * Here tile takes 0x1df and tiles takes 0x1e0, so these are two separate constants; choosing the
   * wrong one picks up the neighboring id.
   */
  public static final int tile = 0x7f0801df;

  public static final int tiles = 0x7f0801e0;

  public static final int tooltip_frame_dark = 0x7f0801e1;

  public static final int tooltip_frame_light = 0x7f0801e2;

  /**
   * The nineteen ucrop_ names span 0x1e3 through 0x1f5, since 501 − 483 + 1 = 19.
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
   * After 'u', 'c' is less than 'i', so ui_style_ comes after ucrop_ and holds 0x1f6 and 0x1f7.
   */
  public static final int ui_style_shape_round_d1d1d1 = 0x7f0801f6;

  public static final int ui_style_shape_round_white = 0x7f0801f7;

  public static final int weibosdk_common_shadow_top = 0x7f0801f8;

  /**
   * This is the last and highest entry, 0x1f9 = 505, for a full id of 2131231225. Counting from 7
   * to 505 inclusive gives 505 − 7 + 1 = 499 fields in the class.
   */
  public static final int weibosdk_empty_failed = 0x7f0801f9;

  /**
   * Declaring the only constructor private suppresses the implicit public one, so no code outside
   * this class can write new R$drawable().
   */
  private R$drawable() {}
}
