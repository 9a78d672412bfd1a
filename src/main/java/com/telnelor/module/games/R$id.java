/*
 * Gives each name an int identifier as a compile-time constant, with values in the Android
 * resource id layout: the top byte 0x7f marks the app package, the next byte 0x09 is shared by
 * every field here, and the low 16 bits are an entry index. Callers pass these ints to platform
 * calls that take an id, such as findViewById or View.setTag(int, Object), which match on the
 * exact value. The fields are static final ints with constant initializers, so javac copies the
 * literals into every class that reads them, and a changed value reaches those classes only when
 * they are recompiled. No run-time state exists beyond the constants, no call order applies, and
 * the class cannot be instantiated. Entry indexes rise with the ASCII order of the names, not with
 * declaration order or with digits inside a name.
 */
package com.telnelor.module.games;

/**
 * Final, with only static fields and a private constructor, so it serves purely as a holder of
 * constants. Its name contains a dollar sign, which Java accepts in identifiers, and other code
 * must refer to it as R$id exactly.
 */
public final class R$id {
  /**
   * Upper-case names take the lowest entries because ASCII capitals (0x41 to 0x5A) sort before
   * lower-case letters, so BOTTOM_END gets entry 0x0001 and BOTTOM_START gets entry 0x0002.
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  /**
   * No field here holds 0x7f090003, so the ids are not contiguous. Never derive one id by adding
   * an offset to a neighbour; read each one by its name.
   */
  public static final int CropOverlayView = 0x7f090004;

  public static final int CropProgressBar = 0x7f090005;

  /**
   * "ImageView_image" sorts after "CropProgressBar" because 'I' follows 'C', which gives it entry
   * 0x0007. No field in this class holds entry 0x0006 or 0x0008.
   */
  public static final int ImageView_image = 0x7f090007;

  public static final int NO_DEBUG = 0x7f090009;

  public static final int SHOW_ALL = 0x7f09000b;

  public static final int SHOW_PATH = 0x7f09000c;

  public static final int SHOW_PROGRESS = 0x7f09000d;

  public static final int TOP_END = 0x7f09000f;

  public static final int TOP_START = 0x7f090010;

  /**
   * Lower-case names start here at entry 0x0011, right after TOP_START at 0x0010, where the
   * capital-first ordering hands over.
   */
  public static final int accelerate = 0x7f090011;

  public static final int accessibility_action_clickable_span = 0x7f090012;

  /**
   * The accessibility_custom_action_N block fills entries 0x0013 through 0x0032, thirty-two
   * consecutive values for thirty-two names. They are assigned in the string order of the suffix,
   * not its numeric order.
   */
  public static final int accessibility_custom_action_0 = 0x7f090013;

  public static final int accessibility_custom_action_1 = 0x7f090014;

  /**
   * Worked example of the string ordering: "10" sorts between "1" and "2", so action_10 is
   * 0x7f090015, which is action_0's 0x7f090013 plus 2. Computing action_2 as action_0 plus 2 would
   * therefore yield this field instead.
   */
  public static final int accessibility_custom_action_10 = 0x7f090015;

  public static final int accessibility_custom_action_11 = 0x7f090016;

  public static final int accessibility_custom_action_12 = 0x7f090017;

  public static final int accessibility_custom_action_13 = 0x7f090018;

  public static final int accessibility_custom_action_14 = 0x7f090019;

  public static final int accessibility_custom_action_15 = 0x7f09001a;

  public static final int accessibility_custom_action_16 = 0x7f09001b;

  public static final int accessibility_custom_action_17 = 0x7f09001c;

  public static final int accessibility_custom_action_18 = 0x7f09001d;

  public static final int accessibility_custom_action_19 = 0x7f09001e;

  /**
   * action_2 lands at entry 0x001f (31) because the ten names action_10 to action_19 sort before
   * it. Code that needs the N-th action must take it from a table of these fields rather than add
   * N to action_0.
   */
  public static final int accessibility_custom_action_2 = 0x7f09001f;

  public static final int accessibility_custom_action_20 = 0x7f090020;

  public static final int accessibility_custom_action_21 = 0x7f090021;

  public static final int accessibility_custom_action_22 = 0x7f090022;

  public static final int accessibility_custom_action_23 = 0x7f090023;

  public static final int accessibility_custom_action_24 = 0x7f090024;

  public static final int accessibility_custom_action_25 = 0x7f090025;

  public static final int accessibility_custom_action_26 = 0x7f090026;

  public static final int accessibility_custom_action_27 = 0x7f090027;

  public static final int accessibility_custom_action_28 = 0x7f090028;

  public static final int accessibility_custom_action_29 = 0x7f090029;

  public static final int accessibility_custom_action_3 = 0x7f09002a;

  public static final int accessibility_custom_action_30 = 0x7f09002b;

  public static final int accessibility_custom_action_31 = 0x7f09002c;

  public static final int accessibility_custom_action_4 = 0x7f09002d;

  public static final int accessibility_custom_action_5 = 0x7f09002e;

  public static final int accessibility_custom_action_6 = 0x7f09002f;

  public static final int accessibility_custom_action_7 = 0x7f090030;

  public static final int accessibility_custom_action_8 = 0x7f090031;

  /**
   * action_9 sorts last in its block and takes entry 0x0032, the top of the 0x0013 to 0x0032
   * range.
   */
  public static final int accessibility_custom_action_9 = 0x7f090032;

  /**
   * Names that differ only by case or by an underscore sort by ASCII code. Because 'U' (0x55)
   * comes before '_' (0x5F), actionUp at 0x0035 precedes action_bar at 0x0036.
   */
  public static final int actionDown = 0x7f090033;

  public static final int actionDownUp = 0x7f090034;

  public static final int actionUp = 0x7f090035;

