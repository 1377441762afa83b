package ru.meldator.caltalio.regsys;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fragment_fast_out_extra_slow_in = 0x7f010020;

    private anim() {}
  }

  public static final class attr {
    public static final int alpha = 0x7f040032;

    public static final int font = 0x7f040212;

    public static final int fontProviderAuthority = 0x7f040214;

    public static final int fontProviderCerts = 0x7f040215;

    public static final int fontProviderFetchStrategy = 0x7f040217;

    public static final int fontProviderFetchTimeout = 0x7f040218;

    public static final int fontProviderPackage = 0x7f040219;

    public static final int fontProviderQuery = 0x7f04021a;

    public static final int fontStyle = 0x7f04021c;

    public static final int fontVariationSettings = 0x7f04021d;

    public static final int fontWeight = 0x7f04021e;

    public static final int ttcIndex = 0x7f040507;

    private attr() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f060350;

    public static final int notification_icon_bg_color = 0x7f060353;

    public static final int ripple_material_light = 0x7f060375;

    public static final int secondary_text_default_material_light = 0x7f060379;

    private color() {}
  }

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

  public static final class drawable {
    public static final int notification_action_background = 0x7f080262;

    public static final int notification_bg = 0x7f080263;

    public static final int notification_bg_low = 0x7f080264;

    public static final int notification_bg_low_normal = 0x7f080265;

    public static final int notification_bg_low_pressed = 0x7f080266;

    public static final int notification_bg_normal = 0x7f080267;

    public static final int notification_bg_normal_pressed = 0x7f080268;

    public static final int notification_icon_background = 0x7f080269;

    public static final int notification_template_icon_bg = 0x7f08026b;

    public static final int notification_template_icon_low_bg = 0x7f08026c;

    public static final int notification_tile_bg = 0x7f08026d;

    public static final int notify_panel_notification_icon_bg = 0x7f08026e;

    private drawable() {}
  }

  public static final class id {
    public static final int accessibility_action_clickable_span = 0x7f09001b;

    public static final int accessibility_custom_action_0 = 0x7f09001c;

    public static final int accessibility_custom_action_1 = 0x7f09001d;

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

    public static final int forever = 0x7f0901aa;

    public static final int fragment_container_view_tag = 0x7f0901ab;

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

    public static final int tag_accessibility_actions = 0x7f0903d4;

    public static final int tag_accessibility_clickable_spans = 0x7f0903d5;

    public static final int tag_accessibility_heading = 0x7f0903d6;

    public static final int tag_accessibility_pane_title = 0x7f0903d7;

    public static final int tag_screen_reader_focusable = 0x7f0903db;

    public static final int tag_transition_group = 0x7f0903dd;

    public static final int tag_unhandled_key_event_manager = 0x7f0903de;

    public static final int tag_unhandled_key_listeners = 0x7f0903df;

    public static final int text = 0x7f0903e5;

    public static final int text2 = 0x7f0903e6;

    public static final int time = 0x7f090408;

    public static final int title = 0x7f09040e;

    public static final int view_tree_lifecycle_owner = 0x7f090450;

    public static final int view_tree_saved_state_registry_owner = 0x7f090452;

    public static final int view_tree_view_model_store_owner = 0x7f090453;

    public static final int visible_removing_fragment_view_tag = 0x7f090455;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0050;

    private integer() {}
  }

  public static final class layout {
    public static final int custom_dialog = 0x7f0c0033;

    public static final int notification_action = 0x7f0c00c4;

    public static final int notification_action_tombstone = 0x7f0c00c5;

    public static final int notification_template_custom_big = 0x7f0c00cc;

    public static final int notification_template_icon_group = 0x7f0c00cd;

    public static final int notification_template_part_chronometer = 0x7f0c00d1;

    public static final int notification_template_part_time = 0x7f0c00d2;

    private layout() {}
  }

  public static final class string {
    public static final int androidx_startup = 0x7f130033;

    public static final int app_name = 0x7f130036;

    public static final int regsys_cert_serial_number_android = 0x7f13030a;

    public static final int regsys_hash_alg;

    public static final int regsys_server;

    public static final int regsys_test_serial_number_android;

    public static final int status_bar_notification_info_overflow = 0x7f13037f;

    static {
            regsys_hash_alg = 0x7f130312;

            regsys_server = 0x7f13031a;

            regsys_test_serial_number_android = 0x7f13031b;

    }

    private string() {}
  }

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

  public static final class styleable {
    public static final int[] ColorStateListItem = new int[] {
      0x10101a5,
      0x101031f,
      0x1010647,
      0x7f040032,
      0x7f04028b
    };

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] FontFamily = new int[] {
      0x7f040214,
      0x7f040215,
      0x7f040216,
      0x7f040217,
      0x7f040218,
      0x7f040219,
      0x7f04021a,
      0x7f04021b
    };

    public static final int[] FontFamilyFont = new int[] {
      0x1010532,
      0x1010533,
      0x101053f,
      0x101056f,
      0x1010570,
      0x7f040212,
      0x7f04021c,
      0x7f04021d,
      0x7f04021e,
      0x7f040507
    };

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

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] Fragment = new int[] {
      0x1010003,
      0x10100d0,
      0x10100d1
    };

    public static final int[] FragmentContainerView = new int[] {
      0x1010003,
      0x10100d1
    };

    public static final int FragmentContainerView_android_name = 0;

    public static final int FragmentContainerView_android_tag = 1;

    public static final int Fragment_android_id = 1;

    public static final int Fragment_android_name = 0;

    public static final int Fragment_android_tag = 2;

    public static final int[] GradientColor = new int[] {
      0x101019d,
      0x101019e,
      0x10101a1,
      0x10101a2,
      0x10101a3,
      0x10101a4,
      0x1010201,
      0x101020b,
      0x1010510,
      0x1010511,
      0x1010512,
      0x1010513
    };

    public static final int[] GradientColorItem = new int[] {
      0x10101a5,
      0x1010514
    };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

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

    private styleable() {}
  }
}
