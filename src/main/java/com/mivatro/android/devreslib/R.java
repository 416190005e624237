package com.mivatro.android.devreslib;

public final class R {

    public static final class color {
        public static final int black = 2131558414;
        public static final int black1 = 2131558415;
        public static final int black2 = 2131558416;
        public static final int black3 = 2131558417;
        public static final int blue = 2131558418;
        public static final int dialog_with_edittext = 2131558470;
        public static final int divider_color_light = 2131558477;
        public static final int gray = 2131558498;
        public static final int grid_line_gray_color = 2131558499;
        public static final int light_black = 2131558509;
        public static final int line_gray_color = 2131558511;
        public static final int purple = 2131558553;
        public static final int red = 2131558570;
        public static final int text_black = 2131558614;
        public static final int text_blue = 2131558615;
        public static final int text_gray = 2131558618;
        public static final int text_greed = 2131558619;
        public static final int text_red = 2131558623;
        public static final int transparent = 2131558634;
        public static final int white = 2131558643;
        public static final int white_light_bg = 2131558644;
        public static final int yellow = 2131558650;
    }

    public static final class dimen {
        public static final int lib_text_size_sl = 2131230793;
        public static final int tab_height = 2131230798;
        public static final int tab_width = 2131230799;
        public static final int text_size_l = 2131230800;
        public static final int text_size_m = 2131230801;
        public static final int text_size_s = 2131230802;
        public static final int text_size_xl = 2131230803;
        public static final int text_size_xxl = 2131230804;
    }

    public static final class drawable {
        public static final int abc_list_longpressed_holo = 2130837539;
        public static final int abc_list_pressed_holo_dark = 2130837540;
        public static final int abc_list_pressed_holo_light = 2130837541;
        public static final int abc_list_selector_background_transition_holo_light = 2130837543;
        public static final int bg_corners_selector = 2130837570;
        public static final int bg_frame = 2130837572;
        public static final int bg_frame2 = 2130837573;
        public static final int bg_gray_corners_frame = 2130837574;
        public static final int bg_list_item_selector = 2130837575;
        public static final int bg_white_corners_frame = 2130837576;
        public static final int gray_line = 2130837664;
        public static final int ic_next_item = 2130837611;
        public static final int ic_red_point = 2130837612;
        public static final int ic_remove = 2130837613;
        public static final int ic_search = 2130837615;
        public static final int icon_back = 2130837616;
        public static final int list_selector_background_disabled_light = 2130837629;
        public static final int list_selector_background_focus = 2130837630;
        public static final int search_bg = 2130837652;
        public static final int title_bg_color = 2130837660;
        public static final int transparent = 2130837667;
        public static final int white_bg_with_corner = 2130837662;
    }

    public static final class id {
        public static final int pull_refresh_view = 2131624415;
        public static final int title_bar_left_btn = 2131623968;
        public static final int title_bar_left_layout = 2131623969;
        public static final int title_bar_left_point = 2131623970;
        public static final int title_bar_left_text = 2131623971;
        public static final int title_bar_right_btn = 2131623972;
        public static final int title_bar_right_layout = 2131623973;
        public static final int title_bar_right_point = 2131623974;
        public static final int title_bar_right_text = 2131623975;
        public static final int title_bar_title_show = 2131623976;
    }

    public static final class layout {
        public static final int layout_common_pullrefresh = 2130968693;
        public static final int layout_title_bar = 2130968695;
    }

    public static final class string {
        public static final int app_name = 2131165209;
        public static final int cancel = 2131165222;
        public static final int ok = 2131165257;
    }

    public static final class style {
        public static final int Custom_Dialog_Theme = 2131296435;
        public static final int Download_Progress_Dialog_Theme = 2131296437;
        public static final int Loading_Dialog_Theme = 2131296438;
        public static final int horizontal_divider = 2131296571;
        public static final int vertical_divider = 2131296575;
    }
}
