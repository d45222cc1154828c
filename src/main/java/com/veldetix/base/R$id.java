/*
 * Maps each identifier name to a fixed int so that code can refer to an identifier by name instead
 * of by its number. The class has no state and no methods. Every field is a public static final
 * int set from a literal, so it is a compile-time constant: javac copies its value into each class
 * that reads it, and reading one does not trigger initialization of this class. Names are listed
 * in character-code order: capitals come before lowercase letters, and a shorter name comes before
 * longer names that start with it. Values rise in that same order but skip numbers, so neither
 * neighbouring fields nor numeric suffixes can be used to compute an id.
 */
package com.veldetix.base;

/**
 * Only static members are declared, so the constants are read by qualified name, as in
 * R$id.tvTitle, and no instance is ever needed. Because the values are inlined at compile time,
 * changing a number here reaches only classes compiled against the new number. Classes built
 * earlier keep the old value copied into them until they are rebuilt.
 */
public final class R$id {
  /**
   * This is the smallest value in the class. The last field, zero_corner_chip, is 2131363664, so
   * the range spans 2131363664 − 2131361793 = 1871 numbers, yet only 759 names are declared. Most
   * numbers inside the range belong to no field, and a number that falls between two listed values
   * cannot be read as any name.
   */
  public static final int All = 2131361793;
  
  public static final int BOTTOM_END = 2131361794;
  
  public static final int BOTTOM_START = 2131361795;
  
  /**
   * Worked gap: BOTTOM_START is 2131361795 and Circle is 2131361797, so 2131361796 matches no
   * field here. Stepping through ids by adding one lands on holes like this one.
   */
  public static final int Circle = 2131361797;
  
  public static final int FixedBehind = 2131361799;
  
  public static final int FixedFront = 2131361800;
  
  /**
   * Java names are case-sensitive, so Line here and line further down are two unrelated constants,
   * 2131361804 and 2131362514. Using the wrong spelling compiles without complaint and yields the
   * other number.
   */
  public static final int Line = 2131361804;
  
  public static final int MatchLayout = 2131361806;
  
  public static final int Multi = 2131361807;
  
  /**
   * NO_DEBUG sorts ahead of None because their second characters compare 'O' (79) with 'o' (111).
   * The values follow that order: 2131361808, then 2131361809.
   */
  public static final int NO_DEBUG = 2131361808;
  
  /**
   * None (2131361809) and lowercase none (2131362667) are distinct values. Scale (2131361816) and
   * scale (2131362795) split by case in the same way, and each pair can appear as two separate
   * case labels in one switch.
   */
  public static final int None = 2131361809;
  
  public static final int One = 2131361810;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361812, 2131361813 and 2131361814. Scale
   * follows at 2131361816 because 'H' sorts before 'c'. This is why all-capital names and
   * capitalised words are interleaved by character, not grouped by style.
   */
  public static final int SHOW_ALL = 2131361812;
  
  public static final int SHOW_PATH = 2131361813;
  
  public static final int SHOW_PROGRESS = 2131361814;
  
  public static final int Scale = 2131361816;
  
  public static final int TOP_END = 2131361818;
  
  public static final int TOP_START = 2131361819;
  
  /**
   * Translate, at 2131361821, closes the run of names that begin with a capital letter. accelerate
   * follows at 2131361822 because every capital sorts before every lowercase letter.
   */
  public static final int Translate = 2131361821;
  
  public static final int accelerate = 2131361822;
  
  public static final int accessibility_action_clickable_span = 2131361823;
  
  /**
   * The 32 accessibility_custom_action constants are ordered by their suffix read as text, not as
   * a number: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. Their values run from
   * 2131361824 to 2131361855 with no hole, exactly 32 numbers. The group as a whole is therefore
   * contiguous, even though the order inside it is not numeric.
   */
  public static final int accessibility_custom_action_0 = 2131361824;
  
  public static final int accessibility_custom_action_1 = 2131361825;
  
  public static final int accessibility_custom_action_10 = 2131361826;
  
  public static final int accessibility_custom_action_11 = 2131361827;
  
  public static final int accessibility_custom_action_12 = 2131361828;
  
  public static final int accessibility_custom_action_13 = 2131361829;
  
  public static final int accessibility_custom_action_14 = 2131361830;
  
  public static final int accessibility_custom_action_15 = 2131361831;
  
  public static final int accessibility_custom_action_16 = 2131361832;
  
  public static final int accessibility_custom_action_17 = 2131361833;
  
  public static final int accessibility_custom_action_18 = 2131361834;
  
  public static final int accessibility_custom_action_19 = 2131361835;
  
  /**
   * Worked check: action_0 plus 2 gives 2131361826, which is action_10, while action_2 is
   * 2131361836. An index N therefore cannot be turned into one of these constants by adding to
   * action_0; each field has to be named explicitly.
   */
  public static final int accessibility_custom_action_2 = 2131361836;
  
  public static final int accessibility_custom_action_20 = 2131361837;
  
  public static final int accessibility_custom_action_21 = 2131361838;
  
  public static final int accessibility_custom_action_22 = 2131361839;
  
  public static final int accessibility_custom_action_23 = 2131361840;
  
  public static final int accessibility_custom_action_24 = 2131361841;
  
  public static final int accessibility_custom_action_25 = 2131361842;
  
  public static final int accessibility_custom_action_26 = 2131361843;
  
  public static final int accessibility_custom_action_27 = 2131361844;
  
  public static final int accessibility_custom_action_28 = 2131361845;
  
  public static final int accessibility_custom_action_29 = 2131361846;
  
  public static final int accessibility_custom_action_3 = 2131361847;
  
  public static final int accessibility_custom_action_30 = 2131361848;
  
  public static final int accessibility_custom_action_31 = 2131361849;
  
  public static final int accessibility_custom_action_4 = 2131361850;
  
  public static final int accessibility_custom_action_5 = 2131361851;
  
  public static final int accessibility_custom_action_6 = 2131361852;
  
  public static final int accessibility_custom_action_7 = 2131361853;
  
  public static final int accessibility_custom_action_8 = 2131361854;
  
  /**
   * action_9 holds 2131361855, the highest value in the group, even though 31 is the largest
   * suffix; action_31 is only 2131361849.
   */
  public static final int accessibility_custom_action_9 = 2131361855;
  
  /**
   * action0 comes before action_bar because '0' (48) sorts before '_' (95). Its value, 2131361857,
   * is two above action_9, so 2131361856 matches no field.
   */
  public static final int action0 = 2131361857;
  
  /**
   * The names from action_bar through action_mode_close_button fill 2131361858 to 2131361873 with
   * no hole, 16 values in a row. Within that run a shorter name precedes the longer ones sharing
   * its start: action_bar is 2131361858 and action_bar_activity_content is 2131361859.
   */
  public static final int action_bar = 2131361858;
  
