/*
 * Defines 567 named int constants and nothing else: no methods, no mutable state, and no
 * instances, because the only constructor is private and the class is final. Every value lies in
 * one block from 0x7f110000 to 0x7f110305 and shares the high half 0x7f11. The fields are declared
 * in ascending name order, and the values rise in that same order, so no two fields share a value.
 * Callers read the fields statically. Because each field is a compile-time constant, javac copies
 * its value into every class that uses it, so changing a value here has no effect on callers until
 * they are recompiled too.
 */
package com.gallaza.service;

/**
 * The dollar sign is part of this top-level class's own name, so Java code refers to it as
 * R$string.app_name and so on. A top-level class with this name has the same binary name as a
 * nested class string inside a class R in this package, so the two cannot exist side by side.
 * Reflection through R$string.class.getField reads the value stored here, while ordinary field
 * access in already-compiled callers uses the copy baked in at their compile time.
 */
public final class R$string {
  /**
   * Numbering starts here at the lowest value of the block. From here, each following field is one
   * greater than the field before it, except at the skips noted further down. Those skips total
   * 207 values: the span 0x000 to 0x305 has 774 slots, and 774 minus 567 fields leaves 207.
   * Because the sequence never repeats or goes down, any of these constants can appear together as
   * case labels in one switch without a duplicate-label error.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * This value is followed by a skip. 0x7f11001b plus one would be 0x7f11001c, but the next field,
   * app_name, holds 0x7f11001e, so 0x7f11001c and 0x7f11001d belong to no field here.
   */
  public static final int album_name_all = 0x7f11001b;

  /**
   * This field sorts before appbar_scrolling_view_behavior because '_' (0x5F) comes before 'b'
   * (0x62) in character order. Its value jumps by three again: the next field is 0x7f110021, which
   * leaves 0x7f11001f and 0x7f110020 unassigned.
   */
  public static final int app_name = 0x7f11001e;

  public static final int appbar_scrolling_view_behavior = 0x7f110021;

  public static final int bottom_sheet_behavior = 0x7f110022;

  public static final int bottomsheet_action_expand_halfway = 0x7f110023;

  public static final int button_apply = 0x7f110024;

  public static final int button_apply_count = 0x7f110025;

  public static final int button_apply_default = 0x7f110026;

  public static final int button_back = 0x7f110027;

  public static final int button_ok = 0x7f110028;

  public static final int button_original = 0x7f110029;

  public static final int button_preview = 0x7f11002a;

  public static final int button_sure = 0x7f11002b;

  public static final int button_sure_default = 0x7f11002c;

  /**
   * Names that begin with "c_" come before character_counter_content_description because '_' sorts
   * below 'h'. Their values continue the unbroken run from 0x7f11002d.
   */
  public static final int c_no_nick_name = 0x7f11002d;

  public static final int c_request_loading_data = 0x7f11002e;

  public static final int c_title_trade_fail = 0x7f11002f;

  public static final int c_title_trade_success = 0x7f110030;

  public static final int c_title_trade_vip = 0x7f110031;

  public static final int c_title_trade_vip_month_1 = 0x7f110032;

  public static final int c_title_trade_vip_month_12 = 0x7f110033;

  public static final int c_title_trade_vip_month_6 = 0x7f110034;

  public static final int c_title_trade_vip_month_lifetime = 0x7f110035;

  public static final int character_counter_content_description = 0x7f110036;

  public static final int character_counter_overflowed_content_description = 0x7f110037;

  public static final int character_counter_pattern = 0x7f110038;

  public static final int chip_text = 0x7f110039;

  /**
   * cl_gender_man and cl_gender_woman sort ahead of clear_text_end_icon_content_description
   * because "cl_" beats "cle" at the third character ('_' is below 'e').
   */
  public static final int cl_gender_man = 0x7f11003a;

  public static final int cl_gender_woman = 0x7f11003b;

  /**
   * This field holds 0x7f11003d, while the field before it holds 0x7f11003b, so 0x7f11003c is the
   * one value skipped at this point.
   */
  public static final int clear_text_end_icon_content_description = 0x7f11003d;

  public static final int crop_image_activity_no_permissions = 0x7f11003e;

  public static final int crop_image_activity_title = 0x7f11003f;

  public static final int crop_image_menu_crop = 0x7f110040;

  public static final int crop_image_menu_flip = 0x7f110041;

  public static final int crop_image_menu_flip_horizontally = 0x7f110042;

  public static final int crop_image_menu_flip_vertically = 0x7f110043;

  public static final int crop_image_menu_rotate_left = 0x7f110044;

  public static final int crop_image_menu_rotate_right = 0x7f110045;

  public static final int data_loading = 0x7f110046;

  /**
   * This field sits between two single-value skips. data_loading is 0x7f110046 and this field is
   * 0x7f110048, so 0x7f110047 is skipped. The next field, empty, is 0x7f11004a, so 0x7f110049 is
   * skipped as well.
   */
  public static final int define_bottomdialogs = 0x7f110048;

  public static final int empty = 0x7f11004a;

  public static final int empty_text = 0x7f11004b;

  /**
   * The error_ names that start here run without a break from 0x7f11004c up to 0x7f110055. Adding
   * a value inside this stretch would collide with an existing field.
   */
  public static final int error_file_type = 0x7f11004c;

