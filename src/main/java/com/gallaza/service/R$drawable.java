/*
 * Holds a fixed table of named int constants for drawables and nothing else: no method reads or
 * changes them. Callers use the field names as keys and get back the numbers. The fields are
 * listed in ascending character order of their names, and the values rise strictly with them, from
 * 2131230727 to 2131231223. Because every field is a static final int set from a literal, it is a
 * compile-time constant, so the Java compiler copies each value into the code that uses it instead
 * of reading this class when that code runs.
 */
package com.gallaza.service;

/**
 * Declared final with only static members and a private constructor, so it serves as a namespace
 * for its constants and can be neither subclassed nor instantiated from outside. The dollar sign
 * is legal in a Java identifier, so R$drawable is a top-level class name as it stands; it is not a
 * nested class. Code elsewhere refers to it by that exact name.
 */
public final class R$drawable {
  
  /**
   * Smallest value in the table. The strict rise holds across all 331 fields, so no two of them
   * share a number. That lets every constant appear as a case label in one switch statement
   * without a duplicate-label compile error. Because the values are inlined into callers, a
   * changed number here only reaches a caller once that caller is recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  public static final int abc_btn_borderless_material = 2131230729;
  
  public static final int abc_btn_check_material = 2131230730;
  
  public static final int abc_btn_check_material_anim = 2131230731;
  
  /**
   * The _000 and _015 fields hold consecutive values 2131230732 and 2131230733. Nothing in this
   * class links them to each other or to the field abc_btn_check_material_anim above. They are
   * independent constants, and any pairing is up to the code that reads them.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  public static final int abc_btn_colored_material = 2131230734;
  
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  public static final int abc_btn_radio_material = 2131230736;
  
  public static final int abc_btn_radio_material_anim = 2131230737;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  /**
   * The two switch fields also hold neighbouring values, 2131230740 and 2131230741. Like every
   * entry here, each is only a name bound to a number, and the suffixes carry no meaning that this
   * class enforces.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  public static final int abc_cab_background_top_material = 2131230743;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  public static final int abc_control_background_material = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_voice_search_api_material = 2131230760;
  
  public static final int abc_item_background_holo_dark = 2131230761;
  
  public static final int abc_item_background_holo_light = 2131230762;
  
  public static final int abc_list_divider_material = 2131230763;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  
  public static final int abc_list_focused_holo = 2131230765;
  
  public static final int abc_list_longpressed_holo = 2131230766;
  
  public static final int abc_list_pressed_holo_dark = 2131230767;
  
  public static final int abc_list_pressed_holo_light = 2131230768;
  
  /**
   * Long names are accepted like short ones. The dark and light variants sit next to each other
   * only because of sort order, at 2131230769 and 2131230770, and the value gives no hint which
   * variant a field is.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  
  public static final int abc_list_selector_holo_dark = 2131230773;
  
  public static final int abc_list_selector_holo_light = 2131230774;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  
  public static final int abc_ratingbar_indicator_material = 2131230777;
  
  public static final int abc_ratingbar_material = 2131230778;
  
  public static final int abc_ratingbar_small_material = 2131230779;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  
  public static final int abc_seekbar_thumb_material = 2131230785;
  
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  
  public static final int abc_seekbar_track_material = 2131230787;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  
  public static final int abc_spinner_textfield_background_material = 2131230789;
  
  public static final int abc_star_black_48dp = 2131230790;
  
  public static final int abc_star_half_black_48dp = 2131230791;
  
  public static final int abc_switch_thumb_material = 2131230792;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  
  public static final int abc_tab_indicator_material = 2131230794;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  
  public static final int abc_text_cursor_material = 2131230796;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230797;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230798;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230799;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  
  public static final int abc_textfield_search_material = 2131230804;
  
  /**
   * Listed and valued like its neighbours at 2131230805. Nothing marks it apart from the other
   * entries, so it is referenced the same way as any other field.
   */
  public static final int abc_vector_test = 2131230805;
  
