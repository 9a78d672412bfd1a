/*
 * Declares 786 int constants, one per view id name, and nothing else. Each is a compile-time
 * constant marked @IdRes, so lint can flag it if it is passed where some other kind of int is
 * expected. Callers hand these values to platform calls such as findViewById or View.setTag(int,
 * Object), which match views and tags on the exact int. The values climb by one in declaration
 * order from 2131296256 to 2131297041. The names are sorted by character code: digits come first,
 * then uppercase letters, then underscore, then lowercase. The class is final and has only a
 * private constructor, so it holds no instance state and needs no call order.
 */
package com.telnelor.mcourse;

import androidx.annotation.IdRes;

/** @noinspection ALL*/
public final class R$id {
  /**
   * First and lowest value of the run. Every later field equals this value plus its position after
   * ALT. For example, image_view is 331 places further on, so 2131296256 + 331 = 2131296587. Since
   * the field is static final and set to a constant, Java copies the number into every class that
   * reads it at compile time. A changed value therefore reaches callers only when they are
   * recompiled.
   */
  @IdRes
  public static final int ALT = 2131296256;

  /**
   * BOTTOM_END sorts before BOTTOM_START because E precedes S. The pair is numbered 2131296257 and
   * 2131296258, in name order rather than in any layout sense.
   */
  @IdRes
  public static final int BOTTOM_END = 2131296257;

  @IdRes
  public static final int BOTTOM_START = 2131296258;

  @IdRes
  public static final int CTRL = 2131296259;

  /**
   * CropOverlayView sits among the all-caps names, not with the lowercase cropImageView. Capital C
   * sorts before every lowercase letter. After CTRL it goes by T (84) against r (114).
   */
  @IdRes
  public static final int CropOverlayView = 2131296260;

  @IdRes
  public static final int CropProgressBar = 2131296261;

  @IdRes
  public static final int FUNCTION = 2131296262;

  @IdRes
  public static final int ImageView_image = 2131296263;

  @IdRes
  public static final int META = 2131296264;

  /**
   * Two different names never share a value here, so findViewById can't confuse NO_DEBUG with a
   * neighbour. A lookup with the wrong constant just finds another view, or null when no view
   * carries that int.
   */
  @IdRes
  public static final int NO_DEBUG = 2131296265;

  @IdRes
  public static final int SHIFT = 2131296266;

  @IdRes
  public static final int SHOW_ALL = 2131296267;

  @IdRes
  public static final int SHOW_PATH = 2131296268;

  @IdRes
  public static final int SHOW_PROGRESS = 2131296269;

  @IdRes
  public static final int SYM = 2131296270;

  @IdRes
  public static final int TOP_END = 2131296271;

  /**
   * TOP_START ends the uppercase-initial block at 2131296272. Seventeen names, ALT through
   * TOP_START, take the values 2131296256 to 2131296272.
   */
  @IdRes
  public static final int TOP_START = 2131296272;

  /**
   * First lowercase name, so its value is 2131296256 + 17 = 2131296273: one past the 17
   * uppercase-initial names before it.
   */
  @IdRes
  public static final int accelerate = 2131296273;

  /**
   * Sorts before the accessibility_custom_action series because "action" beats "custom" at the
   * first differing letter, a against c.
   */
  @IdRes
  public static final int accessibility_action_clickable_span = 2131296274;

  /**
   * Opens a series of 32 ids with suffixes 0 to 31, holding 2131296275 through 2131296306. The
   * suffixes are sorted as text, not as numbers.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131296275;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131296276;

  /**
   * Suffix 10 comes straight after suffix 1 (2131296276), so it gets 2131296277. Under text
   * ordering "10" begins with "1" and is longer, so it lands just after "1".
   */
  @IdRes
  public static final int accessibility_custom_action_10 = 2131296277;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131296278;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131296279;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131296280;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131296281;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131296282;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131296283;

  /**
   * Suffix 17 holds 2131296284. That is exactly the value a numeric guess of 2131296275 + 9 would
   * produce for suffix 9. So no series member can be found by adding its suffix to the suffix-0
   * value.
   */
  @IdRes
  public static final int accessibility_custom_action_17 = 2131296284;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131296285;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131296286;

  /**
   * Suffix 2 is 2131296287, eleven above suffix 1. The ten names with suffixes 10 to 19 sort
   * between "1" and "2".
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131296287;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131296288;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131296289;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131296290;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131296291;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131296292;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131296293;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131296294;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131296295;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131296296;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131296297;

  /**
   * Suffix 3 follows suffix 29 and gets 2131296298. Suffixes 20 to 29 sit between "2" and "3" for
   * the same reason.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131296298;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131296299;

  /**
   * Suffix 31 is the highest suffix but not the highest value. Suffixes 4 to 9 follow it because
   * the digit 4 sorts after 3.
   */
  @IdRes
  public static final int accessibility_custom_action_31 = 2131296300;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131296301;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131296302;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131296303;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131296304;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131296305;

  /**
   * Suffix 9 closes the series at 2131296306, the largest value among the 32. It is not 2131296275
   * + 9.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131296306;

  /**
   * actionDown comes before action_bar because uppercase D (68) sorts below underscore (95). So
   * actionDown, actionDownUp and actionUp take 2131296307 to 2131296309, ahead of every action_
   * name.
   */
  @IdRes
  public static final int actionDown = 2131296307;

  /**
   * actionDownUp follows actionDown because a name that extends another sorts right after it.
   * Adding a letter here would shift the position of every later name.
   */
  @IdRes
  public static final int actionDownUp = 2131296308;

  @IdRes
  public static final int actionUp = 2131296309;

  /**
   * First of the action_ names at 2131296310. It follows the three camel-case action names for the
   * reason given at actionDown.
   */
  @IdRes
  public static final int action_bar = 2131296310;

  @IdRes
  public static final int action_bar_activity_content = 2131296311;

  @IdRes
  public static final int action_bar_container = 2131296312;

  @IdRes
  public static final int action_bar_root = 2131296313;

  @IdRes
  public static final int action_bar_spinner = 2131296314;

  @IdRes
  public static final int action_bar_subtitle = 2131296315;

  @IdRes
  public static final int action_bar_title = 2131296316;

  @IdRes
  public static final int action_container = 2131296317;

  @IdRes
  public static final int action_context_bar = 2131296318;

  @IdRes
  public static final int action_divider = 2131296319;

  @IdRes
  public static final int action_image = 2131296320;

  @IdRes
  public static final int action_menu_divider = 2131296321;

  @IdRes
  public static final int action_menu_presenter = 2131296322;

  @IdRes
  public static final int action_mode_bar = 2131296323;

  @IdRes
  public static final int action_mode_bar_stub = 2131296324;

  @IdRes
  public static final int action_mode_close_button = 2131296325;

  @IdRes
  public static final int action_text = 2131296326;

  @IdRes
  public static final int actions = 2131296327;

  @IdRes
  public static final int activity_chooser_view_content = 2131296328;

  /**
   * ad_banner_container sorts after activity_chooser_view_content because the second letter d
   * comes after c. The two ids are unrelated despite being neighbours in number.
   */
  @IdRes
  public static final int ad_banner_container = 2131296329;

  @IdRes
  public static final int add = 2131296330;