  public static final int error_icon_content_description = 0x7f11004d;

  public static final int error_no_video_activity = 0x7f11004e;

  public static final int error_over_count = 0x7f11004f;

  public static final int error_over_count_default = 0x7f110050;

  public static final int error_over_original_count = 0x7f110051;

  public static final int error_over_original_size = 0x7f110052;

  public static final int error_over_quality = 0x7f110053;

  public static final int error_type_conflict = 0x7f110054;

  public static final int error_under_quality = 0x7f110055;

  public static final int exposed_dropdown_menu_content_description = 0x7f110056;

  public static final int fab_transformation_scrim_behavior = 0x7f110057;

  public static final int fab_transformation_sheet_behavior = 0x7f110058;

  /**
   * This value is 0x7f11005a, two above fab_transformation_sheet_behavior at 0x7f110058, so
   * 0x7f110059 is left out.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11005a;

  public static final int icon_content_description = 0x7f11005b;

  /**
   * This field is 0x7f11005e, and the field above is 0x7f11005b, so two values, 0x7f11005c and
   * 0x7f11005d, are skipped here.
   */
  public static final int item_view_role_description = 0x7f11005e;

  public static final int label_choose_image = 0x7f11005f;

  /**
   * The field before is 0x7f11005f and this one is 0x7f110061, so 0x7f110060 is skipped. The eight
   * library_bottomdialogs_ fields that follow take 0x61 through 0x68 in the low half with no gap.
   */
  public static final int library_bottomdialogs_author = 0x7f110061;

  public static final int library_bottomdialogs_authorWebsite = 0x7f110062;

  public static final int library_bottomdialogs_isOpenSource = 0x7f110063;

  public static final int library_bottomdialogs_libraryDescription = 0x7f110064;

  public static final int library_bottomdialogs_libraryName = 0x7f110065;

  public static final int library_bottomdialogs_libraryWebsite = 0x7f110066;

  public static final int library_bottomdialogs_licenseId = 0x7f110067;

  public static final int library_bottomdialogs_repositoryLink = 0x7f110068;

  /**
   * login_server_error is 0x7f11006a, one step past the 0x7f110069 that would follow 0x7f110068.
   * This is the last skip until after material_timepicker_text_input_mode_description.
   */
  public static final int login_server_error = 0x7f11006a;

  public static final int login_server_return_error = 0x7f11006b;

  /**
   * Names starting with "m3_" come before every "m_" name because the digit '3' (0x33) sorts below
   * '_' (0x5F). This ordering keeps the m3_ block at lower values (0x7f11006c to 0x7f110084) than
   * the m_ block.
   */
  public static final int m3_ref_typeface_brand_display_regular = 0x7f11006c;

  public static final int m3_ref_typeface_brand_medium = 0x7f11006d;

  public static final int m3_ref_typeface_brand_regular = 0x7f11006e;

  public static final int m3_ref_typeface_plain_medium = 0x7f11006f;

  public static final int m3_ref_typeface_plain_regular = 0x7f110070;

  public static final int m3_sys_motion_easing_accelerated = 0x7f110071;

  public static final int m3_sys_motion_easing_decelerated = 0x7f110072;

  public static final int m3_sys_motion_easing_emphasized = 0x7f110073;

  public static final int m3_sys_motion_easing_linear = 0x7f110074;

  public static final int m3_sys_motion_easing_standard = 0x7f110075;

  public static final int m3_sys_typescale_body_large_font = 0x7f110076;

  public static final int m3_sys_typescale_body_medium_font = 0x7f110077;

  public static final int m3_sys_typescale_body_small_font = 0x7f110078;

  public static final int m3_sys_typescale_display_large_font = 0x7f110079;

  public static final int m3_sys_typescale_display_medium_font = 0x7f11007a;

  public static final int m3_sys_typescale_display_small_font = 0x7f11007b;

  public static final int m3_sys_typescale_headline_large_font = 0x7f11007c;

  public static final int m3_sys_typescale_headline_medium_font = 0x7f11007d;

  public static final int m3_sys_typescale_headline_small_font = 0x7f11007e;

  public static final int m3_sys_typescale_label_large_font = 0x7f11007f;

  public static final int m3_sys_typescale_label_medium_font = 0x7f110080;

  public static final int m3_sys_typescale_label_small_font = 0x7f110081;

  public static final int m3_sys_typescale_title_large_font = 0x7f110082;

  public static final int m3_sys_typescale_title_medium_font = 0x7f110083;

  public static final int m3_sys_typescale_title_small_font = 0x7f110084;

  /**
   * The "m_" names begin here and run without a gap from 0x7f110085 to 0x7f1101ec. That is 0x1ec
   * minus 0x85 plus 1, which is 360 consecutive values.
   */
  public static final int m_about_corp_copyright = 0x7f110085;

  public static final int m_about_corp_rights = 0x7f110086;

  public static final int m_action_bar_title_login = 0x7f110087;

  public static final int m_action_bar_title_register = 0x7f110088;

  public static final int m_agree = 0x7f110089;

  public static final int m_app_slogan = 0x7f11008a;

  public static final int m_app_version_format = 0x7f11008b;

  public static final int m_btn_reject_privacy = 0x7f11008c;

  public static final int m_buy_describe_format = 0x7f11008d;