  public static final int action_bar = 0x7f090036;

  public static final int action_bar_activity_content = 0x7f090037;

  public static final int action_bar_container = 0x7f090038;

  public static final int action_bar_root = 0x7f090039;

  public static final int action_bar_spinner = 0x7f09003a;

  public static final int action_bar_subtitle = 0x7f09003b;

  public static final int action_bar_title = 0x7f09003c;

  public static final int action_container = 0x7f09003d;

  public static final int action_context_bar = 0x7f09003e;

  public static final int action_divider = 0x7f09003f;

  public static final int action_image = 0x7f090040;

  public static final int action_menu_divider = 0x7f090041;

  public static final int action_menu_presenter = 0x7f090042;

  public static final int action_mode_bar = 0x7f090043;

  public static final int action_mode_bar_stub = 0x7f090044;

  public static final int action_mode_close_button = 0x7f090045;

  public static final int action_text = 0x7f090046;

  public static final int actions = 0x7f090047;

  public static final int activity_chooser_view_content = 0x7f090048;

  public static final int ad_banner_container = 0x7f090049;

  public static final int add = 0x7f09004a;

  public static final int album_cover = 0x7f09004b;

  public static final int album_media_count = 0x7f09004c;

  public static final int album_name = 0x7f09004d;

  public static final int alertTitle = 0x7f09004e;

  public static final int aligned = 0x7f09004f;

  /**
   * allStates comes after aligned (0x004f) with entry 0x0051, since "ali" sorts before "all"; no
   * field here holds 0x0050.
   */
  public static final int allStates = 0x7f090051;

  /**
   * The eight ambilwarna_ fields take the consecutive entries 0x0055 to 0x005c in the ASCII order
   * of their suffixes. So viewContainer (0x0058) precedes viewHue (0x0059) and viewSatBri
   * (0x005a), and the two warna names close the run.
   */
  public static final int ambilwarna_cursor = 0x7f090055;

  public static final int ambilwarna_state = 0x7f090056;

  public static final int ambilwarna_target = 0x7f090057;

  public static final int ambilwarna_viewContainer = 0x7f090058;

  public static final int ambilwarna_viewHue = 0x7f090059;

  public static final int ambilwarna_viewSatBri = 0x7f09005a;

  public static final int ambilwarna_warnaBaru = 0x7f09005b;

  public static final int ambilwarna_warnaLama = 0x7f09005c;

  public static final int animateToEnd = 0x7f09005d;

  public static final int animateToStart = 0x7f09005e;

  public static final int antiClockwise = 0x7f09005f;

  public static final int anticipate = 0x7f090060;

  public static final int arc = 0x7f090061;

  public static final int arrow = 0x7f090062;

  public static final int asConfigured = 0x7f090063;

  public static final int async = 0x7f090064;

  public static final int auto = 0x7f090065;

  public static final int autoComplete = 0x7f090066;

  public static final int autoCompleteToEnd = 0x7f090067;

  public static final int autoCompleteToStart = 0x7f090068;

  public static final int banner_view_id = 0x7f090069;

  public static final int barrier = 0x7f09006a;

  public static final int baseline = 0x7f09006b;

  /**
   * bestChoice at 0x006e follows baseline at 0x006b; no field in this class holds entry 0x006c or
   * 0x006d.
   */
  public static final int bestChoice = 0x7f09006e;

  public static final int bkg = 0x7f09006f;

  public static final int blocking = 0x7f090070;

  public static final int blurView = 0x7f090071;

  public static final int bottom = 0x7f090072;

  public static final int bottomDialog_cancel = 0x7f090073;

  public static final int bottomDialog_content = 0x7f090074;

  public static final int bottomDialog_custom_view = 0x7f090075;

  public static final int bottomDialog_icon = 0x7f090076;

  public static final int bottomDialog_ok = 0x7f090077;

  public static final int bottomDialog_title = 0x7f090078;

  public static final int bottom_menus_view = 0x7f090079;

  public static final int bottom_toolbar = 0x7f09007a;

  public static final int bounce = 0x7f09007b;

  /**
   * box_bkg starts the box_ run at 0x007f, four entries past bounce at 0x007b. The ten box_ fields
   * then run without a break to box_root at 0x0088.
   */
  public static final int box_bkg = 0x7f09007f;

  public static final int box_body = 0x7f090080;

  public static final int box_button = 0x7f090081;

  public static final int box_content = 0x7f090082;

  public static final int box_custom = 0x7f090083;

  public static final int box_customView = 0x7f090084;

  public static final int box_item = 0x7f090085;

  public static final int box_list = 0x7f090086;

  public static final int box_progress = 0x7f090087;

  public static final int box_root = 0x7f090088;

  public static final int btn_contacts = 0x7f090089;

  public static final int btn_filter_black_and_white = 0x7f09008a;

  public static final int btn_filter_cartoon = 0x7f09008b;

  public static final int btn_filter_outline = 0x7f09008c;

  public static final int btn_filter_pixel = 0x7f09008d;

  public static final int btn_filter_remove_bg = 0x7f09008e;

  public static final int btn_filter_virtual = 0x7f09008f;

  /**
   * btn_mod0 to btn_mod4 hold 0x7f090090 to 0x7f090094, so here each single-digit suffix equals
   * the offset from btn_mod0. That match holds only because every suffix has one digit and no
   * other name sorts between them.
   */
  public static final int btn_mod0 = 0x7f090090;

  public static final int btn_mod1 = 0x7f090091;

  public static final int btn_mod2 = 0x7f090092;

  public static final int btn_mod3 = 0x7f090093;

  public static final int btn_mod4 = 0x7f090094;

  public static final int btn_search = 0x7f090095;

  public static final int btn_selectNegative = 0x7f090096;