  @IdRes
  public static final int album_cover = 2131296331;

  @IdRes
  public static final int album_media_count = 2131296332;

  @IdRes
  public static final int album_name = 2131296333;

  @IdRes
  public static final int alertTitle = 2131296334;

  @IdRes
  public static final int aligned = 2131296335;

  @IdRes
  public static final int all = 2131296336;

  @IdRes
  public static final int allStates = 2131296337;

  @IdRes
  public static final int alpha = 2131296338;

  /**
   * alphaLabel follows alpha at 2131296339. Like actionDownUp, a name that extends another sorts
   * directly after it.
   */
  @IdRes
  public static final int alphaLabel = 2131296339;

  @IdRes
  public static final int always = 2131296340;

  /**
   * The ambilwarna_ names form a block of eight consecutive values, 2131296341 to 2131296348.
   * Within the block they sort by the text after the prefix: cursor, state, target, viewContainer,
   * viewHue, viewSatBri, warnaBaru, warnaLama.
   */
  @IdRes
  public static final int ambilwarna_cursor = 2131296341;

  @IdRes
  public static final int ambilwarna_state = 2131296342;

  @IdRes
  public static final int ambilwarna_target = 2131296343;

  @IdRes
  public static final int ambilwarna_viewContainer = 2131296344;

  @IdRes
  public static final int ambilwarna_viewHue = 2131296345;

  @IdRes
  public static final int ambilwarna_viewSatBri = 2131296346;

  @IdRes
  public static final int ambilwarna_warnaBaru = 2131296347;

  @IdRes
  public static final int ambilwarna_warnaLama = 2131296348;

  @IdRes
  public static final int animateToEnd = 2131296349;

  @IdRes
  public static final int animateToStart = 2131296350;

  @IdRes
  public static final int antiClockwise = 2131296351;

  @IdRes
  public static final int anticipate = 2131296352;

  @IdRes
  public static final int arc = 2131296353;

  @IdRes
  public static final int arrow = 2131296354;

  @IdRes
  public static final int asConfigured = 2131296355;

  @IdRes
  public static final int async = 2131296356;

  @IdRes
  public static final int auto = 2131296357;

  @IdRes
  public static final int autoComplete = 2131296358;

  @IdRes
  public static final int autoCompleteToEnd = 2131296359;

  @IdRes
  public static final int autoCompleteToStart = 2131296360;

  /**
   * banner_view_id is the first b name. Its value 2131296361 sits immediately after
   * autoCompleteToStart, since b follows a.
   */
  @IdRes
  public static final int banner_view_id = 2131296361;

  @IdRes
  public static final int barrier = 2131296362;

  @IdRes
  public static final int baseline = 2131296363;

  @IdRes
  public static final int beginOnFirstDraw = 2131296364;

  @IdRes
  public static final int beginning = 2131296365;

  @IdRes
  public static final int bestChoice = 2131296366;

  @IdRes
  public static final int bkg = 2131296367;

  @IdRes
  public static final int blocking = 2131296368;

  @IdRes
  public static final int blurView = 2131296369;

  @IdRes
  public static final int bottom = 2131296370;

  /**
   * bottomDialog_cancel comes after plain bottom (2131296370) and before bottom_menus_view.
   * Uppercase D sorts below underscore, so the six bottomDialog_ ids fill 2131296371 to 2131296376
   * and bottom_menus_view gets 2131296377.
   */
  @IdRes
  public static final int bottomDialog_cancel = 2131296371;

  @IdRes
  public static final int bottomDialog_content = 2131296372;

  @IdRes
  public static final int bottomDialog_custom_view = 2131296373;

  @IdRes
  public static final int bottomDialog_icon = 2131296374;

  @IdRes
  public static final int bottomDialog_ok = 2131296375;

  @IdRes
  public static final int bottomDialog_title = 2131296376;

  @IdRes
  public static final int bottom_menus_view = 2131296377;

  @IdRes
  public static final int bottom_toolbar = 2131296378;

  @IdRes
  public static final int bounce = 2131296379;

  @IdRes
  public static final int bounceBoth = 2131296380;

  @IdRes
  public static final int bounceEnd = 2131296381;

  @IdRes
  public static final int bounceStart = 2131296382;

  /**
   * The ten box_ ids, bkg through root, run unbroken from 2131296383 to 2131296392 in alphabetical
   * order of their suffixes.
   */
  @IdRes
  public static final int box_bkg = 2131296383;

  @IdRes
  public static final int box_body = 2131296384;

  @IdRes
  public static final int box_button = 2131296385;

  @IdRes
  public static final int box_content = 2131296386;

  @IdRes
  public static final int box_custom = 2131296387;

  @IdRes
  public static final int box_customView = 2131296388;

  @IdRes
  public static final int box_item = 2131296389;

  @IdRes
  public static final int box_list = 2131296390;

  @IdRes
  public static final int box_progress = 2131296391;

  @IdRes
  public static final int box_root = 2131296392;

  /**
   * btn_contacts comes before btn_filter_* because c is less than f. The six filter ids follow at
   * 2131296394 to 2131296399.
   */
  @IdRes
  public static final int btn_contacts = 2131296393;

  @IdRes
  public static final int btn_filter_black_and_white = 2131296394;

  @IdRes
  public static final int btn_filter_cartoon = 2131296395;

  @IdRes
  public static final int btn_filter_outline = 2131296396;

  @IdRes
  public static final int btn_filter_pixel = 2131296397;

  @IdRes
  public static final int btn_filter_remove_bg = 2131296398;

  @IdRes
  public static final int btn_filter_virtual = 2131296399;

  /**
   * btn_mod0 to btn_mod4 have single-digit suffixes, so their text order matches their numeric
   * order. Here suffix arithmetic works: btn_mod3 = 2131296400 + 3 = 2131296403.
   */
  @IdRes
  public static final int btn_mod0 = 2131296400;

  @IdRes
  public static final int btn_mod1 = 2131296401;

  @IdRes
  public static final int btn_mod2 = 2131296402;

  @IdRes
  public static final int btn_mod3 = 2131296403;

  @IdRes
  public static final int btn_mod4 = 2131296404;

  @IdRes
  public static final int btn_search = 2131296405;

  /**
   * btn_selectNegative, btn_selectOther and btn_selectPositive sort by N, O, P. That gives
   * 2131296406, 2131296407 and 2131296408.
   */
  @IdRes
  public static final int btn_selectNegative = 2131296406;

  @IdRes
  public static final int btn_selectOther = 2131296407;

  @IdRes
  public static final int btn_selectPositive = 2131296408;

  @IdRes
  public static final int buttonPanel = 2131296409;

  @IdRes
  public static final int button_apply = 2131296410;

  @IdRes
  public static final int button_back = 2131296411;

  @IdRes
  public static final int button_preview = 2131296412;

  /**
   * buy1 to buy4 run from 2131296413 to 2131296416. buy_wechat follows at 2131296417, because
   * digit 4 (52) sorts below underscore (95).
   */
  @IdRes
  public static final int buy1 = 2131296413;

  @IdRes
  public static final int buy2 = 2131296414;

  @IdRes
  public static final int buy3 = 2131296415;

  @IdRes
  public static final int buy4 = 2131296416;