  public static final int m_check_update = 0x7f11008e;

  public static final int m_color_prefix = 0x7f11008f;

  public static final int m_commit = 0x7f110090;

  public static final int m_data_loading = 0x7f110091;

  public static final int m_detail_img_file_length = 0x7f110092;

  public static final int m_detail_img_file_size = 0x7f110093;

  public static final int m_detail_img_path_format = 0x7f110094;

  public static final int m_detail_img_time_format = 0x7f110095;

  public static final int m_disagree = 0x7f110096;

  public static final int m_doodle_btm_pixel_panel_mode = 0x7f110097;

  public static final int m_doodle_export_format = 0x7f110098;

  public static final int m_doodle_export_image = 0x7f110099;

  public static final int m_doodle_from = 0x7f11009a;

  public static final int m_doodle_tab_all = 0x7f11009b;

  public static final int m_doodle_tab_animal = 0x7f11009c;

  public static final int m_doodle_tab_human = 0x7f11009d;

  public static final int m_doodle_tab_plant = 0x7f11009e;

  public static final int m_doodle_tip_pixel_panel_mode = 0x7f11009f;

  public static final int m_doodle_verify_deleted = 0x7f1100a0;

  public static final int m_doodle_verify_doing = 0x7f1100a1;

  public static final int m_doodle_verify_fail = 0x7f1100a2;

  public static final int m_doodle_verify_fail_faormat = 0x7f1100a3;

  public static final int m_doodle_verify_success = 0x7f1100a4;

  public static final int m_download_app_google = 0x7f1100a5;

  public static final int m_download_app_myapp = 0x7f1100a6;

  public static final int m_download_app_xiaomi = 0x7f1100a7;

  /**
   * Unlike the fields around it, this name has a single letter n between "collage" and "format".
   * It is used exactly as declared, so any reference to it must spell it the same way.
   */
  public static final int m_editor_collage_n_format = 0x7f1100a8;

  public static final int m_editor_filter_adjust = 0x7f1100a9;

  public static final int m_editor_menu_border = 0x7f1100aa;

  public static final int m_editor_menu_brush = 0x7f1100ab;

  public static final int m_editor_menu_cut = 0x7f1100ac;

  public static final int m_editor_menu_filter = 0x7f1100ad;

  public static final int m_editor_menu_pen = 0x7f1100ae;

  public static final int m_editor_menu_rotate = 0x7f1100af;

  public static final int m_editor_menu_text = 0x7f1100b0;

  public static final int m_editor_ops_title_collage_mode = 0x7f1100b1;

  public static final int m_editor_ops_title_edit_empty = 0x7f1100b2;

  public static final int m_editor_ops_title_mirror = 0x7f1100b3;

  public static final int m_editor_ops_title_pixel = 0x7f1100b4;

  public static final int m_empty = 0x7f1100b5;

  public static final int m_error_code_server_status = 0x7f1100b6;

  public static final int m_export_picture_fail = 0x7f1100b7;

  public static final int m_fbk_contacts = 0x7f1100b8;

  public static final int m_fbk_content = 0x7f1100b9;

  public static final int m_fbk_content_no_empty = 0x7f1100ba;

  public static final int m_fbk_tip_commit_fail = 0x7f1100bb;

  public static final int m_fbk_tip_commit_success = 0x7f1100bc;

  public static final int m_fbk_title = 0x7f1100bd;

  public static final int m_feedback = 0x7f1100be;

  public static final int m_format_app_slogan = 0x7f1100bf;

  public static final int m_format_individuation_service_detail = 0x7f1100c0;

  public static final int m_format_individuation_service_title = 0x7f1100c1;

  public static final int m_format_jump_to_main = 0x7f1100c2;

  public static final int m_format_permission_location = 0x7f1100c3;

  public static final int m_format_permission_storage = 0x7f1100c4;

  public static final int m_format_vip_pay_service = 0x7f1100c5;

  public static final int m_gallery_settings_resolution_high = 0x7f1100c6;

  public static final int m_gallery_settings_resolution_normal = 0x7f1100c7;

  public static final int m_home_online_gallery = 0x7f1100c8;

  public static final int m_home_title_main = 0x7f1100c9;

  public static final int m_home_title_more = 0x7f1100ca;

  public static final int m_home_title_my = 0x7f1100cb;

  public static final int m_home_title_works = 0x7f1100cc;

  public static final int m_image_chooser = 0x7f1100cd;

  public static final int m_individuation_service_detail = 0x7f1100ce;

  public static final int m_label_account_pwd = 0x7f1100cf;

  public static final int m_label_buy_12_discount_money = 0x7f1100d0;

  /**
   * Inside each m_label_buy_ group, "12" sorts before "1_" because the digit '2' (0x32) is below
   * '_'. That is why the twelve-month fields come ahead of the one-month fields even though 12 is
   * the larger number.
   */
  public static final int m_label_buy_12_money = 0x7f1100d1;

  public static final int m_label_buy_12_month = 0x7f1100d2;

  public static final int m_label_buy_1_discount_money = 0x7f1100d3;

  public static final int m_label_buy_1_money = 0x7f1100d4;

  public static final int m_label_buy_1_month = 0x7f1100d5;

  public static final int m_label_buy_3_discount_money = 0x7f1100d6;

