/*
 * Holds resource identifiers as int constants, grouped by resource kind into nested holder
 * classes, each closed to instantiation by a private constructor. Every field is a compile-time
 * constant, so Java copies its value into each class that reads it, and a changed value only
 * reaches those classes after they are recompiled. The styleable holder pairs arrays of attribute
 * IDs with index constants into those arrays, and many array entries repeat values declared in the
 * attr holder, so the two groups must change together. No code here reads or changes any value.
 */
package ru.meldator.caltalio.journal;

public final class R_2 {
    /**
     * The outer class is used only through its static nested holders, so its constructor is
     * private and it is never instantiated from outside.
     */
    private R_2() {}

    public static final class anim {
        /**
         * Sole animation ID here; like every constant in this file it is an opaque identifier
         * handed to resource lookups, not a quantity to do arithmetic with.
         */
        public static final int fragment_fast_out_extra_slow_in = 2130772000;

        private anim() {}
    }

    public static final class attr {
        /**
         * Same value as ColorStateListItem[3] in the styleable holder, which is why
         * ColorStateListItem_alpha is 3; changing one value without the other breaks reading this
         * attribute through that array.
         */
        public static final int alpha = 2130968626;
        /**
         * fontProviderAuthority through fontProviderQuery equal FontFamily[0], [1], [3], [4], [5]
         * and [6]; FontFamily[2] and FontFamily[7] have no constant in this holder.
         */
        public static final int fontProviderAuthority = 2130969108;
        public static final int fontProviderCerts = 2130969109;
        public static final int fontProviderFetchStrategy = 2130969111;
        public static final int fontProviderFetchTimeout = 2130969112;
        public static final int fontProviderPackage = 2130969113;
        public static final int fontProviderQuery = 2130969114;
        public static final int fontVariationSettings = 2130969117;
        /**
         * font, fontStyle, fontVariationSettings, fontWeight and ttcIndex equal FontFamilyFont[5]
         * to FontFamilyFont[9]; their declaration order here differs from array order, which is
         * harmless because only the values are compared.
         */
        public static final int font = 2130969106;
        public static final int fontStyle = 2130969116;
        public static final int fontWeight = 2130969118;
        public static final int ttcIndex = 2130969863;

        private attr() {}
    }

    public static final class color {
        /**
         * Colour IDs; notification_icon_bg_color is declared after two larger values, so position
         * within the holder says nothing about value order.
         */
        public static final int notification_action_color_filter = 2131100496;

        public static final int ripple_material_light = 2131100533;
        public static final int secondary_text_default_material_light = 2131100537;

        public static final int notification_icon_bg_color = 2131100499;

        private color() {}
    }

    public static final class dimen {
        /**
         * compat_* IDs happen to run consecutively from 2131165279 to 2131165285 and
         * notification_* IDs from 2131166001 to 2131166015, but callers must not step from one ID
         * to the next by adding one, since nothing here guarantees that layout.
         */
        public static final int compat_button_inset_horizontal_material = 2131165279;
        public static final int compat_button_inset_vertical_material = 2131165280;
        public static final int compat_button_padding_horizontal_material = 2131165281;
        public static final int compat_button_padding_vertical_material = 2131165282;
        public static final int compat_control_corner_material = 2131165283;
        public static final int compat_notification_large_icon_max_height = 2131165284;
        public static final int compat_notification_large_icon_max_width = 2131165285;

        public static final int notification_action_icon_size = 2131166001;

        public static final int notification_action_text_size = 2131166002;
        public static final int notification_big_circle_margin = 2131166003;
        public static final int notification_content_margin_start = 2131166004;
        public static final int notification_large_icon_height = 2131166005;
        public static final int notification_large_icon_width = 2131166006;
        public static final int notification_main_column_padding_top = 2131166007;
        public static final int notification_media_narrow_margin = 2131166008;
        public static final int notification_right_icon_size = 2131166009;
        public static final int notification_right_side_padding_top = 2131166010;
        public static final int notification_small_icon_background_padding = 2131166011;
        public static final int notification_small_icon_size_as_large = 2131166012;
        public static final int notification_subtext_size = 2131166013;
        public static final int notification_top_pad = 2131166014;
        public static final int notification_top_pad_large_text = 2131166015;

        private dimen() {}
    }

    public static final class drawable {
        /**
         * Drawable IDs; 2131231335 and 2131231336 are declared after larger values and 2131231338
         * has no entry, so the set is neither ordered nor a dense range.
         */
        public static final int notification_action_background = 2131231330;

        public static final int notification_bg = 2131231331;
        public static final int notification_bg_low = 2131231332;
        public static final int notification_bg_low_normal = 2131231333;
        public static final int notification_bg_low_pressed = 2131231334;

        public static final int notification_icon_background = 2131231337;

        public static final int notification_template_icon_low_bg = 2131231340;
        public static final int notification_tile_bg = 2131231341;
        public static final int notify_panel_notification_icon_bg = 2131231342;

        public static final int notification_bg_normal = 2131231335;
        public static final int notification_bg_normal_pressed = 2131231336;
        public static final int notification_template_icon_bg = 2131231339;