  @IdRes
  public static final int buy_wechat = 2131296417;

  @IdRes
  public static final int cache_measures = 2131296418;

  @IdRes
  public static final int callMeasure = 2131296419;

  @IdRes
  public static final int cancel_button = 2131296420;

  @IdRes
  public static final int carryVelocity = 2131296421;

  @IdRes
  public static final int center = 2131296422;

  @IdRes
  public static final int centerCrop = 2131296423;

  @IdRes
  public static final int centerInside = 2131296424;

  @IdRes
  public static final int center_horizontal = 2131296425;

  @IdRes
  public static final int center_vertical = 2131296426;

  @IdRes
  public static final int chain = 2131296427;

  @IdRes
  public static final int chains = 2131296428;

  /**
   * checkBox and checkbox, further down, differ only in the case of one letter. They are distinct
   * Java identifiers with distinct values, 2131296429 and 2131296431. check_view takes 2131296430
   * between them, since B < _ < b in character code.
   */
  @IdRes
  public static final int checkBox = 2131296429;

  @IdRes
  public static final int check_view = 2131296430;

  @IdRes
  public static final int checkbox = 2131296431;

  @IdRes
  public static final int checked = 2131296432;

  @IdRes
  public static final int checkmark = 2131296433;

  @IdRes
  public static final int chip = 2131296434;

  /**
   * chip1 to chip3 come after plain chip (2131296434) and before chip_group (2131296438). Digits
   * sort below underscore, so chip2 = 2131296434 + 2 = 2131296436.
   */
  @IdRes
  public static final int chip1 = 2131296435;

  @IdRes
  public static final int chip2 = 2131296436;

  @IdRes
  public static final int chip3 = 2131296437;

  @IdRes
  public static final int chip_group = 2131296438;

  @IdRes
  public static final int chronometer = 2131296439;

  @IdRes
  public static final int circle_center = 2131296440;

  @IdRes
  public static final int clear_text = 2131296441;

  @IdRes
  public static final int clip_horizontal = 2131296442;

  @IdRes
  public static final int clip_vertical = 2131296443;

  @IdRes
  public static final int clockwise = 2131296444;

  @IdRes
  public static final int closest = 2131296445;

  @IdRes
  public static final int collapseActionView = 2131296446;

  @IdRes
  public static final int color = 2131296447;

  @IdRes
  public static final int colorNew = 2131296448;

  @IdRes
  public static final int colorOld = 2131296449;

  @IdRes
  public static final int colorWheel = 2131296450;

  /**
   * The color_ ids sort alphabetically, not in a colour-channel order. color_a, color_b and
   * color_g are 2131296451 to 2131296453. color_panel comes before color_r because p < r, so
   * color_r is 2131296455.
   */
  @IdRes
  public static final int color_a = 2131296451;

  @IdRes
  public static final int color_b = 2131296452;

  @IdRes
  public static final int color_g = 2131296453;

  @IdRes
  public static final int color_panel = 2131296454;

  @IdRes
  public static final int color_r = 2131296455;

  @IdRes
  public static final int color_value = 2131296456;

  @IdRes
  public static final int colors = 2131296457;

  @IdRes
  public static final int commit = 2131296458;

  @IdRes
  public static final int compress = 2131296459;

  @IdRes
  public static final int confirm_button = 2131296460;

  @IdRes
  public static final int constraint = 2131296461;

  @IdRes
  public static final int container = 2131296462;

  /**
   * content, contentPanel and content_panel are three separate ids, 2131296463 to 2131296465, in
   * the order plain name, then uppercase P, then underscore.
   */
  @IdRes
  public static final int content = 2131296463;

  @IdRes
  public static final int contentPanel = 2131296464;

  @IdRes
  public static final int content_panel = 2131296465;

  @IdRes
  public static final int contiguous = 2131296466;

  @IdRes
  public static final int continuousVelocity = 2131296467;

  @IdRes
  public static final int controls_shadow = 2131296468;

  @IdRes
  public static final int controls_wrapper = 2131296469;

  @IdRes
  public static final int coordinator = 2131296470;

  @IdRes
  public static final int cos = 2131296471;

  @IdRes
  public static final int counterclockwise = 2131296472;

  @IdRes
  public static final int cropImageView = 2131296473;

  /**
   * The six crop_image_menu_ ids fill 2131296474 to 2131296479. flip comes before
   * flip_horizontally because it is a prefix of it.
   */
  @IdRes
  public static final int crop_image_menu_crop = 2131296474;

  @IdRes
  public static final int crop_image_menu_flip = 2131296475;

  @IdRes
  public static final int crop_image_menu_flip_horizontally = 2131296476;

  @IdRes
  public static final int crop_image_menu_flip_vertically = 2131296477;

  @IdRes
  public static final int crop_image_menu_rotate_left = 2131296478;

  @IdRes
  public static final int crop_image_menu_rotate_right = 2131296479;

  @IdRes
  public static final int currentState = 2131296480;

  @IdRes
  public static final int custom = 2131296481;

  @IdRes
  public static final int customMessage = 2131296482;

  @IdRes
  public static final int customPanel = 2131296483;

  @IdRes
  public static final int customView = 2131296484;

  @IdRes
  public static final int cut = 2131296485;

  @IdRes
  public static final int date = 2131296486;

  @IdRes
  public static final int dateLayout = 2131296487;

  @IdRes
  public static final int date_picker_actions = 2131296488;

  @IdRes
  public static final int decelerate = 2131296489;

  @IdRes
  public static final int decelerateAndComplete = 2131296490;

  @IdRes
  public static final int decor_content_parent = 2131296491;

  @IdRes
  public static final int default_activity_button = 2131296492;

  @IdRes
  public static final int deltaRelative = 2131296493;

  @IdRes
  public static final int dependency_ordering = 2131296494;

  @IdRes
  public static final int describe = 2131296495;

  @IdRes
  public static final int design_bottom_sheet = 2131296496;

  @IdRes
  public static final int design_menu_item_action_area = 2131296497;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131296498;

  @IdRes
  public static final int design_menu_item_text = 2131296499;

  @IdRes
  public static final int design_navigation_view = 2131296500;

  @IdRes
  public static final int dialog_button = 2131296501;

  @IdRes
  public static final int dimensions = 2131296502;

  @IdRes
  public static final int direct = 2131296503;

  @IdRes
  public static final int disableHome = 2131296504;

  @IdRes
  public static final int disableIntraAutoTransition = 2131296505;

  @IdRes
  public static final int disablePostScroll = 2131296506;

  @IdRes
  public static final int disableScroll = 2131296507;

  @IdRes
  public static final int discount_fee = 2131296508;

  @IdRes
  public static final int disjoint = 2131296509;

  /**
   * The eight drag ids run from dragAnticlockwise at 2131296510 to dragUp at 2131296517. Their
   * order is purely alphabetical: Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up.
   */
  @IdRes
  public static final int dragAnticlockwise = 2131296510;

  @IdRes
  public static final int dragClockwise = 2131296511;

  @IdRes
  public static final int dragDown = 2131296512;

  @IdRes
  public static final int dragEnd = 2131296513;

  @IdRes
  public static final int dragLeft = 2131296514;