  public static final int m_label_buy_3_money = 0x7f1100d7;

  public static final int m_label_buy_3_month = 0x7f1100d8;

  public static final int m_label_buy_6_discount_money = 0x7f1100d9;

  public static final int m_label_buy_6_money = 0x7f1100da;

  public static final int m_label_buy_6_month = 0x7f1100db;

  public static final int m_label_buy_all_lifetime = 0x7f1100dc;

  public static final int m_label_buy_all_time_money = 0x7f1100dd;

  public static final int m_label_buy_confirm = 0x7f1100de;

  /**
   * "day1" sorts after "confirm" and before "crop" because after "m_label_" the letters compare
   * 'b' < 'c', and then within "buy_" the strings compare "confirm" < "day1" since 'c' < 'd'.
   */
  public static final int m_label_buy_day1_discount_money = 0x7f1100df;

  public static final int m_label_buy_day1_money = 0x7f1100e0;

  public static final int m_label_crop_portrait = 0x7f1100e1;

  public static final int m_label_email_address = 0x7f1100e2;

  public static final int m_label_email_passwd_reset = 0x7f1100e3;

  public static final int m_label_format_buy_money = 0x7f1100e4;

  public static final int m_label_game_vip_feature = 0x7f1100e5;

  public static final int m_label_login_out = 0x7f1100e6;

  public static final int m_label_my_vip = 0x7f1100e7;

  public static final int m_label_nick_name = 0x7f1100e8;

  public static final int m_label_nick_name_modify = 0x7f1100e9;

  public static final int m_label_portrait = 0x7f1100ea;

  public static final int m_label_privacy = 0x7f1100eb;

  public static final int m_label_qq = 0x7f1100ec;

  public static final int m_label_register_email_format = 0x7f1100ed;

  public static final int m_label_tip_lost_passwd = 0x7f1100ee;

  public static final int m_label_tip_lost_passwd_or_register = 0x7f1100ef;

  public static final int m_label_user_delete_fail = 0x7f1100f0;

  public static final int m_label_user_delete_tip = 0x7f1100f1;

  public static final int m_label_verify_code = 0x7f1100f2;

  public static final int m_label_vip_buy = 0x7f1100f3;

  public static final int m_label_vip_buy_contacts = 0x7f1100f4;

  public static final int m_label_vip_buy_fbk_contacts = 0x7f1100f5;

  public static final int m_label_vip_buy_fbk_content = 0x7f1100f6;

  public static final int m_label_vip_feature = 0x7f1100f7;

  public static final int m_label_vip_feature_title = 0x7f1100f8;

  public static final int m_label_vip_pay_contacts = 0x7f1100f9;

  public static final int m_label_weibo = 0x7f1100fa;

  public static final int m_label_weixin = 0x7f1100fb;

  public static final int m_load_picture_fail = 0x7f1100fc;

  public static final int m_loaded_no_more_data = 0x7f1100fd;

  public static final int m_local_tab_draft = 0x7f1100fe;

  public static final int m_local_tab_gallery = 0x7f1100ff;

  public static final int m_local_tab_my_favors = 0x7f110100;

  public static final int m_local_tab_publish = 0x7f110101;

  public static final int m_login_by_account = 0x7f110102;

  public static final int m_login_by_other_ops = 0x7f110103;

  public static final int m_login_by_others = 0x7f110104;

  public static final int m_login_by_qq = 0x7f110105;

  public static final int m_login_by_sdk = 0x7f110106;

  public static final int m_login_by_wechat = 0x7f110107;

  public static final int m_login_by_weibo = 0x7f110108;

  public static final int m_login_fail = 0x7f110109;

  public static final int m_login_fail_no_found_user_info = 0x7f11010a;

  public static final int m_login_from_format = 0x7f11010b;

  public static final int m_login_success = 0x7f11010c;

  public static final int m_login_tag_user_private = 0x7f11010d;

  public static final int m_login_user_fail = 0x7f11010e;

  public static final int m_login_user_format = 0x7f11010f;

  public static final int m_login_user_loading = 0x7f110110;

  public static final int m_main_editor_title_collage = 0x7f110111;

  public static final int m_main_editor_title_edit = 0x7f110112;

  public static final int m_main_editor_title_edit_simple = 0x7f110113;

  public static final int m_main_editor_title_share = 0x7f110114;

  public static final int m_modify = 0x7f110115;

  public static final int m_modify_loading = 0x7f110116;

  public static final int m_my_about = 0x7f110117;

  public static final int m_my_vip = 0x7f110118;

  public static final int m_nick_format = 0x7f110119;

  public static final int m_online_table_doodle = 0x7f11011a;

  public static final int m_online_table_pixel = 0x7f11011b;

  public static final int m_open_exist_doodle_art_draft = 0x7f11011c;

  public static final int m_open_new_doodle_art = 0x7f11011d;

  public static final int m_pay_order_fail = 0x7f11011e;

  public static final int m_pay_webchat = 0x7f11011f;

  public static final int m_permission_go_setting = 0x7f110120;

  public static final int m_permission_is_open = 0x7f110121;

  public static final int m_permission_location_detail = 0x7f110122;

  public static final int m_permission_storage_detail = 0x7f110123;

  public static final int m_permission_storage_detail_pixel = 0x7f110124;

  public static final int m_pixel_tab_games = 0x7f110125;

