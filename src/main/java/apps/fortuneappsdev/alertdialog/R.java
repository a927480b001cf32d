package apps.fortuneappsdev.alertdialog;

public final class R {
    public static final class array {
        public static final int colors = 0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0000;
        public static final int AppTheme = 0x7f0a0001;
        public static final int dialogTheme = 0x7f0a0003;
        public static final int themeDialog = 0x7f0a0002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int textsize_app = 0x7f080002;
    }
    public static final class drawable {
        public static final int button_background = 0x7f020004;
        public static final int ic_launcher = 0x7f02008d;
        public static final int save_background = 0x7f0200ac;
    }
    public static final class string {
        public static final int action_settings = 0x7f090002;
        public static final int app_name = 0x7f090000;
        public static final int are_you_sure = 0x7f090003;
        public static final int cancel_new = 0x7f090004;
        public static final int exit = 0x7f090005;
        public static final int exit_text = 0x7f090006;
        public static final int forutune_app_dev = 0x7f090008;
        public static final int hello_world = 0x7f090001;
        public static final int more_apps = 0x7f090007;
    }
    public static final class anim {
        public static final int button_animation = 0x7f040000;
        public static final int zoom_in_zoom_out = 0x7f040004;
    }
    public static final class color {
        public static final int color_1 = 0x7f070003;
        public static final int color_2 = 0x7f070004;
        public static final int color_3 = 0x7f070005;
        public static final int color_background_text = 0x7f070006;
        public static final int dark_grey = 0x7f070001;
        public static final int grey = 0x7f070000;
        public static final int transparent = 0x7f070007;
        public static final int white = 0x7f070002;
    }
    public static final class id {
        public static final int action_settings = 0x7f0b0139;
        public static final int btn_cancel = 0x7f0b0097;
        public static final int btn_exit = 0x7f0b0096;
        public static final int iv_image_0 = 0x7f0b0079;
        public static final int iv_image_1 = 0x7f0b007c;
        public static final int iv_image_2 = 0x7f0b007f;
        public static final int iv_image_3 = 0x7f0b0082;
        public static final int iv_image_4 = 0x7f0b0085;
        public static final int iv_image_5 = 0x7f0b0088;
        public static final int iv_image_6 = 0x7f0b008c;
        public static final int iv_image_7 = 0x7f0b008f;
        public static final int iv_image_8 = 0x7f0b0092;
        public static final int ll_bottom = 0x7f0b0094;
        public static final int ll_header = 0x7f0b0077;
        public static final int ll_image_0 = 0x7f0b0078;
        public static final int ll_image_1 = 0x7f0b007b;
        public static final int ll_image_2 = 0x7f0b007e;
        public static final int ll_image_3 = 0x7f0b0081;
        public static final int ll_image_4 = 0x7f0b0084;
        public static final int ll_image_5 = 0x7f0b0087;
        public static final int ll_image_6 = 0x7f0b008b;
        public static final int ll_image_7 = 0x7f0b008e;
        public static final int ll_image_8 = 0x7f0b0091;
        public static final int ll_main_3 = 0x7f0b008a;
        public static final int text_confirm_text = 0x7f0b0095;
        public static final int tv_header_text = 0x7f0b0076;
        public static final int tv_name_0 = 0x7f0b007a;
        public static final int tv_name_1 = 0x7f0b007d;
        public static final int tv_name_2 = 0x7f0b0080;
        public static final int tv_name_3 = 0x7f0b0083;
        public static final int tv_name_4 = 0x7f0b0086;
        public static final int tv_name_5 = 0x7f0b0089;
        public static final int tv_name_6 = 0x7f0b008d;
        public static final int tv_name_7 = 0x7f0b0090;
        public static final int tv_name_8 = 0x7f0b0093;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int alert_dialog = 0x7f030001;
        public static final int item_dialog = 0x7f030009;
    }
    public static final class menu {
        public static final int main = 0x7f0d0000;
    }
}