  @IdRes
  public static final int dragRight = 2131296515;

  @IdRes
  public static final int dragStart = 2131296516;

  @IdRes
  public static final int dragUp = 2131296517;

  @IdRes
  public static final int dropdown_menu = 2131296518;

  @IdRes
  public static final int easeIn = 2131296519;

  @IdRes
  public static final int easeInOut = 2131296520;

  @IdRes
  public static final int easeOut = 2131296521;

  @IdRes
  public static final int east = 2131296522;

  @IdRes
  public static final int editText = 2131296523;

  @IdRes
  public static final int edit_query = 2131296524;

  @IdRes
  public static final int elastic = 2131296525;

  /**
   * emptyView (2131296526) and empty_view (2131296527) are different ids. The uppercase V name
   * sorts first, and empty_view_content follows at 2131296528.
   */
  @IdRes
  public static final int emptyView = 2131296526;

  @IdRes
  public static final int empty_view = 2131296527;

  @IdRes
  public static final int empty_view_content = 2131296528;

  @IdRes
  public static final int end = 2131296529;

  @IdRes
  public static final int endToStart = 2131296530;

  @IdRes
  public static final int enterAlways = 2131296531;

  @IdRes
  public static final int enterAlwaysCollapsed = 2131296532;

  @IdRes
  public static final int exitUntilCollapsed = 2131296533;

  @IdRes
  public static final int expand_activities_button = 2131296534;

  @IdRes
  public static final int expanded_menu = 2131296535;

  @IdRes
  public static final int fade = 2131296536;

  @IdRes
  public static final int fbk_contacts_edit = 2131296537;

  @IdRes
  public static final int fbk_content_edit = 2131296538;

  @IdRes
  public static final int fbk_title_edit = 2131296539;

  @IdRes
  public static final int feedback_type = 2131296540;

  @IdRes
  public static final int fill = 2131296541;

  @IdRes
  public static final int fill_horizontal = 2131296542;

  @IdRes
  public static final int fill_vertical = 2131296543;

  @IdRes
  public static final int filled = 2131296544;

  @IdRes
  public static final int filter = 2131296545;

  @IdRes
  public static final int fitCenter = 2131296546;

  @IdRes
  public static final int fitToContents = 2131296547;

  @IdRes
  public static final int fixed = 2131296548;

  @IdRes
  public static final int flip = 2131296549;

  @IdRes
  public static final int floating = 2131296550;

  @IdRes
  public static final int forever = 2131296551;

  /**
   * Any value in this class, this one included, is a valid key for View.setTag(int, Object). That
   * call rejects keys that are not resource ids.
   */
  @IdRes
  public static final int fragment_container_view_tag = 2131296552;

  @IdRes
  public static final int fromBottom = 2131296553;

  @IdRes
  public static final int frost = 2131296554;

  @IdRes
  public static final int ghost_view = 2131296555;

  @IdRes
  public static final int ghost_view_holder = 2131296556;

  @IdRes
  public static final int gif = 2131296557;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131296558;

  @IdRes
  public static final int go_back = 2131296559;

  @IdRes
  public static final int gone = 2131296560;

  @IdRes
  public static final int graph = 2131296561;

  @IdRes
  public static final int graph_wrap = 2131296562;

  @IdRes
  public static final int gridView = 2131296563;

  @IdRes
  public static final int group_divider = 2131296564;

  @IdRes
  public static final int grouping = 2131296565;

  @IdRes
  public static final int groups = 2131296566;

  @IdRes
  public static final int guideline = 2131296567;

  @IdRes
  public static final int header_title = 2131296568;

  @IdRes
  public static final int height = 2131296569;

  @IdRes
  public static final int hexEditText = 2131296570;

  @IdRes
  public static final int hexLabel = 2131296571;

  @IdRes
  public static final int hexLayout = 2131296572;

  @IdRes
  public static final int hideable = 2131296573;

  @IdRes
  public static final int hint = 2131296574;

  @IdRes
  public static final int home = 2131296575;

  @IdRes
  public static final int homeAsUp = 2131296576;

  @IdRes
  public static final int honorRequest = 2131296577;

  @IdRes
  public static final int horizontal_only = 2131296578;

  @IdRes
  public static final int htmlText = 2131296579;

  @IdRes
  public static final int icon = 2131296580;

  @IdRes
  public static final int icon_group = 2131296581;

  @IdRes
  public static final int id_zan_panel = 2131296582;

  @IdRes
  public static final int ifRoom = 2131296583;

  @IdRes
  public static final int ignore = 2131296584;

  @IdRes
  public static final int ignoreRequest = 2131296585;

  @IdRes
  public static final int image = 2131296586;

  @IdRes
  public static final int image_view = 2131296587;

  @IdRes
  public static final int image_view_crop = 2131296588;

  @IdRes
  public static final int image_view_logo = 2131296589;

  /**
   * image_view_state_aspect_ratio, rotate and scale (2131296590 to 2131296592) are separate from
   * state_aspect_ratio, state_rotate and state_scale near 2131296924. Each name has its own
   * number, even where the endings match.
   */
  @IdRes
  public static final int image_view_state_aspect_ratio = 2131296590;

  @IdRes
  public static final int image_view_state_rotate = 2131296591;

  @IdRes
  public static final int image_view_state_scale = 2131296592;

  @IdRes
  public static final int img_dialogx_menu_icon = 2131296593;

  @IdRes
  public static final int img_dialogx_menu_selection = 2131296594;

  @IdRes
  public static final int img_dialogx_pop_icon = 2131296595;

  @IdRes
  public static final int img_tab = 2131296596;

  @IdRes
  public static final int img_zoom_activity = 2131296597;

  @IdRes
  public static final int immediateStop = 2131296598;

  @IdRes
  public static final int included = 2131296599;

  @IdRes
  public static final int indicator_slider = 2131296600;

  @IdRes
  public static final int info = 2131296601;

  @IdRes
  public static final int infoText = 2131296602;

  @IdRes
  public static final int inputLayout = 2131296603;

  @IdRes
  public static final int invisible = 2131296604;

  @IdRes
  public static final int inward = 2131296605;

  @IdRes
  public static final int italic = 2131296606;

  /**
   * item1 to item4 take 2131296607 to 2131296610, so item1 + n equals item(n+1) for n from 0 to 3.
   */
  @IdRes
  public static final int item1 = 2131296607;

  @IdRes
  public static final int item2 = 2131296608;

  @IdRes
  public static final int item3 = 2131296609;

  @IdRes
  public static final int item4 = 2131296610;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131296611;

  @IdRes
  public static final int jumpToEnd = 2131296612;

  @IdRes
  public static final int jumpToStart = 2131296613;

  @IdRes
  public static final int label = 2131296614;

  @IdRes
  public static final int label_buy_title = 2131296615;

  @IdRes
  public static final int label_my_vip = 2131296616;

  @IdRes
  public static final int label_rewards = 2131296617;

  @IdRes
  public static final int labeled = 2131296618;

  @IdRes
  public static final int layout = 2131296619;

  @IdRes
  public static final int layout_aspect_ratio = 2131296620;

  @IdRes
  public static final int layout_rotate_wheel = 2131296621;

  @IdRes
  public static final int layout_scale_wheel = 2131296622;

