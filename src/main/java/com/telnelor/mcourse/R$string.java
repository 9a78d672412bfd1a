/*
 * Maps 778 string names to fixed int identifiers, so other code can name each text entry with a
 * compile-time constant instead of a literal. Every value has the same upper 16 bits, 0x7f11. The
 * low 16 bits hold an index that starts at 0x0000 for the first field and rises by one per field,
 * ending at 0x0309. Fields are listed in ascending name order by character code, so a name's place
 * in the list decides its number. The class holds no state and runs no logic, and its private
 * constructor leaves the static constants as its only use.
 */
package com.telnelor.mcourse;

/**
 * Declared final with only a private constructor, so it cannot be extended or instantiated and
 * every member is read statically as R$string.name. Each field is a static final int with a
 * constant initializer, so javac copies the literal into every class that reads it. A changed
 * value here therefore does not reach callers that are already compiled until they are rebuilt.
 * Because they are constants, these fields are also legal as switch case labels.
 */
public final class R$string {
    /**
     * The first entry has index 0, so its value equals the shared base 0x7f110000, which is
     * 2,131,820,544 in decimal. Every later value is this base plus the field's zero-based
     * position. For example, abc_capital_off is seventh in the list, so it is 0x7f110000 + 6 =
     * 0x7f110006. The abc_ names fill indexes 0x000 through 0x01a, which is 27 entries.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    /**
     * The nine abc_menu_..._shortcut_label names run from 0x7f110008 to 0x7f110010 in the order
     * alt, ctrl, delete, enter, function, meta, shift, space, sym. abc_prepend_shortcut_label
     * comes next at 0x011 because "p" sorts after "m".
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    /**
     * This value, 0x7f11000f, and the next one, 0x7f110010, are consecutive: 15 then 16 in
     * decimal. The hex carry into a new digit never leaves a gap in the sequence.
     */
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    /**
     * The search-related abc_ names sort as abc_search_hint and then the abc_searchview_ group.
     * "search_" comes before "searchv" because "_" (0x5F) is lower than "v". That puts the hint at
     * 0x012 and the five searchview entries at 0x013 through 0x017.
     */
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
     * After the abc_ block the index carries on without a gap at 0x01b, which is 27, matching the
     * 27 entries above. Names starting with "al" sort after "abc" because "l" follows "b".
     */
    public static final int album_name_all = 0x7f11001b;
    public static final int alphanumeric_only_error = 0x7f11001c;
    public static final int androidx_startup = 0x7f11001d;
    /**
     * app_name at 0x01e comes before app_name_no at 0x01f. When one name is a prefix of another,
     * the shorter name sorts first. The same rule places app_slogan after both names at 0x020,
     * since "n" is lower than "s".
     */
    public static final int app_name = 0x7f11001e;
    public static final int app_name_no = 0x7f11001f;
    public static final int app_slogan = 0x7f110020;
    public static final int appbar_scrolling_view_behavior = 0x7f110021;
    public static final int bottom_sheet_behavior = 0x7f110022;
    public static final int bottomsheet_action_expand_halfway = 0x7f110023;
    /**
     * The nine button_ names take 0x024 through 0x02c. Prefix order puts button_apply (0x024)
     * before button_apply_count (0x025) and button_apply_default (0x026). button_sure and
     * button_sure_default close the group at 0x02b and 0x02c.
     */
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
     * The nine c_ names, 0x02d through 0x035, come before character_counter_ names. "c_" sorts
     * below "ch" because "_" (0x5F) is lower than "h" (0x68).
     */
    public static final int c_no_nick_name = 0x7f11002d;
    public static final int c_request_loading_data = 0x7f11002e;
    public static final int c_title_trade_fail = 0x7f11002f;
    public static final int c_title_trade_success = 0x7f110030;
    public static final int c_title_trade_vip = 0x7f110031;
    /**
     * Names are compared character by character, not by the numbers they contain. month_1 is
     * 0x032, month_12 is 0x033 and month_6 is 0x034. "12" sorts before "6" because "1" is lower
     * than "6". month_lifetime follows at 0x035 because letters rank above digits.
     */
    public static final int c_title_trade_vip_month_1 = 0x7f110032;
    public static final int c_title_trade_vip_month_12 = 0x7f110033;
    public static final int c_title_trade_vip_month_6 = 0x7f110034;
    public static final int c_title_trade_vip_month_lifetime = 0x7f110035;
    /**
     * The three character_counter_ names take 0x036 through 0x038. content_description comes
     * before overflowed_content_description ("c" before "o"), and pattern comes last.
     */
    public static final int character_counter_content_description = 0x7f110036;
    public static final int character_counter_overflowed_content_description = 0x7f110037;
    public static final int character_counter_pattern = 0x7f110038;
    public static final int chip_text = 0x7f110039;
    /**
     * cl_gender_man (0x03a) and cl_gender_woman (0x03b) come before clear (0x03c). "cl_" sorts
     * below "cle" because "_" is lower than "e". clear_text_end_icon_content_description then
     * follows at 0x03d as a longer name starting with "clear".
     */
    public static final int cl_gender_man = 0x7f11003a;
    public static final int cl_gender_woman = 0x7f11003b;
    public static final int clear = 0x7f11003c;
    public static final int clear_text_end_icon_content_description = 0x7f11003d;
    /**
     * The eight crop_image_ names take 0x03e through 0x045. Prefix order keeps
     * crop_image_menu_flip (0x041) ahead of flip_horizontally (0x042) and flip_vertically (0x043).
     * rotate_left and rotate_right end the group.
     */
    public static final int crop_image_activity_no_permissions = 0x7f11003e;
    public static final int crop_image_activity_title = 0x7f11003f;
    public static final int crop_image_menu_crop = 0x7f110040;
    public static final int crop_image_menu_flip = 0x7f110041;
    public static final int crop_image_menu_flip_horizontally = 0x7f110042;
    public static final int crop_image_menu_flip_vertically = 0x7f110043;
    public static final int crop_image_menu_rotate_left = 0x7f110044;
    public static final int crop_image_menu_rotate_right = 0x7f110045;
    /**
     * data_loading (0x046) comes before date (0x047) because "data" and "date" first differ at "a"
     * versus "e". define_bottomdialogs follows at 0x048.
     */
    public static final int data_loading = 0x7f110046;
    public static final int date = 0x7f110047;
    public static final int define_bottomdialogs = 0x7f110048;
    public static final int email_address = 0x7f110049;
    /**
     * empty (0x04a) comes before empty_text (0x04b) under the prefix rule, and email_address at
     * 0x049 comes before both because "a" is lower than "p".
     */
    public static final int empty = 0x7f11004a;
    public static final int empty_text = 0x7f11004b;
    /**
     * The ten error_ names take 0x04c through 0x055. error_over_count (0x04f) and
     * error_over_count_default (0x050) come before error_over_original_count (0x051) because "c"
     * is lower than "o". error_over_original_size follows at 0x052.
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
    /**
     * The two fab_transformation_ names sort scrim (0x057) before sheet (0x058). hex (0x059) and
     * hide_bottom_view_on_scroll_behavior (0x05a) follow because "e" is lower than "i".
     */
    public static final int fab_transformation_scrim_behavior = 0x7f110057;
    public static final int fab_transformation_sheet_behavior = 0x7f110058;
    public static final int hex = 0x7f110059;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11005a;
    /**
     * icon_content_description (0x05b), input_not_a_given_option (0x05c) and invalid_email_address
     * (0x05d) are ordered by their second and third characters: "c" before "n", then "p" before
     * "v". item_view_role_description ends the "i" names at 0x05e.
     */
    public static final int icon_content_description = 0x7f11005b;
    public static final int input_not_a_given_option = 0x7f11005c;
    public static final int invalid_email_address = 0x7f11005d;
    public static final int item_view_role_description = 0x7f11005e;
    public static final int label_choose_image = 0x7f11005f;
    public static final int letters_only_error = 0x7f110060;
    /**
     * The eight library_bottomdialogs_ names take 0x061 through 0x068. Mixed-case suffixes still
     * follow character codes: author (0x061) comes before authorWebsite (0x062) as a prefix, and
     * libraryDescription, libraryName and libraryWebsite sort by their capital letters D, N, W.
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
     * login (0x069), login_server_error (0x06a) and login_server_return_error (0x06b) show prefix
     * order twice in a row. "error" comes before "return_error" because "e" is lower than "r".
     */
    public static final int login = 0x7f110069;
    public static final int login_server_error = 0x7f11006a;
    public static final int login_server_return_error = 0x7f11006b;
    /**
     * The 25 m3_ names, 0x06c through 0x084, come before every m_ name. "3" (0x33) sorts below "_"
     * (0x5F), even though both names start with "m".
     */
    public static final int m3_ref_typeface_brand_display_regular = 0x7f11006c;
    public static final int m3_ref_typeface_brand_medium = 0x7f11006d;
    public static final int m3_ref_typeface_brand_regular = 0x7f11006e;
    public static final int m3_ref_typeface_plain_medium = 0x7f11006f;
    public static final int m3_ref_typeface_plain_regular = 0x7f110070;
    /**
     * The five m3_sys_motion_easing_ names take 0x071 through 0x075. The same five suffixes appear
     * again under material_motion_easing_ at 0x1f3 through 0x1f7. Equal suffixes never share a
     * value, because each full name holds its own position.
     */
    public static final int m3_sys_motion_easing_accelerated = 0x7f110071;
    public static final int m3_sys_motion_easing_decelerated = 0x7f110072;
    public static final int m3_sys_motion_easing_emphasized = 0x7f110073;
    public static final int m3_sys_motion_easing_linear = 0x7f110074;
    public static final int m3_sys_motion_easing_standard = 0x7f110075;
    /**
     * The 15 m3_sys_typescale_ names cover five prefixes, body, display, headline, label and
     * title, each with large, medium and small. Five times three gives 15 entries, from 0x076 to
     * 0x084.
     */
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
     * Here the m_ block starts. It is the largest run in the list, 360 entries from 0x085 to
     * 0x1ec, since 0x1ec − 0x085 + 1 = 492 − 133 + 1 = 360.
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
    /**
     * The four m_detail_img_ names take 0x092 through 0x095. file_length comes before file_size
     * ("l" before "s"), and both come before path_format and time_format.
     */
    public static final int m_detail_img_file_length = 0x7f110092;
    public static final int m_detail_img_file_size = 0x7f110093;
    public static final int m_detail_img_path_format = 0x7f110094;
    public static final int m_detail_img_time_format = 0x7f110095;
    public static final int m_disagree = 0x7f110096;
    public static final int m_doodle_btm_pixel_panel_mode = 0x7f110097;
    public static final int m_doodle_export_format = 0x7f110098;
    public static final int m_doodle_export_image = 0x7f110099;
    public static final int m_doodle_from = 0x7f11009a;
    /**
     * The four m_doodle_tab_ names are all, animal, human and plant, at 0x09b through 0x09e. all
     * comes before animal because their third characters are "l" and "i"... compared after "a",
     * "l" is lower than "n".
     */
    public static final int m_doodle_tab_all = 0x7f11009b;
    public static final int m_doodle_tab_animal = 0x7f11009c;
    public static final int m_doodle_tab_human = 0x7f11009d;
    public static final int m_doodle_tab_plant = 0x7f11009e;
    public static final int m_doodle_tip_pixel_panel_mode = 0x7f11009f;
    /**
     * The five m_doodle_verify_ names take 0x0a0 through 0x0a4. deleted comes before doing because
     * "e" is lower than "o". fail (0x0a2) comes before its longer form at 0x0a3 by the prefix
     * rule.
     */
    public static final int m_doodle_verify_deleted = 0x7f1100a0;
    public static final int m_doodle_verify_doing = 0x7f1100a1;
    public static final int m_doodle_verify_fail = 0x7f1100a2;
    public static final int m_doodle_verify_fail_faormat = 0x7f1100a3;
    public static final int m_doodle_verify_success = 0x7f1100a4;
    public static final int m_download_app_google = 0x7f1100a5;
    public static final int m_download_app_myapp = 0x7f1100a6;
    public static final int m_download_app_xiaomi = 0x7f1100a7;
    /**
     * The m_editor_ names run from 0x0a8 to 0x0b4. collage_n_format sorts first, then
     * filter_adjust, then seven menu_ names from border to text, then four ops_title_ names.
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
    /**
     * m_gallery_settings_resolution_high (0x0c6) comes before _normal (0x0c7). The home names
     * follow: m_home_online_gallery at 0x0c8, then m_home_title_ main, more, my and works at 0x0c9
     * through 0x0cc, ordered by "a", "o", "y" after "m".
     */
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
    /**
     * The 17 m_label_buy_ names take 0x0d0 through 0x0e0. Character order puts the three _12_
     * names ahead of the _1_ names because "2" (0x32) sorts below "_" (0x5F). After those come the
     * _3_ and _6_ names, then all_lifetime, all_time_money, confirm and the day1 names.
     */
    public static final int m_label_buy_12_discount_money = 0x7f1100d0;
    public static final int m_label_buy_12_money = 0x7f1100d1;
    public static final int m_label_buy_12_month = 0x7f1100d2;
    /**
     * m_label_buy_1_discount_money gets 0x0d3, three places after m_label_buy_12_discount_money at
     * 0x0d0, because all three _12_ names sort first.
     */
    public static final int m_label_buy_1_discount_money = 0x7f1100d3;
    public static final int m_label_buy_1_money = 0x7f1100d4;
    public static final int m_label_buy_1_month = 0x7f1100d5;
    public static final int m_label_buy_3_discount_money = 0x7f1100d6;
    public static final int m_label_buy_3_money = 0x7f1100d7;
    public static final int m_label_buy_3_month = 0x7f1100d8;
    public static final int m_label_buy_6_discount_money = 0x7f1100d9;
    public static final int m_label_buy_6_money = 0x7f1100da;
    public static final int m_label_buy_6_month = 0x7f1100db;
    /**
     * all_lifetime (0x0dc) comes before all_time_money (0x0dd), since "l" is lower than "t". Both
     * come before confirm (0x0de).
     */
    public static final int m_label_buy_all_lifetime = 0x7f1100dc;
    public static final int m_label_buy_all_time_money = 0x7f1100dd;
    public static final int m_label_buy_confirm = 0x7f1100de;
    /**
     * The day1 names at 0x0df and 0x0e0 come after all numeric suffixes, because the letter "d"
     * ranks above every digit.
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
    /**
     * The four m_local_tab_ names cross a hex boundary. m_local_tab_gallery is 0x0ff (255) and
     * m_local_tab_my_favors is 0x100 (256). The index uses the whole low 16 bits, not a single
     * byte, so the count continues without a break.
     */
    public static final int m_local_tab_draft = 0x7f1100fe;
    public static final int m_local_tab_gallery = 0x7f1100ff;
    public static final int m_local_tab_my_favors = 0x7f110100;
    public static final int m_local_tab_publish = 0x7f110101;
    /**
     * Seven m_login_by_ names take 0x102 through 0x108. m_login_fail follows at 0x109 because "b"
     * is lower than "f". m_login_fail_no_found_user_info comes after it at 0x10a by the prefix
     * rule.
     */
    public static final int m_login_by_account = 0x7f110102;
    public static final int m_login_by_other_ops = 0x7f110103;
    public static final int m_login_by_others = 0x7f110104;
    public static final int m_login_by_qq = 0x7f110105;
    public static final int m_login_by_sdk = 0x7f110106;
    public static final int m_login_by_wechat = 0x7f110107;
    public static final int m_login_by_weibo = 0x7f110108;
    public static final int m_login_fail = 0x7f110109;
    public static final int m_login_fail_no_found_user_info = 0x7f11010a;
    /**
     * m_login_from_format (0x10b) comes before m_login_success (0x10c) and the m_login_tag_ and
     * m_login_user_ names. Within the three m_login_user_ names, fail, format and loading take
     * 0x10e through 0x110.
     */
    public static final int m_login_from_format = 0x7f11010b;
    public static final int m_login_success = 0x7f11010c;
    public static final int m_login_tag_user_private = 0x7f11010d;
    public static final int m_login_user_fail = 0x7f11010e;
    public static final int m_login_user_format = 0x7f11010f;
    public static final int m_login_user_loading = 0x7f110110;
    /**
     * The four m_main_editor_title_ names take 0x111 through 0x114. edit (0x112) comes before
     * edit_simple (0x113), and share closes the group.
     */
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
    /**
     * The five m_permission_ names take 0x120 through 0x124. storage_detail (0x123) comes before
     * storage_detail_pixel (0x124) by the prefix rule.
     */
    public static final int m_permission_go_setting = 0x7f110120;
    public static final int m_permission_is_open = 0x7f110121;
    public static final int m_permission_location_detail = 0x7f110122;
    public static final int m_permission_storage_detail = 0x7f110123;
    public static final int m_permission_storage_detail_pixel = 0x7f110124;
    public static final int m_pixel_tab_games = 0x7f110125;
    public static final int m_pixel_tab_home = 0x7f110126;
    public static final int m_play_doodle = 0x7f110127;
    /**
     * The four m_privacy_label_ names and m_privacy_permission_settings take 0x128 through 0x12c.
     * The m_private_ names follow at 0x12d because "privac" sorts below "privat".
     */
    public static final int m_privacy_label_info_collection = 0x7f110128;
    public static final int m_privacy_label_permissions = 0x7f110129;
    public static final int m_privacy_label_tencent_ad = 0x7f11012a;
    public static final int m_privacy_label_third_sdk = 0x7f11012b;
    public static final int m_privacy_permission_settings = 0x7f11012c;
    /**
     * The four m_private_ names take 0x12d through 0x130. dialog_content and dialog_title come
     * before the two title_user_ names.
     */
    public static final int m_private_dialog_content = 0x7f11012d;
    public static final int m_private_dialog_title = 0x7f11012e;
    public static final int m_private_title_user_agreement = 0x7f11012f;
    public static final int m_private_title_user_privacy = 0x7f110130;
    public static final int m_publish_doodle_art = 0x7f110131;
    public static final int m_qq_ad_user_private = 0x7f110132;
    public static final int m_qq_ad_user_private_title = 0x7f110133;
    /**
     * The two m_radio_feedback_ names sort advice (0x134) before bug (0x135). The m_register_
     * pair, the m_reset_ name and the m_reward_ad_load_ pair then follow in character order.
     */
    public static final int m_radio_feedback_advice = 0x7f110134;
    public static final int m_radio_feedback_bug = 0x7f110135;
    public static final int m_register_fail = 0x7f110136;
    public static final int m_register_success = 0x7f110137;
    public static final int m_resend = 0x7f110138;
    public static final int m_reset_passwd_success = 0x7f110139;
    public static final int m_reward_ad_load_fail = 0x7f11013a;
    public static final int m_reward_ad_load_success = 0x7f11013b;
    public static final int m_settings = 0x7f11013c;
    /**
     * The ten m_share_ names take 0x13d through 0x146. The m_share_tip_, m_share_title_ and
     * m_share_to_ groups sort by "i", then "t" then "o" after "t".
     */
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
    /**
     * The 65 m_tip_ names run from 0x148 to 0x188, since 0x188 − 0x148 + 1 = 392 − 328 + 1 = 65.
     * Inside the group, each shorter stem comes before its longer forms. For example, delete
     * (0x14f) comes before delete_doodle_fail (0x150).
     */
    public static final int m_tip_art_exist = 0x7f110148;
    public static final int m_tip_check_update_normal = 0x7f110149;
    public static final int m_tip_crop_fail = 0x7f11014a;
    public static final int m_tip_crop_portrait_success = 0x7f11014b;
    public static final int m_tip_crop_size_fail = 0x7f11014c;
    public static final int m_tip_data_check_fail = 0x7f11014d;
    public static final int m_tip_data_networking_fail = 0x7f11014e;
    public static final int m_tip_delete = 0x7f11014f;
    public static final int m_tip_delete_doodle_fail = 0x7f110150;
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
    /**
     * m_tip_input_value_empty (0x165) comes before m_tip_input_value_length_20 (0x166) because "e"
     * is lower than "l". Any digits inside a name are compared as characters only.
     */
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
    /**
     * m_tips_login_out takes 0x189, right after the last m_tip_ name. "m_tip_" sorts below
     * "m_tips" because "_" (0x5F) is lower than "s" (0x73).
     */
    public static final int m_tips_login_out = 0x7f110189;
    /**
     * The 52 m_title_ names take 0x18a through 0x1bd. They come after m_tips_ because "tip" sorts
     * below "tit".
     */
    public static final int m_title_agree = 0x7f11018a;
    public static final int m_title_back = 0x7f11018b;
    public static final int m_title_delete = 0x7f11018c;
    public static final int m_title_export = 0x7f11018d;
    /**
     * The 20 m_title_filter_ names take 0x18e through 0x1a1. They are sorted by suffix from
     * auto_fix to vignette.
     */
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
    /**
     * The eleven m_title_font_ names take 0x1a2 through 0x1ac. Suffixes that share a stem sort by
     * their first differing character, and m_title_gallery_settings_resolution follows at 0x1ad.
     */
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
    /**
     * The 35 m_tool_ names take 0x1be through 0x1e0. They come after m_title_ because "i" is lower
     * than "o".
     */
    public static final int m_tool_bg_type_none = 0x7f1101be;
    /**
     * The eight m_tool_collage_ names take 0x1bf through 0x1c6. The three border_ names come
     * before the five mode_ names, and mode_width_height_ratio is last.
     */
    public static final int m_tool_collage_border_in = 0x7f1101bf;
    public static final int m_tool_collage_border_out = 0x7f1101c0;
    public static final int m_tool_collage_border_round = 0x7f1101c1;
    public static final int m_tool_collage_mode_bg = 0x7f1101c2;
    public static final int m_tool_collage_mode_border = 0x7f1101c3;
    public static final int m_tool_collage_mode_layout = 0x7f1101c4;
    public static final int m_tool_collage_mode_margin = 0x7f1101c5;
    public static final int m_tool_collage_mode_width_height_ratio = 0x7f1101c6;
    /**
     * The four m_tool_crop_ names are custom, free, horizon and vertical, at 0x1c7 through 0x1ca.
     * The six m_tool_doodle_ names follow, with canvas_color and canvas_size first.
     */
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
    /**
     * The five m_tool_font_ names take 0x1d1 through 0x1d5. text_size comes before the type names
     * because "te" sorts below "ty". type (0x1d2) comes before type_background and
     * type_background_color.
     */
    public static final int m_tool_font_text_size = 0x7f1101d1;
    public static final int m_tool_font_type = 0x7f1101d2;
    public static final int m_tool_font_type_background = 0x7f1101d3;
    public static final int m_tool_font_type_background_color = 0x7f1101d4;
    public static final int m_tool_font_type_text = 0x7f1101d5;
    /**
     * The six m_tool_rotate_ names take 0x1d6 through 0x1db. Digits sort before letters, so 0 and
     * 90 come first, then the three mirror names, then n90 last at 0x1db.
     */
    public static final int m_tool_rotate_0 = 0x7f1101d6;
    public static final int m_tool_rotate_90 = 0x7f1101d7;
    public static final int m_tool_rotate_mirror = 0x7f1101d8;
    public static final int m_tool_rotate_mirror_lr = 0x7f1101d9;
    public static final int m_tool_rotate_mirror_tp = 0x7f1101da;
    public static final int m_tool_rotate_n90 = 0x7f1101db;
    /**
     * The three m_tool_text_ names (color, size, tip) take 0x1dc through 0x1de. The two
     * m_tool_title_border_ names follow at 0x1df and 0x1e0, which ends the m_tool_ group.
     */
    public static final int m_tool_text_color = 0x7f1101dc;
    public static final int m_tool_text_size = 0x7f1101dd;
    public static final int m_tool_text_tip = 0x7f1101de;
    public static final int m_tool_title_border_round = 0x7f1101df;
    public static final int m_tool_title_border_width = 0x7f1101e0;
    /**
     * m_update_time_format (0x1e1) comes before m_update_time_today_format (0x1e2) because "f" is
     * lower than "t". m_upload_ follows because "d" is lower than "l".
     */
    public static final int m_update_time_format = 0x7f1101e1;
    public static final int m_update_time_today_format = 0x7f1101e2;
    public static final int m_upload_doodle_art_success = 0x7f1101e3;
    public static final int m_upload_doodle_data_fail = 0x7f1101e4;
    public static final int m_user_feedback = 0x7f1101e5;
    public static final int m_user_publish_doodle_art = 0x7f1101e6;
    /**
     * The six m_vip_ names take 0x1e7 through 0x1ec. The last of them, m_vip_year_suer, closes the
     * 360-entry m_ block.
     */
    public static final int m_vip_member_format = 0x7f1101e7;
    public static final int m_vip_pay_orders = 0x7f1101e8;
    public static final int m_vip_suer = 0x7f1101e9;
    public static final int m_vip_trade_no_format = 0x7f1101ea;
    public static final int m_vip_trade_time_format = 0x7f1101eb;
    public static final int m_vip_year_suer = 0x7f1101ec;
    /**
     * The 20 material_ names take 0x1ed through 0x200 and come after all m_ names. "m_" sorts
     * below "ma" because "_" (0x5F) is lower than "a" (0x61).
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
    /**
     * Seven material_timepicker_ names take 0x1fa through 0x200. The index passes 0x1ff (511) to
     * 0x200 (512) between select_time and text_input_mode_description with no gap.
     */
    public static final int material_timepicker_am = 0x7f1101fa;
    public static final int material_timepicker_clock_mode_description = 0x7f1101fb;
    public static final int material_timepicker_hour = 0x7f1101fc;
    public static final int material_timepicker_minute = 0x7f1101fd;
    public static final int material_timepicker_pm = 0x7f1101fe;
    public static final int material_timepicker_select_time = 0x7f1101ff;
    public static final int material_timepicker_text_input_mode_description = 0x7f110200;
    /**
     * The seven menu_title_ names take 0x201 through 0x207. multiplayer (0x204) comes before
     * multiplayer_pk (0x205) by the prefix rule.
     */
    public static final int menu_title_analyze = 0x7f110201;
    public static final int menu_title_daily_challenge = 0x7f110202;
    public static final int menu_title_math = 0x7f110203;
    public static final int menu_title_multiplayer = 0x7f110204;
    public static final int menu_title_multiplayer_pk = 0x7f110205;
    public static final int menu_title_my = 0x7f110206;
    public static final int menu_title_training = 0x7f110207;
    /**
     * The mg_ block covers 167 entries, 0x208 through 0x2ae. It opens with seven mg_format_ names,
     * which come before mg_game_ because "f" is lower than "g".
     */
    public static final int mg_format_game_daily_best_score = 0x7f110208;
    public static final int mg_format_game_daily_no_best_score = 0x7f110209;
    public static final int mg_format_game_my_rank_title = 0x7f11020a;
    public static final int mg_format_game_rank_score = 0x7f11020b;
    public static final int mg_format_game_title_daily_rank = 0x7f11020c;
    public static final int mg_format_game_title_rank = 0x7f11020d;
    public static final int mg_format_move_count = 0x7f11020e;
    /**
     * The 155 mg_game_ names take 0x20f through 0x2a9, since 681 − 527 + 1 = 155. They are grouped
     * by the next word: accuracy, achievements, attention, coordination, and so on.
     */
    public static final int mg_game_accuracy = 0x7f11020f;
    public static final int mg_game_achievements = 0x7f110210;
    public static final int mg_game_ad_huawei_tip = 0x7f110211;
    public static final int mg_game_ad_tip = 0x7f110212;
    public static final int mg_game_attention = 0x7f110213;
    public static final int mg_game_attention_arrow = 0x7f110214;
    public static final int mg_game_attention_color_recognition = 0x7f110215;
    public static final int mg_game_attention_deviation = 0x7f110216;
    public static final int mg_game_attention_gap_bridge = 0x7f110217;
    public static final int mg_game_best_score = 0x7f110218;
    /**
     * The ten mg_game_coordination_ names take 0x219 through 0x222. shapes_sign comes first
     * because "sh" sorts below "si", then the nine sign_t_ names follow.
     */
    public static final int mg_game_coordination_shapes_sign = 0x7f110219;
    public static final int mg_game_coordination_sign_t_block_color = 0x7f11021a;
    public static final int mg_game_coordination_sign_t_close = 0x7f11021b;
    public static final int mg_game_coordination_sign_t_exchange = 0x7f11021c;
    public static final int mg_game_coordination_sign_t_left = 0x7f11021d;
    public static final int mg_game_coordination_sign_t_left_right = 0x7f11021e;
    public static final int mg_game_coordination_sign_t_right = 0x7f11021f;
    public static final int mg_game_coordination_sign_t_two_circle = 0x7f110220;
    public static final int mg_game_coordination_sign_t_two_left = 0x7f110221;
    public static final int mg_game_coordination_sign_t_two_right = 0x7f110222;
    public static final int mg_game_create_game_room = 0x7f110223;
    public static final int mg_game_entry_game_room = 0x7f110224;
    public static final int mg_game_label_best_score = 0x7f110225;
    public static final int mg_game_label_tutorial = 0x7f110226;
    public static final int mg_game_level_format = 0x7f110227;
    /**
     * The nine mg_game_math names take 0x228 through 0x230. The plain mg_game_math comes first,
     * then games, judge, judge_training, number_asc, number_board, result, sum and sum_training.
     */
    public static final int mg_game_math = 0x7f110228;
    public static final int mg_game_math_games = 0x7f110229;
    public static final int mg_game_math_judge = 0x7f11022a;
    public static final int mg_game_math_judge_training = 0x7f11022b;
    public static final int mg_game_math_number_asc = 0x7f11022c;
    public static final int mg_game_math_number_board = 0x7f11022d;
    public static final int mg_game_math_result = 0x7f11022e;
    public static final int mg_game_math_sum = 0x7f11022f;
    public static final int mg_game_math_sum_training = 0x7f110230;
    public static final int mg_game_memory_card_pair = 0x7f110231;
    public static final int mg_game_memory_color_tone = 0x7f110232;
    public static final int mg_game_memory_masks_card_match = 0x7f110233;
    public static final int mg_game_memory_pre_card_match = 0x7f110234;
    public static final int mg_game_memory_square = 0x7f110235;
    public static final int mg_game_move_steps = 0x7f110236;
    public static final int mg_game_new_record = 0x7f110237;
    public static final int mg_game_next_level = 0x7f110238;
    /**
     * The seven mg_game_params_ names take 0x239 through 0x23f. title_levels (0x23e) comes before
     * title_levels_format (0x23f).
     */
    public static final int mg_game_params_equation_count = 0x7f110239;
    public static final int mg_game_params_max_number = 0x7f11023a;
    public static final int mg_game_params_number_board = 0x7f11023b;
    public static final int mg_game_params_sign_mode = 0x7f11023c;
    public static final int mg_game_params_themes = 0x7f11023d;
    public static final int mg_game_params_title_levels = 0x7f11023e;
    public static final int mg_game_params_title_levels_format = 0x7f11023f;
    public static final int mg_game_play_revive = 0x7f110240;
    public static final int mg_game_play_tutorial = 0x7f110241;
    public static final int mg_game_players_title_rank_scores = 0x7f110242;
    /**
     * The four mg_game_puzzles names take 0x243 through 0x246. puzzles_2048 comes before
     * puzzles_number_links because the digit "2" is lower than "n".
     */
    public static final int mg_game_puzzles = 0x7f110243;
    public static final int mg_game_puzzles_2048 = 0x7f110244;
    public static final int mg_game_puzzles_number_links = 0x7f110245;
    public static final int mg_game_puzzles_number_links_fill = 0x7f110246;
    public static final int mg_game_recent_play_games = 0x7f110247;
    public static final int mg_game_recent_score = 0x7f110248;
    public static final int mg_game_retry = 0x7f110249;
    /**
     * The 16 mg_game_room_ names take 0x24a through 0x259. no_passwd (0x24e) comes before
     * no_passwd_format (0x24f), and passwd and passwd_format follow at 0x250 and 0x251.
     */
    public static final int mg_game_room_created_time_out = 0x7f11024a;
    public static final int mg_game_room_format_2 = 0x7f11024b;
    public static final int mg_game_room_game_over = 0x7f11024c;
    public static final int mg_game_room_history_format = 0x7f11024d;
    public static final int mg_game_room_no_passwd = 0x7f11024e;
    public static final int mg_game_room_no_passwd_format = 0x7f11024f;
    public static final int mg_game_room_passwd = 0x7f110250;
    public static final int mg_game_room_passwd_format = 0x7f110251;
    public static final int mg_game_room_play = 0x7f110252;
    public static final int mg_game_room_play_continue = 0x7f110253;
    public static final int mg_game_room_players_format = 0x7f110254;
    public static final int mg_game_room_rank_title = 0x7f110255;
    public static final int mg_game_room_reward_score_format = 0x7f110256;
    public static final int mg_game_room_score_format = 0x7f110257;
    public static final int mg_game_room_waiting_player = 0x7f110258;
    public static final int mg_game_room_waiting_roomer_playing = 0x7f110259;
    public static final int mg_game_score = 0x7f11025a;
    public static final int mg_game_score_rank = 0x7f11025b;
    public static final int mg_game_score_rank_daily = 0x7f11025c;
    public static final int mg_game_selector_entry_game_room = 0x7f11025d;
    public static final int mg_game_selector_game_room_list = 0x7f11025e;
    public static final int mg_game_share_room_passwd = 0x7f11025f;
    public static final int mg_game_sp_reasoning_masks_card_match = 0x7f110260;
    public static final int mg_game_sp_reasoning_skip_card_judge = 0x7f110261;
    public static final int mg_game_spatial_reasoning = 0x7f110262;
    public static final int mg_game_spatial_reasoning_position_rotate = 0x7f110263;
    public static final int mg_game_stats_desc = 0x7f110264;
    public static final int mg_game_stats_game_login = 0x7f110265;
    public static final int mg_game_stats_game_no_data = 0x7f110266;
    public static final int mg_game_stats_game_pro = 0x7f110267;
    public static final int mg_game_stats_games = 0x7f110268;
    public static final int mg_game_stats_title = 0x7f110269;
    public static final int mg_game_stats_title_total = 0x7f11026a;
    public static final int mg_game_text_flag_right = 0x7f11026b;
    /**
     * The 35 mg_game_tip_ names take 0x26c through 0x28e, since 654 − 620 + 1 = 35.
     */
    public static final int mg_game_tip_add_room_fail = 0x7f11026c;
    public static final int mg_game_tip_arrow = 0x7f11026d;
    public static final int mg_game_tip_color = 0x7f11026e;
    public static final int mg_game_tip_color_recognition = 0x7f11026f;
    public static final int mg_game_tip_color_tone_game = 0x7f110270;
    public static final int mg_game_tip_color_tone_ready = 0x7f110271;
    public static final int mg_game_tip_create_game_room_fail = 0x7f110272;
    public static final int mg_game_tip_deviation_fling = 0x7f110273;
    public static final int mg_game_tip_deviation_rule = 0x7f110274;
    public static final int mg_game_tip_empty_nick_name = 0x7f110275;
    public static final int mg_game_tip_find_number = 0x7f110276;
    public static final int mg_game_tip_gap_bridge_ladder = 0x7f110277;
    public static final int mg_game_tip_input_room = 0x7f110278;
    public static final int mg_game_tip_input_room_error = 0x7f110279;
    public static final int mg_game_tip_input_room_format = 0x7f11027a;
    public static final int mg_game_tip_level_locked = 0x7f11027b;
    public static final int mg_game_tip_masks_card_match = 0x7f11027c;
    public static final int mg_game_tip_math_number_asc = 0x7f11027d;
    public static final int mg_game_tip_memory_pre_card_match = 0x7f11027e;
    public static final int mg_game_tip_no_query_room_format = 0x7f11027f;
    /**
     * mg_game_tip_number_links_1 through _5 take 0x280 through 0x284. With single-digit suffixes,
     * character order matches numeric order, unlike the month_12 and month_6 names near the top.
     */
    public static final int mg_game_tip_number_links_1 = 0x7f110280;
    public static final int mg_game_tip_number_links_2 = 0x7f110281;
    public static final int mg_game_tip_number_links_3 = 0x7f110282;
    public static final int mg_game_tip_number_links_4 = 0x7f110283;
    public static final int mg_game_tip_number_links_5 = 0x7f110284;
    public static final int mg_game_tip_room_created_time_out = 0x7f110285;
    public static final int mg_game_tip_room_empty = 0x7f110286;
    public static final int mg_game_tip_room_playing_time_out = 0x7f110287;
    public static final int mg_game_tip_search_room = 0x7f110288;
    public static final int mg_game_tip_skip_card = 0x7f110289;
    public static final int mg_game_tip_start_game_room_fail = 0x7f11028a;
    public static final int mg_game_tip_text_color = 0x7f11028b;
    public static final int mg_game_tip_thumbnail_masks_card_match = 0x7f11028c;
    public static final int mg_game_tip_visual_card_object_match = 0x7f11028d;
    public static final int mg_game_tip_visual_shapes_combination = 0x7f11028e;
    /**
     * mg_game_title takes 0x28f. The twelve mg_game_title_ names follow at 0x290 through 0x29b,
     * and mg_game_training_memory comes after them at 0x29c because "i" is lower than "r".
     */
    public static final int mg_game_title = 0x7f11028f;
    public static final int mg_game_title_create_game_room = 0x7f110290;
    public static final int mg_game_title_different = 0x7f110291;
    public static final int mg_game_title_error = 0x7f110292;
    public static final int mg_game_title_generate_passwd = 0x7f110293;
    public static final int mg_game_title_match = 0x7f110294;
    public static final int mg_game_title_math_mix = 0x7f110295;
    public static final int mg_game_title_no = 0x7f110296;
    public static final int mg_game_title_no_passwd = 0x7f110297;
    public static final int mg_game_title_play = 0x7f110298;
    public static final int mg_game_title_played_list = 0x7f110299;
    public static final int mg_game_title_right = 0x7f11029a;
    public static final int mg_game_title_yes = 0x7f11029b;
    public static final int mg_game_training_memory = 0x7f11029c;
    public static final int mg_game_type_math_mode_competition = 0x7f11029d;
    public static final int mg_game_type_mode_competition = 0x7f11029e;
    /**
     * The seven mg_game_user_ names take 0x29f through 0x2a5. scores (0x2a2) comes before
     * scores_format, scores_rank and scores_score_format by the prefix rule.
     */
    public static final int mg_game_user_my_scores_format = 0x7f11029f;
    public static final int mg_game_user_reward_score_format = 0x7f1102a0;
    public static final int mg_game_user_room_owner = 0x7f1102a1;
    public static final int mg_game_user_scores = 0x7f1102a2;
    public static final int mg_game_user_scores_format = 0x7f1102a3;
    public static final int mg_game_user_scores_rank = 0x7f1102a4;
    public static final int mg_game_user_scores_score_format = 0x7f1102a5;
    public static final int mg_game_visual_coordination = 0x7f1102a6;
    public static final int mg_game_visual_find_number = 0x7f1102a7;
    public static final int mg_game_visual_object_match_pair = 0x7f1102a8;
    public static final int mg_game_visual_shapes_combination = 0x7f1102a9;
    /**
     * mg_tip_target_result (0x2aa) comes after every mg_game_ name because "g" is lower than "t".
     * The four mg_title_ names then take 0x2ab through 0x2ae, which ends the mg_ block.
     */
    public static final int mg_tip_target_result = 0x7f1102aa;
    public static final int mg_title_game_theme = 0x7f1102ab;
    public static final int mg_title_number_links_count = 0x7f1102ac;
    public static final int mg_title_privacy_policy = 0x7f1102ad;
    public static final int mg_title_terms_of_use = 0x7f1102ae;
    /**
     * Five mmopen_ names take 0x2af through 0x2b3. They come after mg_ because "g" is lower than
     * "m".
     */
    public static final int mmopen_weixin_auth_error = 0x7f1102af;
    public static final int mmopen_weixin_auth_success = 0x7f1102b0;
    public static final int mmopen_weixin_data_error = 0x7f1102b1;
    public static final int mmopen_weixin_noinstalled = 0x7f1102b2;
    public static final int mmopen_weixin_share_fail = 0x7f1102b3;
    /**
     * The nine module_s_dialog_ names take 0x2b4 through 0x2bc. The three update_btn_ names come
     * before update_force_tip, update_tip and update_title.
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
     * Two mt_ names take 0x2bd and 0x2be. They come before mtrl_ because "_" (0x5F) is lower than
     * "r".
     */
    public static final int mt_tencent_auth_error = 0x7f1102bd;
    public static final int mt_tencent_auth_success = 0x7f1102be;
    /**
     * The 36 mtrl_ names take 0x2bf through 0x2e2. The 31 mtrl_picker_ names in the middle take
     * 0x2c3 through 0x2e1, and mtrl_timepicker_confirm ends the group.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1102bf;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1102c0;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102c1;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102c2;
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
     * name (0x2e3), password (0x2e4) and password_toggle_content_description (0x2e5) come before
     * the four path_password_ names at 0x2e6 through 0x2e9, because "pas" sorts below "pat".
     */
    public static final int name = 0x7f1102e3;
    public static final int password = 0x7f1102e4;
    public static final int password_toggle_content_description = 0x7f1102e5;
    public static final int path_password_eye = 0x7f1102e6;
    public static final int path_password_eye_mask_strike_through = 0x7f1102e7;
    public static final int path_password_eye_mask_visible = 0x7f1102e8;
    public static final int path_password_strike_through = 0x7f1102e9;
    /**
     * phone_number (0x2ea) comes before photo_grid_capture (0x2eb) because "n" is lower than "t".
     * pick_image_intent_chooser_title (0x2ec) and pin (0x2ed) follow because "c" is lower than
     * "n".
     */
    public static final int phone_number = 0x7f1102ea;
    public static final int photo_grid_capture = 0x7f1102eb;
    public static final int pick_image_intent_chooser_title = 0x7f1102ec;
    public static final int pin = 0x7f1102ed;
    /**
     * required (0x2ee) and rrggbb (0x2ef) are ordered by their second characters, "e" and "r".
     * search_menu_title, status_bar_notification_info_overflow and strong_pw_requirements then
     * take 0x2f0 through 0x2f2.
     */
    public static final int required = 0x7f1102ee;
    public static final int rrggbb = 0x7f1102ef;
    public static final int search_menu_title = 0x7f1102f0;
    public static final int status_bar_notification_info_overflow = 0x7f1102f1;
    public static final int strong_pw_requirements = 0x7f1102f2;
    /**
     * t_ad_app_name (0x2f3) comes before the following "te" name (0x2f4) because "_" is lower than
     * "e". time, the tip_ pair, the title_ pair and transparency then take 0x2f5 through 0x2fa.
     */
    public static final int t_ad_app_name = 0x7f1102f3;
    public static final int tencent_s_tip_empty = 0x7f1102f4;
    public static final int time = 0x7f1102f5;
    public static final int tip_finish_before_level = 0x7f1102f6;
    public static final int tip_new_login_fail = 0x7f1102f7;
    public static final int title_games_stats = 0x7f1102f8;
    public static final int title_my_center = 0x7f1102f9;
    public static final int transparency = 0x7f1102fa;
    /**
     * The eight ucrop_ names take 0x2fb through 0x302. user (0x303) follows because "c" is lower
     * than "s".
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
     * user (0x303) and the two vip_format_ names (due_date, expire) at 0x304 and 0x305 come before
     * the three wb_auth_ names at 0x306 through 0x308.
     */
    public static final int user = 0x7f110303;
    public static final int vip_format_due_date = 0x7f110304;
    public static final int vip_format_expire = 0x7f110305;
    public static final int wb_auth_cancel = 0x7f110306;
    public static final int wb_auth_fail = 0x7f110307;
    public static final int wb_auth_success = 0x7f110308;
    /**
     * wrong_pin is the last entry, at index 0x309 = 777. Its full value is 2,131,820,544 + 777 =
     * 2,131,821,321. That index plus one gives the 778 fields in the class. All values lie between
     * 0x7f110000 and 0x7f110309, so each one is positive and non-zero and no two are equal.
     */
    public static final int wrong_pin = 0x7f110309;

    /**
     * A private, empty constructor prevents instantiation. Since the class is final and has no
     * instance members, this constructor only exists to stop "new R$string()" outside the class.
     */
    private R$string() {
    }
}