  public static final int ambilwarna_arrow_down = 2131230806;
  
  public static final int ambilwarna_arrow_right = 2131230807;
  
  public static final int ambilwarna_cursor = 2131230808;
  
  public static final int ambilwarna_hue = 2131230809;
  
  public static final int ambilwarna_target = 2131230810;
  
  /**
   * Values jump here from 2131230810 on ambilwarna_target to 2131230812, and no field holds
   * 2131230811. Code must therefore not derive one constant from another by adding or subtracting
   * one, since a neighbour's number plus one need not match any field.
   */
  public static final int avd_hide_password = 2131230812;
  
  public static final int avd_show_password = 2131230813;
  
  public static final int btn_checkbox_checked_mtrl = 2131230814;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230815;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230816;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230817;
  
  public static final int btn_flat_normal = 2131230818;
  
  public static final int btn_flat_pressed = 2131230819;
  
  public static final int btn_flat_selector = 2131230820;
  
  public static final int btn_radio_off_mtrl = 2131230821;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230822;
  
  public static final int btn_radio_on_mtrl = 2131230823;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230824;
  
  /**
   * The light and night fields differ by exactly one, 2131230825 and 2131230826. Choosing between
   * them is left to the caller, because this class has no logic that selects a variant.
   */
  public static final int button_dialogx_material_light = 2131230825;
  
  public static final int button_dialogx_material_night = 2131230826;
  
  public static final int c_ic_lock = 2131230827;
  
  public static final int c_level_item_round_bg = 2131230828;
  
  public static final int c_level_item_round_bg_selector = 2131230829;
  
  /**
   * The lock_bg, lock_bg_selector and lock_pressed_bg fields run 2131230830 to 2131230832 between
   * the plain bg entries. That is because "lock" sorts before "pressed". The order comes from the
   * names alone and says nothing about any relation between the drawables.
   */
  public static final int c_level_item_round_lock_bg = 2131230830;
  
  public static final int c_level_item_round_lock_bg_selector = 2131230831;
  
  public static final int c_level_item_round_lock_pressed_bg = 2131230832;
  
  public static final int c_level_item_round_pressed_bg = 2131230833;
  
  public static final int crop_image_menu_flip = 2131230834;
  
  public static final int crop_image_menu_rotate_left = 2131230835;
  
  public static final int crop_image_menu_rotate_right = 2131230836;
  
  public static final int design_fab_background = 2131230837;
  
  public static final int design_ic_visibility = 2131230838;
  
  public static final int design_ic_visibility_off = 2131230839;
  
  public static final int design_password_eye = 2131230840;
  
  public static final int design_snackbar_background = 2131230841;
  
  public static final int e_svg_ic_back = 2131230842;
  
  public static final int e_svg_ic_close = 2131230843;
  
  public static final int e_svg_ic_crop_lb = 2131230844;
  
  public static final int e_svg_ic_crop_lt = 2131230845;
  
  public static final int e_svg_ic_crop_rb = 2131230846;
  
  public static final int e_svg_ic_crop_rt = 2131230847;
  
  public static final int e_svg_ic_drag = 2131230848;
  
  public static final int e_svg_ic_edit = 2131230849;
  
  public static final int e_svg_ic_favor = 2131230850;
  
  public static final int e_svg_ic_fill_favor = 2131230851;
  
  public static final int e_svg_ic_loading = 2131230852;
  
  public static final int e_svg_ic_rotate = 2131230853;
  
  public static final int e_svg_ic_save = 2131230854;
  
  /**
   * A larger jump: e_svg_ic_save ends at 2131230854 and this field starts at 2131230880, a gap of
   * 26. Any code that steps through a range of these numbers would meet values with no matching
   * field.
   */
  public static final int ic_arrow_drop_down_white_24dp = 2131230880;
  