  public static final int action_bar_activity_content = 2131361859;
  
  public static final int action_bar_container = 2131361860;
  
  public static final int action_bar_root = 2131361861;
  
  public static final int action_bar_spinner = 2131361862;
  
  public static final int action_bar_subtitle = 2131361863;
  
  public static final int action_bar_title = 2131361864;
  
  public static final int action_container = 2131361865;
  
  public static final int action_context_bar = 2131361866;
  
  public static final int action_divider = 2131361867;
  
  public static final int action_image = 2131361868;
  
  public static final int action_menu_divider = 2131361869;
  
  public static final int action_menu_presenter = 2131361870;
  
  public static final int action_mode_bar = 2131361871;
  
  public static final int action_mode_bar_stub = 2131361872;
  
  public static final int action_mode_close_button = 2131361873;
  
  public static final int action_text = 2131361874;
  
  public static final int actions = 2131361875;
  
  public static final int activity_chooser_view_content = 2131361876;
  
  public static final int add = 2131361878;
  
  public static final int alertStar = 2131361882;
  
  public static final int alertTextView = 2131361883;
  
  public static final int alertTitle = 2131361884;
  
  public static final int aligned = 2131361885;
  
  public static final int animateToEnd = 2131361889;
  
  public static final int animateToStart = 2131361890;
  
  public static final int app_bar = 2131361892;
  
  public static final int arc = 2131361894;
  
  public static final int arrow_down_container = 2131361895;
  
  public static final int arrow_up_container = 2131361896;
  
  public static final int asConfigured = 2131361897;
  
  public static final int async = 2131361901;
  
  public static final int auto = 2131361902;
  
  public static final int autoComplete = 2131361903;
  
  public static final int autoCompleteToEnd = 2131361904;
  
  public static final int autoCompleteToStart = 2131361905;
  
  public static final int automatic = 2131361906;
  
  public static final int barrier = 2131361909;
  
  public static final int baseline = 2131361910;
  
  public static final int blocking = 2131361918;
  
  public static final int bnc_twoline_type_root = 2131361934;
  
  public static final int bottom = 2131361938;
  
  public static final int bounce = 2131361939;
  
  public static final int bsToastText = 2131361940;
  
  /**
   * btnMarket (2131361952), btnTrade (2131361959) and btnWallet (2131361961) are separate from
   * market_btn, trade_btn and wallet_btn further down (2131362592, 2131362952 and 2131363648). The
   * names differ only in word order and case, and no value is shared between the two sets, so code
   * must use the exact constant it means.
   */
  public static final int btnMarket = 2131361952;
  
  public static final int btnTrade = 2131361959;
  
  public static final int btnWallet = 2131361961;
  
  /**
   * btn_negative is 2131361977 and btn_positive is 2131361981. Both are compile-time constants
   * with different values, so one switch on an int can list case R$id.btn_positive: and case
   * R$id.btn_negative: side by side without a duplicate-label error.
   */
  public static final int btn_negative = 2131361977;
  
  public static final int btn_positive = 2131361981;
  
  public static final int button = 2131361995;
  
  public static final int buttonPanel = 2131361996;
  
  public static final int button_black = 2131361997;
  
  public static final int buyButton = 2131361998;
  
  public static final int cancel_action = 2131362001;
  
  public static final int cancel_button = 2131362002;
  
  public static final int cardView = 2131362004;
  
  public static final int center = 2131362010;
  
  public static final int chain = 2131362016;
  
  public static final int checkImageView = 2131362018;
  
  public static final int checkbox = 2131362019;
  
  public static final int checked = 2131362020;
  
  public static final int chip = 2131362021;
  
  /**
   * chip is 2131362021, chip1 to chip3 follow at 2131362022 to 2131362024, and chip_group comes
   * next at 2131362025. Here the suffix digits do match numeric order, because a single digit
   * sorts the same way as text and as a number.
   */
  public static final int chip1 = 2131362022;
  
  public static final int chip2 = 2131362023;
  
  public static final int chip3 = 2131362024;
  
  public static final int chip_group = 2131362025;
  
  public static final int chronometer = 2131362026;
  
  public static final int circle_center = 2131362027;
  
  public static final int cl = 2131362028;
  
  public static final int clCoinLayout = 2131362029;
  
  public static final int clContentLayout = 2131362031;
  
  public static final int clInputLayout = 2131362032;
  
  public static final int clLabelTipLayout = 2131362033;
  
  /**
   * cl_num2_step1 and cl_num2_step2 take 2131362050 and 2131362051. The three cl_num3_step
   * constants continue at 2131362052 to 2131362054, so all five are consecutive, and the num2 pair
   * comes first because '2' sorts before '3'.
   */
  public static final int cl_num2_step1 = 2131362050;
  
  public static final int cl_num2_step2 = 2131362051;
  
  public static final int cl_num3_step1 = 2131362052;
  
  public static final int cl_num3_step2 = 2131362053;
  
  public static final int cl_num3_step3 = 2131362054;
  
  public static final int cl_show_verify_code = 2131362070;
  
  public static final int cl_step_arrow2 = 2131362072;
  
  public static final int clear_text = 2131362080;
  
  public static final int clockwise = 2131362083;
  
  public static final int coin_select_layout = 2131362090;
  
  public static final int confirm_button = 2131362092;
  
  public static final int container = 2131362093;
  
  public static final int content = 2131362094;
  
  public static final int contentContainer = 2131362095;
  
  public static final int contentPanel = 2131362096;
  
  public static final int contiguous = 2131362097;
  
  public static final int coordinator = 2131362098;
  
  public static final int cos = 2131362099;
  
  public static final int counterclockwise = 2131362101;
  
  public static final int currencyStar = 2131362102;
  
  public static final int currencyTextView = 2131362103;
  
  public static final int custom = 2131362105;
  
  public static final int customPanel = 2131362106;
  
  public static final int custom_container_view = 2131362107;
  
  public static final int cut = 2131362108;
  
  public static final int date_picker_actions = 2131362114;
  
  public static final int day = 2131362115;
  
  public static final int decelerate = 2131362116;
  
  public static final int decelerateAndComplete = 2131362117;
  
  public static final int decor_content_parent = 2131362118;
  
  public static final int default_activity_button = 2131362119;
  
  public static final int deleteLinearLayout = 2131362120;
  
  public static final int deleteTextView = 2131362121;
  
  public static final int deltaRelative = 2131362122;
  
  public static final int design_bottom_sheet = 2131362124;
  
  public static final int design_menu_item_action_area = 2131362125;
  