  public static final int btn_selectOther = 0x7f090097;

  public static final int btn_selectPositive = 0x7f090098;

  public static final int buttonPanel = 0x7f090099;

  public static final int button_apply = 0x7f09009a;

  public static final int button_back = 0x7f09009b;

  public static final int button_preview = 0x7f09009c;

  /**
   * buy1 to buy4 run from 0x009d to 0x00a0, and buy_wechat follows at 0x00a1 because '4' (0x34)
   * sorts before '_' (0x5F).
   */
  public static final int buy1 = 0x7f09009d;

  public static final int buy2 = 0x7f09009e;

  public static final int buy3 = 0x7f09009f;

  public static final int buy4 = 0x7f0900a0;

  public static final int buy_wechat = 0x7f0900a1;

  public static final int callMeasure = 0x7f0900a3;

  public static final int cancel_button = 0x7f0900a4;

  public static final int carryVelocity = 0x7f0900a5;

  public static final int center = 0x7f0900a6;

  public static final int centerCrop = 0x7f0900a7;

  public static final int centerInside = 0x7f0900a8;

  public static final int chain = 0x7f0900ab;

  public static final int check_view = 0x7f0900ae;

  public static final int checkbox = 0x7f0900af;

  public static final int checked = 0x7f0900b0;

  public static final int chip = 0x7f0900b2;

  /**
   * chip (0x00b2) sorts before chip1 to chip3 (0x00b3 to 0x00b5), since a name sorts before any
   * longer name it begins. chip_group comes after them at 0x00b6 because digits sort before the
   * underscore.
   */
  public static final int chip1 = 0x7f0900b3;

  public static final int chip2 = 0x7f0900b4;

  public static final int chip3 = 0x7f0900b5;

  public static final int chip_group = 0x7f0900b6;

  public static final int chronometer = 0x7f0900b7;

  public static final int circle_center = 0x7f0900b8;

  public static final int clear_text = 0x7f0900b9;

  public static final int clockwise = 0x7f0900bc;

  public static final int closest = 0x7f0900bd;

  /**
   * color_a, color_b and color_g take 0x00c3 to 0x00c5. color_panel, color_r and color_value
   * continue at 0x00c6 to 0x00c8, ordered only by the text after the underscore.
   */
  public static final int color_a = 0x7f0900c3;

  public static final int color_b = 0x7f0900c4;

  public static final int color_g = 0x7f0900c5;

  public static final int color_panel = 0x7f0900c6;

  public static final int color_r = 0x7f0900c7;

  public static final int color_value = 0x7f0900c8;

  public static final int commit = 0x7f0900ca;

  public static final int compress = 0x7f0900cb;

  public static final int confirm_button = 0x7f0900cc;

  public static final int constraint = 0x7f0900cd;

  public static final int container = 0x7f0900ce;

  public static final int content = 0x7f0900cf;

  public static final int contentPanel = 0x7f0900d0;

  public static final int content_panel = 0x7f0900d1;

  public static final int contiguous = 0x7f0900d2;

  public static final int continuousVelocity = 0x7f0900d3;

  public static final int controls_shadow = 0x7f0900d4;

  public static final int controls_wrapper = 0x7f0900d5;

  public static final int coordinator = 0x7f0900d6;

  public static final int cos = 0x7f0900d7;

  public static final int counterclockwise = 0x7f0900d8;

  public static final int cropImageView = 0x7f0900d9;

  public static final int crop_image_menu_crop = 0x7f0900da;

  public static final int crop_image_menu_flip = 0x7f0900db;

  public static final int crop_image_menu_flip_horizontally = 0x7f0900dc;

  public static final int crop_image_menu_flip_vertically = 0x7f0900dd;

  public static final int crop_image_menu_rotate_left = 0x7f0900de;

  public static final int crop_image_menu_rotate_right = 0x7f0900df;

  public static final int currentState = 0x7f0900e0;

  public static final int custom = 0x7f0900e1;

  public static final int customPanel = 0x7f0900e3;

  public static final int cut = 0x7f0900e5;

  public static final int date_picker_actions = 0x7f0900e8;

  public static final int decelerate = 0x7f0900e9;

  public static final int decelerateAndComplete = 0x7f0900ea;

  public static final int decor_content_parent = 0x7f0900eb;

  public static final int default_activity_button = 0x7f0900ec;

  public static final int deltaRelative = 0x7f0900ed;

  public static final int describe = 0x7f0900ef;

  public static final int design_bottom_sheet = 0x7f0900f0;

  public static final int design_menu_item_action_area = 0x7f0900f1;

  public static final int design_menu_item_action_area_stub = 0x7f0900f2;

  public static final int design_menu_item_text = 0x7f0900f3;

  public static final int design_navigation_view = 0x7f0900f4;

  public static final int dialog_button = 0x7f0900f5;

  public static final int discount_fee = 0x7f0900fc;

  public static final int disjoint = 0x7f0900fd;

  public static final int dragAnticlockwise = 0x7f0900fe;

  public static final int dragClockwise = 0x7f0900ff;

  public static final int dragDown = 0x7f090100;

  public static final int dragEnd = 0x7f090101;

  public static final int dragLeft = 0x7f090102;

  public static final int dragRight = 0x7f090103;

  public static final int dragStart = 0x7f090104;

  public static final int dragUp = 0x7f090105;

  public static final int dropdown_menu = 0x7f090106;

  public static final int easeIn = 0x7f090107;

  public static final int easeInOut = 0x7f090108;

  public static final int easeOut = 0x7f090109;

  public static final int east = 0x7f09010a;

  public static final int edit_query = 0x7f09010c;

  public static final int elastic = 0x7f09010d;

  public static final int empty_view = 0x7f09010f;

  public static final int empty_view_content = 0x7f090110;

  public static final int end = 0x7f090111;