  @IdRes
  public static final int left = 2131296623;

  @IdRes
  public static final int leftToRight = 2131296624;

  @IdRes
  public static final int legacy = 2131296625;

  /**
   * line1 and line3 take adjacent values, 2131296626 and 2131296627. The digit in a name says
   * nothing about the distance between values.
   */
  @IdRes
  public static final int line1 = 2131296626;

  @IdRes
  public static final int line3 = 2131296627;

  @IdRes
  public static final int linear = 2131296628;

  @IdRes
  public static final int listMenu = 2131296629;

  @IdRes
  public static final int listMode = 2131296630;

  @IdRes
  public static final int listView = 2131296631;

  @IdRes
  public static final int list_item = 2131296632;

  @IdRes
  public static final int lock = 2131296633;

  /**
   * The m_ block starts here and runs to m_view_pager_2 at 2131296720. Underscore sorts below
   * every lowercase letter, so m_ names come before masked and every other m name.
   */
  @IdRes
  public static final int m_ad_img_text_panel = 2131296634;

  @IdRes
  public static final int m_ad_text_img_info_container = 2131296635;

  @IdRes
  public static final int m_arrow = 2131296636;

  @IdRes
  public static final int m_btn_account = 2131296637;

  @IdRes
  public static final int m_btn_agree = 2131296638;

  @IdRes
  public static final int m_btn_chose_image = 2131296639;

  @IdRes
  public static final int m_btn_qq = 2131296640;

  @IdRes
  public static final int m_btn_reject = 2131296641;

  @IdRes
  public static final int m_btn_wechat = 2131296642;

  @IdRes
  public static final int m_btn_weibo = 2131296643;

  @IdRes
  public static final int m_check_update = 2131296644;

  @IdRes
  public static final int m_choose_portrait = 2131296645;

  @IdRes
  public static final int m_doodle_name_panel = 2131296646;

  @IdRes
  public static final int m_edit = 2131296647;

  @IdRes
  public static final int m_empty_tip = 2131296648;

  @IdRes
  public static final int m_flag_time = 2131296649;

  @IdRes
  public static final int m_fore_panel = 2131296650;

  @IdRes
  public static final int m_full_render_engine = 2131296651;

  @IdRes
  public static final int m_icon_image_filter = 2131296652;

  @IdRes
  public static final int m_id_back = 2131296653;

  @IdRes
  public static final int m_id_m_private_content = 2131296654;

  @IdRes
  public static final int m_id_privacy_container = 2131296655;

  @IdRes
  public static final int m_id_zan = 2131296656;

  @IdRes
  public static final int m_image_filter = 2131296657;

  @IdRes
  public static final int m_image_filter_panel = 2131296658;

  @IdRes
  public static final int m_img_view_logo = 2131296659;

  @IdRes
  public static final int m_label_account_name = 2131296660;

  @IdRes
  public static final int m_label_account_pwd = 2131296661;

  @IdRes
  public static final int m_label_verify_code = 2131296662;

  @IdRes
  public static final int m_loaded_tip = 2131296663;

  @IdRes
  public static final int m_loading = 2131296664;

  @IdRes
  public static final int m_loading_mask = 2131296665;

  @IdRes
  public static final int m_loading_tip = 2131296666;

  @IdRes
  public static final int m_login_others_panel = 2131296667;

  @IdRes
  public static final int m_lost_passwd_or_register = 2131296668;

  @IdRes
  public static final int m_modify = 2131296669;

  @IdRes
  public static final int m_panel = 2131296670;

  @IdRes
  public static final int m_panel_verify_code = 2131296671;

  @IdRes
  public static final int m_pixel_review = 2131296672;

  @IdRes
  public static final int m_pixel_thumbnail_review = 2131296673;

  @IdRes
  public static final int m_portrait = 2131296674;

  @IdRes
  public static final int m_privacy_settings = 2131296675;

  @IdRes
  public static final int m_r_engine_full_view = 2131296676;

  @IdRes
  public static final int m_r_engine_tool_bar = 2131296677;

  @IdRes
  public static final int m_r_engine_view = 2131296678;

  @IdRes
  public static final int m_recycle_view = 2131296679;

  @IdRes
  public static final int m_render_engine = 2131296680;

  @IdRes
  public static final int m_render_engine_bottom = 2131296681;

  @IdRes
  public static final int m_render_engine_view = 2131296682;

  @IdRes
  public static final int m_resend_code = 2131296683;

  @IdRes
  public static final int m_search_input = 2131296684;

  @IdRes
  public static final int m_square_img = 2131296685;

  @IdRes
  public static final int m_square_linear_layout = 2131296686;

  @IdRes
  public static final int m_status = 2131296687;

  /**
   * m_sub_title (2131296688) and m_subtitle (2131296690) are two distinct ids, with m_submit
   * between them. Underscore sorts below b, and m_submit and m_subtitle then differ at m against
   * t.
   */
  @IdRes
  public static final int m_sub_title = 2131296688;

  @IdRes
  public static final int m_submit = 2131296689;

  @IdRes
  public static final int m_subtitle = 2131296690;

  @IdRes
  public static final int m_switch = 2131296691;

  @IdRes
  public static final int m_text_ad_agreement = 2131296692;

  @IdRes
  public static final int m_text_app_name = 2131296693;

  @IdRes
  public static final int m_text_company_info = 2131296694;

  @IdRes
  public static final int m_text_edit_panel = 2131296695;

  @IdRes
  public static final int m_text_privacy_all = 2131296696;

  @IdRes
  public static final int m_text_privacy_info_collection = 2131296697;

  @IdRes
  public static final int m_text_privacy_permissions = 2131296698;

  @IdRes
  public static final int m_text_privacy_third_sdk = 2131296699;

  @IdRes
  public static final int m_text_slogan = 2131296700;

  @IdRes
  public static final int m_text_user_agreement = 2131296701;

  @IdRes
  public static final int m_text_version = 2131296702;

  @IdRes
  public static final int m_time = 2131296703;

  @IdRes
  public static final int m_tip = 2131296704;

  @IdRes
  public static final int m_title = 2131296705;

  @IdRes
  public static final int m_type_title = 2131296706;

  @IdRes
  public static final int m_user_arrow = 2131296707;

  @IdRes
  public static final int m_user_info_remove = 2131296708;

  @IdRes
  public static final int m_user_name = 2131296709;

  @IdRes
  public static final int m_user_panel = 2131296710;

  @IdRes
  public static final int m_user_portrait = 2131296711;

  @IdRes
  public static final int m_user_privacy_check = 2131296712;

  @IdRes
  public static final int m_user_privacy_check_panel = 2131296713;

  @IdRes
  public static final int m_user_view = 2131296714;

  @IdRes
  public static final int m_value_account_name = 2131296715;

  @IdRes
  public static final int m_value_pwd = 2131296716;

  @IdRes
  public static final int m_value_verify_code = 2131296717;

  @IdRes
  public static final int m_view_gap = 2131296718;

  /**
   * m_view_pager and m_view_pager_2 are adjacent, 2131296719 and 2131296720. The shorter name is a
   * prefix of the longer one, so it comes first.
   */
  @IdRes
  public static final int m_view_pager = 2131296719;

