package com.talvonex.holdinglibrary;

public final class R {
    private R() {}

    public static final class attr {
        public static int font = 2130969009;
        public static int fontProviderAuthority = 2130969011;
        public static int fontProviderCerts = 2130969012;
        public static int fontProviderFetchStrategy = 2130969013;
        public static int fontProviderFetchTimeout = 2130969014;
        public static int fontProviderPackage = 2130969015;
        public static int fontProviderQuery = 2130969016;
        public static int fontStyle = 2130969018;
        public static int fontWeight = 2130969020;
        public static int hbl_animate_holding_view = 2130969034;
        public static int hbl_cancel_color = 2130969035;
        public static int hbl_cancel_icon = 2130969036;
        public static int hbl_cancel_offset = 2130969037;
        public static int hbl_color = 2130969038;
        public static int hbl_direction = 2130969039;
        public static int hbl_enabled = 2130969040;
        public static int hbl_holding_view = 2130969041;
        public static int hbl_icon = 2130969042;
        public static int hbl_offset_x = 2130969043;
        public static int hbl_offset_y = 2130969044;
        public static int hbl_radius = 2130969045;
        public static int hbl_second_alpha = 2130969046;
        public static int hbl_second_radius = 2130969047;

        private attr() {}
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099895;
        public static int notification_icon_bg_color = 2131099896;
        public static int ripple_material_light = 2131099913;
        public static int secondary_text_default_material_light = 2131099918;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165287;
        public static int compat_button_inset_vertical_material = 2131165288;
        public static int compat_button_padding_horizontal_material = 2131165289;
        public static int compat_button_padding_vertical_material = 2131165290;
        public static int compat_control_corner_material = 2131165291;
        public static int notification_action_icon_size = 2131165582;
        public static int notification_action_text_size = 2131165583;
        public static int notification_big_circle_margin = 2131165584;
        public static int notification_content_margin_start = 2131165585;
        public static int notification_large_icon_height = 2131165586;
        public static int notification_large_icon_width = 2131165587;
        public static int notification_main_column_padding_top = 2131165588;
        public static int notification_media_narrow_margin = 2131165589;
        public static int notification_right_icon_size = 2131165590;
        public static int notification_right_side_padding_top = 2131165591;
        public static int notification_small_icon_background_padding = 2131165592;
        public static int notification_small_icon_size_as_large = 2131165593;
        public static int notification_subtext_size = 2131165594;
        public static int notification_top_pad = 2131165595;
        public static int notification_top_pad_large_text = 2131165596;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231161;
        public static int notification_bg = 2131231162;
        public static int notification_bg_low = 2131231163;
        public static int notification_bg_low_normal = 2131231164;
        public static int notification_bg_low_pressed = 2131231165;
        public static int notification_bg_normal = 2131231166;
        public static int notification_bg_normal_pressed = 2131231167;
        public static int notification_icon_background = 2131231168;
        public static int notification_template_icon_bg = 2131231170;
        public static int notification_template_icon_low_bg = 2131231171;
        public static int notification_tile_bg = 2131231172;
        public static int notify_panel_notification_icon_bg = 2131231173;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131361861;
        public static int action_divider = 2131361863;
        public static int action_image = 2131361865;
        public static int action_text = 2131361874;
        public static int actions = 2131361877;
        public static int async = 2131361912;
        public static int blocking = 2131361937;
        public static int chronometer = 2131362023;
        public static int end = 2131362135;
        public static int forever = 2131362213;
        public static int icon = 2131362263;
        public static int icon_group = 2131362266;
        public static int info = 2131362279;
        public static int italic = 2131362285;
        public static int left = 2131362305;
        public static int line1 = 2131362312;
        public static int line3 = 2131362313;
        public static int normal = 2131362394;
        public static int notification_background = 2131362395;
        public static int notification_main_column = 2131362396;
        public static int notification_main_column_container = 2131362397;
        public static int right = 2131362481;
        public static int right_icon = 2131362487;
        public static int right_side = 2131362488;
        public static int start = 2131362560;
        public static int tag_transition_group = 2131362607;
        public static int text = 2131362618;
        public static int text2 = 2131362620;
        public static int time = 2131362651;
        public static int title = 2131362658;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427353;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131558653;
        public static int notification_action_tombstone = 2131558654;
        public static int notification_template_custom_big = 2131558662;
        public static int notification_template_icon_group = 2131558663;
        public static int notification_template_part_chronometer = 2131558667;
        public static int notification_template_part_time = 2131558668;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131887148;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952059;
        public static int TextAppearance_Compat_Notification_Info = 2131952060;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952062;
        public static int TextAppearance_Compat_Notification_Time = 2131952065;
        public static int TextAppearance_Compat_Notification_Title = 2131952067;
        public static int Widget_Compat_NotificationActionContainer = 2131952319;
        public static int Widget_Compat_NotificationActionText = 2131952320;

        private style() {}
    }

    public static final class styleable {
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamily = {2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016,
                2130969017};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969009, 2130969018,
                2130969019, 2130969020, 2130969665};
        public static int HoldingButtonLayout_hbl_animate_holding_view;
        public static int HoldingButtonLayout_hbl_cancel_color = 1;
        public static int HoldingButtonLayout_hbl_cancel_icon = 2;
        public static int HoldingButtonLayout_hbl_cancel_offset = 3;
        public static int HoldingButtonLayout_hbl_color = 4;
        public static int HoldingButtonLayout_hbl_direction = 5;
        public static int HoldingButtonLayout_hbl_enabled = 6;
        public static int HoldingButtonLayout_hbl_holding_view = 7;
        public static int HoldingButtonLayout_hbl_icon = 8;
        public static int HoldingButtonLayout_hbl_offset_x = 9;
        public static int HoldingButtonLayout_hbl_offset_y = 10;
        public static int HoldingButtonLayout_hbl_radius = 11;
        public static int HoldingButtonLayout_hbl_second_alpha = 12;
        public static int HoldingButtonLayout_hbl_second_radius = 13;
        public static int[] HoldingButtonLayout = {2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
                2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
                2130969047};

        private styleable() {}
    }
}
