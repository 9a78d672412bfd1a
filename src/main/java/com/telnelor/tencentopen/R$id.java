/*
 * Holds a fixed table of named int numbers as compile-time constants in a class that cannot be
 * instantiated; there are no methods and no state that changes. Code that reads a field such as
 * m_title gets its number copied into the reading class by the compiler, so changing a value here
 * does not reach classes compiled earlier until they are rebuilt. Fields are declared in ASCII
 * order of their names, and their values rise in that same order from 0x7f090001 to 0x7f090311, so
 * no two fields share a value. Every value has the same upper sixteen bits, 0x7f09, and the lower
 * half has gaps.
 */
package com.telnelor.tencentopen;

/**
 * Declared final with only static members, so no class can extend it and callers reach each field
 * through the class name. The $ in the name is an ordinary Java identifier character. Because each
 * field is a constant expression, it can be used as a case label in a switch, and the distinct
 * values keep such a switch free of duplicate labels.
 */
public final class R$id {

    /**
     * Lowest value in the table, 0x7f090001; no field holds 0x7f090000. Names in capitals come
     * first because uppercase letters sort before lowercase ones in ASCII, and the values follow
     * that order.
     */
    public final static int BOTTOM_END = 0x7f090001;
    public final static int BOTTOM_START = 0x7f090002;
    /**
     * The value jumps from 0x7f090002 to 0x7f090004, so the numbers are not dense. Code that
     * assumes consecutive values, such as stepping from one field's value to another's, would
     * reach numbers that no field holds.
     */
    public final static int CropOverlayView = 0x7f090004;
    public final static int CropProgressBar = 0x7f090005;
    /**
     * 0x7f090007 comes after 0x7f090005, and 0x7f090006 is skipped. NO_DEBUG below skips
     * 0x7f090008 in the same way.
     */
    public final static int ImageView_image = 0x7f090007;
    public final static int NO_DEBUG = 0x7f090009;
    /**
     * The three SHOW_ names sort by their suffixes ALL, PATH and PROGRESS. SHOW_ALL holds
     * 0x7f09000b, and 0x7f09000a before it is skipped.
     */
    public final static int SHOW_ALL = 0x7f09000b;
    public final static int SHOW_PATH = 0x7f09000c;
    public final static int SHOW_PROGRESS = 0x7f09000d;
    /**
     * 0x7f09000e is skipped between SHOW_PROGRESS and this field.
     */
    public final static int TOP_END = 0x7f09000f;
    public final static int TOP_START = 0x7f090010;
    /**
     * First lowercase name. TOP_START holds 0x7f090010 and this field holds 0x7f090011, so the
     * uppercase block ends right before the lowercase one.
     */
    public final static int accelerate = 0x7f090011;
    public final static int accessibility_action_clickable_span = 0x7f090012;
    public final static int accessibility_custom_action_0 = 0x7f090013;
    public final static int accessibility_custom_action_1 = 0x7f090014;
    /**
     * Numeric suffixes sort as text, not as numbers. _1 is 0x7f090014, then _10 through _19 take
     * 0x7f090015 to 0x7f09001e, and _2 comes only after them at 0x7f09001f. A field cannot be
     * picked by adding an index to _0's value: 0x7f090013 plus 2 is 0x7f090015, which is _10.
     */
    public final static int accessibility_custom_action_10 = 0x7f090015;
    public final static int accessibility_custom_action_11 = 0x7f090016;
    public final static int accessibility_custom_action_12 = 0x7f090017;
    public final static int accessibility_custom_action_13 = 0x7f090018;
    public final static int accessibility_custom_action_14 = 0x7f090019;
    public final static int accessibility_custom_action_15 = 0x7f09001a;
    public final static int accessibility_custom_action_16 = 0x7f09001b;
    public final static int accessibility_custom_action_17 = 0x7f09001c;
    public final static int accessibility_custom_action_18 = 0x7f09001d;
    public final static int accessibility_custom_action_19 = 0x7f09001e;
    public final static int accessibility_custom_action_2 = 0x7f09001f;
    public final static int accessibility_custom_action_20 = 0x7f090020;
    public final static int accessibility_custom_action_21 = 0x7f090021;
    public final static int accessibility_custom_action_22 = 0x7f090022;
    public final static int accessibility_custom_action_23 = 0x7f090023;
    public final static int accessibility_custom_action_24 = 0x7f090024;
    public final static int accessibility_custom_action_25 = 0x7f090025;
    public final static int accessibility_custom_action_26 = 0x7f090026;
    public final static int accessibility_custom_action_27 = 0x7f090027;
    public final static int accessibility_custom_action_28 = 0x7f090028;
    public final static int accessibility_custom_action_29 = 0x7f090029;
    public final static int accessibility_custom_action_3 = 0x7f09002a;
    /**
     * _30 follows _3 for the same reason, and _4 at 0x7f09002d comes after _31 at 0x7f09002c.
     */
    public final static int accessibility_custom_action_30 = 0x7f09002b;
    public final static int accessibility_custom_action_31 = 0x7f09002c;
    public final static int accessibility_custom_action_4 = 0x7f09002d;
    public final static int accessibility_custom_action_5 = 0x7f09002e;
    public final static int accessibility_custom_action_6 = 0x7f09002f;
    public final static int accessibility_custom_action_7 = 0x7f090030;
    public final static int accessibility_custom_action_8 = 0x7f090031;
    /**
     * The 32 fields _0 to _31 fill the run 0x7f090013 to 0x7f090032 with no gap. Their declaration
     * order, however, is not the numeric order of their suffixes.
     */
    public final static int accessibility_custom_action_9 = 0x7f090032;
    /**
     * actionDown, actionDownUp and actionUp come before action_bar because uppercase letters (0x41
     * to 0x5a) sort before the underscore (0x5f). That puts actionUp at 0x7f090035 and action_bar
     * at 0x7f090036.
     */
    public final static int actionDown = 0x7f090033;
    public final static int actionDownUp = 0x7f090034;
    public final static int actionUp = 0x7f090035;
    /**
     * The action_ fields run without a gap from 0x7f090036 to 0x7f090046. actions follows at
     * 0x7f090047 because '_' (0x5f) sorts before 's' (0x73).
     */
    public final static int action_bar = 0x7f090036;
    public final static int action_bar_activity_content = 0x7f090037;
    public final static int action_bar_container = 0x7f090038;
    public final static int action_bar_root = 0x7f090039;
    public final static int action_bar_spinner = 0x7f09003a;
    public final static int action_bar_subtitle = 0x7f09003b;
    public final static int action_bar_title = 0x7f09003c;
    public final static int action_container = 0x7f09003d;
    public final static int action_context_bar = 0x7f09003e;
    public final static int action_divider = 0x7f09003f;
    public final static int action_image = 0x7f090040;
    public final static int action_menu_divider = 0x7f090041;
    public final static int action_menu_presenter = 0x7f090042;
    public final static int action_mode_bar = 0x7f090043;
    public final static int action_mode_bar_stub = 0x7f090044;
    public final static int action_mode_close_button = 0x7f090045;
    public final static int action_text = 0x7f090046;
    public final static int actions = 0x7f090047;
    public final static int activity_chooser_view_content = 0x7f090048;
    public final static int ad_banner_container = 0x7f090049;
    public final static int add = 0x7f09004a;
    public final static int album_cover = 0x7f09004b;
    public final static int album_media_count = 0x7f09004c;
    public final static int album_name = 0x7f09004d;
    public final static int alertTitle = 0x7f09004e;
    public final static int aligned = 0x7f09004f;
    /**
     * allStates skips 0x7f090050 after aligned's 0x7f09004f. The next field then jumps from
     * 0x7f090051 to 0x7f090055, leaving three numbers unused.
     */
    public final static int allStates = 0x7f090051;
    /**
     * The eight ambilwarna_ fields fill 0x7f090055 to 0x7f09005c without a gap.
     */
    public final static int ambilwarna_cursor = 0x7f090055;
    public final static int ambilwarna_state = 0x7f090056;
    public final static int ambilwarna_target = 0x7f090057;
    public final static int ambilwarna_viewContainer = 0x7f090058;
    public final static int ambilwarna_viewHue = 0x7f090059;
    public final static int ambilwarna_viewSatBri = 0x7f09005a;
    public final static int ambilwarna_warnaBaru = 0x7f09005b;
    public final static int ambilwarna_warnaLama = 0x7f09005c;
    public final static int animateToEnd = 0x7f09005d;
    public final static int animateToStart = 0x7f09005e;
    public final static int antiClockwise = 0x7f09005f;
    public final static int anticipate = 0x7f090060;
    public final static int arc = 0x7f090061;
    public final static int arrow = 0x7f090062;
    public final static int asConfigured = 0x7f090063;
    public final static int async = 0x7f090064;
    public final static int auto = 0x7f090065;
    /**
     * autoComplete comes before autoCompleteToEnd because a name that is a prefix of another sorts
     * first. That gives 0x7f090066 against 0x7f090067.
     */
    public final static int autoComplete = 0x7f090066;
    public final static int autoCompleteToEnd = 0x7f090067;
    public final static int autoCompleteToStart = 0x7f090068;
    public final static int banner_view_id = 0x7f090069;
    public final static int barrier = 0x7f09006a;
    public final static int baseline = 0x7f09006b;
    /**
     * bestChoice at 0x7f09006e follows baseline at 0x7f09006b, so two numbers between them belong
     * to no field.
     */
    public final static int bestChoice = 0x7f09006e;
    public final static int bkg = 0x7f09006f;
    public final static int blocking = 0x7f090070;
    public final static int blurView = 0x7f090071;
    public final static int bottom = 0x7f090072;
    /**
     * The six bottomDialog_ fields take 0x7f090073 to 0x7f090078. bottom_menus_view follows at
     * 0x7f090079 because 'D' sorts before '_'.
     */
    public final static int bottomDialog_cancel = 0x7f090073;
    public final static int bottomDialog_content = 0x7f090074;
    public final static int bottomDialog_custom_view = 0x7f090075;
    public final static int bottomDialog_icon = 0x7f090076;
    public final static int bottomDialog_ok = 0x7f090077;
    public final static int bottomDialog_title = 0x7f090078;
    public final static int bottom_menus_view = 0x7f090079;
    public final static int bottom_toolbar = 0x7f09007a;
    public final static int bounce = 0x7f09007b;
    /**
     * box_bkg at 0x7f09007f follows bounce at 0x7f09007b. The ten box_ fields then run without a
     * gap up to 0x7f090088.
     */
    public final static int box_bkg = 0x7f09007f;
    public final static int box_body = 0x7f090080;
    public final static int box_button = 0x7f090081;
    public final static int box_content = 0x7f090082;
    public final static int box_custom = 0x7f090083;
    public final static int box_customView = 0x7f090084;
    public final static int box_item = 0x7f090085;
    public final static int box_list = 0x7f090086;
    public final static int box_progress = 0x7f090087;
    public final static int box_root = 0x7f090088;
    public final static int btn_contacts = 0x7f090089;
    public final static int btn_filter_black_and_white = 0x7f09008a;
    public final static int btn_filter_cartoon = 0x7f09008b;
    public final static int btn_filter_outline = 0x7f09008c;
    public final static int btn_filter_pixel = 0x7f09008d;
    public final static int btn_filter_remove_bg = 0x7f09008e;
    public final static int btn_filter_virtual = 0x7f09008f;
    /**
     * btn_mod0 to btn_mod4 hold consecutive values, 0x7f090090 to 0x7f090094. Here the digit order
     * and the value order agree because each suffix is a single digit.
     */
    public final static int btn_mod0 = 0x7f090090;
    public final static int btn_mod1 = 0x7f090091;
    public final static int btn_mod2 = 0x7f090092;
    public final static int btn_mod3 = 0x7f090093;
    public final static int btn_mod4 = 0x7f090094;
    public final static int btn_search = 0x7f090095;
    public final static int btn_selectNegative = 0x7f090096;
    public final static int btn_selectOther = 0x7f090097;
    public final static int btn_selectPositive = 0x7f090098;
    public final static int buttonPanel = 0x7f090099;
    public final static int button_apply = 0x7f09009a;
    public final static int button_back = 0x7f09009b;
    public final static int button_preview = 0x7f09009c;
    /**
     * buy1 to buy4 run from 0x7f09009d to 0x7f0900a0. The next field follows at 0x7f0900a1 because
     * digits (0x30 to 0x39) sort before the underscore.
     */
    public final static int buy1 = 0x7f09009d;
    public final static int buy2 = 0x7f09009e;
    public final static int buy3 = 0x7f09009f;
    public final static int buy4 = 0x7f0900a0;
    public final static int buy_wechat = 0x7f0900a1;
    public final static int callMeasure = 0x7f0900a3;
    public final static int cancel_button = 0x7f0900a4;
    public final static int carryVelocity = 0x7f0900a5;
    public final static int center = 0x7f0900a6;
    public final static int centerCrop = 0x7f0900a7;
    public final static int centerInside = 0x7f0900a8;
    public final static int chain = 0x7f0900ab;
    public final static int check_view = 0x7f0900ae;
    public final static int checkbox = 0x7f0900af;
    public final static int checked = 0x7f0900b0;
    public final static int chip = 0x7f0900b2;
    /**
     * chip sorts before chip1 because it is a prefix, so the bare name gets the smaller value,
     * 0x7f0900b2 against 0x7f0900b3. chip_group comes after chip3 since '3' sorts before '_'.
     */
    public final static int chip1 = 0x7f0900b3;
    public final static int chip2 = 0x7f0900b4;
    public final static int chip3 = 0x7f0900b5;
    public final static int chip_group = 0x7f0900b6;
    public final static int chronometer = 0x7f0900b7;
    public final static int circle_center = 0x7f0900b8;
    public final static int clear_text = 0x7f0900b9;
    public final static int clockwise = 0x7f0900bc;
    public final static int closest = 0x7f0900bd;
    /**
     * color_a to color_value are in alphabetical order, not channel order: color_a is 0x7f0900c3
     * and color_r is 0x7f0900c7.
     */
    public final static int color_a = 0x7f0900c3;
    public final static int color_b = 0x7f0900c4;
    public final static int color_g = 0x7f0900c5;
    public final static int color_panel = 0x7f0900c6;
    public final static int color_r = 0x7f0900c7;
    public final static int color_value = 0x7f0900c8;
    public final static int commit = 0x7f0900ca;
    public final static int compress = 0x7f0900cb;
    public final static int confirm_button = 0x7f0900cc;
    public final static int constraint = 0x7f0900cd;
    public final static int container = 0x7f0900ce;
    public final static int content = 0x7f0900cf;
    public final static int contentPanel = 0x7f0900d0;
    public final static int content_panel = 0x7f0900d1;
    public final static int contiguous = 0x7f0900d2;
    public final static int continuousVelocity = 0x7f0900d3;
    public final static int controls_shadow = 0x7f0900d4;
    public final static int controls_wrapper = 0x7f0900d5;
    public final static int coordinator = 0x7f0900d6;
    public final static int cos = 0x7f0900d7;
    public final static int counterclockwise = 0x7f0900d8;
    /**
     * cropImageView comes before the crop_image_menu_ fields because 'I' (0x49) sorts before '_'
     * (0x5f).
     */
    public final static int cropImageView = 0x7f0900d9;
    public final static int crop_image_menu_crop = 0x7f0900da;
    public final static int crop_image_menu_flip = 0x7f0900db;
    public final static int crop_image_menu_flip_horizontally = 0x7f0900dc;
    public final static int crop_image_menu_flip_vertically = 0x7f0900dd;
    public final static int crop_image_menu_rotate_left = 0x7f0900de;
    public final static int crop_image_menu_rotate_right = 0x7f0900df;
    public final static int currentState = 0x7f0900e0;
    public final static int custom = 0x7f0900e1;
    public final static int customPanel = 0x7f0900e3;
    public final static int cut = 0x7f0900e5;
    public final static int date_picker_actions = 0x7f0900e8;
    public final static int decelerate = 0x7f0900e9;
    public final static int decelerateAndComplete = 0x7f0900ea;
    public final static int decor_content_parent = 0x7f0900eb;
    public final static int default_activity_button = 0x7f0900ec;
    public final static int deltaRelative = 0x7f0900ed;
    public final static int describe = 0x7f0900ef;
    public final static int design_bottom_sheet = 0x7f0900f0;
    public final static int design_menu_item_action_area = 0x7f0900f1;
    public final static int design_menu_item_action_area_stub = 0x7f0900f2;
    public final static int design_menu_item_text = 0x7f0900f3;
    public final static int design_navigation_view = 0x7f0900f4;
    public final static int dialog_button = 0x7f0900f5;
    /**
     * discount_fee at 0x7f0900fc follows dialog_button at 0x7f0900f5, so six numbers in between
     * belong to no field.
     */
    public final static int discount_fee = 0x7f0900fc;
    public final static int disjoint = 0x7f0900fd;
    public final static int dragAnticlockwise = 0x7f0900fe;
    public final static int dragClockwise = 0x7f0900ff;
    /**
     * dragDown at 0x7f090100 is where the low half of the value passes 0xff. Values keep rising
     * across this point, and every field declared before it is below 0x7f090100.
     */
    public final static int dragDown = 0x7f090100;
    public final static int dragEnd = 0x7f090101;
    public final static int dragLeft = 0x7f090102;
    public final static int dragRight = 0x7f090103;
    public final static int dragStart = 0x7f090104;
    public final static int dragUp = 0x7f090105;
    public final static int dropdown_menu = 0x7f090106;
    public final static int easeIn = 0x7f090107;
    public final static int easeInOut = 0x7f090108;
    public final static int easeOut = 0x7f090109;
    public final static int east = 0x7f09010a;
    public final static int edit_query = 0x7f09010c;
    public final static int elastic = 0x7f09010d;
    public final static int empty_view = 0x7f09010f;
    public final static int empty_view_content = 0x7f090110;
    public final static int end = 0x7f090111;
    public final static int endToStart = 0x7f090112;
    public final static int expand_activities_button = 0x7f090116;
    public final static int expanded_menu = 0x7f090117;
    public final static int fade = 0x7f090118;
    public final static int fbk_contacts_edit = 0x7f090119;
    public final static int fbk_content_edit = 0x7f09011a;
    public final static int fbk_title_edit = 0x7f09011b;
    public final static int feedback_type = 0x7f09011c;
    public final static int fill = 0x7f09011d;
    public final static int filled = 0x7f090120;
    public final static int fitCenter = 0x7f090122;
    public final static int fixed = 0x7f090124;
    public final static int flip = 0x7f090125;
    public final static int floating = 0x7f090126;
    public final static int forever = 0x7f090127;
    public final static int fragment_container_view_tag = 0x7f090128;
    public final static int frost = 0x7f09012a;
    public final static int ghost_view = 0x7f09012b;
    public final static int ghost_view_holder = 0x7f09012c;
    public final static int gif = 0x7f09012d;
    public final static int glide_custom_view_target_tag = 0x7f09012e;
    public final static int go_back = 0x7f09012f;
    public final static int gone = 0x7f090130;
    public final static int group_divider = 0x7f090134;
    public final static int guideline = 0x7f090137;
    public final static int header_title = 0x7f090138;
    public final static int hint = 0x7f09013e;
    public final static int home = 0x7f09013f;
    public final static int honorRequest = 0x7f090141;
    public final static int horizontal_only = 0x7f090142;
    public final static int htmlText = 0x7f090143;
    public final static int icon = 0x7f090144;
    public final static int icon_group = 0x7f090145;
    public final static int id_zan_panel = 0x7f090146;
    public final static int ignore = 0x7f090148;
    public final static int ignoreRequest = 0x7f090149;
    /**
     * image comes before image_view, and image_view comes before the image_view_ fields with
     * longer names, because a prefix sorts first. The values go 0x7f09014a, 0x7f09014b,
     * 0x7f09014c.
     */
    public final static int image = 0x7f09014a;
    public final static int image_view = 0x7f09014b;
    public final static int image_view_crop = 0x7f09014c;
    public final static int image_view_logo = 0x7f09014d;
    public final static int image_view_state_aspect_ratio = 0x7f09014e;
    public final static int image_view_state_rotate = 0x7f09014f;
    public final static int image_view_state_scale = 0x7f090150;
    /**
     * img_ names follow the image_ names because 'g' sorts after 'a' at the third letter.
     */
    public final static int img_dialogx_menu_icon = 0x7f090151;
    public final static int img_dialogx_menu_selection = 0x7f090152;
    public final static int img_dialogx_pop_icon = 0x7f090153;
    public final static int img_tab = 0x7f090154;
    public final static int img_zoom_activity = 0x7f090155;
    public final static int immediateStop = 0x7f090156;
    public final static int included = 0x7f090157;
    public final static int indicator_slider = 0x7f090158;
    public final static int info = 0x7f090159;
    public final static int invisible = 0x7f09015c;
    public final static int inward = 0x7f09015d;
    public final static int italic = 0x7f09015e;
    /**
     * item1 to item4 take 0x7f09015f to 0x7f090162. item_touch_helper_previous_elevation follows
     * at 0x7f090163 because digits sort before '_'.
     */
    public final static int item1 = 0x7f09015f;
    public final static int item2 = 0x7f090160;
    public final static int item3 = 0x7f090161;
    public final static int item4 = 0x7f090162;
    public final static int item_touch_helper_previous_elevation = 0x7f090163;
    public final static int jumpToEnd = 0x7f090164;
    public final static int jumpToStart = 0x7f090165;
    public final static int label = 0x7f090166;
    public final static int label_buy_title = 0x7f090167;
    public final static int label_my_vip = 0x7f090168;
    public final static int label_rewards = 0x7f090169;
    public final static int labeled = 0x7f09016a;
    public final static int layout = 0x7f09016b;
    public final static int layout_aspect_ratio = 0x7f09016c;
    public final static int layout_rotate_wheel = 0x7f09016d;
    public final static int layout_scale_wheel = 0x7f09016e;
    public final static int left = 0x7f09016f;
    public final static int leftToRight = 0x7f090170;
    /**
     * line1 and line3 hold consecutive values, 0x7f090172 and 0x7f090173. A gap in the names does
     * not have to mean a gap in the numbers.
     */
    public final static int line1 = 0x7f090172;
    public final static int line3 = 0x7f090173;
    public final static int linear = 0x7f090174;
    public final static int listMenu = 0x7f090175;
    public final static int listMode = 0x7f090176;
    public final static int list_item = 0x7f090178;
    public final static int lock = 0x7f090179;
    /**
     * The m_ fields from here to m_view_pager_2 are 87 fields holding every value from 0x7f09017a
     * to 0x7f0901d0 with no gap. They directly follow lock at 0x7f090179.
     */
    public final static int m_ad_img_text_panel = 0x7f09017a;
    public final static int m_ad_text_img_info_container = 0x7f09017b;
    public final static int m_arrow = 0x7f09017c;
    public final static int m_btn_account = 0x7f09017d;
    public final static int m_btn_agree = 0x7f09017e;
    public final static int m_btn_chose_image = 0x7f09017f;
    public final static int m_btn_qq = 0x7f090180;
    public final static int m_btn_reject = 0x7f090181;
    public final static int m_btn_wechat = 0x7f090182;
    public final static int m_btn_weibo = 0x7f090183;
    public final static int m_check_update = 0x7f090184;
    public final static int m_choose_portrait = 0x7f090185;
    public final static int m_doodle_name_panel = 0x7f090186;
    public final static int m_edit = 0x7f090187;
    public final static int m_empty_tip = 0x7f090188;
    public final static int m_flag_time = 0x7f090189;
    public final static int m_fore_panel = 0x7f09018a;
    public final static int m_full_render_engine = 0x7f09018b;
    public final static int m_icon_image_filter = 0x7f09018c;
    public final static int m_id_back = 0x7f09018d;
    public final static int m_id_m_private_content = 0x7f09018e;
    public final static int m_id_privacy_container = 0x7f09018f;
    public final static int m_id_zan = 0x7f090190;
    public final static int m_image_filter = 0x7f090191;
    public final static int m_image_filter_panel = 0x7f090192;
    public final static int m_img_view_logo = 0x7f090193;
    public final static int m_label_account_name = 0x7f090194;
    public final static int m_label_account_pwd = 0x7f090195;
    public final static int m_label_verify_code = 0x7f090196;
    public final static int m_loaded_tip = 0x7f090197;
    public final static int m_loading = 0x7f090198;
    public final static int m_loading_mask = 0x7f090199;
    public final static int m_loading_tip = 0x7f09019a;
    public final static int m_login_others_panel = 0x7f09019b;
    public final static int m_lost_passwd_or_register = 0x7f09019c;
    public final static int m_modify = 0x7f09019d;
    public final static int m_panel = 0x7f09019e;
    public final static int m_panel_verify_code = 0x7f09019f;
    public final static int m_pixel_review = 0x7f0901a0;
    public final static int m_pixel_thumbnail_review = 0x7f0901a1;
    public final static int m_portrait = 0x7f0901a2;
    public final static int m_privacy_settings = 0x7f0901a3;
    public final static int m_r_engine_full_view = 0x7f0901a4;
    public final static int m_r_engine_tool_bar = 0x7f0901a5;
    public final static int m_r_engine_view = 0x7f0901a6;
    public final static int m_recycle_view = 0x7f0901a7;
    public final static int m_render_engine = 0x7f0901a8;
    public final static int m_render_engine_bottom = 0x7f0901a9;
    public final static int m_render_engine_view = 0x7f0901aa;
    public final static int m_resend_code = 0x7f0901ab;
    public final static int m_search_input = 0x7f0901ac;
    public final static int m_square_img = 0x7f0901ad;
    public final static int m_square_linear_layout = 0x7f0901ae;
    public final static int m_status = 0x7f0901af;
    public final static int m_sub_title = 0x7f0901b0;
    public final static int m_submit = 0x7f0901b1;
    public final static int m_subtitle = 0x7f0901b2;
    public final static int m_switch = 0x7f0901b3;
    public final static int m_text_ad_agreement = 0x7f0901b4;
    public final static int m_text_app_name = 0x7f0901b5;
    public final static int m_text_company_info = 0x7f0901b6;
    public final static int m_text_edit_panel = 0x7f0901b7;
    public final static int m_text_privacy_all = 0x7f0901b8;
    public final static int m_text_privacy_info_collection = 0x7f0901b9;
    public final static int m_text_privacy_permissions = 0x7f0901ba;
    public final static int m_text_privacy_third_sdk = 0x7f0901bb;
    public final static int m_text_slogan = 0x7f0901bc;
    public final static int m_text_user_agreement = 0x7f0901bd;
    public final static int m_text_version = 0x7f0901be;
    public final static int m_time = 0x7f0901bf;
    public final static int m_tip = 0x7f0901c0;
    public final static int m_title = 0x7f0901c1;
    public final static int m_type_title = 0x7f0901c2;
    public final static int m_user_arrow = 0x7f0901c3;
    public final static int m_user_info_remove = 0x7f0901c4;
    public final static int m_user_name = 0x7f0901c5;
    public final static int m_user_panel = 0x7f0901c6;
    public final static int m_user_portrait = 0x7f0901c7;
    public final static int m_user_privacy_check = 0x7f0901c8;
    public final static int m_user_privacy_check_panel = 0x7f0901c9;
    public final static int m_user_view = 0x7f0901ca;
    public final static int m_value_account_name = 0x7f0901cb;
    public final static int m_value_pwd = 0x7f0901cc;
    public final static int m_value_verify_code = 0x7f0901cd;
    public final static int m_view_gap = 0x7f0901ce;
    public final static int m_view_pager = 0x7f0901cf;
    /**
     * m_view_pager_2 comes after m_view_pager because it has the shorter name as a prefix.
     */
    public final static int m_view_pager_2 = 0x7f0901d0;
    /**
     * masked comes after the m_ run even though it also starts with m, because 'a' (0x61) sorts
     * after '_' (0x5f).
     */
    public final static int masked = 0x7f0901d1;
    public final static int match_constraint = 0x7f0901d2;
    public final static int match_parent = 0x7f0901d3;
    public final static int material_clock_display = 0x7f0901d4;
    public final static int material_clock_face = 0x7f0901d5;
    public final static int material_clock_hand = 0x7f0901d6;
    public final static int material_clock_period_am_button = 0x7f0901d7;
    public final static int material_clock_period_pm_button = 0x7f0901d8;
    public final static int material_clock_period_toggle = 0x7f0901d9;
    public final static int material_hour_text_input = 0x7f0901da;
    public final static int material_hour_tv = 0x7f0901db;
    public final static int material_label = 0x7f0901dc;
    public final static int material_minute_text_input = 0x7f0901dd;
    public final static int material_minute_tv = 0x7f0901de;
    public final static int material_textinput_timepicker = 0x7f0901df;
    public final static int material_timepicker_cancel_button = 0x7f0901e0;
    public final static int material_timepicker_container = 0x7f0901e1;
    public final static int material_timepicker_edit_text = 0x7f0901e2;
    public final static int material_timepicker_mode_button = 0x7f0901e3;
    public final static int material_timepicker_ok_button = 0x7f0901e4;
    public final static int material_timepicker_view = 0x7f0901e5;
    public final static int material_value_index = 0x7f0901e6;
    public final static int media_thumbnail = 0x7f0901e7;
    public final static int menu_crop = 0x7f0901e8;
    public final static int menu_loader = 0x7f0901e9;
    public final static int message = 0x7f0901ea;
    /**
     * middle at 0x7f0901f1 follows message at 0x7f0901ea, so six numbers between them belong to no
     * field.
     */
    public final static int middle = 0x7f0901f1;
    public final static int mini = 0x7f0901f2;
    public final static int modify = 0x7f0901f3;
    public final static int month_grid = 0x7f0901f4;
    public final static int month_navigation_bar = 0x7f0901f5;
    public final static int month_navigation_fragment_toggle = 0x7f0901f6;
    public final static int month_navigation_next = 0x7f0901f7;
    public final static int month_navigation_previous = 0x7f0901f8;
    public final static int month_title = 0x7f0901f9;
    public final static int motion_base = 0x7f0901fa;
    /**
     * The 23 mtrl_ fields fill 0x7f0901fb to 0x7f090211 with no gap. multiply follows at
     * 0x7f090212.
     */
    public final static int mtrl_anchor_parent = 0x7f0901fb;
    public final static int mtrl_calendar_day_selector_frame = 0x7f0901fc;
    public final static int mtrl_calendar_days_of_week = 0x7f0901fd;
    public final static int mtrl_calendar_frame = 0x7f0901fe;
    public final static int mtrl_calendar_main_pane = 0x7f0901ff;
    public final static int mtrl_calendar_months = 0x7f090200;
    public final static int mtrl_calendar_selection_frame = 0x7f090201;
    public final static int mtrl_calendar_text_input_frame = 0x7f090202;
    public final static int mtrl_calendar_year_selector_frame = 0x7f090203;
    public final static int mtrl_card_checked_layer_id = 0x7f090204;
    public final static int mtrl_child_content_container = 0x7f090205;
    public final static int mtrl_internal_children_alpha_tag = 0x7f090206;
    public final static int mtrl_motion_snapshot_view = 0x7f090207;
    public final static int mtrl_picker_fullscreen = 0x7f090208;
    public final static int mtrl_picker_header = 0x7f090209;
    public final static int mtrl_picker_header_selection_text = 0x7f09020a;
    public final static int mtrl_picker_header_title_and_selection = 0x7f09020b;
    public final static int mtrl_picker_header_toggle = 0x7f09020c;
    public final static int mtrl_picker_text_input_date = 0x7f09020d;
    public final static int mtrl_picker_text_input_range_end = 0x7f09020e;
    public final static int mtrl_picker_text_input_range_start = 0x7f09020f;
    public final static int mtrl_picker_title_text = 0x7f090210;
    public final static int mtrl_view_tag_bottom_padding = 0x7f090211;
    public final static int multiply = 0x7f090212;
    public final static int my_vip_date = 0x7f090213;
    /**
     * The navigation_bar_item_ fields and navigation_header_container run on without a gap from
     * 0x7f090214 to 0x7f09021a.
     */
    public final static int navigation_bar_item_active_indicator_view = 0x7f090214;
    public final static int navigation_bar_item_icon_container = 0x7f090215;
    public final static int navigation_bar_item_icon_view = 0x7f090216;
    public final static int navigation_bar_item_labels_group = 0x7f090217;
    public final static int navigation_bar_item_large_label_view = 0x7f090218;
    public final static int navigation_bar_item_small_label_view = 0x7f090219;
    public final static int navigation_header_container = 0x7f09021a;
    public final static int neverCompleteToEnd = 0x7f09021c;
    public final static int neverCompleteToStart = 0x7f09021d;
    public final static int noState = 0x7f09021f;
    public final static int none = 0x7f090220;
    public final static int normal = 0x7f090221;
    public final static int north = 0x7f090222;
    public final static int notification_background = 0x7f090223;
    public final static int notification_main_column = 0x7f090224;
    public final static int notification_main_column_container = 0x7f090225;
    public final static int off = 0x7f090226;
    public final static int on = 0x7f090227;
    public final static int onTouch = 0x7f090229;
    public final static int original = 0x7f09022a;
    public final static int originalLayout = 0x7f09022b;
    public final static int outline = 0x7f09022c;
    public final static int outward = 0x7f09022d;
    public final static int oval = 0x7f09022e;
    public final static int overshoot = 0x7f09022f;
    public final static int packed = 0x7f090230;
    public final static int page_content = 0x7f090231;
    public final static int pager = 0x7f090232;
    public final static int parallax = 0x7f090233;
    public final static int parent = 0x7f090234;
    public final static int parentPanel = 0x7f090235;
    public final static int parentRelative = 0x7f090236;
    public final static int parent_matrix = 0x7f090237;
    public final static int password_toggle = 0x7f090238;
    public final static int path = 0x7f090239;
    public final static int pathRelative = 0x7f09023a;
    /**
     * percent at 0x7f09023c follows pathRelative at 0x7f09023a, skipping 0x7f09023b.
     */
    public final static int percent = 0x7f09023c;
    public final static int pin = 0x7f09023d;
    public final static int portrait = 0x7f090240;
    public final static int position = 0x7f090241;
    public final static int postLayout = 0x7f090242;
    public final static int progress_circular = 0x7f090246;
    public final static int progress_horizontal = 0x7f090247;
    public final static int radio = 0x7f090248;
    public final static int rectangle = 0x7f09024a;
    public final static int rectangles = 0x7f09024b;
    public final static int recycle_view = 0x7f09024c;
    public final static int recyclerview = 0x7f09024d;
    public final static int result_panel = 0x7f090251;
    public final static int reverseSawtooth = 0x7f090252;
    public final static int rewards = 0x7f090253;
    public final static int right = 0x7f090254;
    public final static int rightToLeft = 0x7f090255;
    public final static int right_icon = 0x7f090256;
    public final static int right_side = 0x7f090257;
    public final static int root = 0x7f090259;
    public final static int rotate_scroll_wheel = 0x7f09025a;
    public final static int rounded = 0x7f09025b;
    public final static int row_index_key = 0x7f09025c;
    public final static int save_non_transition_alpha = 0x7f09025d;
    public final static int save_overlay_view = 0x7f09025e;
    public final static int sawtooth = 0x7f09025f;
    public final static int scale = 0x7f090260;
    public final static int scale_scroll_wheel = 0x7f090261;
    public final static int screen = 0x7f090262;
    public final static int scrollIndicatorDown = 0x7f090264;
    public final static int scrollIndicatorUp = 0x7f090265;
    public final static int scrollView = 0x7f090266;
    public final static int scrollable = 0x7f090267;
    public final static int search_badge = 0x7f090268;
    public final static int search_bar = 0x7f090269;
    public final static int search_button = 0x7f09026a;
    public final static int search_close_btn = 0x7f09026b;
    public final static int search_edit_frame = 0x7f09026c;
    public final static int search_go_btn = 0x7f09026d;
    public final static int search_mag_icon = 0x7f09026e;
    public final static int search_plate = 0x7f09026f;
    public final static int search_src_text = 0x7f090270;
    public final static int search_voice_btn = 0x7f090271;
    public final static int select_dialog_listview = 0x7f090272;
    public final static int selected = 0x7f090273;
    public final static int selected_album = 0x7f090274;
    public final static int selection_type = 0x7f090275;
    public final static int shadow = 0x7f090276;
    public final static int sharedValueSet = 0x7f090277;
    public final static int sharedValueUnset = 0x7f090278;
    public final static int shortcut = 0x7f090279;
    /**
     * sin at 0x7f09027d follows shortcut at 0x7f090279, so three numbers between them belong to no
     * field.
     */
    public final static int sin = 0x7f09027d;
    public final static int size = 0x7f09027e;
    public final static int skipped = 0x7f090280;
    public final static int slide = 0x7f090281;
    public final static int snackbar_action = 0x7f090282;
    public final static int snackbar_text = 0x7f090283;
    public final static int source_fee = 0x7f090286;
    public final static int south = 0x7f090287;
    public final static int space_dialogx_right_padding = 0x7f090288;
    public final static int space_other_button = 0x7f090289;
    public final static int spacer = 0x7f09028a;
    public final static int special_effects_controller_view_tag = 0x7f09028b;
    public final static int splash_container = 0x7f09028d;
    public final static int spline = 0x7f09028e;
    public final static int split_action_bar = 0x7f09028f;
    public final static int spread = 0x7f090290;
    public final static int spread_inside = 0x7f090291;
    public final static int spring = 0x7f090292;
    public final static int square = 0x7f090293;
    public final static int src_atop = 0x7f090294;
    public final static int src_in = 0x7f090295;
    public final static int src_over = 0x7f090296;
    public final static int standard = 0x7f090297;
    public final static int start = 0x7f090298;
    public final static int startHorizontal = 0x7f090299;
    public final static int startToEnd = 0x7f09029a;
    public final static int startVertical = 0x7f09029b;
    /**
     * The three state_ fields take 0x7f09029c to 0x7f09029e. staticLayout follows at 0x7f09029f
     * because 'e' sorts before 'i'.
     */
    public final static int state_aspect_ratio = 0x7f09029c;
    public final static int state_rotate = 0x7f09029d;
    public final static int state_scale = 0x7f09029e;
    public final static int staticLayout = 0x7f09029f;
    public final static int staticPostLayout = 0x7f0902a0;
    public final static int stop = 0x7f0902a1;
    public final static int stretch = 0x7f0902a2;
    public final static int submenuarrow = 0x7f0902a3;
    public final static int submit_area = 0x7f0902a4;
    public final static int submit_buy = 0x7f0902a5;
    public final static int tabMode = 0x7f0902a7;
    /**
     * The 13 tag_ fields fill 0x7f0902a8 to 0x7f0902b4 with no gap.
     */
    public final static int tag_accessibility_actions = 0x7f0902a8;
    public final static int tag_accessibility_clickable_spans = 0x7f0902a9;
    public final static int tag_accessibility_heading = 0x7f0902aa;
    public final static int tag_accessibility_pane_title = 0x7f0902ab;
    public final static int tag_on_apply_window_listener = 0x7f0902ac;
    public final static int tag_on_receive_content_listener = 0x7f0902ad;
    public final static int tag_on_receive_content_mime_types = 0x7f0902ae;
    public final static int tag_screen_reader_focusable = 0x7f0902af;
    public final static int tag_state_description = 0x7f0902b0;
    public final static int tag_transition_group = 0x7f0902b1;
    public final static int tag_unhandled_key_event_manager = 0x7f0902b2;
    public final static int tag_unhandled_key_listeners = 0x7f0902b3;
    public final static int tag_window_insets_animation_callback = 0x7f0902b4;
    public final static int test_checkbox_android_button_tint = 0x7f0902b5;
    public final static int test_checkbox_app_button_tint = 0x7f0902b6;
    public final static int test_radiobutton_android_button_tint = 0x7f0902b7;
    public final static int test_radiobutton_app_button_tint = 0x7f0902b8;
    /**
     * text sorts before text2, and text2 at 0x7f0902ba is followed by textSpacerNoButtons at
     * 0x7f0902bc, skipping 0x7f0902bb.
     */
    public final static int text = 0x7f0902b9;
    public final static int text2 = 0x7f0902ba;
    public final static int textSpacerNoButtons = 0x7f0902bc;
    public final static int textSpacerNoTitle = 0x7f0902bd;
    public final static int text_input_end_icon = 0x7f0902c0;
    public final static int text_input_error_icon = 0x7f0902c1;
    public final static int text_input_start_icon = 0x7f0902c2;
    public final static int text_view_crop = 0x7f0902c3;
    public final static int text_view_rotate = 0x7f0902c4;
    public final static int text_view_scale = 0x7f0902c5;
    public final static int textinput_counter = 0x7f0902c6;
    public final static int textinput_error = 0x7f0902c7;
    public final static int textinput_helper_text = 0x7f0902c8;
    public final static int textinput_placeholder = 0x7f0902c9;
    public final static int textinput_prefix_text = 0x7f0902ca;
    public final static int textinput_suffix_text = 0x7f0902cb;
    public final static int time = 0x7f0902cc;
    public final static int title = 0x7f0902ce;
    public final static int titleDividerNoCustom = 0x7f0902cf;
    public final static int title_template = 0x7f0902d0;
    public final static int title_vip = 0x7f0902d1;
    public final static int toolbar = 0x7f0902d3;
    public final static int toolbar_title = 0x7f0902d4;
    public final static int top = 0x7f0902d5;
    public final static int topPanel = 0x7f0902d6;
    public final static int top_discover_panel = 0x7f0902d7;
    public final static int top_search_panel = 0x7f0902d8;
    public final static int top_toolbar = 0x7f0902d9;
    public final static int touch_outside = 0x7f0902da;
    public final static int transition_current_scene = 0x7f0902dd;
    public final static int transition_layout_save = 0x7f0902de;
    public final static int transition_position = 0x7f0902df;
    public final static int transition_scene_layoutid_cache = 0x7f0902e0;
    public final static int transition_transform = 0x7f0902e1;
    public final static int triangle = 0x7f0902e3;
    /**
     * The txt_dialog_ names come before the txt_dialogx_ names because '_' (0x5f) sorts before 'x'
     * (0x78).
     */
    public final static int txt_dialog_tip = 0x7f0902e4;
    public final static int txt_dialog_title = 0x7f0902e5;
    public final static int txt_dialogx_button = 0x7f0902e6;
    public final static int txt_dialogx_menu_text = 0x7f0902e7;
    public final static int txt_dialogx_pop_message = 0x7f0902e8;
    public final static int txt_dialogx_pop_text = 0x7f0902e9;
    public final static int txt_dialogx_pop_title = 0x7f0902ea;
    public final static int txt_info = 0x7f0902eb;
    public final static int txt_input = 0x7f0902ec;
    public final static int type_advice = 0x7f0902ed;
    public final static int type_bug = 0x7f0902ee;
    public final static int ucrop = 0x7f0902ef;
    public final static int ucrop_frame = 0x7f0902f0;
    public final static int ucrop_photobox = 0x7f0902f1;
    public final static int unchecked = 0x7f0902f2;
    public final static int uniform = 0x7f0902f3;
    public final static int unlabeled = 0x7f0902f4;
    public final static int up = 0x7f0902f5;
    public final static int value = 0x7f0902f7;
    public final static int vertical_only = 0x7f0902f8;
    public final static int video_duration = 0x7f0902f9;
    public final static int video_play_button = 0x7f0902fa;
    public final static int view_offset_helper = 0x7f0902fb;
    public final static int view_overlay = 0x7f0902fc;
    public final static int view_transition = 0x7f0902fd;
    /**
     * The three view_tree_ fields hold consecutive values, 0x7f0902fe to 0x7f090300.
     */
    public final static int view_tree_lifecycle_owner = 0x7f0902fe;
    public final static int view_tree_saved_state_registry_owner = 0x7f0902ff;
    public final static int view_tree_view_model_store_owner = 0x7f090300;
    public final static int visible = 0x7f090301;
    public final static int visible_removing_fragment_view_tag = 0x7f090302;
    public final static int web_view = 0x7f090303;
    public final static int west = 0x7f090304;
    public final static int withinBounds = 0x7f090307;
    public final static int wrap = 0x7f090308;
    public final static int wrap_content = 0x7f090309;
    public final static int wrap_content_constrained = 0x7f09030a;
    public final static int wrapper_controls = 0x7f09030b;
    /**
     * The four wrapper_ fields run from 0x7f09030c to 0x7f09030e. They come after wrapper_controls
     * at 0x7f09030b only because the name wrapper_controls is one position earlier in ASCII order.
     */
    public final static int wrapper_reset_rotate = 0x7f09030c;
    public final static int wrapper_rotate_by_angle = 0x7f09030d;
    public final static int wrapper_states = 0x7f09030e;
    public final static int x_left = 0x7f09030f;
    public final static int x_right = 0x7f090310;
    /**
     * Highest value in the table, 0x7f090311. The 680 fields spread over the 785 numbers from
     * 0x7f090001 up to here, so 105 numbers in that range belong to no field.
     */
    public final static int zero_corner_chip = 0x7f090311;

    /**
     * The private constructor stops code outside the class from creating instances. Since every
     * member is static, an instance would hold nothing.
     */
    private R$id() {
    }
}