  @IdRes
  public static final int m_view_pager_2 = 2131296720;

  @IdRes
  public static final int masked = 2131296721;

  @IdRes
  public static final int match_constraint = 2131296722;

  @IdRes
  public static final int match_parent = 2131296723;

  @IdRes
  public static final int material_clock_display = 2131296724;

  @IdRes
  public static final int material_clock_face = 2131296725;

  @IdRes
  public static final int material_clock_hand = 2131296726;

  @IdRes
  public static final int material_clock_period_am_button = 2131296727;

  @IdRes
  public static final int material_clock_period_pm_button = 2131296728;

  @IdRes
  public static final int material_clock_period_toggle = 2131296729;

  @IdRes
  public static final int material_hour_text_input = 2131296730;

  @IdRes
  public static final int material_hour_tv = 2131296731;

  @IdRes
  public static final int material_label = 2131296732;

  @IdRes
  public static final int material_minute_text_input = 2131296733;

  @IdRes
  public static final int material_minute_tv = 2131296734;

  @IdRes
  public static final int material_textinput_timepicker = 2131296735;

  @IdRes
  public static final int material_timepicker_cancel_button = 2131296736;

  @IdRes
  public static final int material_timepicker_container = 2131296737;

  @IdRes
  public static final int material_timepicker_edit_text = 2131296738;

  @IdRes
  public static final int material_timepicker_mode_button = 2131296739;

  @IdRes
  public static final int material_timepicker_ok_button = 2131296740;

  @IdRes
  public static final int material_timepicker_view = 2131296741;

  @IdRes
  public static final int material_value_index = 2131296742;

  @IdRes
  public static final int media_thumbnail = 2131296743;

  @IdRes
  public static final int menu_crop = 2131296744;

  @IdRes
  public static final int menu_loader = 2131296745;

  @IdRes
  public static final int message = 2131296746;

  @IdRes
  public static final int mg_game_score = 2131296747;

  @IdRes
  public static final int mg_game_tutorial = 2131296748;

  @IdRes
  public static final int mg_game_type = 2131296749;

  @IdRes
  public static final int mg_render_engine = 2131296750;

  @IdRes
  public static final int mg_render_engine_bottom = 2131296751;

  @IdRes
  public static final int mg_render_engine_game_params = 2131296752;

  @IdRes
  public static final int middle = 2131296753;

  @IdRes
  public static final int mini = 2131296754;

  @IdRes
  public static final int modify = 2131296755;

  @IdRes
  public static final int month_grid = 2131296756;

  @IdRes
  public static final int month_navigation_bar = 2131296757;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131296758;

  @IdRes
  public static final int month_navigation_next = 2131296759;

  @IdRes
  public static final int month_navigation_previous = 2131296760;

  @IdRes
  public static final int month_title = 2131296761;

  @IdRes
  public static final int motion_base = 2131296762;

  /**
   * The mtrl_ names sort after motion_base because t is greater than o. Their block ends with
   * mtrl_view_tag_bottom_padding at 2131296785.
   */
  @IdRes
  public static final int mtrl_anchor_parent = 2131296763;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131296764;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131296765;

  @IdRes
  public static final int mtrl_calendar_frame = 2131296766;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131296767;

  @IdRes
  public static final int mtrl_calendar_months = 2131296768;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131296769;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131296770;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131296771;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131296772;

  @IdRes
  public static final int mtrl_child_content_container = 2131296773;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131296774;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131296775;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131296776;

  @IdRes
  public static final int mtrl_picker_header = 2131296777;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131296778;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131296779;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131296780;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131296781;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131296782;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131296783;

  @IdRes
  public static final int mtrl_picker_title_text = 2131296784;

  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131296785;

  @IdRes
  public static final int multiply = 2131296786;

  @IdRes
  public static final int my_vip_date = 2131296787;

  /**
   * The six navigation_bar_item_ ids are consecutive, 2131296788 to 2131296793, in alphabetical
   * order of their endings.
   */
  @IdRes
  public static final int navigation_bar_item_active_indicator_view = 2131296788;

  @IdRes
  public static final int navigation_bar_item_icon_container = 2131296789;

  @IdRes
  public static final int navigation_bar_item_icon_view = 2131296790;

  @IdRes
  public static final int navigation_bar_item_labels_group = 2131296791;

  @IdRes
  public static final int navigation_bar_item_large_label_view = 2131296792;

  @IdRes
  public static final int navigation_bar_item_small_label_view = 2131296793;

  @IdRes
  public static final int navigation_header_container = 2131296794;

  @IdRes
  public static final int never = 2131296795;

  @IdRes
  public static final int neverCompleteToEnd = 2131296796;

  @IdRes
  public static final int neverCompleteToStart = 2131296797;

  @IdRes
  public static final int noScroll = 2131296798;

  @IdRes
  public static final int noState = 2131296799;

  @IdRes
  public static final int none = 2131296800;

  @IdRes
  public static final int normal = 2131296801;

  @IdRes
  public static final int north = 2131296802;

  @IdRes
  public static final int notification_background = 2131296803;

  @IdRes
  public static final int notification_main_column = 2131296804;

  @IdRes
  public static final int notification_main_column_container = 2131296805;

  @IdRes
  public static final int off = 2131296806;

  @IdRes
  public static final int on = 2131296807;

  @IdRes
  public static final int onInterceptTouchReturnSwipe = 2131296808;

  @IdRes
  public static final int onTouch = 2131296809;

  @IdRes
  public static final int original = 2131296810;

  @IdRes
  public static final int originalLayout = 2131296811;

  @IdRes
  public static final int outline = 2131296812;

  @IdRes
  public static final int outward = 2131296813;

  @IdRes
  public static final int oval = 2131296814;

  @IdRes
  public static final int overshoot = 2131296815;

  @IdRes
  public static final int packed = 2131296816;

  @IdRes
  public static final int page_content = 2131296817;

  @IdRes
  public static final int pager = 2131296818;

  @IdRes
  public static final int parallax = 2131296819;

  @IdRes
  public static final int parent = 2131296820;

  @IdRes
  public static final int parentPanel = 2131296821;

  @IdRes
  public static final int parentRelative = 2131296822;

  @IdRes
  public static final int parent_matrix = 2131296823;

  @IdRes
  public static final int password_toggle = 2131296824;

  @IdRes
  public static final int path = 2131296825;

  @IdRes
  public static final int pathRelative = 2131296826;

  @IdRes
  public static final int peekHeight = 2131296827;

  @IdRes
  public static final int percent = 2131296828;

  @IdRes
  public static final int pin = 2131296829;

  @IdRes
  public static final int pinEntry = 2131296830;

  @IdRes
  public static final int popIn = 2131296831;

  @IdRes
  public static final int portrait = 2131296832;

  @IdRes
  public static final int position = 2131296833;

  @IdRes
  public static final int postLayout = 2131296834;

  @IdRes
  public static final int progress = 2131296835;

  @IdRes
  public static final int progressBar = 2131296836;

  @IdRes
  public static final int progressText = 2131296837;

  @IdRes
  public static final int progress_circular = 2131296838;

  @IdRes
  public static final int progress_horizontal = 2131296839;

  @IdRes
  public static final int radio = 2131296840;