  public static final int ic_check_white_18dp = 2131230884;
  
  public static final int ic_clock_black_24dp = 2131230886;
  
  public static final int ic_empty_dracula = 2131230887;
  
  public static final int ic_empty_zhihu = 2131230888;
  
  public static final int ic_gif = 2131230889;
  
  public static final int ic_keyboard_black_24dp = 2131230890;
  
  public static final int ic_m3_chip_check = 2131230893;
  
  public static final int ic_m3_chip_checked_circle = 2131230894;
  
  public static final int ic_m3_chip_close = 2131230895;
  
  public static final int ic_mtrl_checked_circle = 2131230896;
  
  public static final int ic_mtrl_chip_checked_black = 2131230897;
  
  public static final int ic_mtrl_chip_checked_circle = 2131230898;
  
  public static final int ic_mtrl_chip_close_circle = 2131230899;
  
  public static final int ic_photo_camera_white_24dp = 2131230902;
  
  public static final int ic_play_circle_outline_white_48dp = 2131230903;
  
  public static final int ic_preview_radio_off = 2131230904;
  
  public static final int ic_preview_radio_on = 2131230905;
  
  /**
   * Fields starting m3_ come before those starting m_ because the character '3' sorts below '_'.
   * Someone adding a field should keep this order if the list is to stay searchable by eye.
   */
  public static final int m3_appbar_background = 2131230908;
  
  public static final int m3_popupmenu_background_overlay = 2131230909;
  
  public static final int m3_radiobutton_ripple = 2131230910;
  
  public static final int m3_selection_control_ripple = 2131230911;
  
  public static final int m3_tabs_background = 2131230912;
  
  public static final int m3_tabs_line_indicator = 2131230913;
  
  public static final int m3_tabs_rounded_line_indicator = 2131230914;
  
  public static final int m3_tabs_transparent_background = 2131230915;
  
  /**
   * The m_ block runs from 2131230916 to 2131231013 and is the largest run of consecutive values
   * in the table. Each entry is one above the last, except at the single break noted further down.
   */
  public static final int m_alpha_black_round = 2131230916;
  
  public static final int m_btn_main_selector = 2131230917;
  
  public static final int m_btn_red_selector = 2131230918;
  
  public static final int m_edit_text_bg_focus = 2131230919;
  
  public static final int m_edit_text_bg_normal = 2131230920;
  
  public static final int m_edit_text_bg_selector = 2131230921;
  
  public static final int m_ic_baseline_privacy_tip_24 = 2131230922;
  
  public static final int m_ic_baseline_search_24 = 2131230923;
  
  public static final int m_ic_border = 2131230924;
  
  public static final int m_ic_brush = 2131230925;
  
  public static final int m_ic_color_picker_indicator = 2131230926;
  
  public static final int m_ic_color_slider = 2131230927;
  
  public static final int m_ic_cut = 2131230928;
  
  public static final int m_ic_edit_mirror_sample = 2131230929;
  
  public static final int m_ic_filter = 2131230930;
  
  public static final int m_ic_loading = 2131230931;
  
  public static final int m_ic_mc_s_arrow = 2131230932;
  
  public static final int m_ic_menu_more = 2131230933;
  
  public static final int m_ic_pen = 2131230934;
  
  public static final int m_ic_portrait = 2131230935;
  
  public static final int m_ic_radio_selected = 2131230936;
  
  public static final int m_ic_radio_unselected = 2131230937;
  
  public static final int m_ic_rotate = 2131230938;
  
  public static final int m_ic_svg_feedback_24 = 2131230939;
  
  public static final int m_ic_svg_info_24 = 2131230940;
  
  public static final int m_ic_svg_myvip_24 = 2131230941;
  
  public static final int m_ic_svg_privacy_tip_24 = 2131230942;
  
  public static final int m_ic_svg_share_24 = 2131230943;
  
  public static final int m_ic_text = 2131230944;
  