  public static final int m_pixel_tab_home = 0x7f110126;

  public static final int m_play_doodle = 0x7f110127;

  public static final int m_privacy_label_info_collection = 0x7f110128;

  public static final int m_privacy_label_permissions = 0x7f110129;

  public static final int m_privacy_label_tencent_ad = 0x7f11012a;

  public static final int m_privacy_label_third_sdk = 0x7f11012b;

  public static final int m_privacy_permission_settings = 0x7f11012c;

  public static final int m_private_dialog_content = 0x7f11012d;

  public static final int m_private_dialog_title = 0x7f11012e;

  public static final int m_private_title_user_agreement = 0x7f11012f;

  public static final int m_private_title_user_privacy = 0x7f110130;

  public static final int m_publish_doodle_art = 0x7f110131;

  public static final int m_qq_ad_user_private = 0x7f110132;

  public static final int m_qq_ad_user_private_title = 0x7f110133;

  public static final int m_radio_feedback_advice = 0x7f110134;

  public static final int m_radio_feedback_bug = 0x7f110135;

  public static final int m_register_fail = 0x7f110136;

  public static final int m_register_success = 0x7f110137;

  public static final int m_resend = 0x7f110138;

  public static final int m_reset_passwd_success = 0x7f110139;

  public static final int m_reward_ad_load_fail = 0x7f11013a;

  public static final int m_reward_ad_load_success = 0x7f11013b;

  public static final int m_settings = 0x7f11013c;

  public static final int m_share_tip_fail = 0x7f11013d;

  public static final int m_share_tip_to = 0x7f11013e;

  public static final int m_share_title_app = 0x7f11013f;

  public static final int m_share_title_more = 0x7f110140;

  public static final int m_share_title_wechat = 0x7f110141;

  public static final int m_share_title_wechat_moments = 0x7f110142;

  public static final int m_share_title_weibo = 0x7f110143;

  public static final int m_share_to_friends = 0x7f110144;

  public static final int m_share_to_friends_content_format = 0x7f110145;

  public static final int m_share_to_friends_multiplayer_format = 0x7f110146;

  public static final int m_tag_user_private = 0x7f110147;

  public static final int m_tip_art_exist = 0x7f110148;

  public static final int m_tip_check_update_normal = 0x7f110149;

  public static final int m_tip_crop_fail = 0x7f11014a;

  public static final int m_tip_crop_portrait_success = 0x7f11014b;

  public static final int m_tip_crop_size_fail = 0x7f11014c;

  public static final int m_tip_data_check_fail = 0x7f11014d;

  public static final int m_tip_data_networking_fail = 0x7f11014e;

  public static final int m_tip_delete = 0x7f11014f;

  public static final int m_tip_delete_doodle_fail = 0x7f110150;

  /**
   * Fields sharing the m_tip_ prefix fill 0x7f110147 through 0x7f110189 in sequence. Inserting a
   * new name here alphabetically would push every later value up by one if the whole class is
   * regenerated in order.
   */
  public static final int m_tip_delete_doodle_success = 0x7f110151;

  public static final int m_tip_delete_publish_doodle = 0x7f110152;

  public static final int m_tip_delete_user_success = 0x7f110153;

  public static final int m_tip_doodle_favor_fail = 0x7f110154;

  public static final int m_tip_draft_saved = 0x7f110155;

  public static final int m_tip_email_verify_error = 0x7f110156;

  public static final int m_tip_empty_data = 0x7f110157;

  public static final int m_tip_empty_data_error_server = 0x7f110158;

  public static final int m_tip_empty_data_error_server_retry = 0x7f110159;

  public static final int m_tip_export_image_size = 0x7f11015a;

  public static final int m_tip_image_chooser = 0x7f11015b;

  public static final int m_tip_image_chooser_cancel = 0x7f11015c;

  public static final int m_tip_image_chooser_fail = 0x7f11015d;

  public static final int m_tip_image_delete = 0x7f11015e;

  public static final int m_tip_image_delete_fail = 0x7f11015f;

  public static final int m_tip_image_delete_success = 0x7f110160;

  public static final int m_tip_image_loading_fail = 0x7f110161;

  public static final int m_tip_image_save_fail = 0x7f110162;

  public static final int m_tip_image_save_success_format = 0x7f110163;

  public static final int m_tip_image_saved = 0x7f110164;

  public static final int m_tip_input_value_empty = 0x7f110165;

  public static final int m_tip_input_value_length_20 = 0x7f110166;

  public static final int m_tip_loading = 0x7f110167;

  public static final int m_tip_nick_name_empty = 0x7f110168;

  public static final int m_tip_nick_name_length = 0x7f110169;

  public static final int m_tip_nick_name_modify_fail = 0x7f11016a;

  public static final int m_tip_nick_name_modify_success = 0x7f11016b;

  public static final int m_tip_no_new_version = 0x7f11016c;

  public static final int m_tip_no_support_format = 0x7f11016d;

  public static final int m_tip_passwd_verify_error = 0x7f11016e;

  public static final int m_tip_pay_fail = 0x7f11016f;

  public static final int m_tip_permission_read_sdcard = 0x7f110170;

  public static final int m_tip_permission_system_manage_files = 0x7f110171;

  public static final int m_tip_permission_write_sdcard = 0x7f110172;