        private drawable() {}
    }


    public static final class id {
        public static final int accessibility_action_clickable_span = 2131296283;
        /**
         * The numbered custom-action IDs rise in the text order of their names, not numeric order:
         * _0 is 2131296284, _1 is 2131296285, _10 is 2131296286 and _2 is 2131296296, so the ID
         * for action N cannot be found by adding N to _0.
         */
        public static final int accessibility_custom_action_0 = 2131296284;
        public static final int accessibility_custom_action_1 = 2131296285;
        public static final int accessibility_custom_action_10 = 2131296286;
        public static final int accessibility_custom_action_11 = 2131296287;
        public static final int accessibility_custom_action_12 = 2131296288;
        public static final int accessibility_custom_action_13 = 2131296289;
        public static final int accessibility_custom_action_14 = 2131296290;
        public static final int accessibility_custom_action_15 = 2131296291;
        public static final int accessibility_custom_action_16 = 2131296292;
        public static final int accessibility_custom_action_17 = 2131296293;
        public static final int accessibility_custom_action_18 = 2131296294;
        public static final int accessibility_custom_action_19 = 2131296295;
        public static final int accessibility_custom_action_2 = 2131296296;
        public static final int accessibility_custom_action_20 = 2131296297;
        public static final int accessibility_custom_action_21 = 2131296298;
        public static final int accessibility_custom_action_22 = 2131296299;
        public static final int accessibility_custom_action_23 = 2131296300;
        public static final int accessibility_custom_action_24 = 2131296301;
        public static final int accessibility_custom_action_25 = 2131296302;
        public static final int accessibility_custom_action_26 = 2131296303;
        public static final int accessibility_custom_action_27 = 2131296304;
        public static final int accessibility_custom_action_28 = 2131296305;
        public static final int accessibility_custom_action_29 = 2131296306;
        public static final int accessibility_custom_action_3 = 2131296307;
        public static final int accessibility_custom_action_30 = 2131296308;
        public static final int accessibility_custom_action_31 = 2131296309;
        public static final int accessibility_custom_action_4 = 2131296310;
        public static final int accessibility_custom_action_5 = 2131296311;
        public static final int accessibility_custom_action_6 = 2131296312;
        public static final int accessibility_custom_action_7 = 2131296313;
        public static final int accessibility_custom_action_8 = 2131296314;
        public static final int accessibility_custom_action_9 = 2131296315;
        /**
         * Values in this holder leave gaps, for example 2131296332 to 2131296334 between
         * action_container and action_divider, so IDs are looked up by name and never derived.
         */
        public static final int action_container = 2131296331;
        public static final int action_divider = 2131296335;

        public static final int action_image = 2131296337;

        public static final int action_text = 2131296356;
        public static final int actions = 2131296357;

        public static final int async = 2131296407;
        public static final int blocking = 2131296422;
        public static final int chronometer = 2131296487;
        public static final int dialog_button = 2131296586;
        public static final int forever = 2131296682;
        public static final int fragment_container_view_tag = 2131296683;
        public static final int icon = 2131296738;
        public static final int icon_group = 2131296740;
        public static final int info = 2131296767;
        public static final int italic = 2131296789;
        public static final int line1 = 2131296834;
        public static final int line3 = 2131296835;
        public static final int normal = 2131296972;
        public static final int notification_background = 2131296980;
        public static final int notification_main_column = 2131296981;
        public static final int notification_main_column_container = 2131296982;
        public static final int right_icon = 2131297118;
        public static final int right_side = 2131297120;

        /**
         * tag_accessibility_actions, declared last at 2131297236, is one below
         * tag_accessibility_clickable_spans, again showing that declaration order is not value
         * order.
         */
        public static final int tag_accessibility_clickable_spans = 2131297237;
        public static final int tag_accessibility_heading = 2131297238;
        public static final int tag_accessibility_pane_title = 2131297239;

        public static final int tag_screen_reader_focusable = 2131297243;
        public static final int tag_transition_group = 2131297245;
        public static final int tag_unhandled_key_event_manager = 2131297246;
        public static final int tag_unhandled_key_listeners = 2131297247;
        public static final int text = 2131297253;
        public static final int text2 = 2131297254;
        public static final int time = 2131297288;
        public static final int title = 2131297294;
        /**
         * view_tree_lifecycle_owner and view_tree_saved_state_registry_owner differ by two, with
         * 2131297361 unused here.
         */
        public static final int view_tree_lifecycle_owner = 2131297360;
        public static final int view_tree_saved_state_registry_owner = 2131297362;
        public static final int view_tree_view_model_store_owner = 2131297363;
        public static final int visible_removing_fragment_view_tag = 2131297365;

        public static final int tag_accessibility_actions = 2131297236;

        private id() {}
    }

    public static final class integer {
        /**
         * The constant identifies an integer resource; it is not the number that resource holds.
         */
        public static final int status_bar_notification_info_maxnum = 2131361872;

        private integer() {}
    }