  public static final int endToStart = 0x7f090112;

  public static final int expand_activities_button = 0x7f090116;

  public static final int expanded_menu = 0x7f090117;

  public static final int fade = 0x7f090118;

  public static final int fbk_contacts_edit = 0x7f090119;

  public static final int fbk_content_edit = 0x7f09011a;

  public static final int fbk_title_edit = 0x7f09011b;

  public static final int feedback_type = 0x7f09011c;

  public static final int fill = 0x7f09011d;

  public static final int filled = 0x7f090120;

  public static final int fitCenter = 0x7f090122;

  public static final int fixed = 0x7f090124;

  public static final int flip = 0x7f090125;

  public static final int floating = 0x7f090126;

  public static final int forever = 0x7f090127;

  public static final int fragment_container_view_tag = 0x7f090128;

  public static final int frost = 0x7f09012a;

  public static final int ghost_view = 0x7f09012b;

  public static final int ghost_view_holder = 0x7f09012c;

  public static final int gif = 0x7f09012d;

  public static final int glide_custom_view_target_tag = 0x7f09012e;

  public static final int go_back = 0x7f09012f;

  public static final int gone = 0x7f090130;

  public static final int group_divider = 0x7f090134;

  public static final int guideline = 0x7f090137;

  public static final int header_title = 0x7f090138;

  public static final int hint = 0x7f09013e;

  public static final int home = 0x7f09013f;

  public static final int honorRequest = 0x7f090141;

  public static final int horizontal_only = 0x7f090142;

  public static final int htmlText = 0x7f090143;

  public static final int icon = 0x7f090144;

  public static final int icon_group = 0x7f090145;

  public static final int id_zan_panel = 0x7f090146;

  public static final int ignore = 0x7f090148;

  public static final int ignoreRequest = 0x7f090149;

  public static final int image = 0x7f09014a;

  public static final int image_view = 0x7f09014b;

  public static final int image_view_crop = 0x7f09014c;

  public static final int image_view_logo = 0x7f09014d;

  public static final int image_view_state_aspect_ratio = 0x7f09014e;

  public static final int image_view_state_rotate = 0x7f09014f;

  public static final int image_view_state_scale = 0x7f090150;

  public static final int img_dialogx_menu_icon = 0x7f090151;

  public static final int img_dialogx_menu_selection = 0x7f090152;

  public static final int img_dialogx_pop_icon = 0x7f090153;

  public static final int img_tab = 0x7f090154;

  public static final int img_zoom_activity = 0x7f090155;

  public static final int immediateStop = 0x7f090156;

  public static final int included = 0x7f090157;

  public static final int indicator_slider = 0x7f090158;

  public static final int info = 0x7f090159;

  public static final int invisible = 0x7f09015c;

  public static final int inward = 0x7f09015d;

  public static final int italic = 0x7f09015e;

  /**
   * item1 to item4 hold 0x015f to 0x0162, one entry apart in suffix order.
   */
  public static final int item1 = 0x7f09015f;

  public static final int item2 = 0x7f090160;

  public static final int item3 = 0x7f090161;

  public static final int item4 = 0x7f090162;

  public static final int item_touch_helper_previous_elevation = 0x7f090163;

  public static final int jumpToEnd = 0x7f090164;

  public static final int jumpToStart = 0x7f090165;

  public static final int label = 0x7f090166;

  public static final int label_buy_title = 0x7f090167;

  public static final int label_my_vip = 0x7f090168;

  public static final int label_rewards = 0x7f090169;

  public static final int labeled = 0x7f09016a;

  public static final int layout = 0x7f09016b;

  public static final int layout_aspect_ratio = 0x7f09016c;

  public static final int layout_rotate_wheel = 0x7f09016d;

  public static final int layout_scale_wheel = 0x7f09016e;

  public static final int left = 0x7f09016f;

  public static final int leftToRight = 0x7f090170;

  /**
   * line1 is 0x0172 and line3 is 0x0173, so the two values are adjacent. An id computed as line1
   * plus the difference of the suffixes, 2, would give 0x0174, which is linear, not line3.
   */
  public static final int line1 = 0x7f090172;

  public static final int line3 = 0x7f090173;

  public static final int linear = 0x7f090174;

  public static final int listMenu = 0x7f090175;

  public static final int listMode = 0x7f090176;

  public static final int list_item = 0x7f090178;

  public static final int lock = 0x7f090179;

  /**
   * Every m_ name sorts before masked because '_' (0x5F) is lower than 'a' (0x61). The m_ block
   * therefore ends at m_view_pager_2 (0x01d0), and masked follows at 0x01d1.
   */
  public static final int m_ad_img_text_panel = 0x7f09017a;

  public static final int m_ad_text_img_info_container = 0x7f09017b;

  public static final int m_arrow = 0x7f09017c;

  public static final int m_btn_account = 0x7f09017d;

  public static final int m_btn_agree = 0x7f09017e;

  public static final int m_btn_chose_image = 0x7f09017f;

  public static final int m_btn_qq = 0x7f090180;

  public static final int m_btn_reject = 0x7f090181;

  public static final int m_btn_wechat = 0x7f090182;

  public static final int m_btn_weibo = 0x7f090183;

  public static final int m_check_update = 0x7f090184;

  public static final int m_choose_portrait = 0x7f090185;

  public static final int m_doodle_name_panel = 0x7f090186;

  public static final int m_edit = 0x7f090187;

  public static final int m_empty_tip = 0x7f090188;

  public static final int m_flag_time = 0x7f090189;

  public static final int m_fore_panel = 0x7f09018a;

  public static final int m_full_render_engine = 0x7f09018b;

  public static final int m_icon_image_filter = 0x7f09018c;

  public static final int m_id_back = 0x7f09018d;