  public static final int m_tip_pro_buy = 0x7f110173;

  public static final int m_tip_publish_no_one_day = 0x7f110174;

  public static final int m_tip_register_email_get_verify_code_success = 0x7f110175;

  public static final int m_tip_register_get_verify_code = 0x7f110176;

  public static final int m_tip_server_data_error = 0x7f110177;

  public static final int m_tip_text_no_gallery_works = 0x7f110178;

  public static final int m_tip_text_permission_read_sdcard = 0x7f110179;

  public static final int m_tip_unfavor_doodle = 0x7f11017a;

  public static final int m_tip_unfavor_doodle_fail = 0x7f11017b;

  public static final int m_tip_unfavor_doodle_success = 0x7f11017c;

  public static final int m_tip_update_app_version = 0x7f11017d;

  public static final int m_tip_upload_data_too_large = 0x7f11017e;

  public static final int m_tip_user_auth_fail = 0x7f11017f;

  public static final int m_tip_user_check_privacy = 0x7f110180;

  public static final int m_tip_user_email_exist = 0x7f110181;

  public static final int m_tip_user_email_invalid = 0x7f110182;

  public static final int m_tip_user_email_no_exist = 0x7f110183;

  public static final int m_tip_user_login = 0x7f110184;

  public static final int m_tip_user_no_exist = 0x7f110185;

  public static final int m_tip_user_remove_no_login = 0x7f110186;

  public static final int m_tip_user_verify_code_invalid = 0x7f110187;

  public static final int m_tip_weibo_installed = 0x7f110188;

  public static final int m_tips_login_out = 0x7f110189;

  public static final int m_title_agree = 0x7f11018a;

  public static final int m_title_back = 0x7f11018b;

  public static final int m_title_delete = 0x7f11018c;

  public static final int m_title_export = 0x7f11018d;

  public static final int m_title_filter_auto_fix = 0x7f11018e;

  public static final int m_title_filter_black_white = 0x7f11018f;

  public static final int m_title_filter_brightness = 0x7f110190;

  public static final int m_title_filter_contrast = 0x7f110191;

  public static final int m_title_filter_cross_progress = 0x7f110192;

  public static final int m_title_filter_documentary = 0x7f110193;

  public static final int m_title_filter_due_tone = 0x7f110194;

  public static final int m_title_filter_fill_light = 0x7f110195;

  public static final int m_title_filter_fish_eye = 0x7f110196;

  public static final int m_title_filter_gray_scale = 0x7f110197;

  public static final int m_title_filter_lomish = 0x7f110198;

  public static final int m_title_filter_negative = 0x7f110199;

  public static final int m_title_filter_none = 0x7f11019a;

  public static final int m_title_filter_posterize = 0x7f11019b;

  public static final int m_title_filter_saturate = 0x7f11019c;

  public static final int m_title_filter_sepia = 0x7f11019d;

  public static final int m_title_filter_sharpen = 0x7f11019e;

  public static final int m_title_filter_temperature = 0x7f11019f;

  public static final int m_title_filter_tint = 0x7f1101a0;

  public static final int m_title_filter_vignette = 0x7f1101a1;

  public static final int m_title_font_ali = 0x7f1101a2;

  public static final int m_title_font_alimama_bold = 0x7f1101a3;

  public static final int m_title_font_alimama_regular = 0x7f1101a4;

  public static final int m_title_font_bold = 0x7f1101a5;

  public static final int m_title_font_default = 0x7f1101a6;

  public static final int m_title_font_dingtalk_regular = 0x7f1101a7;

  public static final int m_title_font_smiley_sans = 0x7f1101a8;

  public static final int m_title_font_system = 0x7f1101a9;

  public static final int m_title_font_yuyang1_regular = 0x7f1101aa;

  public static final int m_title_font_yuyang2_regular = 0x7f1101ab;

  public static final int m_title_font_zcool_regular = 0x7f1101ac;

  public static final int m_title_gallery_settings_resolution = 0x7f1101ad;

  public static final int m_title_get_verify_code = 0x7f1101ae;

  public static final int m_title_image_detail = 0x7f1101af;

  public static final int m_title_individuation_strategy = 0x7f1101b0;

  public static final int m_title_individuation_strategy_simple = 0x7f1101b1;

  public static final int m_title_info = 0x7f1101b2;

  public static final int m_title_login = 0x7f1101b3;

  public static final int m_title_ok = 0x7f1101b4;

  public static final int m_title_passwd_reset = 0x7f1101b5;

  public static final int m_title_privacy = 0x7f1101b6;

  public static final int m_title_privacy_security = 0x7f1101b7;

  public static final int m_title_refuse = 0x7f1101b8;

  public static final int m_title_register = 0x7f1101b9;

  public static final int m_title_save = 0x7f1101ba;

  public static final int m_title_search = 0x7f1101bb;

  public static final int m_title_user_info = 0x7f1101bc;

  public static final int m_title_user_info_remove = 0x7f1101bd;

  public static final int m_tool_bg_type_none = 0x7f1101be;

  public static final int m_tool_collage_border_in = 0x7f1101bf;

  public static final int m_tool_collage_border_out = 0x7f1101c0;

  public static final int m_tool_collage_border_round = 0x7f1101c1;