  public static final int design_menu_item_action_area_stub = 2131362126;
  
  public static final int design_menu_item_text = 2131362127;
  
  public static final int design_navigation_view = 2131362128;
  
  public static final int dialog_button = 2131362130;
  
  public static final int disjoint = 2131362136;
  
  public static final int display_image_type_holder_ll = 2131362137;
  
  public static final int display_type_root = 2131362138;
  
  public static final int dragDown = 2131362142;
  
  public static final int dragEnd = 2131362143;
  
  public static final int dragLeft = 2131362144;
  
  public static final int dragRight = 2131362145;
  
  public static final int dragStart = 2131362146;
  
  public static final int dragUp = 2131362147;
  
  public static final int dropdown_menu = 2131362148;
  
  public static final int dynamicRadioGroup = 2131362149;
  
  public static final int easeIn = 2131362150;
  
  public static final int easeInOut = 2131362151;
  
  public static final int easeOut = 2131362152;
  
  public static final int edit_query = 2131362153;
  
  public static final int elastic = 2131362159;
  
  public static final int end = 2131362161;
  
  public static final int endToStart = 2131362162;
  
  public static final int end_padder = 2131362163;
  
  public static final int entry_type_root = 2131362166;
  
  /**
   * The camel-case et names come before et_input (2131362172) because capital letters sort before
   * '_': etAmount is 2131362167, etInputContent 2131362168 and etLongClick 2131362169.
   * etInputContent and et_input_content (2131362174) differ by 6 and cannot stand in for each
   * other.
   */
  public static final int etAmount = 2131362167;
  
  public static final int etInputContent = 2131362168;
  
  public static final int etLongClick = 2131362169;
  
  public static final int et_input = 2131362172;
  
  public static final int et_input_content = 2131362174;
  
  /**
   * The six et_verify_code constants sit on consecutive values from 2131362179 to 2131362184, with
   * suffix 1 lowest. So et_verify_code_1 + (n − 1) equals the constant for suffix n only when n is
   * 1 to 6. For n = 7 the sum is 2131362185, which matches no field, and for n = 8 it is
   * expand_activities_button.
   */
  public static final int et_verify_code_1 = 2131362179;
  
  public static final int et_verify_code_2 = 2131362180;
  
  public static final int et_verify_code_3 = 2131362181;
  
  public static final int et_verify_code_4 = 2131362182;
  
  public static final int et_verify_code_5 = 2131362183;
  
  public static final int et_verify_code_6 = 2131362184;
  
  public static final int expand_activities_button = 2131362186;
  
  public static final int expanded_menu = 2131362187;
  
  public static final int fade = 2131362190;
  
  public static final int fill = 2131362194;
  
  public static final int filled = 2131362197;
  
  public static final int fix = 2131362202;
  
  public static final int fixed = 2131362203;
  
  /**
   * fl_container, fl_down and fl_footer are consecutive, 2131362205 to 2131362207.
   * fl_toolbar_content_container then jumps to 2131362210 and fl_up to 2131362212, so even one
   * prefix family can contain holes.
   */
  public static final int fl_container = 2131362205;
  
  public static final int fl_down = 2131362206;
  
  public static final int fl_footer = 2131362207;
  
  public static final int fl_toolbar_content_container = 2131362210;
  
  public static final int fl_up = 2131362212;
  
  public static final int flip = 2131362213;
  
  public static final int floating = 2131362214;
  
  public static final int footProgress = 2131362223;
  
  public static final int footTip = 2131362224;
  
  public static final int footer = 2131362225;
  
  public static final int forever = 2131362226;
  
  public static final int fragment_container_view_tag = 2131362228;
  
  /**
   * futures_btn, futures_container_ll and futures_tv are consecutive at 2131362232 to 2131362234,
   * and the home trio is too. market_tv and wallet_tv sit 4 above their _btn, and trade_tv sits 7
   * above. Because that offset ranges from 2 to 7, none of these constants can be derived from its
   * partner by a fixed difference.
   */
  public static final int futures_btn = 2131362232;
  
  public static final int futures_container_ll = 2131362233;
  
  public static final int futures_tv = 2131362234;
  
  public static final int ghost_view = 2131362243;
  
  public static final int ghost_view_holder = 2131362244;
  
  public static final int glBottom = 2131362245;
  
  public static final int glStart = 2131362246;
  
  public static final int glTop = 2131362247;
  
  public static final int glide_custom_view_target_tag = 2131362253;
  
  public static final int gone = 2131362254;
  
  public static final int gradient = 2131362255;
  
  public static final int groupLeft = 2131362258;
  
  public static final int group_divider = 2131362259;
  
  public static final int guideline = 2131362265;
  
  public static final int hardware = 2131362266;
  
  public static final int header_title = 2131362268;
  
  public static final int home = 2131362272;
  
  /**
   * home_btn, home_container_ll and home_tv hold 2131362274, 2131362275 and 2131362276. The same
   * btn, container_ll, tv order holds in every trio because 'b' < 'c' < 't'.
   */
  public static final int home_btn = 2131362274;
  
  public static final int home_container_ll = 2131362275;
  
  public static final int home_tv = 2131362276;
  
  public static final int honorRequest = 2131362277;
  
  public static final int hour = 2131362278;
  
  public static final int ibAddLongClick = 2131362281;
  
  public static final int ibSubLongClick = 2131362282;
  
  public static final int icArrowTip = 2131362284;
  
  public static final int icon = 2131362286;
  
  public static final int icon_group = 2131362288;
  
  public static final int ignore = 2131362291;
  
  public static final int ignoreRequest = 2131362292;
  
  public static final int image = 2131362293;
  
  public static final int image_view = 2131362296;
  
  public static final int imgAssetChangeArrow = 2131362297;
  
  public static final int immersion_fits_layout_overlap = 2131362298;
  
  public static final int immersion_navigation_bar_view = 2131362299;
  
  public static final int immersion_status_bar_view = 2131362300;
  
  public static final int indicator = 2131362301;
  
  public static final int indicator_container = 2131362302;
  
  public static final int info = 2131362303;
  
  public static final int invisible = 2131362317;
  
  public static final int inward = 2131362318;
  
  public static final int italic = 2131362319;
  
  public static final int item_container = 2131362329;
  
  public static final int item_ic = 2131362330;
  
  public static final int item_touch_helper_previous_elevation = 2131362333;
  
  /**
   * ivArrow, ivCoin, ivEmpty and ivInputCancel (2131362335 to 2131362355) all sort ahead of iv_add
   * at 2131362368. ivCoin (2131362341) and iv_coin (2131362380) are distinct constants, as are
   * ivInputCancel and iv_input_cancel (2131362421).
   */
  public static final int ivArrow = 2131362335;
  