  @IdRes
  public static final int ratio = 2131296841;

  @IdRes
  public static final int rectangle = 2131296842;

  @IdRes
  public static final int rectangles = 2131296843;

  /**
   * recycle_view (2131296844) and recyclerview (2131296845) are distinct ids, adjacent because
   * underscore sorts below r. A view found under one will not be found under the other.
   */
  @IdRes
  public static final int recycle_view = 2131296844;

  @IdRes
  public static final int recyclerview = 2131296845;

  @IdRes
  public static final int render_engine = 2131296846;

  @IdRes
  public static final int render_engine_view = 2131296847;

  @IdRes
  public static final int render_engine_view_menu = 2131296848;

  @IdRes
  public static final int result_panel = 2131296849;

  @IdRes
  public static final int reverseSawtooth = 2131296850;

  @IdRes
  public static final int rewards = 2131296851;

  @IdRes
  public static final int right = 2131296852;

  @IdRes
  public static final int rightToLeft = 2131296853;

  @IdRes
  public static final int right_icon = 2131296854;

  @IdRes
  public static final int right_side = 2131296855;

  @IdRes
  public static final int ripple = 2131296856;

  @IdRes
  public static final int root = 2131296857;

  @IdRes
  public static final int rotate_scroll_wheel = 2131296858;

  @IdRes
  public static final int rounded = 2131296859;

  @IdRes
  public static final int row_index_key = 2131296860;

  @IdRes
  public static final int save_non_transition_alpha = 2131296861;

  @IdRes
  public static final int save_overlay_view = 2131296862;

  @IdRes
  public static final int sawtooth = 2131296863;

  @IdRes
  public static final int scale = 2131296864;

  @IdRes
  public static final int scale_scroll_wheel = 2131296865;

  @IdRes
  public static final int screen = 2131296866;

  @IdRes
  public static final int scroll = 2131296867;

  @IdRes
  public static final int scrollIndicatorDown = 2131296868;

  @IdRes
  public static final int scrollIndicatorUp = 2131296869;

  @IdRes
  public static final int scrollView = 2131296870;

  @IdRes
  public static final int scrollable = 2131296871;

  @IdRes
  public static final int search_badge = 2131296872;

  @IdRes
  public static final int search_bar = 2131296873;

  @IdRes
  public static final int search_button = 2131296874;

  @IdRes
  public static final int search_close_btn = 2131296875;

  @IdRes
  public static final int search_edit_frame = 2131296876;

  @IdRes
  public static final int search_go_btn = 2131296877;

  @IdRes
  public static final int search_mag_icon = 2131296878;

  @IdRes
  public static final int search_plate = 2131296879;

  @IdRes
  public static final int search_src_text = 2131296880;

  @IdRes
  public static final int search_voice_btn = 2131296881;

  /**
   * In a switch over view ids, any of these names can be a case label, because each is a constant
   * expression. Two labels would clash only if their values matched, and no two fields here share
   * one.
   */
  @IdRes
  public static final int select_dialog_listview = 2131296882;

  @IdRes
  public static final int selected = 2131296883;

  @IdRes
  public static final int selected_album = 2131296884;

  @IdRes
  public static final int selection_type = 2131296885;

  @IdRes
  public static final int shadow = 2131296886;

  @IdRes
  public static final int sharedValueSet = 2131296887;

  @IdRes
  public static final int sharedValueUnset = 2131296888;

  @IdRes
  public static final int shortcut = 2131296889;

  @IdRes
  public static final int showCustom = 2131296890;

  @IdRes
  public static final int showHome = 2131296891;

  @IdRes
  public static final int showTitle = 2131296892;

  @IdRes
  public static final int sin = 2131296893;

  @IdRes
  public static final int size = 2131296894;

  @IdRes
  public static final int skipCollapsed = 2131296895;

  @IdRes
  public static final int skipped = 2131296896;

  @IdRes
  public static final int slide = 2131296897;

  @IdRes
  public static final int snackbar_action = 2131296898;

  @IdRes
  public static final int snackbar_text = 2131296899;

  @IdRes
  public static final int snap = 2131296900;

  @IdRes
  public static final int snapMargins = 2131296901;

  @IdRes
  public static final int source_fee = 2131296902;

  @IdRes
  public static final int south = 2131296903;

  @IdRes
  public static final int space_dialogx_right_padding = 2131296904;

  @IdRes
  public static final int space_other_button = 2131296905;

  @IdRes
  public static final int spacer = 2131296906;

  @IdRes
  public static final int special_effects_controller_view_tag = 2131296907;

  @IdRes
  public static final int spinner = 2131296908;

  @IdRes
  public static final int splash_container = 2131296909;

  @IdRes
  public static final int spline = 2131296910;

  @IdRes
  public static final int split_action_bar = 2131296911;

  @IdRes
  public static final int spread = 2131296912;

  @IdRes
  public static final int spread_inside = 2131296913;

  @IdRes
  public static final int spring = 2131296914;

  @IdRes
  public static final int square = 2131296915;

  @IdRes
  public static final int src_atop = 2131296916;

  @IdRes
  public static final int src_in = 2131296917;

  @IdRes
  public static final int src_over = 2131296918;

  @IdRes
  public static final int standard = 2131296919;

  @IdRes
  public static final int start = 2131296920;

  @IdRes
  public static final int startHorizontal = 2131296921;

  @IdRes
  public static final int startToEnd = 2131296922;

  @IdRes
  public static final int startVertical = 2131296923;

  /**
   * state_aspect_ratio, state_rotate and state_scale take 2131296924 to 2131296926. Their numbers
   * are unrelated to image_view_state_aspect_ratio and its neighbours, whatever views they name.
   */
  @IdRes
  public static final int state_aspect_ratio = 2131296924;

  @IdRes
  public static final int state_rotate = 2131296925;

  @IdRes
  public static final int state_scale = 2131296926;

  @IdRes
  public static final int staticLayout = 2131296927;

  @IdRes
  public static final int staticPostLayout = 2131296928;

  @IdRes
  public static final int stop = 2131296929;

  @IdRes
  public static final int stretch = 2131296930;

  @IdRes
  public static final int submenuarrow = 2131296931;

  @IdRes
  public static final int submit_area = 2131296932;

  @IdRes
  public static final int submit_buy = 2131296933;

  @IdRes
  public static final int supportScrollUp = 2131296934;

  @IdRes
  public static final int tabMode = 2131296935;

  /**
   * The tag_ ids run unbroken from 2131296936 to 2131296948. Like any resource id here, each is
   * accepted by View.setTag(int, Object) and View.getTag(int).
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131296936;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131296937;

  @IdRes
  public static final int tag_accessibility_heading = 2131296938;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131296939;

  @IdRes
  public static final int tag_on_apply_window_listener = 2131296940;

  @IdRes
  public static final int tag_on_receive_content_listener = 2131296941;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131296942;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131296943;

  @IdRes
  public static final int tag_state_description = 2131296944;

  @IdRes
  public static final int tag_transition_group = 2131296945;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131296946;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131296947;

  @IdRes
  public static final int tag_window_insets_animation_callback = 2131296948;

  /**
   * The four test_ names sort by checkbox before radiobutton, then android before app. That gives
   * 2131296949 to 2131296952.
   */
  @IdRes
  public static final int test_checkbox_android_button_tint = 2131296949;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131296950;