  public static final int m_id_m_private_content = 0x7f09018e;

  public static final int m_id_privacy_container = 0x7f09018f;

  public static final int m_id_zan = 0x7f090190;

  public static final int m_image_filter = 0x7f090191;

  public static final int m_image_filter_panel = 0x7f090192;

  public static final int m_img_view_logo = 0x7f090193;

  public static final int m_label_account_name = 0x7f090194;

  public static final int m_label_account_pwd = 0x7f090195;

  public static final int m_label_verify_code = 0x7f090196;

  public static final int m_loaded_tip = 0x7f090197;

  public static final int m_loading = 0x7f090198;

  public static final int m_loading_mask = 0x7f090199;

  public static final int m_loading_tip = 0x7f09019a;

  public static final int m_login_others_panel = 0x7f09019b;

  public static final int m_lost_passwd_or_register = 0x7f09019c;

  public static final int m_modify = 0x7f09019d;

  public static final int m_panel = 0x7f09019e;

  public static final int m_panel_verify_code = 0x7f09019f;

  public static final int m_pixel_review = 0x7f0901a0;

  public static final int m_pixel_thumbnail_review = 0x7f0901a1;

  public static final int m_portrait = 0x7f0901a2;

  public static final int m_privacy_settings = 0x7f0901a3;

  public static final int m_r_engine_full_view = 0x7f0901a4;

  public static final int m_r_engine_tool_bar = 0x7f0901a5;

  public static final int m_r_engine_view = 0x7f0901a6;

  public static final int m_recycle_view = 0x7f0901a7;

  public static final int m_render_engine = 0x7f0901a8;

  public static final int m_render_engine_bottom = 0x7f0901a9;

  public static final int m_render_engine_view = 0x7f0901aa;

  public static final int m_resend_code = 0x7f0901ab;

  public static final int m_search_input = 0x7f0901ac;

  public static final int m_square_img = 0x7f0901ad;

  public static final int m_square_linear_layout = 0x7f0901ae;

  public static final int m_status = 0x7f0901af;

  /**
   * m_sub_title (0x01b0), m_submit (0x01b1) and m_subtitle (0x01b2) differ only after "m_sub". The
   * underscore sorts first, then 'm' before 't', which fixes their order.
   */
  public static final int m_sub_title = 0x7f0901b0;

  public static final int m_submit = 0x7f0901b1;

  public static final int m_subtitle = 0x7f0901b2;

  public static final int m_switch = 0x7f0901b3;

  public static final int m_text_ad_agreement = 0x7f0901b4;

  public static final int m_text_app_name = 0x7f0901b5;

  public static final int m_text_company_info = 0x7f0901b6;

  public static final int m_text_edit_panel = 0x7f0901b7;

  public static final int m_text_privacy_all = 0x7f0901b8;

  public static final int m_text_privacy_info_collection = 0x7f0901b9;

  public static final int m_text_privacy_permissions = 0x7f0901ba;

  public static final int m_text_privacy_third_sdk = 0x7f0901bb;

  public static final int m_text_slogan = 0x7f0901bc;

  public static final int m_text_user_agreement = 0x7f0901bd;

  public static final int m_text_version = 0x7f0901be;

  public static final int m_time = 0x7f0901bf;

  public static final int m_tip = 0x7f0901c0;

  public static final int m_title = 0x7f0901c1;

  public static final int m_type_title = 0x7f0901c2;

  public static final int m_user_arrow = 0x7f0901c3;

  public static final int m_user_info_remove = 0x7f0901c4;

  public static final int m_user_name = 0x7f0901c5;

  public static final int m_user_panel = 0x7f0901c6;

  public static final int m_user_portrait = 0x7f0901c7;

  public static final int m_user_privacy_check = 0x7f0901c8;

  public static final int m_user_privacy_check_panel = 0x7f0901c9;

  public static final int m_user_view = 0x7f0901ca;

  public static final int m_value_account_name = 0x7f0901cb;

  public static final int m_value_pwd = 0x7f0901cc;

  public static final int m_value_verify_code = 0x7f0901cd;

  public static final int m_view_gap = 0x7f0901ce;

  public static final int m_view_pager = 0x7f0901cf;

  public static final int m_view_pager_2 = 0x7f0901d0;

  public static final int masked = 0x7f0901d1;

  public static final int match_constraint = 0x7f0901d2;

  public static final int match_parent = 0x7f0901d3;

  public static final int material_clock_display = 0x7f0901d4;

  public static final int material_clock_face = 0x7f0901d5;

  public static final int material_clock_hand = 0x7f0901d6;

  public static final int material_clock_period_am_button = 0x7f0901d7;

  public static final int material_clock_period_pm_button = 0x7f0901d8;

  public static final int material_clock_period_toggle = 0x7f0901d9;

  public static final int material_hour_text_input = 0x7f0901da;

  public static final int material_hour_tv = 0x7f0901db;

  public static final int material_label = 0x7f0901dc;

  public static final int material_minute_text_input = 0x7f0901dd;

  public static final int material_minute_tv = 0x7f0901de;

  public static final int material_textinput_timepicker = 0x7f0901df;

  public static final int material_timepicker_cancel_button = 0x7f0901e0;

  public static final int material_timepicker_container = 0x7f0901e1;

  public static final int material_timepicker_edit_text = 0x7f0901e2;

  public static final int material_timepicker_mode_button = 0x7f0901e3;

  public static final int material_timepicker_ok_button = 0x7f0901e4;

  public static final int material_timepicker_view = 0x7f0901e5;

  public static final int material_value_index = 0x7f0901e6;

  public static final int media_thumbnail = 0x7f0901e7;

  public static final int menu_crop = 0x7f0901e8;

  public static final int menu_loader = 0x7f0901e9;