  public static final int m_tool_collage_mode_bg = 0x7f1101c2;

  public static final int m_tool_collage_mode_border = 0x7f1101c3;

  public static final int m_tool_collage_mode_layout = 0x7f1101c4;

  public static final int m_tool_collage_mode_margin = 0x7f1101c5;

  public static final int m_tool_collage_mode_width_height_ratio = 0x7f1101c6;

  public static final int m_tool_crop_custom = 0x7f1101c7;

  public static final int m_tool_crop_free = 0x7f1101c8;

  public static final int m_tool_crop_horizon = 0x7f1101c9;

  public static final int m_tool_crop_vertical = 0x7f1101ca;

  public static final int m_tool_doodle_canvas_color = 0x7f1101cb;

  public static final int m_tool_doodle_canvas_size = 0x7f1101cc;

  public static final int m_tool_doodle_color = 0x7f1101cd;

  public static final int m_tool_doodle_mode = 0x7f1101ce;

  public static final int m_tool_doodle_ops = 0x7f1101cf;

  public static final int m_tool_doodle_size = 0x7f1101d0;

  public static final int m_tool_font_text_size = 0x7f1101d1;

  public static final int m_tool_font_type = 0x7f1101d2;

  public static final int m_tool_font_type_background = 0x7f1101d3;

  public static final int m_tool_font_type_background_color = 0x7f1101d4;

  public static final int m_tool_font_type_text = 0x7f1101d5;

  /**
   * The rotate fields sort by character code, not by angle. "0" < "9" < "m" < "n", so
   * m_tool_rotate_n90 comes after the mirror fields and holds the higher value 0x7f1101db.
   */
  public static final int m_tool_rotate_0 = 0x7f1101d6;

  public static final int m_tool_rotate_90 = 0x7f1101d7;

  public static final int m_tool_rotate_mirror = 0x7f1101d8;

  public static final int m_tool_rotate_mirror_lr = 0x7f1101d9;

  public static final int m_tool_rotate_mirror_tp = 0x7f1101da;

  public static final int m_tool_rotate_n90 = 0x7f1101db;

  public static final int m_tool_text_color = 0x7f1101dc;

  public static final int m_tool_text_size = 0x7f1101dd;

  public static final int m_tool_text_tip = 0x7f1101de;

  public static final int m_tool_title_border_round = 0x7f1101df;

  public static final int m_tool_title_border_width = 0x7f1101e0;

  public static final int m_update_time_format = 0x7f1101e1;

  public static final int m_update_time_today_format = 0x7f1101e2;

  public static final int m_upload_doodle_art_success = 0x7f1101e3;

  public static final int m_upload_doodle_data_fail = 0x7f1101e4;

  public static final int m_user_feedback = 0x7f1101e5;

  public static final int m_user_publish_doodle_art = 0x7f1101e6;

  public static final int m_vip_member_format = 0x7f1101e7;

  public static final int m_vip_pay_orders = 0x7f1101e8;

  public static final int m_vip_suer = 0x7f1101e9;

  public static final int m_vip_trade_no_format = 0x7f1101ea;

  public static final int m_vip_trade_time_format = 0x7f1101eb;

  public static final int m_vip_year_suer = 0x7f1101ec;

  /**
   * After the last "m_" value, 0x7f1101ec, the "material_" names continue the run at 0x7f1101ed.
   * The letter 'a' in "ma" sorts after '_' (0x5F < 0x61).
   */
  public static final int material_clock_display_divider = 0x7f1101ed;

  public static final int material_clock_toggle_content_description = 0x7f1101ee;

  public static final int material_hour_selection = 0x7f1101ef;

  public static final int material_hour_suffix = 0x7f1101f0;

  public static final int material_minute_selection = 0x7f1101f1;

  public static final int material_minute_suffix = 0x7f1101f2;

  public static final int material_motion_easing_accelerated = 0x7f1101f3;

  public static final int material_motion_easing_decelerated = 0x7f1101f4;

  public static final int material_motion_easing_emphasized = 0x7f1101f5;

  public static final int material_motion_easing_linear = 0x7f1101f6;

  public static final int material_motion_easing_standard = 0x7f1101f7;

  public static final int material_slider_range_end = 0x7f1101f8;

  public static final int material_slider_range_start = 0x7f1101f9;

  public static final int material_timepicker_am = 0x7f1101fa;

  public static final int material_timepicker_clock_mode_description = 0x7f1101fb;

  public static final int material_timepicker_hour = 0x7f1101fc;

  public static final int material_timepicker_minute = 0x7f1101fd;

  public static final int material_timepicker_pm = 0x7f1101fe;

  public static final int material_timepicker_select_time = 0x7f1101ff;

  /**
   * This field holds 0x7f110200, the end of the long unbroken stretch that starts at 0x7f11006a.
   * The next field jumps to 0x7f1102b4.
   */
  public static final int material_timepicker_text_input_mode_description = 0x7f110200;

  /**
   * This is the largest skip in the class. The previous field is 0x7f110200, so the values
   * 0x7f110201 through 0x7f1102b3 (0x2b3 minus 0x201 plus 1, which is 179 values) belong to no
   * field.
   */
  public static final int module_s_dialog_exit_game_tip = 0x7f1102b4;

  public static final int module_s_dialog_exit_tip = 0x7f1102b5;