  public static final int ivCoin = 2131362341;
  
  public static final int ivEmpty = 2131362350;
  
  public static final int ivInputCancel = 2131362355;
  
  public static final int iv_add = 2131362368;
  
  public static final int iv_asset_logo = 2131362373;
  
  public static final int iv_back = 2131362374;
  
  public static final int iv_coin = 2131362380;
  
  /**
   * iv_down_center is 2131362398 and iv_down_left is 2131362400, so 2131362399 between them
   * matches no field. iv_down_right follows at 2131362401.
   */
  public static final int iv_down_center = 2131362398;
  
  public static final int iv_down_left = 2131362400;
  
  public static final int iv_down_right = 2131362401;
  
  public static final int iv_icon = 2131362419;
  
  public static final int iv_input_cancel = 2131362421;
  
  public static final int iv_minus = 2131362428;
  
  /**
   * The three iv_up constants are consecutive, 2131362473 to 2131362475, while the iv_down set has
   * a hole after its centre entry. iv_up_center − iv_down_center is 75 but iv_up_left −
   * iv_down_left is 74, so pairing an up constant with its down counterpart needs an explicit
   * mapping.
   */
  public static final int iv_up_center = 2131362473;
  
  public static final int iv_up_left = 2131362474;
  
  public static final int iv_up_right = 2131362475;
  
  public static final int jumpToEnd = 2131362481;
  
  public static final int jumpToStart = 2131362482;
  
  public static final int labeled = 2131362491;
  
  public static final int large = 2131362492;
  
  public static final int layout = 2131362493;
  
  public static final int layoutChangeAsset = 2131362494;
  
  public static final int layoutCustom = 2131362496;
  
  public static final int layoutDynamicPeriod = 2131362497;
  
  public static final int layoutMarket = 2131362499;
  
  public static final int layoutPeriod = 2131362500;
  
  public static final int layoutTrade = 2131362501;
  
  public static final int layoutWallet = 2131362502;
  
  public static final int left = 2131362510;
  
  public static final int leftButton = 2131362511;
  
  public static final int leftToRight = 2131362512;
  
  /**
   * line, line1 and line3 hold the consecutive values 2131362514 to 2131362516, so line1 + 1
   * equals line3. A digit in a name here carries no arithmetic meaning.
   */
  public static final int line = 2131362514;
  
  public static final int line1 = 2131362515;
  
  public static final int line3 = 2131362516;
  
  public static final int linear = 2131362517;
  
  public static final int listMode = 2131362518;
  
  public static final int list_item = 2131362519;
  
  public static final int llTab = 2131362527;
  
  public static final int ll_action_item_container = 2131362528;
  
  public static final int ll_coin_layout = 2131362541;
  
  public static final int ll_steps_round_portrait_content = 2131362566;
  
  public static final int loadingLotte = 2131362583;
  
  public static final int lottie_layer_name = 2131362588;
  
  public static final int mIndicatorView = 2131362591;
  
  public static final int market_btn = 2131362592;
  
  public static final int market_container_ll = 2131362593;
  
  public static final int market_tv = 2131362596;
  
  public static final int masked = 2131362597;
  
  /**
   * The constants from material_clock_display to material_value_index fill 2131362598 to
   * 2131362616 with no hole, 19 names on 19 values. Text order puts the clock names before the
   * hour, label, minute, textinput and timepicker names.
   */
  public static final int material_clock_display = 2131362598;
  
  public static final int material_clock_face = 2131362599;
  
  public static final int material_clock_hand = 2131362600;
  
  public static final int material_clock_period_am_button = 2131362601;
  
  public static final int material_clock_period_pm_button = 2131362602;
  
  public static final int material_clock_period_toggle = 2131362603;
  
  public static final int material_hour_text_input = 2131362604;
  
  public static final int material_hour_tv = 2131362605;
  
  public static final int material_label = 2131362606;
  
  public static final int material_minute_text_input = 2131362607;
  
  public static final int material_minute_tv = 2131362608;
  
  public static final int material_textinput_timepicker = 2131362609;
  
  public static final int material_timepicker_cancel_button = 2131362610;
  
  public static final int material_timepicker_container = 2131362611;
  
  public static final int material_timepicker_edit_text = 2131362612;
  
  public static final int material_timepicker_mode_button = 2131362613;
  
  public static final int material_timepicker_ok_button = 2131362614;
  
  public static final int material_timepicker_view = 2131362615;
  
  public static final int material_value_index = 2131362616;
  
  public static final int media_actions = 2131362617;
  
  public static final int menu_divider_iv = 2131362619;
  
  public static final int menu_name_tv = 2131362620;
  
  public static final int message = 2131362621;
  
  public static final int middle = 2131362622;
  
  public static final int min = 2131362623;
  
  public static final int mini = 2131362624;
  
  public static final int month = 2131362626;
  
  public static final int month_grid = 2131362627;
  
  public static final int month_navigation_bar = 2131362628;
  
  public static final int month_navigation_fragment_toggle = 2131362629;
  
  public static final int month_navigation_next = 2131362630;
  
  public static final int month_navigation_previous = 2131362631;
  
  public static final int month_title = 2131362632;
  
  public static final int motion_base = 2131362633;
  
  /**
   * The mtrl constants run without a hole from mtrl_anchor_parent (2131362634) to
   * mtrl_view_tag_bottom_padding (2131362656), 23 values. Text order places every mtrl_calendar
   * name before mtrl_card, and those before the mtrl_picker names.
   */
  public static final int mtrl_anchor_parent = 2131362634;
  
  public static final int mtrl_calendar_day_selector_frame = 2131362635;
  
  public static final int mtrl_calendar_days_of_week = 2131362636;
  
  public static final int mtrl_calendar_frame = 2131362637;
  
  public static final int mtrl_calendar_main_pane = 2131362638;
  
  public static final int mtrl_calendar_months = 2131362639;
  
  public static final int mtrl_calendar_selection_frame = 2131362640;
  
  public static final int mtrl_calendar_text_input_frame = 2131362641;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362642;
  
  public static final int mtrl_card_checked_layer_id = 2131362643;
  
  public static final int mtrl_child_content_container = 2131362644;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362645;
  
  public static final int mtrl_motion_snapshot_view = 2131362646;
  
  public static final int mtrl_picker_fullscreen = 2131362647;
  
  public static final int mtrl_picker_header = 2131362648;
  
  public static final int mtrl_picker_header_selection_text = 2131362649;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362650;
  
  public static final int mtrl_picker_header_toggle = 2131362651;
  
  public static final int mtrl_picker_text_input_date = 2131362652;
  
  public static final int mtrl_picker_text_input_range_end = 2131362653;
  