  public static final int message = 0x7f0901ea;

  public static final int middle = 0x7f0901f1;

  public static final int mini = 0x7f0901f2;

  public static final int modify = 0x7f0901f3;

  public static final int month_grid = 0x7f0901f4;

  public static final int month_navigation_bar = 0x7f0901f5;

  public static final int month_navigation_fragment_toggle = 0x7f0901f6;

  public static final int month_navigation_next = 0x7f0901f7;

  public static final int month_navigation_previous = 0x7f0901f8;

  public static final int month_title = 0x7f0901f9;

  public static final int motion_base = 0x7f0901fa;

  public static final int mtrl_anchor_parent = 0x7f0901fb;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0901fc;

  public static final int mtrl_calendar_days_of_week = 0x7f0901fd;

  public static final int mtrl_calendar_frame = 0x7f0901fe;

  public static final int mtrl_calendar_main_pane = 0x7f0901ff;

  public static final int mtrl_calendar_months = 0x7f090200;

  public static final int mtrl_calendar_selection_frame = 0x7f090201;

  public static final int mtrl_calendar_text_input_frame = 0x7f090202;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090203;

  public static final int mtrl_card_checked_layer_id = 0x7f090204;

  public static final int mtrl_child_content_container = 0x7f090205;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090206;

  public static final int mtrl_motion_snapshot_view = 0x7f090207;

  public static final int mtrl_picker_fullscreen = 0x7f090208;

  public static final int mtrl_picker_header = 0x7f090209;

  public static final int mtrl_picker_header_selection_text = 0x7f09020a;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09020b;

  public static final int mtrl_picker_header_toggle = 0x7f09020c;

  public static final int mtrl_picker_text_input_date = 0x7f09020d;

  public static final int mtrl_picker_text_input_range_end = 0x7f09020e;

  public static final int mtrl_picker_text_input_range_start = 0x7f09020f;

  public static final int mtrl_picker_title_text = 0x7f090210;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090211;

  /**
   * multiply at 0x0212 is followed in value by my_vip_date at 0x0213. The mg_ fields declared
   * between them hold lower values.
   */
  public static final int multiply = 0x7f090212;

  /**
   * The six mg_ fields are declared after multiply but hold entries 0x01eb to 0x01f0, between
   * message (0x01ea) and middle (0x01f1), because "mg" sorts after "me" and before "mi". A field's
   * position in this file has no effect on its value, so always find a field by its name, never by
   * where it sits.
   */
  public static final int mg_game_score = 0x7f0901eb;

  public static final int mg_game_type = 0x7f0901ed;

  /**
   * mg_game_tutorial is 0x01ec and mg_game_type is 0x01ed, even though type is declared first,
   * because "tu" sorts before "ty". mg_game_score at 0x01eb sorts ahead of both.
   */
  public static final int mg_game_tutorial = 0x7f0901ec;

  public static final int mg_render_engine = 0x7f0901ee;

  public static final int mg_render_engine_bottom = 0x7f0901ef;

  public static final int mg_render_engine_game_params = 0x7f0901f0;

  public static final int my_vip_date = 0x7f090213;

  public static final int navigation_bar_item_active_indicator_view = 0x7f090214;

  public static final int navigation_bar_item_icon_container = 0x7f090215;

  public static final int navigation_bar_item_icon_view = 0x7f090216;

  public static final int navigation_bar_item_labels_group = 0x7f090217;

  public static final int navigation_bar_item_large_label_view = 0x7f090218;

  public static final int navigation_bar_item_small_label_view = 0x7f090219;

  public static final int navigation_header_container = 0x7f09021a;

  public static final int neverCompleteToEnd = 0x7f09021c;

  public static final int neverCompleteToStart = 0x7f09021d;

  public static final int noState = 0x7f09021f;

  public static final int none = 0x7f090220;

  public static final int normal = 0x7f090221;

  public static final int north = 0x7f090222;

  public static final int notification_background = 0x7f090223;

  public static final int notification_main_column = 0x7f090224;

  public static final int notification_main_column_container = 0x7f090225;

  public static final int off = 0x7f090226;

  public static final int on = 0x7f090227;

  public static final int onTouch = 0x7f090229;

  public static final int original = 0x7f09022a;

  public static final int originalLayout = 0x7f09022b;

  public static final int outline = 0x7f09022c;

  public static final int outward = 0x7f09022d;

  public static final int oval = 0x7f09022e;

  public static final int overshoot = 0x7f09022f;

  public static final int packed = 0x7f090230;

  public static final int page_content = 0x7f090231;

  public static final int pager = 0x7f090232;

  public static final int parallax = 0x7f090233;

  public static final int parent = 0x7f090234;

  public static final int parentPanel = 0x7f090235;

  public static final int parentRelative = 0x7f090236;

  public static final int parent_matrix = 0x7f090237;

  public static final int password_toggle = 0x7f090238;

  public static final int path = 0x7f090239;

  public static final int pathRelative = 0x7f09023a;

  public static final int percent = 0x7f09023c;

  public static final int pin = 0x7f09023d;

  public static final int portrait = 0x7f090240;

  public static final int position = 0x7f090241;

  public static final int postLayout = 0x7f090242;

  /**
   * progress_circular (0x0246) and progress_horizontal (0x0247) follow postLayout at 0x0242; no
   * field here holds 0x0243 to 0x0245.
   */
  public static final int progress_circular = 0x7f090246;

  public static final int progress_horizontal = 0x7f090247;

  public static final int radio = 0x7f090248;

  public static final int rectangle = 0x7f09024a;

  public static final int rectangles = 0x7f09024b;

  public static final int recycle_view = 0x7f09024c;

  public static final int recyclerview = 0x7f09024d;

