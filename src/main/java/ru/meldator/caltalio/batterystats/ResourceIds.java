/*
 * Holds integer resource identifiers as constants, grouped by resource kind into nested holders
 * for attributes, colors, dimensions, drawables, view ids, integers, layouts, strings, styles and
 * styleables. Every holder has a private constructor, so the values are only read as static
 * fields. The styleable holder ties the others together: its int arrays list attribute ids, and
 * its int constants give positions in those arrays. Each field is a static final int set from a
 * literal, so Java inlines it into code compiled against it, and a changed value takes effect
 * there only after recompiling.
 */
package ru.meldator.caltalio.batterystats;

/**
 * Final with a private constructor, so the class serves only as a namespace for its nested
 * holders.
 */
public final class ResourceIds {

  private ResourceIds() {}

  /**
   * Every attribute id here shares the high bits 0x7f04, and values grow with the alphabetical
   * order of the names, from alpha at 0x7f040032 to ttcIndex at 0x7f040507. Several of these
   * values reappear inside the styleable arrays, so changing one here without the matching array
   * entry makes the two disagree.
   */
  public static final class attr {

    /**
     * Equal to the entry at index 3 of styleable.ColorStateListItem, which is why
     * ColorStateListItem_alpha is 3.
     */
    public static final int alpha = 0x7f040032;
    public static final int font = 0x7f040212;
    /**
     * fontProviderAuthority through fontProviderSystemFontFamily are eight consecutive values,
     * 0x7f040214 to 0x7f04021b, and form the whole styleable.FontFamily array in this order,
     * indexes 0 to 7.
     */
    public static final int fontProviderAuthority = 0x7f040214;
    public static final int fontProviderCerts = 0x7f040215;
    public static final int fontProviderFallbackQuery = 0x7f040216;
    public static final int fontProviderFetchStrategy = 0x7f040217;
    public static final int fontProviderFetchTimeout = 0x7f040218;
    public static final int fontProviderPackage = 0x7f040219;
    public static final int fontProviderQuery = 0x7f04021a;
    public static final int fontProviderSystemFontFamily = 0x7f04021b;
    /**
     * fontStyle, fontVariationSettings and fontWeight (0x7f04021c to 0x7f04021e) sit at indexes 6
     * to 8 of styleable.FontFamilyFont, after font at 5 and before ttcIndex at 9.
     */
    public static final int fontStyle = 0x7f04021c;
    public static final int fontVariationSettings = 0x7f04021d;
    public static final int fontWeight = 0x7f04021e;
    public static final int lStar = 0x7f04028b;
    public static final int nestedScrollViewStyle = 0x7f040382;
    /**
     * These two values make up styleable.Capability in this order, matching
     * Capability_queryPatterns = 0 and Capability_shortcutMatchRequired = 1.
     */
    public static final int queryPatterns = 0x7f0403c8;
    public static final int shortcutMatchRequired = 0x7f0403fe;
    public static final int ttcIndex = 0x7f040507;

    private attr() {}
  }

  /**
   * Color ids share the high bits 0x7f06, but the values are not contiguous: 0x7f06003b is
   * followed by 0x7f060350, so no id can be derived by counting from a neighbour.
   */
  public static final class color {

    public static final int androidx_core_ripple_material_light = 0x7f06001e;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001f;
    public static final int call_notification_answer_color = 0x7f06003a;
    public static final int call_notification_decline_color = 0x7f06003b;
    public static final int notification_action_color_filter = 0x7f060350;
    public static final int notification_icon_bg_color = 0x7f060353;

    private color() {}
  }

  /**
   * Dimension ids share the high bits 0x7f07; the notification_ entries from 0x7f070331 to
   * 0x7f07033f are fifteen consecutive values in name order.
   */
  public static final class dimen {