  /**
   * These three login-related fields hold consecutive values 2131230945 to 2131230947. As with the
   * rest, the numbers are opaque keys that callers pass on, and there is no arithmetic meaning in
   * them.
   */
  public static final int m_main_login_qq = 2131230945;
  
  public static final int m_main_login_weibo = 2131230946;
  
  public static final int m_main_login_weixin = 2131230947;
  
  public static final int m_pay_submit_selector = 2131230948;
  
  public static final int m_radio_hook_selector = 2131230949;
  
  public static final int m_shape_round_main = 2131230950;
  
  public static final int m_shape_round_main_pressed = 2131230951;
  
  public static final int m_shape_round_red = 2131230952;
  
  public static final int m_shape_round_red_pressed = 2131230953;
  
  public static final int m_shape_round_white = 2131230954;
  
  public static final int m_shape_vip_rect_normal = 2131230955;
  
  public static final int m_shape_vip_rect_selected = 2131230956;
  
  public static final int m_shape_vip_rect_selector = 2131230957;
  
  public static final int m_share_weixin_moments = 2131230958;
  
  public static final int m_svg_ic_add = 2131230959;
  
  public static final int m_svg_ic_arrow = 2131230960;
  
  public static final int m_svg_ic_board = 2131230961;
  
  public static final int m_svg_ic_brush = 2131230962;
  
  public static final int m_svg_ic_close = 2131230963;
  
  public static final int m_svg_ic_colors = 2131230964;
  
  public static final int m_svg_ic_curve_line = 2131230965;
  
  public static final int m_svg_ic_curve_vary_line = 2131230966;
  
  public static final int m_svg_ic_cut = 2131230967;
  
  public static final int m_svg_ic_delete = 2131230968;
  
  public static final int m_svg_ic_drag_lr = 2131230969;
  
  public static final int m_svg_ic_drag_tb = 2131230970;
  
  public static final int m_svg_ic_editor_simple = 2131230971;
  
  public static final int m_svg_ic_eraser = 2131230972;
  
  public static final int m_svg_ic_fill_ivip = 2131230973;
  
  public static final int m_svg_ic_fill_more = 2131230974;
  
  public static final int m_svg_ic_filter = 2131230975;
  
  public static final int m_svg_ic_grid = 2131230976;
  
  public static final int m_svg_ic_home_collage = 2131230977;
  
  public static final int m_svg_ic_home_collage_mode = 2131230978;
  
  public static final int m_svg_ic_home_edit = 2131230979;
  
  public static final int m_svg_ic_home_edit_empty = 2131230980;
  
  public static final int m_svg_ic_home_mirror = 2131230981;
  
  public static final int m_svg_ic_home_pixel_edit = 2131230982;
  
  public static final int m_svg_ic_img_info = 2131230983;
  
  public static final int m_svg_ic_loading = 2131230984;
  
  public static final int m_svg_ic_menu_analyze = 2131230985;
  
  public static final int m_svg_ic_menu_daily = 2131230986;
  
  public static final int m_svg_ic_menu_home = 2131230987;
  
  public static final int m_svg_ic_menu_home_2 = 2131230988;
  
  public static final int m_svg_ic_menu_images = 2131230989;
  
  public static final int m_svg_ic_menu_more = 2131230990;
  
  public static final int m_svg_ic_menu_multiplayer = 2131230991;
  
  public static final int m_svg_ic_menu_my = 2131230992;
  
  public static final int m_svg_ic_menu_online = 2131230993;
  
  public static final int m_svg_ic_mirror_lr = 2131230994;
  
  public static final int m_svg_ic_mirror_sample = 2131230995;
  
  public static final int m_svg_ic_mirror_tm = 2131230996;
  
  public static final int m_svg_ic_move = 2131230997;
  
  public static final int m_svg_ic_pen = 2131230998;
  
  public static final int m_svg_ic_privacy_n = 2131230999;
  