  /**
   * render_engine (0x024e), render_engine_view (0x024f) and render_engine_view_menu (0x0250) show
   * the prefix rule: each name sorts directly before the longer name that extends it.
   */
  public static final int render_engine = 0x7f09024e;

  public static final int render_engine_view = 0x7f09024f;

  public static final int render_engine_view_menu = 0x7f090250;

  public static final int result_panel = 0x7f090251;

  public static final int reverseSawtooth = 0x7f090252;

  public static final int rewards = 0x7f090253;

  public static final int right = 0x7f090254;

  public static final int rightToLeft = 0x7f090255;

  public static final int right_icon = 0x7f090256;

  public static final int right_side = 0x7f090257;

  public static final int root = 0x7f090259;

  public static final int rotate_scroll_wheel = 0x7f09025a;

  public static final int rounded = 0x7f09025b;

  public static final int row_index_key = 0x7f09025c;

  public static final int save_non_transition_alpha = 0x7f09025d;

  public static final int save_overlay_view = 0x7f09025e;

  public static final int sawtooth = 0x7f09025f;

  public static final int scale = 0x7f090260;

  public static final int scale_scroll_wheel = 0x7f090261;

  public static final int screen = 0x7f090262;

  /**
   * scrollIndicatorDown (0x0264) precedes scrollIndicatorUp (0x0265) because 'D' comes before 'U'.
   * Both precede scrollView (0x0266) because "scrollI" sorts before "scrollV".
   */
  public static final int scrollIndicatorDown = 0x7f090264;

  public static final int scrollIndicatorUp = 0x7f090265;

  public static final int scrollView = 0x7f090266;

  public static final int scrollable = 0x7f090267;

  public static final int search_badge = 0x7f090268;

  public static final int search_bar = 0x7f090269;

  public static final int search_button = 0x7f09026a;

  public static final int search_close_btn = 0x7f09026b;

  public static final int search_edit_frame = 0x7f09026c;

  public static final int search_go_btn = 0x7f09026d;

  public static final int search_mag_icon = 0x7f09026e;

  public static final int search_plate = 0x7f09026f;

  public static final int search_src_text = 0x7f090270;

  public static final int search_voice_btn = 0x7f090271;

  public static final int select_dialog_listview = 0x7f090272;

  public static final int selected = 0x7f090273;

  public static final int selected_album = 0x7f090274;

  public static final int selection_type = 0x7f090275;

  public static final int shadow = 0x7f090276;

  public static final int sharedValueSet = 0x7f090277;

  public static final int sharedValueUnset = 0x7f090278;

  public static final int shortcut = 0x7f090279;

  public static final int sin = 0x7f09027d;

  public static final int size = 0x7f09027e;

  public static final int skipped = 0x7f090280;

  public static final int slide = 0x7f090281;

  public static final int snackbar_action = 0x7f090282;

  public static final int snackbar_text = 0x7f090283;

  public static final int source_fee = 0x7f090286;

  public static final int south = 0x7f090287;

  public static final int space_dialogx_right_padding = 0x7f090288;

  public static final int space_other_button = 0x7f090289;

  public static final int spacer = 0x7f09028a;

  public static final int special_effects_controller_view_tag = 0x7f09028b;

  public static final int splash_container = 0x7f09028d;

  public static final int spline = 0x7f09028e;

  public static final int split_action_bar = 0x7f09028f;

  public static final int spread = 0x7f090290;

  public static final int spread_inside = 0x7f090291;

  public static final int spring = 0x7f090292;

  public static final int square = 0x7f090293;

  public static final int src_atop = 0x7f090294;

  public static final int src_in = 0x7f090295;

  public static final int src_over = 0x7f090296;

  public static final int standard = 0x7f090297;

  /**
   * start (0x0298) is followed by startHorizontal, startToEnd and startVertical at 0x0299 to
   * 0x029b, ordered by the capitals 'H', 'T' and 'V'.
   */
  public static final int start = 0x7f090298;

  public static final int startHorizontal = 0x7f090299;

  public static final int startToEnd = 0x7f09029a;

  public static final int startVertical = 0x7f09029b;

  public static final int state_aspect_ratio = 0x7f09029c;

  public static final int state_rotate = 0x7f09029d;

  public static final int state_scale = 0x7f09029e;

  public static final int staticLayout = 0x7f09029f;

  public static final int staticPostLayout = 0x7f0902a0;

  public static final int stop = 0x7f0902a1;

  public static final int stretch = 0x7f0902a2;

  public static final int submenuarrow = 0x7f0902a3;

  public static final int submit_area = 0x7f0902a4;

  public static final int submit_buy = 0x7f0902a5;

  public static final int tabMode = 0x7f0902a7;

  /**
   * View.setTag(int, Object) accepts only keys whose top byte is 0x02 or higher and rejects
   * framework or package-less ids. Every value here starts with 0x7f, so the tag_ fields, like all
   * the others, pass that check.
   */
  public static final int tag_accessibility_actions = 0x7f0902a8;

  public static final int tag_accessibility_clickable_spans = 0x7f0902a9;

  public static final int tag_accessibility_heading = 0x7f0902aa;

  public static final int tag_accessibility_pane_title = 0x7f0902ab;

  public static final int tag_on_apply_window_listener = 0x7f0902ac;

  public static final int tag_on_receive_content_listener = 0x7f0902ad;

  public static final int tag_on_receive_content_mime_types = 0x7f0902ae;

  public static final int tag_screen_reader_focusable = 0x7f0902af;

  public static final int tag_state_description = 0x7f0902b0;

  public static final int tag_transition_group = 0x7f0902b1;

  public static final int tag_unhandled_key_event_manager = 0x7f0902b2;

  public static final int tag_unhandled_key_listeners = 0x7f0902b3;

  public static final int tag_window_insets_animation_callback = 0x7f0902b4;