  public static final int mtrl_picker_text_input_range_start = 2131362654;
  
  public static final int mtrl_picker_title_text = 2131362655;
  
  public static final int mtrl_view_tag_bottom_padding = 2131362656;
  
  public static final int multiply = 2131362658;
  
  public static final int navigation_bar_item_icon_view = 2131362659;
  
  public static final int navigation_bar_item_labels_group = 2131362660;
  
  public static final int navigation_bar_item_large_label_view = 2131362661;
  
  public static final int navigation_bar_item_small_label_view = 2131362662;
  
  public static final int navigation_header_container = 2131362663;
  
  public static final int none = 2131362667;
  
  public static final int normal = 2131362668;
  
  public static final int notext = 2131362670;
  
  public static final int notification_background = 2131362672;
  
  public static final int notification_main_column = 2131362673;
  
  public static final int notification_main_column_container = 2131362674;
  
  public static final int off = 2131362675;
  
  public static final int on = 2131362676;
  
  public static final int operational_type_root = 2131362677;
  
  public static final int outline = 2131362684;
  
  public static final int outward = 2131362685;
  
  public static final int packed = 2131362686;
  
  public static final int parallax = 2131362687;
  
  public static final int parent = 2131362688;
  
  public static final int parentPanel = 2131362689;
  
  public static final int parentRelative = 2131362690;
  
  public static final int parent_matrix = 2131362691;
  
  public static final int password_toggle = 2131362693;
  
  public static final int path = 2131362694;
  
  public static final int pathRelative = 2131362695;
  
  public static final int percent = 2131362697;
  
  public static final int pin = 2131362698;
  
  public static final int position = 2131362699;
  
  public static final int postLayout = 2131362700;
  
  public static final int primaryButton = 2131362703;
  
  public static final int progress_circular = 2131362706;
  
  public static final int progress_horizontal = 2131362707;
  
  public static final int radio = 2131362710;
  
  public static final int receiveTextView = 2131362712;
  
  public static final int receiveTitleTextView = 2131362713;
  
  public static final int receiveUnitTextView = 2131362714;
  
  public static final int rectangles = 2131362715;
  
  public static final int recycler_view = 2131362720;
  
  public static final int regular_type_display_holder = 2131362724;
  
  public static final int restart = 2131362725;
  
  public static final int reverse = 2131362726;
  
  public static final int reverseSawtooth = 2131362727;
  
  public static final int right = 2131362728;
  
  public static final int rightButton = 2131362729;
  
  public static final int rightToLeft = 2131362730;
  
  public static final int right_icon = 2131362731;
  
  public static final int right_side = 2131362732;
  
  public static final int rootContainer = 2131362752;
  
  public static final int rounded = 2131362753;
  
  public static final int row_index_key = 2131362754;
  
  public static final int rv_custom_keyboard_list = 2131362767;
  
  public static final int save_non_transition_alpha = 2131362791;
  
  public static final int save_overlay_view = 2131362792;
  
  public static final int sawtooth = 2131362793;
  
  public static final int scale = 2131362795;
  
  public static final int screen = 2131362796;
  
  public static final int scrollIndicatorDown = 2131362798;
  
  public static final int scrollIndicatorUp = 2131362799;
  
  /**
   * scrollView and scroll_view are adjacent values, 2131362800 and 2131362801, but separate names.
   * Mixing them up compiles and quietly selects the neighbouring id.
   */
  public static final int scrollView = 2131362800;
  
  public static final int scroll_view = 2131362801;
  
  public static final int scrollable = 2131362802;
  
  public static final int scrollableNew = 2131362803;
  
  public static final int search_badge = 2131362804;
  
  public static final int search_bar = 2131362805;
  
  public static final int search_button = 2131362806;
  
  public static final int search_close_btn = 2131362807;
  
  public static final int search_edit_frame = 2131362808;
  
  public static final int search_go_btn = 2131362809;
  
  public static final int search_mag_icon = 2131362810;
  
  public static final int search_plate = 2131362811;
  
  public static final int search_src_text = 2131362812;
  
  public static final int search_voice_btn = 2131362813;
  
  public static final int second = 2131362814;
  
  public static final int selectLinearLayout = 2131362816;
  
  public static final int selectTextView = 2131362817;
  
  public static final int select_dialog_listview = 2131362818;
  
  public static final int selected = 2131362819;
  
  public static final int selection_type = 2131362820;
  
  public static final int sellButton = 2131362821;
  
  public static final int shortcut = 2131362825;
  
  public static final int sin = 2131362829;
  
  public static final int slide = 2131362834;
  
  public static final int small = 2131362836;
  
  public static final int smart_refresh_loading_animal = 2131362837;
  
  public static final int smart_refresh_loading_success_time = 2131362838;
  
  public static final int snackbar_action = 2131362839;
  
  public static final int snackbar_text = 2131362840;
  
  public static final int software = 2131362843;
  
  public static final int spacer = 2131362846;
  
  public static final int special_effects_controller_view_tag = 2131362847;
  
  public static final int spline = 2131362848;
  
  public static final int split_action_bar = 2131362849;
  
  public static final int spread = 2131362850;
  
  public static final int spread_inside = 2131362851;
  
  public static final int square = 2131362852;
  
  public static final int src_atop = 2131362853;
  
  public static final int src_in = 2131362854;
  
  public static final int src_over = 2131362855;
  
  /**
   * The five srl_classics constants are consecutive at 2131362856 to 2131362860, and srl_tag
   * follows at 2131362861 because 'c' sorts before 't'.
   */
  public static final int srl_classics_arrow = 2131362856;
  
  public static final int srl_classics_center = 2131362857;
  
  public static final int srl_classics_progress = 2131362858;
  
  public static final int srl_classics_title = 2131362859;
  
  public static final int srl_classics_update = 2131362860;
  
  public static final int srl_tag = 2131362861;
  
  public static final int standard = 2131362862;
  
  public static final int starImageView = 2131362863;
  
  /**
   * start is 2131362864. startHorizontal (2131362865) precedes startToEnd (2131362866) because 'H'
   * sorts before 'T', and startVertical closes the run at 2131362867.
   */
  public static final int start = 2131362864;
  
  public static final int startHorizontal = 2131362865;
  
  public static final int startToEnd = 2131362866;
  
  public static final int startVertical = 2131362867;
  
  public static final int staticLayout = 2131362868;
  
  public static final int staticPostLayout = 2131362869;
  
  public static final int status_bar_latest_event_content = 2131362870;
  
  public static final int stop = 2131362874;
  
  public static final int stretch = 2131362875;
  
  public static final int submenuarrow = 2131362877;
  