  public static final int m_svg_ic_rotate = 2131231000;
  
  public static final int m_svg_ic_rotate_0 = 2131231001;
  
  public static final int m_svg_ic_rotate_cw = 2131231002;
  
  public static final int m_svg_ic_save = 2131231003;
  
  public static final int m_svg_ic_save_sdcard = 2131231004;
  
  public static final int m_svg_ic_save_thin = 2131231005;
  
  public static final int m_svg_ic_settings = 2131231006;
  
  /**
   * Values skip from 2131231006 on m_svg_ic_settings to 2131231008, with no field at 2131231007.
   * This is the one break inside the otherwise consecutive m_ block.
   */
  public static final int m_svg_ic_text = 2131231008;
  
  public static final int m_svg_ic_undo = 2131231009;
  
  public static final int m_svg_ic_undodo = 2131231010;
  
  public static final int m_svg_ic_zan = 2131231011;
  
  public static final int m_vip_round_red = 2131231012;
  
  public static final int m_wechat_pay = 2131231013;
  
  /**
   * The material_ fields follow every m_ field because '_' sorts below 'a', even though "material"
   * reads as a longer word.
   */
  public static final int material_cursor_drawable = 2131231014;
  
  public static final int material_ic_calendar_black_24dp = 2131231015;
  
  public static final int material_ic_clear_black_24dp = 2131231016;
  
  public static final int material_ic_edit_black_24dp = 2131231017;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231018;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231019;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231020;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231021;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231022;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231023;
  
  /**
   * The biggest jump in the table, from 2131231023 to 2131231104, a difference of 81. The mg_
   * fields are also widely spaced among themselves, at 2131231104, 2131231125, 2131231128,
   * 2131231145 and 2131231146. So neither position nor spacing can be used to compute a value.
   */
  public static final int mg_svg_ic_account = 2131231104;
  
  public static final int mg_svg_ic_pay_orders = 2131231125;
  
  public static final int mg_svg_ic_qq = 2131231128;
  
  public static final int mg_svg_ic_wechat = 2131231145;
  
  public static final int mg_svg_ic_weibo = 2131231146;
  
  /**
   * The mtrl_ run resumes the one-step pattern at 2131231153, seven above mg_svg_ic_weibo at
   * 2131231146.
   */
  public static final int mtrl_dialog_background = 2131231153;
  
  public static final int mtrl_dropdown_arrow = 2131231154;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231155;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231156;
  
  public static final int mtrl_ic_cancel = 2131231157;
  
  public static final int mtrl_ic_error = 2131231158;
  
  public static final int mtrl_navigation_bar_item_background = 2131231159;
  
  public static final int mtrl_popupmenu_background = 2131231160;
  
  public static final int mtrl_popupmenu_background_overlay = 2131231161;
  
  public static final int mtrl_tabs_default_indicator = 2131231162;
  
  public static final int navigation_empty_icon = 2131231163;
  
  public static final int notification_action_background = 2131231164;
  
  public static final int notification_bg = 2131231165;
  
  public static final int notification_bg_low = 2131231166;
  
  public static final int notification_bg_low_normal = 2131231167;
  
  public static final int notification_bg_low_pressed = 2131231168;
  
  public static final int notification_bg_normal = 2131231169;
  
  public static final int notification_bg_normal_pressed = 2131231170;
  
  public static final int notification_icon_background = 2131231171;
  
  public static final int notification_template_icon_bg = 2131231172;
  
  public static final int notification_template_icon_low_bg = 2131231173;
  
  public static final int notification_tile_bg = 2131231174;
  
  public static final int notify_panel_notification_icon_bg = 2131231175;
  
  /**
   * The rect_dialogx fields mostly come in light and night pairs with values that differ by one.
   * For example, the bkg_light field holds 2131231179 and the bkg_night field holds 2131231180.
   * The word defalut is spelled as it stands in the name, and callers must use that exact
   * spelling.
   */
  public static final int rect_dialogx_defalut_edittxt_cursor = 2131231176;
  