    public static final int compat_button_inset_horizontal_material = 0x7f07005f;
    public static final int compat_button_inset_vertical_material = 0x7f070060;
    public static final int compat_button_padding_horizontal_material = 0x7f070061;
    public static final int compat_button_padding_vertical_material = 0x7f070062;
    public static final int compat_control_corner_material = 0x7f070063;
    public static final int compat_notification_large_icon_max_height = 0x7f070064;
    public static final int compat_notification_large_icon_max_width = 0x7f070065;
    public static final int notification_action_icon_size = 0x7f070331;
    public static final int notification_action_text_size = 0x7f070332;
    public static final int notification_big_circle_margin = 0x7f070333;
    public static final int notification_content_margin_start = 0x7f070334;
    public static final int notification_large_icon_height = 0x7f070335;
    public static final int notification_large_icon_width = 0x7f070336;
    public static final int notification_main_column_padding_top = 0x7f070337;
    public static final int notification_media_narrow_margin = 0x7f070338;
    public static final int notification_right_icon_size = 0x7f070339;
    public static final int notification_right_side_padding_top = 0x7f07033a;
    public static final int notification_small_icon_background_padding = 0x7f07033b;
    public static final int notification_small_icon_size_as_large = 0x7f07033c;
    public static final int notification_subtext_size = 0x7f07033d;
    public static final int notification_top_pad = 0x7f07033e;
    public static final int notification_top_pad_large_text = 0x7f07033f;

    private dimen() {}
  }

  /**
   * Drawable ids share the high bits 0x7f08; the six ic_call_ entries run from 0x7f080185 to
   * 0x7f08018a and the thirteen notification entries from 0x7f080262 to 0x7f08026e.
   */
  public static final class drawable {

    public static final int ic_call_answer = 0x7f080185;
    public static final int ic_call_answer_low = 0x7f080186;
    public static final int ic_call_answer_video = 0x7f080187;
    public static final int ic_call_answer_video_low = 0x7f080188;
    public static final int ic_call_decline = 0x7f080189;
    public static final int ic_call_decline_low = 0x7f08018a;
    public static final int notification_action_background = 0x7f080262;
    public static final int notification_bg = 0x7f080263;
    public static final int notification_bg_low = 0x7f080264;
    public static final int notification_bg_low_normal = 0x7f080265;
    public static final int notification_bg_low_pressed = 0x7f080266;
    public static final int notification_bg_normal = 0x7f080267;
    public static final int notification_bg_normal_pressed = 0x7f080268;
    public static final int notification_icon_background = 0x7f080269;
    public static final int notification_oversize_large_icon_bg = 0x7f08026a;
    public static final int notification_template_icon_bg = 0x7f08026b;
    public static final int notification_template_icon_low_bg = 0x7f08026c;
    public static final int notification_tile_bg = 0x7f08026d;
    public static final int notify_panel_notification_icon_bg = 0x7f08026e;

    private drawable() {}
  }

  /**
   * View and tag ids share the high bits 0x7f09 and ascend with the names sorted as text, not as
   * numbers.
   */
  public static final class id {