    public static final class layout {
        /**
         * Layout IDs; each value must match the resource table built with the app, otherwise a
         * lookup finds the wrong entry or none.
         */
        public static final int custom_dialog = 2131492915;
        public static final int notification_action = 2131493060;
        public static final int notification_action_tombstone = 2131493061;
        public static final int notification_template_custom_big = 2131493068;
        public static final int notification_template_icon_group = 2131493069;
        public static final int notification_template_part_chronometer = 2131493073;
        public static final int notification_template_part_time = 2131493074;

        private layout() {}
    }

    public static final class string {
        /**
         * String IDs only; the text itself lives in the resource table, not in this class.
         */
        public static final int app_name = 2131951670;
        public static final int androidx_startup = 2131951667;
        public static final int status_bar_notification_info_overflow = 2131952511;

        /**
         * event_title_* IDs skip values such as 2131952029, 2131952033 and 2131952034, so they do
         * not form a consecutive run.
         */
        public static final int event_title_application_started = 2131952027;
        public static final int event_title_coordinator_connected = 2131952028;
        public static final int event_title_keys_removed = 2131952030;
        public static final int event_title_keys_update_installed = 2131952031;
        public static final int event_title_keys_update_received = 2131952032;
        public static final int event_title_power_save_mode_off = 2131952035;
        public static final int event_title_power_save_mode_on = 2131952036;
        public static final int event_title_profile_changed = 2131952037;
        public static final int event_title_push_received = 2131952038;
        public static final int event_title_report_error = 2131952039;
        public static final int event_title_start_configure = 2131952041;
        public static final int event_title_start_vpn = 2131952042;
        public static final int event_title_start_vpn_request_auto = 2131952044;
        public static final int event_title_start_vpn_request_user = 2131952045;
        public static final int event_title_stop_vpn_request_user = 2131952047;
        public static final int event_title_unmerge_finished = 2131952051;
        public static final int event_title_vpn_established = 2131952057;
        public static final int event_title_vpn_start_complete = 2131952058;
        public static final int event_title_vpn_stop_complete = 2131952059;

        private string() {}
    }

    public static final class style {
        /**
         * Style IDs; TextAppearance_Compat_Notification_Line2 at 2132017700 is declared after
         * TextAppearance_Compat_Notification_Time at 2132017703, so these are not in value order
         * either.
         */
        public static final int TextAppearance_Compat_Notification = 2132017697;
        public static final int TextAppearance_Compat_Notification_Info = 2132017698;

        public static final int TextAppearance_Compat_Notification_Time = 2132017703;

        public static final int TextAppearance_Compat_Notification_Line2 = 2132017700;
        public static final int TextAppearance_Compat_Notification_Title = 2132017705;
        public static final int Widget_Compat_NotificationActionContainer = 2132018091;
        public static final int Widget_Compat_NotificationActionText = 2132018092;

        private style() {}
    }

    /**
     * An array lists attribute IDs to request, and each value read back is located by the index
     * constant sharing the array's prefix; inserting an entry into an array shifts every later
     * index, and those constants must then be renumbered to match.
     */
    public static final class styleable {
        /**
         * Worked check: ColorStateListItem_alpha is 3, ColorStateListItem[3] is 2130968626, and
         * that equals attr.alpha.
         */
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_lStar = 4;
        /**
         * Entries are stored in ascending order; ColorStateListItem[4], 2130969227, has no
         * matching constant in the attr holder.
         */
        public static final int[] ColorStateListItem = {
                16843173, 16843551, 16844359,
                2130968626, 2130969227
        };

        /**
         * The android_* and unprefixed entries are separate slots, for example android_fontWeight
         * at 1 and fontWeight at 8, so each is read by its own index.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095,
                16844143, 16844144,
                2130969106, 2130969116, 2130969117, 2130969118,
                2130969863
        };

        /**
         * Indexes are valid only with their own array: 16842961 is FragmentContainerView[1], so
         * FragmentContainerView_android_tag is 1, while the same value is Fragment[2] and
         * Fragment_android_tag is 2.
         */
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int[] FragmentContainerView = {
                16842755, 16842961
        };

        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_tag = 2;
        public static final int[] Fragment = {
                16842755,
                16842960, 16842961
        };


        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        /**
         * Eight entries match the eight index constants 0 to 7 above, and every value except those
         * at indexes 2 and 7 is declared in the attr holder.
         */
        public static final int[] FontFamily = {
                2130969108,
                2130969109,
                2130969110,
                2130969111,
                2130969112,
                2130969113,
                2130969114,
                2130969115
        };

        /**
         * GradientColorItem[0] repeats ColorStateListItem[0], 16843173, so one attribute can sit
         * in several arrays, each time with its own index constant.
         */
        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {
                16843173, 16844052
        };

        /**
         * Twelve attribute IDs with indexes 0 to 11; indexes follow ascending value, not start,
         * center and end grouping, which is why centerColor is 7 while centerX is 3.
         */
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_type = 2;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int[] GradientColor = {
                16843165, 16843166,
                16843169, 16843170, 16843171,
                16843172, 16843265,
                16843275, 16844048,
                16844049, 16844050, 16844051
        };

        /**
         * Private like every other holder's constructor, keeping the group static-only.
         */
        private styleable() {}
    }
}