  public static final int submit_area = 2131362878;
  
  public static final int tab = 2131362880;
  
  public static final int tabBottom = 2131362881;
  
  public static final int tabMode = 2131362883;
  
  public static final int tabTop = 2131362884;
  
  /**
   * The thirteen tag_ constants are consecutive from 2131362886 to 2131362898. Since the order is
   * purely by text, tag_accessibility_actions is lowest and tag_window_insets_animation_callback
   * highest. Their order says nothing about how they relate to one another.
   */
  public static final int tag_accessibility_actions = 2131362886;
  
  public static final int tag_accessibility_clickable_spans = 2131362887;
  
  public static final int tag_accessibility_heading = 2131362888;
  
  public static final int tag_accessibility_pane_title = 2131362889;
  
  public static final int tag_on_apply_window_listener = 2131362890;
  
  public static final int tag_on_receive_content_listener = 2131362891;
  
  public static final int tag_on_receive_content_mime_types = 2131362892;
  
  public static final int tag_screen_reader_focusable = 2131362893;
  
  public static final int tag_state_description = 2131362894;
  
  public static final int tag_transition_group = 2131362895;
  
  public static final int tag_unhandled_key_event_manager = 2131362896;
  
  public static final int tag_unhandled_key_listeners = 2131362897;
  
  public static final int tag_window_insets_animation_callback = 2131362898;
  
  /**
   * The four test_ constants hold 2131362901 to 2131362904: the checkbox pair first, then the
   * radiobutton pair, each with android before app.
   */
  public static final int test_checkbox_android_button_tint = 2131362901;
  
  public static final int test_checkbox_app_button_tint = 2131362902;
  
  public static final int test_radiobutton_android_button_tint = 2131362903;
  
  public static final int test_radiobutton_app_button_tint = 2131362904;
  
  public static final int text = 2131362905;
  
  public static final int text2 = 2131362906;
  
  public static final int textSpacerNoButtons = 2131362908;
  
  public static final int textSpacerNoTitle = 2131362909;
  
  /**
   * textViewTitle, at 2131362923, is 14 above textSpacerNoTitle (2131362909), and no field here
   * uses the values in between.
   */
  public static final int textViewTitle = 2131362923;
  
  public static final int text_input_end_icon = 2131362924;
  
  public static final int text_input_error_icon = 2131362925;
  
  public static final int text_input_start_icon = 2131362926;
  
  public static final int textinput_counter = 2131362927;
  
  public static final int textinput_error = 2131362928;
  
  public static final int textinput_helper_text = 2131362929;
  
  public static final int textinput_placeholder = 2131362930;
  
  public static final int textinput_prefix_text = 2131362931;
  
  public static final int textinput_suffix_text = 2131362932;
  
  public static final int time = 2131362934;
  
  public static final int time_selector_content = 2131362935;
  
  public static final int timepicker = 2131362936;
  
  public static final int tips = 2131362937;
  
  public static final int title = 2131362938;
  
  public static final int titleDividerNoCustom = 2131362939;
  
  public static final int title_container = 2131362940;
  
  public static final int title_template = 2131362941;
  
  public static final int title_vew = 2131362942;
  
  public static final int title_view = 2131362943;
  
  public static final int toolbar = 2131362947;
  
  public static final int toolbar_layout = 2131362948;
  
  public static final int top = 2131362949;
  
  public static final int topPanel = 2131362950;
  
  public static final int touch_outside = 2131362951;
  
  /**
   * trade_container_ll is 2 above trade_btn and trade_tv is 7 above it, the widest spacing among
   * the five _btn, _container_ll, _tv trios.
   */
  public static final int trade_btn = 2131362952;
  
  public static final int trade_container_ll = 2131362954;
  
  public static final int trade_tv = 2131362959;
  
  public static final int transition_current_scene = 2131362963;
  
  public static final int transition_layout_save = 2131362964;
  
  public static final int transition_position = 2131362965;
  
  public static final int transition_scene_layoutid_cache = 2131362966;
  
  public static final int transition_transform = 2131362967;
  
  public static final int triangle = 2131362968;
  
  /**
   * The camel-case tv names end with tvTo at 2131363058, and the snake-case ones start with
   * tv_asset_amount at 2131363110. That is a jump of 52 with no field in between.
   */
  public static final int tvAmount = 2131362974;
  
  public static final int tvAssetCode = 2131362979;
  
  public static final int tvCancel = 2131362982;
  
  public static final int tvCoinName = 2131362985;
  
  public static final int tvConfirm = 2131362997;
  
  public static final int tvEnd = 2131363007;
  
  public static final int tvInputCount = 2131363019;
  
  public static final int tvInputSymbol = 2131363020;
  
  public static final int tvInputTip = 2131363021;
  
  public static final int tvInputTitle = 2131363022;
  
  public static final int tvLabel = 2131363025;
  
  /**
   * tvMax (2131363033) and tv_max (2131363256) are distinct constants 223 apart, so neither can
   * stand in for the other.
   */
  public static final int tvMax = 2131363033;
  
  public static final int tvProcess = 2131363045;
  
  public static final int tvSentence = 2131363051;
  
  public static final int tvStart = 2131363052;
  
  public static final int tvTitle = 2131363055;
  
  public static final int tvTo = 2131363058;
  
  public static final int tv_asset_amount = 2131363110;
  
  public static final int tv_asset_equal = 2131363111;
  
  public static final int tv_available_amount = 2131363115;
  
  public static final int tv_available_asset = 2131363116;
  
  public static final int tv_available_label = 2131363117;
  
  public static final int tv_bottom_tips = 2131363130;
  
  public static final int tv_coin_name = 2131363146;
  
  public static final int tv_coin_protocol = 2131363148;
  
  public static final int tv_description = 2131363178;
  
  public static final int tv_error_hint = 2131363193;
  
  public static final int tv_error_tips = 2131363194;
  
  public static final int tv_full_name = 2131363218;
  
  public static final int tv_input_title = 2131363227;
  
  public static final int tv_max = 2131363256;
  
  /**
   * Each step has _bg, _num and _tip constants on consecutive values in that order, because b < n
   * < t. Worked example: tv_num2_step1 occupies 2131363301 to 2131363303 and tv_num2_step2
   * continues at 2131363304, so the two-step set spans six numbers.
   */
  public static final int tv_num2_step1_bg = 2131363301;
  
  public static final int tv_num2_step1_num = 2131363302;
  
  public static final int tv_num2_step1_tip = 2131363303;
  
  public static final int tv_num2_step2_bg = 2131363304;
  
  public static final int tv_num2_step2_num = 2131363305;
  
  public static final int tv_num2_step2_tip = 2131363306;
  