    public static final int accessibility_action_clickable_span = 0x7f09001b;
    public static final int accessibility_custom_action_0 = 0x7f09001c;
    public static final int accessibility_custom_action_1 = 0x7f09001d;
    /**
     * Text order puts _10 right after _1, so 0x7f09001e is one above _1; likewise _2 (0x7f090028)
     * follows _19, not _1.
     */
    public static final int accessibility_custom_action_10 = 0x7f09001e;
    public static final int accessibility_custom_action_11 = 0x7f09001f;
    public static final int accessibility_custom_action_12 = 0x7f090020;
    public static final int accessibility_custom_action_13 = 0x7f090021;
    public static final int accessibility_custom_action_14 = 0x7f090022;
    public static final int accessibility_custom_action_15 = 0x7f090023;
    public static final int accessibility_custom_action_16 = 0x7f090024;
    public static final int accessibility_custom_action_17 = 0x7f090025;
    public static final int accessibility_custom_action_18 = 0x7f090026;
    public static final int accessibility_custom_action_19 = 0x7f090027;
    public static final int accessibility_custom_action_2 = 0x7f090028;
    public static final int accessibility_custom_action_20 = 0x7f090029;
    public static final int accessibility_custom_action_21 = 0x7f09002a;
    public static final int accessibility_custom_action_22 = 0x7f09002b;
    public static final int accessibility_custom_action_23 = 0x7f09002c;
    public static final int accessibility_custom_action_24 = 0x7f09002d;
    public static final int accessibility_custom_action_25 = 0x7f09002e;
    public static final int accessibility_custom_action_26 = 0x7f09002f;
    public static final int accessibility_custom_action_27 = 0x7f090030;
    public static final int accessibility_custom_action_28 = 0x7f090031;
    public static final int accessibility_custom_action_29 = 0x7f090032;
    public static final int accessibility_custom_action_3 = 0x7f090033;
    public static final int accessibility_custom_action_30 = 0x7f090034;
    public static final int accessibility_custom_action_31 = 0x7f090035;
    public static final int accessibility_custom_action_4 = 0x7f090036;
    public static final int accessibility_custom_action_5 = 0x7f090037;
    public static final int accessibility_custom_action_6 = 0x7f090038;
    public static final int accessibility_custom_action_7 = 0x7f090039;
    public static final int accessibility_custom_action_8 = 0x7f09003a;
    public static final int accessibility_custom_action_9 = 0x7f09003b;
    public static final int action_container = 0x7f09004b;
    public static final int action_divider = 0x7f09004f;
    public static final int action_image = 0x7f090051;
    public static final int action_text = 0x7f090064;
    public static final int actions = 0x7f090065;
    public static final int async = 0x7f090097;
    public static final int blocking = 0x7f0900a6;
    public static final int chronometer = 0x7f0900e7;
    public static final int dialog_button = 0x7f09014a;
    public static final int edit_text_id = 0x7f090180;
    public static final int forever = 0x7f0901aa;
    public static final int hide_ime_id = 0x7f0901c7;
    public static final int icon = 0x7f0901e2;
    public static final int icon_group = 0x7f0901e4;
    public static final int info = 0x7f0901ff;
    public static final int italic = 0x7f090215;
    public static final int line1 = 0x7f090242;
    public static final int line3 = 0x7f090243;
    public static final int normal = 0x7f0902cc;
    public static final int notification_background = 0x7f0902d4;
    public static final int notification_main_column = 0x7f0902d5;
    public static final int notification_main_column_container = 0x7f0902d6;
    public static final int right_icon = 0x7f09035e;
    public static final int right_side = 0x7f090360;
    /**
     * The tag_ entries form the consecutive run 0x7f0903d4 to 0x7f0903e0, thirteen values in name
     * order.
     */
    public static final int tag_accessibility_actions = 0x7f0903d4;
    public static final int tag_accessibility_clickable_spans = 0x7f0903d5;
    public static final int tag_accessibility_heading = 0x7f0903d6;
    public static final int tag_accessibility_pane_title = 0x7f0903d7;
    public static final int tag_on_apply_window_listener = 0x7f0903d8;
    public static final int tag_on_receive_content_listener = 0x7f0903d9;
    public static final int tag_on_receive_content_mime_types = 0x7f0903da;
    public static final int tag_screen_reader_focusable = 0x7f0903db;
    public static final int tag_state_description = 0x7f0903dc;
    public static final int tag_transition_group = 0x7f0903dd;
    public static final int tag_unhandled_key_event_manager = 0x7f0903de;
    public static final int tag_unhandled_key_listeners = 0x7f0903df;
    public static final int tag_window_insets_animation_callback = 0x7f0903e0;
    public static final int text = 0x7f0903e5;
    public static final int text2 = 0x7f0903e6;
    public static final int time = 0x7f090408;
    public static final int title = 0x7f09040e;
    public static final int view_tree_lifecycle_owner = 0x7f090450;

    private id() {}
  }

  /**
   * A single integer resource id, with the high bits 0x7f0a.
   */
  public static final class integer {

    public static final int status_bar_notification_info_maxnum = 0x7f0a0050;

    private integer() {}
  }

  /**
   * Layout ids share the high bits 0x7f0c; 0x7f0c00cd is followed by 0x7f0c00d1, so neighbouring
   * names need not have neighbouring values.
   */
  public static final class layout {

    public static final int custom_dialog = 0x7f0c0033;
    public static final int ime_base_split_test_activity = 0x7f0c0073;
    public static final int ime_secondary_split_test_activity = 0x7f0c0074;
    public static final int notification_action = 0x7f0c00c4;
    public static final int notification_action_tombstone = 0x7f0c00c5;
    public static final int notification_template_custom_big = 0x7f0c00cc;
    public static final int notification_template_icon_group = 0x7f0c00cd;
    public static final int notification_template_part_chronometer = 0x7f0c00d1;
    public static final int notification_template_part_time = 0x7f0c00d2;