  public static final int test_checkbox_android_button_tint = 0x7f0902b5;

  public static final int test_checkbox_app_button_tint = 0x7f0902b6;

  public static final int test_radiobutton_android_button_tint = 0x7f0902b7;

  public static final int test_radiobutton_app_button_tint = 0x7f0902b8;

  /**
   * text is 0x02b9 and text2 is 0x02ba. No field here holds 0x02bb, and textSpacerNoButtons
   * follows at 0x02bc because '2' sorts before 'S'.
   */
  public static final int text = 0x7f0902b9;

  public static final int text2 = 0x7f0902ba;

  public static final int textSpacerNoButtons = 0x7f0902bc;

  public static final int textSpacerNoTitle = 0x7f0902bd;

  public static final int text_input_end_icon = 0x7f0902c0;

  public static final int text_input_error_icon = 0x7f0902c1;

  public static final int text_input_start_icon = 0x7f0902c2;

  public static final int text_view_crop = 0x7f0902c3;

  public static final int text_view_rotate = 0x7f0902c4;

  public static final int text_view_scale = 0x7f0902c5;

  public static final int textinput_counter = 0x7f0902c6;

  public static final int textinput_error = 0x7f0902c7;

  public static final int textinput_helper_text = 0x7f0902c8;

  public static final int textinput_placeholder = 0x7f0902c9;

  public static final int textinput_prefix_text = 0x7f0902ca;

  public static final int textinput_suffix_text = 0x7f0902cb;

  public static final int time = 0x7f0902cc;

  /**
   * title (0x02ce), titleDividerNoCustom (0x02cf) and title_template (0x02d0) follow the same
   * rules: a name sorts before any longer name it begins, and capitals sort before the underscore.
   */
  public static final int title = 0x7f0902ce;

  public static final int titleDividerNoCustom = 0x7f0902cf;

  public static final int title_template = 0x7f0902d0;

  public static final int title_vip = 0x7f0902d1;

  public static final int toolbar = 0x7f0902d3;

  public static final int toolbar_title = 0x7f0902d4;

  public static final int top = 0x7f0902d5;

  public static final int topPanel = 0x7f0902d6;

  public static final int top_discover_panel = 0x7f0902d7;

  public static final int top_search_panel = 0x7f0902d8;

  public static final int top_toolbar = 0x7f0902d9;

  public static final int touch_outside = 0x7f0902da;

  public static final int transition_current_scene = 0x7f0902dd;

  public static final int transition_layout_save = 0x7f0902de;

  public static final int transition_position = 0x7f0902df;

  public static final int transition_scene_layoutid_cache = 0x7f0902e0;

  public static final int transition_transform = 0x7f0902e1;

  public static final int triangle = 0x7f0902e3;

  public static final int txt_dialog_tip = 0x7f0902e4;

  public static final int txt_dialog_title = 0x7f0902e5;

  public static final int txt_dialogx_button = 0x7f0902e6;

  public static final int txt_dialogx_menu_text = 0x7f0902e7;

  public static final int txt_dialogx_pop_message = 0x7f0902e8;

  public static final int txt_dialogx_pop_text = 0x7f0902e9;

  public static final int txt_dialogx_pop_title = 0x7f0902ea;

  public static final int txt_info = 0x7f0902eb;

  public static final int txt_input = 0x7f0902ec;

  public static final int type_advice = 0x7f0902ed;

  public static final int type_bug = 0x7f0902ee;

  public static final int ucrop = 0x7f0902ef;

  public static final int ucrop_frame = 0x7f0902f0;

  public static final int ucrop_photobox = 0x7f0902f1;

  public static final int unchecked = 0x7f0902f2;

  public static final int uniform = 0x7f0902f3;

  public static final int unlabeled = 0x7f0902f4;

  public static final int up = 0x7f0902f5;

  public static final int value = 0x7f0902f7;

  public static final int vertical_only = 0x7f0902f8;

  public static final int video_duration = 0x7f0902f9;

  public static final int video_play_button = 0x7f0902fa;

  public static final int view_offset_helper = 0x7f0902fb;

  public static final int view_overlay = 0x7f0902fc;

  public static final int view_transition = 0x7f0902fd;

  /**
   * The three view_tree_ fields take the consecutive entries 0x02fe to 0x0300. Here the low 16
   * bits carry past 0x00ff into the next byte without touching the 0x7f09 prefix.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0902fe;

  public static final int view_tree_saved_state_registry_owner = 0x7f0902ff;

  public static final int view_tree_view_model_store_owner = 0x7f090300;

  public static final int visible = 0x7f090301;

  public static final int visible_removing_fragment_view_tag = 0x7f090302;

  public static final int web_view = 0x7f090303;

  public static final int west = 0x7f090304;

  public static final int withinBounds = 0x7f090307;

  public static final int wrap = 0x7f090308;

  public static final int wrap_content = 0x7f090309;

  public static final int wrap_content_constrained = 0x7f09030a;

  public static final int wrapper_controls = 0x7f09030b;

  public static final int wrapper_reset_rotate = 0x7f09030c;

  public static final int wrapper_rotate_by_angle = 0x7f09030d;

  public static final int wrapper_states = 0x7f09030e;

  /**
   * x_left (0x030f) and x_right (0x0310) are adjacent because 'l' sorts before 'r' and no other
   * name falls between them.
   */
  public static final int x_left = 0x7f09030f;

  public static final int x_right = 0x7f090310;

  /**
   * zero_corner_chip holds the highest entry in the class, 0x0311 (785), because 'z' sorts after
   * every other first letter used here.
   */
  public static final int zero_corner_chip = 0x7f090311;

  /**
   * Private and empty, so no instance can be created outside the class; all access goes through
   * the static fields.
   */
  private R$id() {}
}