  /**
   * The three-step set continues straight on from 2131363307 to 2131363315, nine values. For step
   * k from 1 to 3, its _bg is 2131363307 + 3(k − 1); step 3 gives 2131363313.
   */
  public static final int tv_num3_step1_bg = 2131363307;
  
  public static final int tv_num3_step1_num = 2131363308;
  
  public static final int tv_num3_step1_tip = 2131363309;
  
  public static final int tv_num3_step2_bg = 2131363310;
  
  public static final int tv_num3_step2_num = 2131363311;
  
  public static final int tv_num3_step2_tip = 2131363312;
  
  public static final int tv_num3_step3_bg = 2131363313;
  
  public static final int tv_num3_step3_num = 2131363314;
  
  public static final int tv_num3_step3_tip = 2131363315;
  
  public static final int tv_protocol = 2131363341;
  
  /**
   * tv_step_indicate_bg, _des, _num and _tip take 2131363375 to 2131363378, in the order b, d, n,
   * t.
   */
  public static final int tv_step_indicate_bg = 2131363375;
  
  public static final int tv_step_indicate_des = 2131363376;
  
  public static final int tv_step_indicate_num = 2131363377;
  
  public static final int tv_step_indicate_tip = 2131363378;
  
  public static final int tv_symbol = 2131363385;
  
  public static final int tv_tip = 2131363398;
  
  public static final int tv_tips = 2131363399;
  
  public static final int tv_tips_content = 2131363400;
  
  public static final int tv_total_amount = 2131363414;
  
  public static final int tv_total_asset = 2131363415;
  
  public static final int tv_total_label = 2131363416;
  
  public static final int tv_uikit_num_item = 2131363432;
  
  public static final int tv_verify_code_error_tip = 2131363438;
  
  public static final int tv_verify_code_title = 2131363439;
  
  /**
   * uikit_Nav_Sub_Title (2131363458) and uikit_Nav_Title (2131363459) lead the uikit group because
   * 'N' sorts before every lowercase letter. Sub_Title comes first because 'S' sorts before 'T'.
   */
  public static final int uikit_Nav_Sub_Title = 2131363458;
  
  public static final int uikit_Nav_Title = 2131363459;
  
  public static final int uikit_alert_content_holder = 2131363460;
  
  public static final int uikit_alert_dialog_btn_ll_holder = 2131363461;
  
  public static final int uikit_alert_dialog_item_txt = 2131363462;
  
  public static final int uikit_alert_dialog_root = 2131363463;
  
  public static final int uikit_alert_dialog_title_item_tv = 2131363464;
  
  public static final int uikit_alert_dialog_title_tv = 2131363465;
  
  public static final int uikit_alert_dialog_txt = 2131363466;
  
  public static final int uikit_alert_dilaog_holder = 2131363467;
  
  public static final int uikit_alert_multi_header_rv = 2131363468;
  
  public static final int uikit_alert_view_cv = 2131363469;
  
  public static final int uikit_bottomTip = 2131363470;
  
  public static final int uikit_btn_loading_lt = 2131363471;
  
  /**
   * uikit_clContentLayout (2131363472) differs from clContentLayout (2131362031) by 1441. The
   * prefix makes it a separate constant with an unrelated value.
   */
  public static final int uikit_clContentLayout = 2131363472;
  
  public static final int uikit_clSelectLayout = 2131363473;
  
  public static final int uikit_cm_dialog_card = 2131363474;
  
  public static final int uikit_cm_dialog_ok_btn = 2131363475;
  
  public static final int uikit_cm_dialog_root = 2131363476;
  
  public static final int uikit_cm_dialog_text = 2131363477;
  
  public static final int uikit_currency_view_first_ib = 2131363478;
  
  public static final int uikit_currency_view_second_ib = 2131363479;
  
  public static final int uikit_dialog_btn_alert = 2131363480;
  
  public static final int uikit_dialog_btn_cancel = 2131363481;
  
  public static final int uikit_dialog_btn_ok = 2131363482;
  
  public static final int uikit_dropdown_group_entity = 2131363483;
  
  public static final int uikit_dropdown_group_separator = 2131363484;
  
  public static final int uikit_dropdown_item_ic = 2131363485;
  
  public static final int uikit_dropdown_item_tv_item = 2131363486;
  
  public static final int uikit_empty_inner_image_holder = 2131363487;
  
  public static final int uikit_empty_layout_help_tv = 2131363488;
  
  public static final int uikit_empty_layout_inner_iv = 2131363489;
  
  public static final int uikit_empty_layout_inner_txt = 2131363490;
  
  public static final int uikit_empty_layout_iv = 2131363491;
  
  public static final int uikit_empty_layout_root = 2131363492;
  
  public static final int uikit_icCountry = 2131363493;
  
  public static final int uikit_icLabel = 2131363494;
  
  public static final int uikit_input_split_left = 2131363495;
  
  public static final int uikit_input_split_right = 2131363496;
  
  public static final int uikit_li_display_type_image_ic = 2131363497;
  
  public static final int uikit_li_display_type_image_tv1 = 2131363498;
  
  public static final int uikit_li_display_type_image_tv2 = 2131363499;
  
  public static final int uikit_li_display_type_iv1 = 2131363500;
  
  public static final int uikit_li_display_type_tv1 = 2131363501;
  
  public static final int uikit_li_display_type_tv2 = 2131363502;
  
  public static final int uikit_li_doubel_line_type_tv = 2131363503;
  
  public static final int uikit_li_double_line_header_tv = 2131363504;
  
  public static final int uikit_li_double_line_type_custom_view_holder = 2131363505;
  
  public static final int uikit_li_double_line_type_switch_iv = 2131363506;
  
  public static final int uikit_li_double_line_type_tick_iv = 2131363507;
  
  public static final int uikit_li_entry_label_type_ic = 2131363508;
  
  public static final int uikit_li_entry_type_arrow_ic = 2131363509;
  
  public static final int uikit_li_entry_type_tv1 = 2131363510;
  
  public static final int uikit_li_entry_type_tv2 = 2131363511;
  
  public static final int uikit_li_operational_type_custom_view_holder = 2131363512;
  
  public static final int uikit_li_operational_type_iv = 2131363513;
  
  public static final int uikit_li_operational_type_switch_iv = 2131363514;
  
  public static final int uikit_li_operational_type_tick_iv = 2131363515;
  
  public static final int uikit_li_operational_type_tv = 2131363516;
  
  public static final int uikit_llSelectPop = 2131363517;
  
  public static final int uikit_llSelectPop_group = 2131363518;
  
  public static final int uikit_menu_pop = 2131363519;
  
  public static final int uikit_multi_item_line_view = 2131363520;
  