    private layout() {}
  }

  /**
   * String ids share the high bits 0x7f13; the seven call_notification_ entries run consecutively
   * from 0x7f13006e to 0x7f130074.
   */
  public static final class string {

    public static final int call_notification_answer_action = 0x7f13006e;
    public static final int call_notification_answer_video_action = 0x7f13006f;
    public static final int call_notification_decline_action = 0x7f130070;
    public static final int call_notification_hang_up_action = 0x7f130071;
    public static final int call_notification_incoming_text = 0x7f130072;
    public static final int call_notification_ongoing_text = 0x7f130073;
    public static final int call_notification_screening_text = 0x7f130074;
    public static final int status_bar_notification_info_overflow = 0x7f13037f;

    private string() {}
  }

  /**
   * Style ids share the high bits 0x7f14, with gaps such as 0x7f140222 to 0x7f140224 between
   * neighbours.
   */
  public static final class style {

    public static final int TextAppearance_Compat_Notification = 0x7f140221;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f140222;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f140224;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f140227;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f140229;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1403ab;
    public static final int Widget_Compat_NotificationActionText = 0x7f1403ac;

    private style() {}
  }

  /**
   * Two kinds of members: int arrays listing attribute ids in ascending numeric order, and int
   * constants named Array_attribute giving the position of that attribute in the array named
   * Array. Moving an array entry therefore means changing its index constant with it.
   */
  public static final class styleable {

    public static final int Capability_queryPatterns = 0;
    public static final int Capability_shortcutMatchRequired = 1;
    /**
     * The index constants are listed alphabetically, not by position: ColorStateListItem_alpha is
     * 3 while android_alpha on the next line is 1. The android_ indexes point at the 0x0101
     * entries at the front of the array; alpha and lStar point at the entries equal to attr.alpha
     * and attr.lStar.
     */
    public static final int ColorStateListItem_alpha = 3;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_lStar = 2;
    public static final int ColorStateListItem_lStar = 4;
    /**
     * Positions 0 to 4 of FontFamilyFont hold 0x0101 entries and 5 to 9 hold the matching attr
     * values, each name once per group, e.g. android_fontWeight is 1 and fontWeight is 8.
     */
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    /**
     * Indexes 0 to 7 follow the array exactly: FontFamily_fontProviderFetchTimeout = 4 points at
     * 0x7f040218, equal to attr.fontProviderFetchTimeout.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFallbackQuery = 2;
    public static final int FontFamily_fontProviderFetchStrategy = 3;
    public static final int FontFamily_fontProviderFetchTimeout = 4;
    public static final int FontFamily_fontProviderPackage = 5;
    public static final int FontFamily_fontProviderQuery = 6;
    public static final int FontFamily_fontProviderSystemFontFamily = 7;
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
    /**
     * The twelve GradientColor indexes 0 to 11 are each used once, covering the whole array;
     * alphabetical listing puts centerColor 7 before centerX 3.
     */
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] Capability = {
      0x7f0403c8, 0x7f0403fe,
    };
    /**
     * Index 0 holds the same value as index 0 of GradientColorItem, which is why both
     * android_color indexes are 0.
     */
    public static final int[] ColorStateListItem = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040032, 0x7f04028b,
    };
    public static final int[] FontFamily = {
      0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217,
      0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b,
    };
    /**
     * Ten entries, indexes 0 to 9; the last five equal attr.font, fontStyle,
     * fontVariationSettings, fontWeight and ttcIndex.
     */
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
      0x7f040212, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f040507,
    };
    /**
     * Twelve entries with the 0x0101 high bits, none equal to an attr constant here.
     */
    public static final int[] GradientColor = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3,
      0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
      0x01010512, 0x01010513,
    };
    /**
     * Two entries, read through GradientColorItem_android_color = 0 and
     * GradientColorItem_android_offset = 1.
     */
    public static final int[] GradientColorItem = {
      0x010101a5, 0x01010514,
    };

    private styleable() {}
  }
}