  public static final int rect_dialogx_low_api_material_button_press = 2131231177;
  
  public static final int rect_dialogx_low_api_material_button_press_night = 2131231178;
  
  public static final int rect_dialogx_material_bkg_light = 2131231179;
  
  public static final int rect_dialogx_material_bkg_night = 2131231180;
  
  public static final int rect_dialogx_material_bottom_bkg_light = 2131231181;
  
  public static final int rect_dialogx_material_bottom_bkg_night = 2131231182;
  
  public static final int rect_dialogx_material_button_light_forword = 2131231183;
  
  public static final int rect_dialogx_material_button_night_forword = 2131231184;
  
  public static final int rect_dialogx_material_dialogtap = 2131231185;
  
  public static final int rect_dialogx_material_dialogtap_night = 2131231186;
  
  public static final int rect_dialogx_material_menu_split_divider = 2131231187;
  
  public static final int rect_dialogx_material_menu_split_divider_night = 2131231188;
  
  public static final int rect_dialogx_material_popnotification_bkg = 2131231189;
  
  public static final int rect_dialogx_material_popnotification_bkg_night = 2131231190;
  
  public static final int rect_dialogx_material_poptip_bkg = 2131231191;
  
  public static final int rect_dialogx_material_poptip_bkg_night = 2131231192;
  
  /**
   * Another jump, from 2131231192 on the last rect_dialogx field to 2131231196 here. The test_
   * fields that follow continue at 2131231197 and 2131231198.
   */
  public static final int shadow = 2131231196;
  
  public static final int test_custom_background = 2131231197;
  
  public static final int test_level_drawable = 2131231198;
  
  /**
   * The values jump again, from 2131231198 to 2131231201, before the tooltip pair. The ucrop_
   * fields then run without a break from 2131231203 to 2131231221.
   */
  public static final int tooltip_frame_dark = 2131231201;
  
  public static final int tooltip_frame_light = 2131231202;
  
  public static final int ucrop_crop = 2131231203;
  
  public static final int ucrop_ic_angle = 2131231204;
  
  public static final int ucrop_ic_crop = 2131231205;
  
  public static final int ucrop_ic_crop_unselected = 2131231206;
  
  public static final int ucrop_ic_cross = 2131231207;
  
  public static final int ucrop_ic_done = 2131231208;
  
  public static final int ucrop_ic_next = 2131231209;
  
  public static final int ucrop_ic_reset = 2131231210;
  
  public static final int ucrop_ic_rotate = 2131231211;
  
  public static final int ucrop_ic_rotate_unselected = 2131231212;
  
  public static final int ucrop_ic_scale = 2131231213;
  
  public static final int ucrop_ic_scale_unselected = 2131231214;
  
  public static final int ucrop_rotate = 2131231215;
  
  public static final int ucrop_scale = 2131231216;
  
  public static final int ucrop_shadow_upside = 2131231217;
  
  public static final int ucrop_vector_ic_crop = 2131231218;
  
  public static final int ucrop_vector_loader = 2131231219;
  
  public static final int ucrop_vector_loader_animated = 2131231220;
  
  public static final int ucrop_wrapper_controls_shape = 2131231221;
  
  /**
   * Second to last by sort order, because "ui" follows "uc". The field after it holds the largest
   * value, 2131231223. That is 496 above the smallest, 2131230727, and far below
   * Integer.MAX_VALUE, 2147483647, so every value is a positive int.
   */
  public static final int ui_style_shape_round_d1d1d1 = 2131231222;
  
  public static final int ui_style_shape_round_white = 2131231223;
  
  /**
   * The empty private constructor stops other classes from creating instances with new. This class
   * still permits reflection, and since every member is static, an instance would serve no
   * purpose.
   */
  private R$drawable() {}
}