  public static final int uikit_multi_tem_root_rel = 2131363521;
  
  public static final int uikit_muti_button_btn = 2131363522;
  
  public static final int uikit_muti_button_text = 2131363523;
  
  public static final int uikit_nav_bar_back_btn_iv = 2131363524;
  
  /**
   * The three uikit_nav_bar_top_simple_menu constants are consecutive at 2131363525 to 2131363527,
   * and uikit_nav_bar_top_simple_title_tv follows at 2131363528 because 'm' sorts before 't'.
   */
  public static final int uikit_nav_bar_top_simple_menu1_iv = 2131363525;
  
  public static final int uikit_nav_bar_top_simple_menu2_iv = 2131363526;
  
  public static final int uikit_nav_bar_top_simple_menu3_iv = 2131363527;
  
  public static final int uikit_nav_bar_top_simple_title_tv = 2131363528;
  
  public static final int uikit_nav_container_frame = 2131363529;
  
  public static final int uikit_normal_action_sheet_line_view = 2131363530;
  
  public static final int uikit_normal_tem_root_rel = 2131363531;
  
  public static final int uikit_notification_container = 2131363532;
  
  public static final int uikit_notification_content = 2131363533;
  
  public static final int uikit_notification_content_link = 2131363534;
  
  public static final int uikit_notification_content_tip = 2131363535;
  
  public static final int uikit_notification_left_ic = 2131363536;
  
  public static final int uikit_notification_right_ic = 2131363537;
  
  public static final int uikit_ok_dialog_btn_ll_holder = 2131363538;
  
  public static final int uikit_ok_dialog_header_tv = 2131363539;
  
  public static final int uikit_ok_dialog_root = 2131363540;
  
  public static final int uikit_ok_dialog_ti_img = 2131363541;
  
  public static final int uikit_ok_dialog_txt = 2131363542;
  
  public static final int uikit_ok_dilaog_holder = 2131363543;
  
  public static final int uikit_operational_text_root_holder = 2131363544;
  
  public static final int uikit_popup_menu_container = 2131363545;
  
  public static final int uikit_popup_menu_layout = 2131363546;
  
  public static final int uikit_push_notification_arrow_iv = 2131363547;
  
  public static final int uikit_push_notification_card = 2131363548;
  
  public static final int uikit_push_notification_header_tv = 2131363549;
  
  public static final int uikit_push_notification_ic = 2131363550;
  
  public static final int uikit_push_notification_root = 2131363551;
  
  public static final int uikit_push_notification_text_tv = 2131363552;
  
  public static final int uikit_push_notifications_text_holder = 2131363553;
  
  public static final int uikit_rvSelectPop = 2131363554;
  
  public static final int uikit_rvSelectPop_dropdown = 2131363555;
  
  public static final int uikit_rvSelectPop_group = 2131363556;
  
  public static final int uikit_search_cancel = 2131363557;
  
  public static final int uikit_search_container = 2131363558;
  
  public static final int uikit_search_edit = 2131363559;
  
  public static final int uikit_search_input = 2131363560;
  
  public static final int uikit_search_input_clear = 2131363561;
  
  public static final int uikit_secondary_btn = 2131363562;
  
  public static final int uikit_select_btn_check = 2131363563;
  
  public static final int uikit_select_btn_container = 2131363564;
  
  public static final int uikit_select_btn_img = 2131363565;
  
  public static final int uikit_select_btn_text = 2131363566;
  
  public static final int uikit_selector_cancel = 2131363567;
  
  public static final int uikit_selector_confirm = 2131363568;
  
  public static final int uikit_selector_title = 2131363569;
  
  public static final int uikit_selector_wheel_view = 2131363570;
  
  /**
   * uikit_time_selector_hour is 2131363571 and uikit_time_selector_minute is 2131363572, so 'h'
   * before 'm' puts hour first.
   */
  public static final int uikit_time_selector_hour = 2131363571;
  
  public static final int uikit_time_selector_minute = 2131363572;
  
  public static final int uikit_tipLabel = 2131363573;
  
  public static final int uikit_tipUnit = 2131363574;
  
  public static final int uikit_toast_left_icon = 2131363575;
  
  public static final int uikit_toast_show_text = 2131363576;
  
  public static final int uikit_toast_space = 2131363577;
  
  public static final int uikit_toast_top_icon = 2131363578;
  
  public static final int uikit_toolBar_title = 2131363579;
  
  public static final int uikit_tooltip_close_ic = 2131363580;
  
  public static final int uikit_tooltip_content = 2131363581;
  
  public static final int uikit_tooltip_pop = 2131363582;
  
  public static final int uikit_tooltip_tip_layout = 2131363583;
  
  public static final int uikit_tvPhoneNum = 2131363584;
  
  public static final int uikit_tv_selectPop = 2131363585;
  
  public static final int unchecked = 2131363586;
  
  public static final int uniform = 2131363587;
  
  public static final int unlabeled = 2131363588;
  
  public static final int up = 2131363589;
  
  /**
   * vInputBg (2131363595) and v_input_bg (2131363610) are 15 apart. The camel-case v names come
   * first because capitals sort before '_'.
   */
  public static final int vInputBg = 2131363595;
  
  public static final int vLeftClickLayer = 2131363596;
  
  public static final int vLine = 2131363597;
  
  public static final int v_input_bg = 2131363610;
  
  public static final int v_space = 2131363618;
  
  public static final int v_step_indicate_line_bottom = 2131363620;
  
  public static final int v_step_indicate_line_top = 2131363621;
  
  public static final int v_touch_layer = 2131363624;
  
  public static final int view_offset_helper = 2131363633;
  
  /**
   * The three view_tree constants are consecutive, 2131363636 to 2131363638. view_offset_helper
   * sits three below at 2131363633, with two numbers between them that match no field.
   */
  public static final int view_tree_lifecycle_owner = 2131363636;
  
  public static final int view_tree_saved_state_registry_owner = 2131363637;
  
  public static final int view_tree_view_model_store_owner = 2131363638;
  
  public static final int visible = 2131363639;
  
  public static final int visible_removing_fragment_view_tag = 2131363640;
  
  public static final int wallet_btn = 2131363648;
  
  public static final int wallet_container_ll = 2131363649;
  
  public static final int wallet_tv = 2131363652;
  
  public static final int withinBounds = 2131363660;
  
  public static final int wrap = 2131363661;
  
  public static final int wrap_content = 2131363662;
  
  public static final int year = 2131363663;
  
  /**
   * zero_corner_chip is the last name and holds the largest value, 2131363664. Integer.MAX_VALUE
   * is 2147483647, 16119983 higher, so every value here fits in an int without widening.
   */
  public static final int zero_corner_chip = 2131363664;
}