  @IdRes
  public static final int test_radiobutton_android_button_tint = 2131296951;

  @IdRes
  public static final int test_radiobutton_app_button_tint = 2131296952;

  /**
   * text and text2 are adjacent at 2131296953 and 2131296954. text2 sorts straight after text
   * because it extends it with a digit.
   */
  @IdRes
  public static final int text = 2131296953;

  @IdRes
  public static final int text2 = 2131296954;

  @IdRes
  public static final int textEnd = 2131296955;

  @IdRes
  public static final int textSpacerNoButtons = 2131296956;

  @IdRes
  public static final int textSpacerNoTitle = 2131296957;

  @IdRes
  public static final int textStart = 2131296958;

  @IdRes
  public static final int textTop = 2131296959;

  @IdRes
  public static final int text_input_end_icon = 2131296960;

  @IdRes
  public static final int text_input_error_icon = 2131296961;

  @IdRes
  public static final int text_input_start_icon = 2131296962;

  @IdRes
  public static final int text_view_crop = 2131296963;

  @IdRes
  public static final int text_view_rotate = 2131296964;

  @IdRes
  public static final int text_view_scale = 2131296965;

  @IdRes
  public static final int textinput_counter = 2131296966;

  @IdRes
  public static final int textinput_error = 2131296967;

  @IdRes
  public static final int textinput_helper_text = 2131296968;

  @IdRes
  public static final int textinput_placeholder = 2131296969;

  @IdRes
  public static final int textinput_prefix_text = 2131296970;

  @IdRes
  public static final int textinput_suffix_text = 2131296971;

  @IdRes
  public static final int time = 2131296972;

  @IdRes
  public static final int timeLayout = 2131296973;

  @IdRes
  public static final int title = 2131296974;

  @IdRes
  public static final int titleDividerNoCustom = 2131296975;

  @IdRes
  public static final int title_template = 2131296976;

  @IdRes
  public static final int title_vip = 2131296977;

  @IdRes
  public static final int toggle = 2131296978;

  @IdRes
  public static final int toolbar = 2131296979;

  @IdRes
  public static final int toolbar_title = 2131296980;

  @IdRes
  public static final int top = 2131296981;

  @IdRes
  public static final int topPanel = 2131296982;

  @IdRes
  public static final int top_discover_panel = 2131296983;

  @IdRes
  public static final int top_search_panel = 2131296984;

  @IdRes
  public static final int top_toolbar = 2131296985;

  @IdRes
  public static final int touch_outside = 2131296986;

  @IdRes
  public static final int transitionToEnd = 2131296987;

  @IdRes
  public static final int transitionToStart = 2131296988;

  @IdRes
  public static final int transition_current_scene = 2131296989;

  @IdRes
  public static final int transition_layout_save = 2131296990;

  @IdRes
  public static final int transition_position = 2131296991;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131296992;

  @IdRes
  public static final int transition_transform = 2131296993;

  @IdRes
  public static final int transparencyBox = 2131296994;

  @IdRes
  public static final int triangle = 2131296995;

  /**
   * The txt_ names sort dialog_tip, dialog_title, dialogx_button and so on. Underscore (95) sorts
   * below x (120), so txt_dialog_title comes before txt_dialogx_button.
   */
  @IdRes
  public static final int txt_dialog_tip = 2131296996;

  @IdRes
  public static final int txt_dialog_title = 2131296997;

  @IdRes
  public static final int txt_dialogx_button = 2131296998;

  @IdRes
  public static final int txt_dialogx_menu_text = 2131296999;

  @IdRes
  public static final int txt_dialogx_pop_message = 2131297000;

  @IdRes
  public static final int txt_dialogx_pop_text = 2131297001;

  @IdRes
  public static final int txt_dialogx_pop_title = 2131297002;

  @IdRes
  public static final int txt_info = 2131297003;

  @IdRes
  public static final int txt_input = 2131297004;

  /**
   * type_advice (2131297005) and type_bug (2131297006) are the only type_ ids, ordered by a before
   * b.
   */
  @IdRes
  public static final int type_advice = 2131297005;

  @IdRes
  public static final int type_bug = 2131297006;

  @IdRes
  public static final int ucrop = 2131297007;

  @IdRes
  public static final int ucrop_frame = 2131297008;

  @IdRes
  public static final int ucrop_photobox = 2131297009;

  @IdRes
  public static final int unchecked = 2131297010;

  @IdRes
  public static final int uniform = 2131297011;

  @IdRes
  public static final int unlabeled = 2131297012;

  @IdRes
  public static final int up = 2131297013;

  @IdRes
  public static final int useLogo = 2131297014;

  @IdRes
  public static final int value = 2131297015;

  @IdRes
  public static final int vertical_only = 2131297016;

  @IdRes
  public static final int video_duration = 2131297017;

  @IdRes
  public static final int video_play_button = 2131297018;

  @IdRes
  public static final int view_offset_helper = 2131297019;

  @IdRes
  public static final int view_overlay = 2131297020;

  @IdRes
  public static final int view_transition = 2131297021;

  /**
   * The three view_tree_ ids sort lifecycle, saved, view and take 2131297022 to 2131297024. Any of
   * them can serve as a setTag key like the other values here.
   */
  @IdRes
  public static final int view_tree_lifecycle_owner = 2131297022;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131297023;

  @IdRes
  public static final int view_tree_view_model_store_owner = 2131297024;

  @IdRes
  public static final int visible = 2131297025;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131297026;

  @IdRes
  public static final int web_view = 2131297027;

  @IdRes
  public static final int west = 2131297028;

  @IdRes
  public static final int width = 2131297029;

  @IdRes
  public static final int withText = 2131297030;

  @IdRes
  public static final int withinBounds = 2131297031;

  @IdRes
  public static final int wrap = 2131297032;

  @IdRes
  public static final int wrap_content = 2131297033;

  @IdRes
  public static final int wrap_content_constrained = 2131297034;

  /**
   * The wrapper_ names sort controls, reset, rotate, states. wrapper_reset_rotate (2131297036)
   * comes before wrapper_rotate_by_angle because e < o at the second letter of the ending.
   */
  @IdRes
  public static final int wrapper_controls = 2131297035;

  @IdRes
  public static final int wrapper_reset_rotate = 2131297036;

  @IdRes
  public static final int wrapper_rotate_by_angle = 2131297037;

  @IdRes
  public static final int wrapper_states = 2131297038;

  /**
   * x_left and x_right are adjacent, 2131297039 and 2131297040. Underscore sorting below every
   * lowercase letter puts them just before zero_corner_chip.
   */
  @IdRes
  public static final int x_left = 2131297039;

  @IdRes
  public static final int x_right = 2131297040;

  /**
   * Last and highest value: 2131296256 + 785 = 2131297041, so the class holds 786 ids. A name
   * added after this in sort order would take the next value up. A name added in the middle would
   * shift the value of every later field.
   */
  @IdRes
  public static final int zero_corner_chip = 2131297041;

  /**
   * Private and empty, so no instance of the class can be created from outside it. Every member is
   * static, so nothing would use an instance anyway.
   */
  private R$id() {
  }
}