  public static final int module_s_dialog_title_tip = 0x7f1102b6;

  public static final int module_s_dialog_update_btn_cancel = 0x7f1102b7;

  public static final int module_s_dialog_update_btn_exit = 0x7f1102b8;

  public static final int module_s_dialog_update_btn_ok = 0x7f1102b9;

  public static final int module_s_dialog_update_force_tip = 0x7f1102ba;

  public static final int module_s_dialog_update_tip = 0x7f1102bb;

  public static final int module_s_dialog_update_title = 0x7f1102bc;

  /**
   * The module_s_dialog_ fields stop at 0x7f1102bc and this field is 0x7f1102bf, so 0x7f1102bd and
   * 0x7f1102be are skipped.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1102bf;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1102c0;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102c1;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102c2;

  /**
   * Names with "a11y" sort first among the mtrl_picker_ fields because the character 'a' is below
   * 'c', 'd', 'i', 'n', 'o', 'r', 's', and 't'. This places them at 0x7f1102c3 and 0x7f1102c4.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f1102c3;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1102c4;

  public static final int mtrl_picker_announce_current_selection = 0x7f1102c5;

  public static final int mtrl_picker_cancel = 0x7f1102c6;

  public static final int mtrl_picker_confirm = 0x7f1102c7;

  public static final int mtrl_picker_date_header_selected = 0x7f1102c8;

  public static final int mtrl_picker_date_header_title = 0x7f1102c9;

  public static final int mtrl_picker_date_header_unselected = 0x7f1102ca;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1102cb;

  public static final int mtrl_picker_invalid_format = 0x7f1102cc;

  public static final int mtrl_picker_invalid_format_example = 0x7f1102cd;

  public static final int mtrl_picker_invalid_format_use = 0x7f1102ce;

  public static final int mtrl_picker_invalid_range = 0x7f1102cf;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1102d0;

  public static final int mtrl_picker_out_of_range = 0x7f1102d1;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1102d2;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1102d3;

  public static final int mtrl_picker_range_header_selected = 0x7f1102d4;

  public static final int mtrl_picker_range_header_title = 0x7f1102d5;

  public static final int mtrl_picker_range_header_unselected = 0x7f1102d6;

  public static final int mtrl_picker_save = 0x7f1102d7;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1102d8;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1102d9;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1102da;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1102db;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1102dc;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1102dd;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1102de;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1102df;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1102e0;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1102e1;

  public static final int mtrl_timepicker_confirm = 0x7f1102e2;

  /**
   * mtrl_timepicker_confirm is 0x7f1102e2 and this field is 0x7f1102e5, which leaves 0x7f1102e3
   * and 0x7f1102e4 unassigned.
   */
  public static final int password_toggle_content_description = 0x7f1102e5;

  public static final int path_password_eye = 0x7f1102e6;

  public static final int path_password_eye_mask_strike_through = 0x7f1102e7;

  public static final int path_password_eye_mask_visible = 0x7f1102e8;

  public static final int path_password_strike_through = 0x7f1102e9;

  /**
   * The path_ fields end at 0x7f1102e9 and this field is 0x7f1102eb, so 0x7f1102ea is skipped.
   */
  public static final int photo_grid_capture = 0x7f1102eb;

  public static final int pick_image_intent_chooser_title = 0x7f1102ec;

  /**
   * From 0x7f1102ec to 0x7f1102f0 three values are skipped: 0x7f1102ed, 0x7f1102ee and 0x7f1102ef.
   */
  public static final int search_menu_title = 0x7f1102f0;

  public static final int status_bar_notification_info_overflow = 0x7f1102f1;

  /**
   * The field above is 0x7f1102f1 and this one is 0x7f1102f6. That skips four values, 0x7f1102f2
   * through 0x7f1102f5, the widest skip in this tail end of the block.
   */
  public static final int tip_finish_before_level = 0x7f1102f6;

  public static final int tip_new_login_fail = 0x7f1102f7;

  /**
   * tip_new_login_fail is 0x7f1102f7 and this field is 0x7f1102fb, so 0x7f1102f8, 0x7f1102f9 and
   * 0x7f1102fa are skipped. The eight ucrop_ fields then run without a break up to 0x7f110302.
   */
  public static final int ucrop_crop = 0x7f1102fb;

  public static final int ucrop_error_input_data_is_absent = 0x7f1102fc;

  public static final int ucrop_label_edit_photo = 0x7f1102fd;

  public static final int ucrop_label_original = 0x7f1102fe;

  public static final int ucrop_menu_crop = 0x7f1102ff;

  public static final int ucrop_mutate_exception_hint = 0x7f110300;

  public static final int ucrop_rotate = 0x7f110301;

  public static final int ucrop_scale = 0x7f110302;

  /**
   * The last ucrop_ field is 0x7f110302 and this one is 0x7f110304, so 0x7f110303 is skipped. The
   * following field, 0x7f110305, is the highest value in the class and still well below
   * Integer.MAX_VALUE (0x7fffffff), so every constant is positive.
   */
  public static final int vip_format_due_date = 0x7f110304;

  public static final int vip_format_expire = 0x7f110305;

  /**
   * The private constructor stops other classes from creating an instance with new. Together with
   * the final modifier on the class, this means the class can only be used through its static
   * fields.
   */
  private R$string() {}
}
