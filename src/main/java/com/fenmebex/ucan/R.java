package com.fenmebex.ucan;

public final class R {
    public static final class anim {
        public static final int load_alpha = 0x7f040000;
        public static final int load_progress = 0x7f040001;
        public static final int slide_in_from_bottom = 0x7f040002;
        public static final int slide_in_from_top = 0x7f040003;
        public static final int slide_out_to_bottom = 0x7f040004;
        public static final int slide_out_to_top = 0x7f040005;
    }
    public static final class attr {
        public static final int corner_radius = 0x7f010015;
        public static final int drag_edge = 0x7f010013;
        public static final int ptrAdapterViewBackground = 0x7f010010;
        public static final int ptrAnimationStyle = 0x7f01000c;
        public static final int ptrDrawable = 0x7f010006;
        public static final int ptrDrawableBottom = 0x7f010012;
        public static final int ptrDrawableEnd = 0x7f010008;
        public static final int ptrDrawableStart = 0x7f010007;
        public static final int ptrDrawableTop = 0x7f010011;
        public static final int ptrHeaderBackground = 0x7f010001;
        public static final int ptrHeaderSubTextColor = 0x7f010003;
        public static final int ptrHeaderTextAppearance = 0x7f01000a;
        public static final int ptrHeaderTextColor = 0x7f010002;
        public static final int ptrListViewExtrasEnabled = 0x7f01000e;
        public static final int ptrMode = 0x7f010004;
        public static final int ptrOverScroll = 0x7f010009;
        public static final int ptrRefreshableViewBackground = 0x7f010000;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
        public static final int ptrShowIndicator = 0x7f010005;
        public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
        public static final int show_mode = 0x7f010014;
    }
    public static final class color {
        public static final int aliceblue = 0x7f0a0037;
        public static final int antiquewhite = 0x7f0a002c;
        public static final int aqua = 0x7f0a008d;
        public static final int aquamarine = 0x7f0a006e;
        public static final int azure = 0x7f0a0035;
        public static final int beige = 0x7f0a0031;
        public static final int bisque = 0x7f0a0017;
        public static final int black = 0x7f0a0000;
        public static final int blanchedalmond = 0x7f0a0015;
        public static final int blue = 0x7f0a0098;
        public static final int blueviolet = 0x7f0a0066;
        public static final int brown = 0x7f0a005b;
        public static final int burlywood = 0x7f0a003f;
        public static final int cadetblue = 0x7f0a007c;
        public static final int chartreuse = 0x7f0a006f;
        public static final int chocolate = 0x7f0a004a;
        public static final int clickyanse = 0x7f0a0007;
        public static final int coral = 0x7f0a0021;
        public static final int cornflowerblue = 0x7f0a007b;
        public static final int cornsilk = 0x7f0a0011;
        public static final int crimson = 0x7f0a0042;
        public static final int cyan = 0x7f0a008e;
        public static final int darkblue = 0x7f0a009a;
        public static final int darkcyan = 0x7f0a0094;
        public static final int darkgoldenrod = 0x7f0a0052;
        public static final int darkgray = 0x7f0a0059;
        public static final int darkgreen = 0x7f0a0097;
        public static final int darkgrey = 0x7f0a005a;
        public static final int darkkhaki = 0x7f0a004f;
        public static final int darkmagenta = 0x7f0a0064;
        public static final int darkolivegreen = 0x7f0a007d;
        public static final int darkorange = 0x7f0a0020;
        public static final int darkorchid = 0x7f0a005d;
        public static final int darkred = 0x7f0a0065;
        public static final int darksalmon = 0x7f0a003c;
        public static final int darkseagreen = 0x7f0a0062;
        public static final int darkslateblue = 0x7f0a0080;
        public static final int darkslategray = 0x7f0a0086;
        public static final int darkslategrey = 0x7f0a0087;
        public static final int darkturquoise = 0x7f0a0092;
        public static final int darkviolet = 0x7f0a005f;
        public static final int deeppink = 0x7f0a0025;
        public static final int deepskyblue = 0x7f0a0093;
        public static final int dialog_bg = 0x7f0a00a0;
        public static final int dialog_cancel = 0x7f0a00a4;
        public static final int dialog_content = 0x7f0a00a2;
        public static final int dialog_title = 0x7f0a00a3;
        public static final int dialog_title_bg = 0x7f0a00a1;
        public static final int dimgray = 0x7f0a0078;
        public static final int dimgrey = 0x7f0a0079;
        public static final int divideryanse = 0x7f0a0008;
        public static final int dodgerblue = 0x7f0a008b;
        public static final int firebrick = 0x7f0a0053;
        public static final int floralwhite = 0x7f0a000f;
        public static final int forestgreen = 0x7f0a0089;
        public static final int fuchsia = 0x7f0a0026;
        public static final int gainsboro = 0x7f0a0041;
        public static final int ghostwhite = 0x7f0a002e;
        public static final int gold = 0x7f0a001b;
        public static final int goldenrod = 0x7f0a0044;
        public static final int gray = 0x7f0a0069;
        public static final int gray_one = 0x7f0a00aa;
        public static final int gray_three = 0x7f0a00ac;
        public static final int gray_two = 0x7f0a00ab;
        public static final int green = 0x7f0a0096;
        public static final int greenyellow = 0x7f0a0057;
        public static final int grey = 0x7f0a006a;
        public static final int henxianyanse = 0x7f0a0006;
        public static final int honeydew = 0x7f0a0036;
        public static final int hotpink = 0x7f0a0022;
        public static final int hui = 0x7f0a0001;
        public static final int huisebj = 0x7f0a0004;
        public static final int huiseziti = 0x7f0a0003;
        public static final int indianred = 0x7f0a004c;
        public static final int indigo = 0x7f0a007e;
        public static final int ivory = 0x7f0a000a;
        public static final int khaki = 0x7f0a0038;
        public static final int lanse = 0x7f0a0034;
        public static final int lavender = 0x7f0a003d;
        public static final int lavenderblush = 0x7f0a0013;
        public static final int lawngreen = 0x7f0a0070;
        public static final int lemonchiffon = 0x7f0a0010;
        public static final int lightblue = 0x7f0a0058;
        public static final int lightcoral = 0x7f0a0039;
        public static final int lightcyan = 0x7f0a003e;
        public static final int lightgoldenrodyellow = 0x7f0a002a;
        public static final int lightgray = 0x7f0a0047;
        public static final int lightgreen = 0x7f0a0061;
        public static final int lightgrey = 0x7f0a0048;
        public static final int lightpink = 0x7f0a001d;
        public static final int lightsalmon = 0x7f0a001f;
        public static final int lightseagreen = 0x7f0a008a;
        public static final int lightskyblue = 0x7f0a0067;
        public static final int lightslategray = 0x7f0a0072;
        public static final int lightslategrey = 0x7f0a0073;
        public static final int lightsteelblue = 0x7f0a0055;
        public static final int lightyellow = 0x7f0a000b;
        public static final int lime = 0x7f0a0090;
        public static final int limegreen = 0x7f0a0085;
        public static final int linen = 0x7f0a002b;
        public static final int login_color = 0x7f0a009e;
        public static final int login_line = 0x7f0a009f;
        public static final int magenta = 0x7f0a0027;
        public static final int main_background = 0x7f0a00a8;
        public static final int main_gray = 0x7f0a00a6;
        public static final int main_top_bg = 0x7f0a00a5;
        public static final int main_yellow = 0x7f0a00a7;
        public static final int maroon = 0x7f0a006d;
        public static final int mediumaquamarine = 0x7f0a007a;
        public static final int mediumblue = 0x7f0a0099;
        public static final int mediumorchid = 0x7f0a0051;
        public static final int mediumpurple = 0x7f0a0060;
        public static final int mediumseagreen = 0x7f0a0084;
        public static final int mediumslateblue = 0x7f0a0071;
        public static final int mediumspringgreen = 0x7f0a0091;
        public static final int mediumturquoise = 0x7f0a007f;
        public static final int mediumvioletred = 0x7f0a004d;
        public static final int midnightblue = 0x7f0a008c;
        public static final int mintcream = 0x7f0a002f;
        public static final int mistyrose = 0x7f0a0016;
        public static final int mobankuyanse = 0x7f0a0005;
        public static final int moccasin = 0x7f0a0018;
        public static final int navajowhite = 0x7f0a0019;
        public static final int navy = 0x7f0a009b;
        public static final int oldlace = 0x7f0a0029;
        public static final int olive = 0x7f0a006b;
        public static final int olivedrab = 0x7f0a0076;
        public static final int orange = 0x7f0a001e;
        public static final int orange_order = 0x7f0a00a9;
        public static final int orangered = 0x7f0a0024;
        public static final int orchid = 0x7f0a0045;
        public static final int palegoldenrod = 0x7f0a003a;
        public static final int palegreen = 0x7f0a005e;
        public static final int paleturquoise = 0x7f0a0056;
        public static final int palevioletred = 0x7f0a0043;
        public static final int papayawhip = 0x7f0a0014;
        public static final int peachpuff = 0x7f0a001a;
        public static final int peru = 0x7f0a004b;
        public static final int pink = 0x7f0a001c;
        public static final int plum = 0x7f0a0040;
        public static final int powderblue = 0x7f0a0054;
        public static final int purple = 0x7f0a006c;
        public static final int qianhui = 0x7f0a0002;
        public static final int qianlan = 0x7f0a0009;
        public static final int red = 0x7f0a0028;
        public static final int rosybrown = 0x7f0a0050;
        public static final int royalblue = 0x7f0a0082;
        public static final int saddlebrown = 0x7f0a0063;
        public static final int salmon = 0x7f0a002d;
        public static final int sandybrown = 0x7f0a0033;
        public static final int seagreen = 0x7f0a0088;
        public static final int seashell = 0x7f0a0012;
        public static final int setting_title = 0x7f0a00ad;
        public static final int shallow_gray = 0x7f0a009d;
        public static final int sienna = 0x7f0a005c;
        public static final int silver = 0x7f0a004e;
        public static final int skyblue = 0x7f0a0068;
        public static final int slateblue = 0x7f0a0077;
        public static final int slategray = 0x7f0a0074;
        public static final int slategrey = 0x7f0a0075;
        public static final int snow = 0x7f0a000d;
        public static final int springgreen = 0x7f0a008f;
        public static final int steelblue = 0x7f0a0081;
        public static final int tan = 0x7f0a0049;
        public static final int teal = 0x7f0a0095;
        public static final int thistle = 0x7f0a0046;
        public static final int tomato = 0x7f0a0023;
        public static final int transparent = 0x7f0a00ae;
        public static final int turquoise = 0x7f0a0083;
        public static final int verify_columncolor = 0x7f0a009c;
        public static final int violet = 0x7f0a003b;
        public static final int wheat = 0x7f0a0032;
        public static final int white = 0x7f0a000e;
        public static final int whitesmoke = 0x7f0a0030;
        public static final int yellow = 0x7f0a000c;
    }
    public static final class dimen {
        public static final int header_footer_left_right_padding = 0x7f080003;
        public static final int header_footer_top_bottom_padding = 0x7f080004;
        public static final int indicator_corner_radius = 0x7f080001;
        public static final int indicator_internal_padding = 0x7f080002;
        public static final int indicator_right_padding = 0x7f080000;
        public static final int layout_margin = 0x7f080005;
        public static final int layout_title_height = 0x7f080006;
    }
    public static final class drawable {
        public static final int again_select = 0x7f020000;
        public static final int again_select2 = 0x7f020001;
        public static final int all = 0x7f020002;
        public static final int all2 = 0x7f020003;
        public static final int all_select = 0x7f020004;
        public static final int arrow_bg_map_pop = 0x7f020005;
        public static final int arrow_down = 0x7f020006;
        public static final int arrow_right_all = 0x7f020007;
        public static final int bdp_update_bg_dialog_btn = 0x7f020008;
        public static final int bdp_update_bg_dialog_content = 0x7f020009;
        public static final int bdp_update_bg_dialog_title = 0x7f02000a;
        public static final int bdp_update_logo = 0x7f02000b;
        public static final int bdp_update_progress_download = 0x7f02000c;
        public static final int btn_selt_photo = 0x7f02000d;
        public static final int button_compile_bg = 0x7f02000e;
        public static final int cancel = 0x7f02000f;
        public static final int cancel2 = 0x7f020010;
        public static final int cancel_bg = 0x7f020011;
        public static final int cancel_bg_f = 0x7f020012;
        public static final int cancel_bg_selector = 0x7f020013;
        public static final int code_defualt = 0x7f020014;
        public static final int code_disenable = 0x7f020015;
        public static final int code_selector = 0x7f020016;
        public static final int common_back_f = 0x7f020017;
        public static final int common_back_n = 0x7f020018;
        public static final int common_back_selector = 0x7f020019;
        public static final int common_message_selector = 0x7f02001a;
        public static final int confirm = 0x7f02001b;
        public static final int confirm2 = 0x7f02001c;
        public static final int confirm_bg = 0x7f02001d;
        public static final int confirm_bg_f = 0x7f02001e;
        public static final int confirm_bg_selector = 0x7f02001f;
        public static final int default_btn_bg = 0x7f020020;
        public static final int default_btn_bg2 = 0x7f020021;
        public static final int default_button_selector = 0x7f020022;
        public static final int default_ptr_flip = 0x7f020023;
        public static final int default_ptr_rotate = 0x7f020024;
        public static final int dialog_circle = 0x7f020025;
        public static final int had_cancel = 0x7f020026;
        public static final int had_cancel2 = 0x7f020027;
        public static final int had_cancel_select = 0x7f020028;
        public static final int had_complete = 0x7f020029;
        public static final int had_complete2 = 0x7f02002a;
        public static final int had_complete_select = 0x7f02002b;
        public static final int had_evaluate = 0x7f02002c;
        public static final int had_evaluate2 = 0x7f02002d;
        public static final int had_evaluate_select = 0x7f02002e;
        public static final int had_fail = 0x7f02002f;
        public static final int had_fail1 = 0x7f020030;
        public static final int icon_calendar = 0x7f020031;
        public static final int icon_contrary = 0x7f020032;
        public static final int icon_front = 0x7f020033;
        public static final int indicator_arrow = 0x7f020034;
        public static final int indicator_bg_bottom = 0x7f020035;
        public static final int indicator_bg_top = 0x7f020036;
        public static final int left = 0x7f020037;
        public static final int left1 = 0x7f020038;
        public static final int load = 0x7f020039;
        public static final int loading_1 = 0x7f02003a;
        public static final int loading_2 = 0x7f02003b;
        public static final int loading_3 = 0x7f02003c;
        public static final int loading_4 = 0x7f02003d;
        public static final int loading_5 = 0x7f02003e;
        public static final int loading_6 = 0x7f02003f;
        public static final int locate_overlay_mark = 0x7f020040;
        public static final int locate_overlay_mark_2 = 0x7f020041;
        public static final int locate_pop_bg = 0x7f020042;
        public static final int location_icon = 0x7f020043;
        public static final int login_accou_icon = 0x7f020044;
        public static final int login_bg_f = 0x7f020045;
        public static final int login_bg_n = 0x7f020046;
        public static final int login_check_selector = 0x7f020047;
        public static final int login_logo_icon = 0x7f020048;
        public static final int login_passw_icon = 0x7f020049;
        public static final int login_select_f = 0x7f02004a;
        public static final int login_select_n = 0x7f02004b;
        public static final int login_selector = 0x7f02004c;
        public static final int logo_icon = 0x7f02004d;
        public static final int look_position = 0x7f02004e;
        public static final int main_cancel_selector = 0x7f02004f;
        public static final int main_exit_login = 0x7f020050;
        public static final int main_exit_login2 = 0x7f020051;
        public static final int main_exit_login_selector = 0x7f020052;
        public static final int main_mine = 0x7f020053;
        public static final int main_mofe_ic = 0x7f020054;
        public static final int main_mofe_ic2 = 0x7f020055;
        public static final int main_mofe_selector = 0x7f020056;
        public static final int main_my_user_ic = 0x7f020057;
        public static final int main_my_user_selector = 0x7f020058;
        public static final int main_navigation_ic = 0x7f020059;
        public static final int main_order = 0x7f02005a;
        public static final int main_order_lab_line = 0x7f02005b;
        public static final int main_serch_selector = 0x7f02005c;
        public static final int main_service_location_ic = 0x7f02005d;
        public static final int main_setting = 0x7f02005e;
        public static final int main_update_password_bg = 0x7f02005f;
        public static final int main_update_password_bg2 = 0x7f020060;
        public static final int main_update_password_selector = 0x7f020061;
        public static final int main_user = 0x7f020062;
        public static final int message_bg_f = 0x7f020063;
        public static final int message_bg_n = 0x7f020064;
        public static final int message_tip_bg = 0x7f020065;
        public static final int message_tip_circle = 0x7f020066;
        public static final int mine_checked = 0x7f020067;
        public static final int mine_normal = 0x7f020068;
        public static final int mofe_select_bg = 0x7f020069;
        public static final int my_user_info_item_selector = 0x7f02006a;
        public static final int my_user_info_selector = 0x7f02006b;
        public static final int no_receive_f = 0x7f02006c;
        public static final int no_receive_n = 0x7f02006d;
        public static final int no_receive_order_selector = 0x7f02006e;
        public static final int order_all = 0x7f02006f;
        public static final int order_all_bg_selector = 0x7f020070;
        public static final int order_all_normal = 0x7f020071;
        public static final int order_all_pressed = 0x7f020072;
        public static final int order_canceled = 0x7f020073;
        public static final int order_canceled_normal = 0x7f020074;
        public static final int order_canceled_pressed = 0x7f020075;
        public static final int order_checked = 0x7f020076;
        public static final int order_distribute_again_selector = 0x7f020077;
        public static final int order_distribute_selector = 0x7f020078;
        public static final int order_evaluated = 0x7f020079;
        public static final int order_evaluated_normal = 0x7f02007a;
        public static final int order_evaluated_pressed = 0x7f02007b;
        public static final int order_finished = 0x7f02007c;
        public static final int order_finished_normal = 0x7f02007d;
        public static final int order_finished_pressed = 0x7f02007e;
        public static final int order_had_cancel_bg_selector = 0x7f02007f;
        public static final int order_had_complete_bg_selector = 0x7f020080;
        public static final int order_had_evaluate_bg_selector = 0x7f020081;
        public static final int order_had_fail_bg_selector = 0x7f020082;
        public static final int order_normal = 0x7f020083;
        public static final int order_to_accept = 0x7f020084;
        public static final int order_to_accept_normal = 0x7f020085;
        public static final int order_to_accept_pressed = 0x7f020086;
        public static final int order_to_distribute = 0x7f020087;
        public static final int order_to_distribute_normal = 0x7f020088;
        public static final int order_to_distribute_pressed = 0x7f020089;
        public static final int order_to_finish = 0x7f02008a;
        public static final int order_to_finish_normal = 0x7f02008b;
        public static final int order_to_finish_pressed = 0x7f02008c;
        public static final int order_wait_accept_bg_selector = 0x7f02008d;
        public static final int order_wait_complete_bg_selector = 0x7f02008e;
        public static final int order_wait_distribute_bg_selector = 0x7f02008f;
        public static final int query_button_bg = 0x7f020090;
        public static final int query_button_bg2 = 0x7f020091;
        public static final int query_button_selector = 0x7f020092;
        public static final int ratingbar_star = 0x7f020093;
        public static final int rb_bg_no = 0x7f020094;
        public static final int rb_bg_select = 0x7f020095;
        public static final int rd_bg = 0x7f020096;
        public static final int receive_f = 0x7f020097;
        public static final int receive_n = 0x7f020098;
        public static final int receive_order_selector = 0x7f020099;
        public static final int reg_user_add = 0x7f02009a;
        public static final int reg_user_bg = 0x7f02009b;
        public static final int reg_user_cid = 0x7f02009c;
        public static final int right = 0x7f02009d;
        public static final int right1 = 0x7f02009e;
        public static final int search = 0x7f02009f;
        public static final int select_date_bg = 0x7f0200a0;
        public static final int select_date_icon = 0x7f0200a1;
        public static final int serch_icon = 0x7f0200a2;
        public static final int serch_icon2 = 0x7f0200a3;
        public static final int server_user_checked = 0x7f0200a4;
        public static final int server_user_normal = 0x7f0200a5;
        public static final int service_details_bg = 0x7f0200a6;
        public static final int service_details_bg2 = 0x7f0200a7;
        public static final int service_details_selector = 0x7f0200a8;
        public static final int setting_arrow_icon = 0x7f0200a9;
        public static final int setting_checked = 0x7f0200aa;
        public static final int setting_colum_selector = 0x7f0200ab;
        public static final int setting_normal = 0x7f0200ac;
        public static final int shape_orange_circle_bg = 0x7f0200ad;
        public static final int shape_white_bg = 0x7f0200ae;
        public static final int shape_white_bg_gray_line = 0x7f0200af;
        public static final int star1 = 0x7f0200b0;
        public static final int star2 = 0x7f0200b1;
        public static final int tell = 0x7f0200b2;
        public static final int title_search_bg = 0x7f0200b3;
        public static final int toast_circle = 0x7f0200b4;
        public static final int update_password_bg = 0x7f0200b5;
        public static final int wait_accept = 0x7f0200b6;
        public static final int wait_accept2 = 0x7f0200b7;
        public static final int wait_accept_select = 0x7f0200b8;
        public static final int wait_complete = 0x7f0200b9;
        public static final int wait_complete2 = 0x7f0200ba;
        public static final int wait_complete_select = 0x7f0200bb;
        public static final int wait_distribute = 0x7f0200bc;
        public static final int wait_distribute2 = 0x7f0200bd;
        public static final int wait_distribute_select = 0x7f0200be;
        public static final int wheel_bg = 0x7f0200bf;
        public static final int wheel_val = 0x7f0200c0;
        public static final int xml_round_red_icon = 0x7f0200c1;
    }
    public static final class id {
        public static final int about_ucan_layout = 0x7f0900ca;
        public static final int both = 0x7f090003;
        public static final int bottom = 0x7f09000c;
        public static final int btn_action_1 = 0x7f090016;
        public static final int call_people = 0x7f090147;
        public static final int cancel_btn = 0x7f090026;
        public static final int care_item_tv = 0x7f09001a;
        public static final int care_lly = 0x7f0900f5;
        public static final int care_lv = 0x7f0900f6;
        public static final int check_update_layout = 0x7f0900cd;
        public static final int common_toast_tv = 0x7f090022;
        public static final int complete_postion_tv = 0x7f09010f;
        public static final int confirm_btn = 0x7f090027;
        public static final int content = 0x7f090042;
        public static final int content_ll = 0x7f090024;
        public static final int content_iv = 0x7f0901eb;
        public static final int content_tv = 0x7f090025;
        public static final int datepicker = 0x7f0901e6;
        public static final int delete = 0x7f0900dc;
        public static final int dialog_rb_four = 0x7f09002c;
        public static final int dialog_rb_one = 0x7f090029;
        public static final int dialog_rb_three = 0x7f09002b;
        public static final int dialog_rb_two = 0x7f09002a;
        public static final int dialog_rg = 0x7f090028;
        public static final int disabled = 0x7f090004;
        public static final int ed_info_name = 0x7f0901b7;
        public static final int ed_info_nickname = 0x7f0900c1;
        public static final int ed_info_phone = 0x7f0901b9;
        public static final int ed_info_tel = 0x7f0900c7;
        public static final int et_new_password = 0x7f0901d3;
        public static final int et_new_password2 = 0x7f0901d5;
        public static final int et_old_password = 0x7f0901d1;
        public static final int et_register_cid = 0x7f0901ad;
        public static final int et_register_name = 0x7f0901ac;
        public static final int et_register_phone = 0x7f0901ae;
        public static final int et_register_pwd = 0x7f0901aa;
        public static final int et_register_pwd2 = 0x7f0901ab;
        public static final int et_register_user = 0x7f0901a7;
        public static final int fl_inner = 0x7f0901a2;
        public static final int flag = 0x7f0901e8;
        public static final int flip = 0x7f09000a;
        public static final int forget_ed_code = 0x7f090031;
        public static final int forget_ed_confirm_pass = 0x7f090033;
        public static final int forget_ed_name = 0x7f09002d;
        public static final int forget_ed_new_pass = 0x7f090032;
        public static final int forget_ed_phone = 0x7f090030;
        public static final int forget_pass_confirm_tv = 0x7f090034;
        public static final int forget_passw = 0x7f09003e;
        public static final int forget_tv_code = 0x7f09002f;
        public static final int forget_tv_tel = 0x7f09002e;
        public static final int four = 0x7f09004c;
        public static final int four_image = 0x7f09004d;
        public static final int four_text = 0x7f09004e;
        public static final int give_lly = 0x7f0900e1;
        public static final int give_tv_one = 0x7f0900e2;
        public static final int give_tv_two = 0x7f0900e3;
        public static final int help_layout = 0x7f0901ea;
        public static final int gridview = 0x7f090000;
        public static final int iv_image = 0x7f09001b;
        public static final int iv_innel = 0x7f09001d;
        public static final int iv_left = 0x7f090096;
        public static final int iv_right = 0x7f090097;
        public static final int join_webView = 0x7f090035;
        public static final int lay_down = 0x7f090010;
        public static final int layout_servicer = 0x7f0900be;
        public static final int layout_servicer_ = 0x7f0900ad;
        public static final int left = 0x7f09000d;
        public static final int lin_other_btns = 0x7f090017;
        public static final int ll_cid = 0x7f0901af;
        public static final int ll_cid_contrary = 0x7f0901b1;
        public static final int ll_cid_front = 0x7f0901b0;
        public static final int ll_menu = 0x7f0900db;
        public static final int ll_notarize_update_passwrod = 0x7f0901d6;
        public static final int ll_register_affirm = 0x7f0901b2;
        public static final int ll_select_mofe = 0x7f0900d4;
        public static final int ll_select_work = 0x7f0900d6;
        public static final int ll_service = 0x7f090059;
        public static final int ll_service_person_location = 0x7f0901c7;
        public static final int ll_take_photo_dialog = 0x7f0901b3;
        public static final int load_view = 0x7f090036;
        public static final int loading_view = 0x7f090037;
        public static final int login_account_et = 0x7f09003b;
        public static final int login_passw_et = 0x7f09003c;
        public static final int login_tv = 0x7f09003f;
        public static final int logo_iv = 0x7f09003a;
        public static final int mGroup_content = 0x7f090099;
        public static final int main_back_iv = 0x7f09001e;
        public static final int main_ib_serch_ic = 0x7f0900a7;
        public static final int main_layout_all = 0x7f0901c9;
        public static final int main_layout_evaluate = 0x7f0901cc;
        public static final int main_layout_finish = 0x7f0901cb;
        public static final int main_layout_hadcancel = 0x7f0901cd;
        public static final int main_layout_revoke = 0x7f0901ce;
        public static final int main_layout_wait = 0x7f0901ca;
        public static final int main_ll_delete_user = 0x7f0900c9;
        public static final int main_ll_exit_login = 0x7f090064;
        public static final int main_ll_update_passwrod = 0x7f090063;
        public static final int main_message_tv = 0x7f090020;
        public static final int main_order_iv_accept = 0x7f090074;
        public static final int main_order_iv_all = 0x7f090070;
        public static final int main_order_iv_distribute = 0x7f090078;
        public static final int main_order_iv_had_cancel = 0x7f090088;
        public static final int main_order_iv_had_complete = 0x7f090080;
        public static final int main_order_iv_had_evalute = 0x7f090084;
        public static final int main_order_iv_had_fail = 0x7f09008c;
        public static final int main_order_iv_left = 0x7f09006b;
        public static final int main_order_iv_right = 0x7f09006c;
        public static final int main_order_iv_wait_complete = 0x7f09007c;
        public static final int main_order_lly_hsv = 0x7f09006e;
        public static final int main_order_lv = 0x7f090090;
        public static final int main_order_rly_accept = 0x7f090073;
        public static final int main_order_rly_all = 0x7f09006f;
        public static final int main_order_rly_appr = 0x7f0900a0;
        public static final int main_order_rly_complete = 0x7f09007b;
        public static final int main_order_rly_completed = 0x7f09009d;
        public static final int main_order_rly_distribute = 0x7f090077;
        public static final int main_order_rly_evaluate = 0x7f090083;
        public static final int main_order_rly_had_cancel = 0x7f090087;
        public static final int main_order_rly_had_cancle = 0x7f0900a3;
        public static final int main_order_rly_had_complete = 0x7f09007f;
        public static final int main_order_rly_had_fail = 0x7f09008b;
        public static final int main_order_rly_wait = 0x7f09009a;
        public static final int main_order_scroll = 0x7f09006d;
        public static final int main_order_scroll_service = 0x7f090098;
        public static final int main_order_tv_accept = 0x7f090075;
        public static final int main_order_tv_accept_line = 0x7f090076;
        public static final int main_order_tv_all = 0x7f090071;
        public static final int main_order_tv_all_line = 0x7f090072;
        public static final int main_order_tv_completed = 0x7f09009e;
        public static final int main_order_tv_completed_line = 0x7f09009f;
        public static final int main_order_tv_distribute = 0x7f090079;
        public static final int main_order_tv_distribute_line = 0x7f09007a;
        public static final int main_order_tv_evaluate = 0x7f090085;
        public static final int main_order_tv_evaluate_line = 0x7f090086;
        public static final int main_order_tv_had_cancel = 0x7f090089;
        public static final int main_order_tv_had_cancel_line = 0x7f09008a;
        public static final int main_order_tv_had_cancle = 0x7f0900a4;
        public static final int main_order_tv_had_cancle_line = 0x7f0900a5;
        public static final int main_order_tv_had_complete = 0x7f090081;
        public static final int main_order_tv_had_complete_line = 0x7f090082;
        public static final int main_order_tv_had_fail = 0x7f09008d;
        public static final int main_order_tv_had_fail_line = 0x7f09008e;
        public static final int main_order_tv_wait = 0x7f09009b;
        public static final int main_order_tv_wait_appr = 0x7f0900a1;
        public static final int main_order_tv_wait_appr_line = 0x7f0900a2;
        public static final int main_order_tv_wait_complete = 0x7f09007d;
        public static final int main_order_tv_wait_complete_line = 0x7f09007e;
        public static final int main_order_tv_wait_line = 0x7f09009c;
        public static final int main_rl_my_userinfo = 0x7f090051;
        public static final int main_search_tv = 0x7f090038;
        public static final int main_service_lv = 0x7f0900ab;
        public static final int main_service_my_ratingbar = 0x7f090054;
        public static final int main_service_rl_content = 0x7f0900a9;
        public static final int main_title_tv = 0x7f09001f;
        public static final int main_tv_add_succeed_work = 0x7f090058;
        public static final int main_tv_month_accept_work = 0x7f09005b;
        public static final int main_tv_month_cancle_work = 0x7f09005f;
        public static final int main_tv_month_complaint = 0x7f090061;
        public static final int main_tv_month_succeed_work = 0x7f09005d;
        public static final int main_tv_more_select = 0x7f090062;
        public static final int main_tv_my_user = 0x7f090052;
        public static final int main_tv_service_address = 0x7f090053;
        public static final int main_tv_service_score_avg = 0x7f090055;
        public static final int main_tv_today_accept_work = 0x7f09005a;
        public static final int main_tv_today_cancle_work = 0x7f09005e;
        public static final int main_tv_today_complaint = 0x7f090060;
        public static final int main_tv_today_succeed_work = 0x7f09005c;
        public static final int main_tv_update_info = 0x7f090041;
        public static final int manualOnly = 0x7f090005;
        public static final int mapview = 0x7f090039;
        public static final int message_count_tv = 0x7f090021;
        public static final int message_lv = 0x7f09004f;
        public static final int messsage_date_tv = 0x7f0900de;
        public static final int messsage_time_tv = 0x7f0900df;
        public static final int mian_et_content = 0x7f0900a8;
        public static final int name = 0x7f0901e9;
        public static final int no_receive_tv = 0x7f090198;
        public static final int no_resbility_layout = 0x7f0900cb;
        public static final int no_servicer_tv = 0x7f0900aa;
        public static final int one = 0x7f090043;
        public static final int one_image = 0x7f090044;
        public static final int one_text = 0x7f090045;
        public static final int order__tv_state = 0x7f0900f3;
        public static final int order_cancel_lly_accept_time = 0x7f0900ef;
        public static final int order_cancel_lly_cancel_reason = 0x7f0900e8;
        public static final int order_cancel_lly_cancel_reason_one = 0x7f0900e4;
        public static final int order_cancel_lly_cancel_time = 0x7f0900e6;
        public static final int order_cancel_lly_time = 0x7f0900eb;
        public static final int order_cancel_tv_cancel_reason = 0x7f0900e5;
        public static final int order_cancel_tv_cancel_reason_two = 0x7f0900e9;
        public static final int order_cancel_tv_cancel_time = 0x7f0900e7;
        public static final int order_cancel_tv_cancel_time_two = 0x7f0900ea;
        public static final int order_cancel_tv_order_number = 0x7f0900f2;
        public static final int order_cancel_tv_order_phone = 0x7f0900fe;
        public static final int order_cancel_tv_order_send_time = 0x7f0900f1;
        public static final int order_cancel_tv_order_service_address = 0x7f0900fc;
        public static final int order_cancel_tv_order_service_contact = 0x7f0900fd;
        public static final int order_cancel_tv_order_service_context = 0x7f0900f4;
        public static final int order_cancel_tv_order_service_requirment = 0x7f0900fb;
        public static final int order_cancel_tv_order_service_time = 0x7f0900f7;
        public static final int order_cancel_tv_receiver_time = 0x7f0900f0;
        public static final int order_cancel_tv_work_distribute_times = 0x7f0900ec;
        public static final int order_cancel_tv_work_phone = 0x7f0900ee;
        public static final int order_cancel_tv_work_servicer = 0x7f0900ed;
        public static final int order_change_rly_select_date = 0x7f090104;
        public static final int order_change_rly_select_start_time = 0x7f090106;
        public static final int order_change_tv_cancel_change = 0x7f09010b;
        public static final int order_change_tv_confirm_change = 0x7f09010c;
        public static final int order_change_tv_number = 0x7f090100;
        public static final int order_change_tv_order_context = 0x7f090103;
        public static final int order_change_tv_order_receive = 0x7f090102;
        public static final int order_change_tv_select_date = 0x7f090105;
        public static final int order_change_tv_select_start_time = 0x7f090107;
        public static final int order_change_tv_service_address = 0x7f090108;
        public static final int order_change_tv_service_contact = 0x7f090109;
        public static final int order_change_tv_service_phone = 0x7f09010a;
        public static final int order_change_tv_status = 0x7f090101;
        public static final int order_complete_accept_and_evaluated_rly_view = 0x7f090126;
        public static final int order_complete_accept_and_evaluated_tv_view = 0x7f090125;
        public static final int order_complete_accept_time = 0x7f090113;
        public static final int order_complete_address = 0x7f09011f;
        public static final int order_complete_app = 0x7f090124;
        public static final int order_complete_complete_phone = 0x7f090116;
        public static final int order_complete_complete_servicer = 0x7f090115;
        public static final int order_complete_complete_time = 0x7f09010e;
        public static final int order_complete_contact = 0x7f090120;
        public static final int order_complete_context = 0x7f090119;
        public static final int order_complete_dist_time = 0x7f090112;
        public static final int order_complete_number = 0x7f090118;
        public static final int order_complete_phone = 0x7f090121;
        public static final int order_complete_requirment = 0x7f09011e;
        public static final int order_complete_send_time = 0x7f090114;
        public static final int order_complete_show_one = 0x7f090122;
        public static final int order_complete_show_two = 0x7f090123;
        public static final int order_complete_start_time = 0x7f090110;
        public static final int order_complete_status = 0x7f090117;
        public static final int order_complete_time = 0x7f09011a;
        public static final int order_complete_time_show = 0x7f09011b;
        public static final int order_complete_time_show_one = 0x7f09011c;
        public static final int order_complete_time_show_two = 0x7f09011d;
        public static final int order_completed_and_evaluated_comment = 0x7f090129;
        public static final int order_completed_and_evaluated_comment_context = 0x7f09012b;
        public static final int order_completed_and_evaluated_comment_time = 0x7f09012c;
        public static final int order_completed_and_evaluated_icon = 0x7f090127;
        public static final int order_completed_and_evaluated_item_comment = 0x7f090131;
        public static final int order_completed_and_evaluated_item_comment_context = 0x7f09012f;
        public static final int order_completed_and_evaluated_item_comment_time = 0x7f090130;
        public static final int order_completed_and_evaluated_item_icon = 0x7f09012d;
        public static final int order_completed_and_evaluated_item_name = 0x7f09012e;
        public static final int order_completed_and_evaluated_name = 0x7f090128;
        public static final int order_data_detail = 0x7f090135;
        public static final int order_data_evaluate_and_complain = 0x7f090139;
        public static final int order_data_no = 0x7f090134;
        public static final int order_data_other_time = 0x7f090137;
        public static final int order_data_service = 0x7f090138;
        public static final int order_data_service_time = 0x7f090136;
        public static final int order_data_status = 0x7f090133;
        public static final int order_data_time = 0x7f090132;
        public static final int order_detail_layout = 0x7f090145;
        public static final int order_detail_rly = 0x7f090146;
        public static final int order_detail_rly_money = 0x7f090148;
        public static final int order_detail_scroll_view = 0x7f090144;
        public static final int order_detail_tv_contact = 0x7f090142;
        public static final int order_detail_tv_distribute_time = 0x7f09013a;
        public static final int order_detail_tv_meet_time = 0x7f09013f;
        public static final int order_detail_tv_money_one = 0x7f090149;
        public static final int order_detail_tv_money_two = 0x7f09014a;
        public static final int order_detail_tv_number = 0x7f09013b;
        public static final int order_detail_tv_phone = 0x7f090143;
        public static final int order_detail_tv_receive_time = 0x7f09013c;
        public static final int order_detail_tv_service_address = 0x7f090141;
        public static final int order_detail_tv_service_context = 0x7f09013d;
        public static final int order_detail_tv_service_date = 0x7f09013e;
        public static final int order_detail_tv_service_requirment = 0x7f090140;
        public static final int order_distribute_app = 0x7f090188;
        public static final int order_evaluated_ratingbar = 0x7f09012a;
        public static final int order_framelayout = 0x7f0900a6;
        public static final int order_iv_search = 0x7f09006a;
        public static final int order_message_tv = 0x7f0900e0;
        public static final int order_num_tv = 0x7f09018f;
        public static final int order_proceed_app = 0x7f09015d;
        public static final int order_proceed_lly = 0x7f09015b;
        public static final int order_proceed_rlly_call = 0x7f09015e;
        public static final int order_proceed_tv_cancel = 0x7f090160;
        public static final int order_proceed_tv_distribute_time = 0x7f090150;
        public static final int order_proceed_tv_end = 0x7f09015f;
        public static final int order_proceed_tv_number = 0x7f090155;
        public static final int order_proceed_tv_order_servicer = 0x7f090153;
        public static final int order_proceed_tv_phone = 0x7f090154;
        public static final int order_proceed_tv_receive_time = 0x7f090151;
        public static final int order_proceed_tv_send_time = 0x7f090152;
        public static final int order_proceed_tv_service_address = 0x7f090159;
        public static final int order_proceed_tv_service_contact = 0x7f09015a;
        public static final int order_proceed_tv_service_context = 0x7f090156;
        public static final int order_proceed_tv_service_phone = 0x7f09015c;
        public static final int order_proceed_tv_service_requirment = 0x7f090158;
        public static final int order_proceed_tv_service_time = 0x7f090157;
        public static final int order_proceed_tv_start_time = 0x7f09014e;
        public static final int order_process_position_tv = 0x7f09014f;
        public static final int order_send_date_tv = 0x7f09018e;
        public static final int order_send_time_tv = 0x7f09018d;
        public static final int order_show_lly = 0x7f090186;
        public static final int order_state_item_tv_order_no = 0x7f090163;
        public static final int order_state_item_tv_service_context = 0x7f090164;
        public static final int order_state_item_tv_service_person = 0x7f090166;
        public static final int order_state_item_tv_service_time = 0x7f090165;
        public static final int order_state_item_tv_state = 0x7f090162;
        public static final int order_state_item_tv_time = 0x7f090161;
        public static final int order_state_tv = 0x7f090190;
        public static final int order_tv_search = 0x7f090069;
        public static final int order_tv_search_text = 0x7f090095;
        public static final int order_tv_show_count = 0x7f09008f;
        public static final int order_wait_complete_app = 0x7f090176;
        public static final int order_wait_complete_rly_call = 0x7f090177;
        public static final int order_wait_complete_show_lly = 0x7f090174;
        public static final int order_wait_complete_tv_accept_time = 0x7f09016a;
        public static final int order_wait_complete_tv_change_order = 0x7f090170;
        public static final int order_wait_complete_tv_distribute_servicer = 0x7f090178;
        public static final int order_wait_complete_tv_distribute_time = 0x7f090167;
        public static final int order_wait_complete_tv_number = 0x7f09016c;
        public static final int order_wait_complete_tv_phone = 0x7f090169;
        public static final int order_wait_complete_tv_select = 0x7f090179;
        public static final int order_wait_complete_tv_send_time = 0x7f09016b;
        public static final int order_wait_complete_tv_service_address = 0x7f090172;
        public static final int order_wait_complete_tv_service_contact = 0x7f090173;
        public static final int order_wait_complete_tv_service_context = 0x7f09016e;
        public static final int order_wait_complete_tv_service_phone = 0x7f090175;
        public static final int order_wait_complete_tv_service_requirment = 0x7f090171;
        public static final int order_wait_complete_tv_service_time = 0x7f09016f;
        public static final int order_wait_complete_tv_servicer = 0x7f090168;
        public static final int order_wait_complete_tv_start = 0x7f09017b;
        public static final int order_wait_complete_tv_state = 0x7f09016d;
        public static final int order_wait_distribute_iv_icon = 0x7f0900ff;
        public static final int order_wait_distribute_lly_select = 0x7f09018b;
        public static final int order_wait_distribute_rly_call = 0x7f090189;
        public static final int order_wait_distribute_tv_accept_time = 0x7f09017d;
        public static final int order_wait_distribute_tv_change_order = 0x7f090182;
        public static final int order_wait_distribute_tv_distribute_servicer = 0x7f09018a;
        public static final int order_wait_distribute_tv_distribute_time = 0x7f09017c;
        public static final int order_wait_distribute_tv_number = 0x7f09017e;
        public static final int order_wait_distribute_tv_order_state = 0x7f09017f;
        public static final int order_wait_distribute_tv_service_address = 0x7f090184;
        public static final int order_wait_distribute_tv_service_contact = 0x7f090185;
        public static final int order_wait_distribute_tv_service_context = 0x7f090180;
        public static final int order_wait_distribute_tv_service_date = 0x7f090181;
        public static final int order_wait_distribute_tv_service_phone = 0x7f090187;
        public static final int order_wait_distribute_tv_service_requirment = 0x7f090183;
        public static final int order_wait_distribute_tv_servicer = 0x7f09018c;
        public static final int orig_rly_pwd = 0x7f0901cf;
        public static final int pay_money_et_money = 0x7f09019d;
        public static final int pay_money_et_no = 0x7f09019f;
        public static final int pay_money_tv_cont = 0x7f09019b;
        public static final int pay_money_tv_instr = 0x7f09019a;
        public static final int pay_money_tv_one = 0x7f09019c;
        public static final int pay_money_tv_submit = 0x7f0901a0;
        public static final int pay_money_tv_two = 0x7f09019e;
        public static final int pop_locate_active_title = 0x7f0901a1;
        public static final int pullDownFromTop = 0x7f090006;
        public static final int pullFromEnd = 0x7f090007;
        public static final int pullFromStart = 0x7f090008;
        public static final int pullUpFromBottom = 0x7f090009;
        public static final int pull_out = 0x7f090011;
        public static final int pull_to_refresh_image = 0x7f0901a3;
        public static final int pull_to_refresh_progress = 0x7f0901a4;
        public static final int pull_to_refresh_sub_text = 0x7f0901a6;
        public static final int pull_to_refresh_text = 0x7f0901a5;
        public static final int pwd_default_button = 0x7f0901a9;
        public static final int ratingbar = 0x7f0901c5;
        public static final int ratingbar_layout = 0x7f09014b;
        public static final int receive_tv = 0x7f090199;
        public static final int remember_passw_cb = 0x7f09003d;
        public static final int reset_tv_pwd = 0x7f0900c8;
        public static final int return_service = 0x7f09014d;
        public static final int return_tv_order = 0x7f09017a;
        public static final int right = 0x7f09000e;
        public static final int rl_end_date = 0x7f0900d2;
        public static final int rl_order_one_type_service = 0x7f090091;
        public static final int rl_order_two_type = 0x7f090093;
        public static final int rl_service = 0x7f090057;
        public static final int rl_start_date = 0x7f0900d0;
        public static final int rly_order_one_type = 0x7f090065;
        public static final int rly_order_two_type = 0x7f090067;
        public static final int rotate = 0x7f09000b;
        public static final int score_avg = 0x7f0901c6;
        public static final int scrollview = 0x7f090002;
        public static final int service_address_tv = 0x7f090194;
        public static final int service_ask_tv = 0x7f090193;
        public static final int service_contactor_tv = 0x7f090195;
        public static final int service_content_tv = 0x7f090191;
        public static final int service_date_long_tv = 0x7f0900fa;
        public static final int service_date_period_tv = 0x7f0900f8;
        public static final int service_date_time_tv = 0x7f0900f9;
        public static final int service_date_tv = 0x7f090192;
        public static final int service_rl_my_userinfo = 0x7f0900ae;
        public static final int service_tel_layout = 0x7f0900cc;
        public static final int service_tel_tv = 0x7f090196;
        public static final int service_tv_add_succeed_work = 0x7f0900b4;
        public static final int service_tv_address = 0x7f0900b0;
        public static final int service_tv_allot_work = 0x7f0900b2;
        public static final int service_tv_month_accept_work = 0x7f0900b6;
        public static final int service_tv_month_cancle_work = 0x7f0900ba;
        public static final int service_tv_month_complaint = 0x7f0900bc;
        public static final int service_tv_month_succeed_work = 0x7f0900b8;
        public static final int service_tv_more_select = 0x7f0900bd;
        public static final int service_tv_my_user = 0x7f0900af;
        public static final int service_tv_person_name = 0x7f0900b1;
        public static final int service_tv_today_accept_work = 0x7f0900b5;
        public static final int service_tv_today_cancle_work = 0x7f0900b9;
        public static final int service_tv_today_complaint = 0x7f0900bb;
        public static final int service_tv_today_succeed_work = 0x7f0900b7;
        public static final int service_tv_underway_work = 0x7f0900b3;
        public static final int service_youhui_tv = 0x7f090197;
        public static final int setting_current_version = 0x7f0900ce;
        public static final int show_ll_button = 0x7f0901b5;
        public static final int sildingFinishLayout = 0x7f0900ac;
        public static final int start_or_end_service = 0x7f09014c;
        public static final int start_postion_tv = 0x7f090111;
        public static final int statistical_mlv = 0x7f090056;
        public static final int sv_mine = 0x7f090050;
        public static final int swipe = 0x7f0900da;
        public static final int three = 0x7f090049;
        public static final int three_image = 0x7f09004a;
        public static final int three_text = 0x7f09004b;
        public static final int time_layout = 0x7f0900dd;
        public static final int timepicker = 0x7f0901e7;
        public static final int title_tv = 0x7f090023;
        public static final int top = 0x7f09000f;
        public static final int tv_accept_time = 0x7f0901c1;
        public static final int tv_address = 0x7f0901c2;
        public static final int tv_card = 0x7f0900c5;
        public static final int tv_commonorder = 0x7f090092;
        public static final int tv_end_date = 0x7f0900d3;
        public static final int tv_favorable_condition = 0x7f0901c0;
        public static final int tv_homeorder = 0x7f090094;
        public static final int tv_info_name = 0x7f0901b6;
        public static final int tv_info_nickname = 0x7f0900bf;
        public static final int tv_info_phone = 0x7f0901b8;
        public static final int tv_my_user = 0x7f0900c2;
        public static final int tv_name = 0x7f0900c4;
        public static final int tv_new_password = 0x7f0901d2;
        public static final int tv_new_password2 = 0x7f0901d4;
        public static final int tv_nickname_update = 0x7f0900c0;
        public static final int tv_old_password = 0x7f0901d0;
        public static final int tv_order_one_type = 0x7f090066;
        public static final int tv_order_two_type = 0x7f090068;
        public static final int tv_regis_join = 0x7f090040;
        public static final int tv_register_time = 0x7f0900c3;
        public static final int tv_reminder_dialog = 0x7f0901b4;
        public static final int tv_select_result = 0x7f0900d5;
        public static final int tv_select_result_accept_work = 0x7f0900d7;
        public static final int tv_select_result_cancle_work = 0x7f0900d9;
        public static final int tv_select_result_succee_work = 0x7f0900d8;
        public static final int tv_service_area = 0x7f0901be;
        public static final int tv_service_person_location = 0x7f0901c8;
        public static final int tv_service_person_name = 0x7f0901c3;
        public static final int tv_service_person_work = 0x7f0901c4;
        public static final int tv_service_price = 0x7f0901bf;
        public static final int tv_service_type = 0x7f0901bd;
        public static final int tv_service_way = 0x7f0901bc;
        public static final int tv_set_pwd = 0x7f0901a8;
        public static final int tv_start_date = 0x7f0900d1;
        public static final int tv_status = 0x7f09001c;
        public static final int tv_tel = 0x7f0900c6;
        public static final int tv_title = 0x7f0900cf;
        public static final int tv_user = 0x7f0901ba;
        public static final int tv_user_name = 0x7f0901bb;
        public static final int two = 0x7f090046;
        public static final int two_image = 0x7f090047;
        public static final int two_text = 0x7f090048;
        public static final int txt_action_2 = 0x7f090018;
        public static final int txt_action_3 = 0x7f090019;
        public static final int txt_main_tip = 0x7f090014;
        public static final int txt_minor_tip = 0x7f090015;
        public static final int txt_title = 0x7f090013;
        public static final int use_help_answer = 0x7f0901d8;
        public static final int use_help_health = 0x7f0901da;
        public static final int use_help_instruction = 0x7f0901d7;
        public static final int use_help_life = 0x7f0901d9;
        public static final int view_map_layout = 0x7f09010d;
        public static final int webview = 0x7f090001;
        public static final int wheel_1 = 0x7f0901e1;
        public static final int wheel_2 = 0x7f0901e2;
        public static final int wheel_3 = 0x7f0901e3;
        public static final int wheel_3_1 = 0x7f0901dc;
        public static final int wheel_3_2 = 0x7f0901dd;
        public static final int wheel_3_3 = 0x7f0901de;
        public static final int wheel_3_cancel_btn = 0x7f0901df;
        public static final int wheel_3_confirm_btn = 0x7f0901e0;
        public static final int wheel_3_text = 0x7f0901db;
        public static final int wheel_4 = 0x7f0901e4;
        public static final int wheel_5 = 0x7f0901e5;
        public static final int wv_service_explain = 0x7f090012;
    }
    public static final class layout {
        public static final int activity_service_introduce = 0x7f030000;
        public static final int bdp_update_activity_confirm_dialog = 0x7f030001;
        public static final int care_item = 0x7f030002;
        public static final int clomn_item = 0x7f030003;
        public static final int common_back_layout = 0x7f030004;
        public static final int common_toast = 0x7f030005;
        public static final int confirm_cancel_dialog = 0x7f030006;
        public static final int confirm_cancel_one_dialog = 0x7f030007;
        public static final int forget_pass = 0x7f030008;
        public static final int join_applier_layout = 0x7f030009;
        public static final int load = 0x7f03000a;
        public static final int load_layout = 0x7f03000b;
        public static final int location_history_layout = 0x7f03000c;
        public static final int login = 0x7f03000d;
        public static final int main = 0x7f03000e;
        public static final int main_message = 0x7f03000f;
        public static final int main_mine_fragment = 0x7f030010;
        public static final int main_order_fragment = 0x7f030011;
        public static final int main_order_service_data_fragment = 0x7f030012;
        public static final int main_order_service_fragment = 0x7f030013;
        public static final int main_server_fragment = 0x7f030014;
        public static final int main_service = 0x7f030015;
        public static final int main_service_person_activity = 0x7f030016;
        public static final int main_service_person_info_activity = 0x7f030017;
        public static final int main_setting_fragment = 0x7f030018;
        public static final int mofe_select_activity = 0x7f030019;
        public static final int my_message_item = 0x7f03001a;
        public static final int order_cancel = 0x7f03001b;
        public static final int order_change = 0x7f03001c;
        public static final int order_completed_and_evaluated = 0x7f03001d;
        public static final int order_completed_and_evaluated_item = 0x7f03001e;
        public static final int order_data_item = 0x7f03001f;
        public static final int order_detail = 0x7f030020;
        public static final int order_detail_layout = 0x7f030021;
        public static final int order_proceed = 0x7f030022;
        public static final int order_state_item = 0x7f030023;
        public static final int order_wait_complete = 0x7f030024;
        public static final int order_wait_distribute = 0x7f030025;
        public static final int order_wait_receive = 0x7f030026;
        public static final int pay_money = 0x7f030027;
        public static final int pop_loacte_active = 0x7f030028;
        public static final int pull_to_refresh_header_horizontal = 0x7f030029;
        public static final int pull_to_refresh_header_vertical = 0x7f03002a;
        public static final int register_user_activity = 0x7f03002b;
        public static final int reminder_dialog = 0x7f03002c;
        public static final int select_my_info_activity = 0x7f03002d;
        public static final int service_person_item = 0x7f03002e;
        public static final int service_person_order_item = 0x7f03002f;
        public static final int statistical_order_item = 0x7f030030;
        public static final int status_banner = 0x7f030031;
        public static final int update_password_activity = 0x7f030032;
        public static final int user_help = 0x7f030033;
        public static final int util_three_wheel = 0x7f030034;
        public static final int util_time_and_date_wheel = 0x7f030035;
        public static final int view_datetime = 0x7f030036;
        public static final int wheel_line = 0x7f030037;
        public static final int work_particulars_activity = 0x7f030038;
    }
    public static final class raw {
        public static final int ucan = 0x7f050000;
    }
    public static final class string {
        public static final int all = 0x7f060037;
        public static final int app_help = 0x7f060025;
        public static final int app_name = 0x7f06001d;
        public static final int auto_login = 0x7f060022;
        public static final int back = 0x7f06006c;
        public static final int bdp_update_action_download = 0x7f060007;
        public static final int bdp_update_action_install = 0x7f060008;
        public static final int bdp_update_as_action_cancel = 0x7f060012;
        public static final int bdp_update_as_action_install = 0x7f060011;
        public static final int bdp_update_as_download_complete = 0x7f06000f;
        public static final int bdp_update_as_install_tip = 0x7f060010;
        public static final int bdp_update_as_notify_tip = 0x7f06000e;
        public static final int bdp_update_as_notify_title = 0x7f06000d;
        public static final int bdp_update_download_complete = 0x7f06000c;
        public static final int bdp_update_download_main_tip = 0x7f060004;
        public static final int bdp_update_ignore = 0x7f06000a;
        public static final int bdp_update_install_main_tip = 0x7f060005;
        public static final int bdp_update_minor_tip = 0x7f060006;
        public static final int bdp_update_new_download = 0x7f06000b;
        public static final int bdp_update_not_now = 0x7f060009;
        public static final int bdp_update_request_net_error = 0x7f060000;
        public static final int bdp_update_title_as = 0x7f060003;
        public static final int bdp_update_title_download = 0x7f060001;
        public static final int bdp_update_title_install = 0x7f060002;
        public static final int call_phone = 0x7f060055;
        public static final int cancel_change = 0x7f060062;
        public static final int cancel_reason_one = 0x7f060064;
        public static final int cancel_reason_three = 0x7f060066;
        public static final int cancel_reason_two = 0x7f060065;
        public static final int cancel_service = 0x7f06005f;
        public static final int care_project = 0x7f06004c;
        public static final int change_work = 0x7f060059;
        public static final int connect_erro = 0x7f06001e;
        public static final int contact_person = 0x7f060052;
        public static final int contact_phone = 0x7f060053;
        public static final int dialog_cancel = 0x7f060027;
        public static final int dialog_confirm = 0x7f060028;
        public static final int distribute_servicer = 0x7f060057;
        public static final int end_service = 0x7f06005e;
        public static final int forget_passw = 0x7f060023;
        public static final int had_cancel = 0x7f06003c;
        public static final int had_complete = 0x7f06003e;
        public static final int had_evalute = 0x7f06003f;
        public static final int had_fail = 0x7f06003d;
        public static final int had_pay = 0x7f06006d;
        public static final int kind_tip = 0x7f060026;
        public static final int login = 0x7f060024;
        public static final int login_account = 0x7f06001f;
        public static final int login_passsw = 0x7f060020;
        public static final int main_mine_info = 0x7f06001a;
        public static final int main_order_manager = 0x7f060019;
        public static final int main_server_user = 0x7f06001b;
        public static final int main_setting = 0x7f06001c;
        public static final int meet_date = 0x7f060051;
        public static final int message_tip_hint = 0x7f06002b;
        public static final int new_check_update = 0x7f060032;
        public static final int new_version_tip = 0x7f060034;
        public static final int pay = 0x7f060068;
        public static final int pay_one = 0x7f060069;
        public static final int pay_two = 0x7f06006a;
        public static final int pay_two_error = 0x7f06006b;
        public static final int phone = 0x7f06005c;
        public static final int please_select_servicer = 0x7f060056;
        public static final int pull_down_hint = 0x7f06002a;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060016;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060018;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f060017;
        public static final int pull_to_refresh_pull_label = 0x7f060013;
        public static final int pull_to_refresh_refreshing_label = 0x7f060015;
        public static final int pull_to_refresh_release_label = 0x7f060014;
        public static final int pull_up_hint = 0x7f060029;
        public static final int registered_join = 0x7f060035;
        public static final int remember_passsw = 0x7f060021;
        public static final int search = 0x7f060036;
        public static final int select_servicer_again = 0x7f060058;
        public static final int service_address = 0x7f060050;
        public static final int service_all = 0x7f060038;
        public static final int service_context = 0x7f06004b;
        public static final int service_date = 0x7f06004e;
        public static final int service_erro = 0x7f060067;
        public static final int service_intr = 0x7f06004d;
        public static final int service_required = 0x7f06004f;
        public static final int service_start_time = 0x7f060060;
        public static final int setting_about_fenmebex = 0x7f06002c;
        public static final int setting_about_fenmebex_app = 0x7f06002d;
        public static final int setting_check_update = 0x7f060031;
        public static final int setting_help = 0x7f06002e;
        public static final int setting_no_resbility = 0x7f06002f;
        public static final int setting_service_tel = 0x7f060030;
        public static final int start_service = 0x7f06005d;
        public static final int sure_check_update = 0x7f060033;
        public static final int verify_change = 0x7f060063;
        public static final int wait_accept = 0x7f06003a;
        public static final int wait_complete = 0x7f06003b;
        public static final int wait_distribute = 0x7f060039;
        public static final int work_accept_time = 0x7f060046;
        public static final int work_cancel_time = 0x7f060047;
        public static final int work_change = 0x7f060061;
        public static final int work_complete_time = 0x7f06005b;
        public static final int work_distribute_time = 0x7f060041;
        public static final int work_distribute_times = 0x7f060045;
        public static final int work_long = 0x7f060043;
        public static final int work_number = 0x7f060048;
        public static final int work_order = 0x7f060040;
        public static final int work_period = 0x7f060042;
        public static final int work_receive = 0x7f06004a;
        public static final int work_servicer = 0x7f06005a;
        public static final int work_state = 0x7f060049;
        public static final int work_time = 0x7f060044;
        public static final int youhui = 0x7f060054;
    }
    public static final class style {
        public static final int AppTheme = 0x7f070003;
        public static final int AppTheme_Text = 0x7f070004;
        public static final int AppTheme_Text_Main = 0x7f070005;
        public static final int bdp_update_dialog_style = 0x7f070000;
        public static final int bdp_update_dialog_style_fullscreen = 0x7f070001;
        public static final int bdp_update_progress_download = 0x7f070002;
        public static final int dialog = 0x7f070007;
        public static final int login_checkstyle = 0x7f070006;
        public static final int order_corner = 0x7f070009;
        public static final int order_corner2 = 0x7f07000a;
        public static final int order_text = 0x7f070008;
        public static final int radio_style = 0x7f07000c;
        public static final int roomRatingBar = 0x7f07000b;
    }
    public static final class styleable {
        public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrAdapterViewBackground
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrAnimationStyle}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrAnimationStyle
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrDrawable
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrDrawableBottom}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrDrawableBottom
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrDrawableEnd}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrDrawableEnd
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrDrawableStart}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrDrawableStart
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrDrawableTop}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrDrawableTop
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrHeaderBackground
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrHeaderSubTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrHeaderSubTextColor
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrHeaderTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrHeaderTextColor
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrListViewExtrasEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrListViewExtrasEnabled
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrMode}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrMode
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrOverScroll
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrRefreshableViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrRefreshableViewBackground
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrRotateDrawableWhilePulling}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrRotateDrawableWhilePulling
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrScrollingWhileRefreshingEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrScrollingWhileRefreshingEnabled
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrShowIndicator}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrShowIndicator
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#ptrSubHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr ref com.fenmebex.ucan.R.attr.ptrSubHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] SwipeLayout = { 0x7f010013, 0x7f010014 };
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#drag_edge}
         * attribute's value can be found in the {@link #SwipeLayout} array.
         * @attr ref com.fenmebex.ucan.R.attr.drag_edge
         */
        public static final int SwipeLayout_drag_edge = 0;
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#show_mode}
         * attribute's value can be found in the {@link #SwipeLayout} array.
         * @attr ref com.fenmebex.ucan.R.attr.show_mode
         */
        public static final int SwipeLayout_show_mode = 1;
        public static final int[] view = { 0x7f010015 };
        /**
         * <p>This symbol is the offset where the {@link com.fenmebex.ucan.R.attr#corner_radius}
         * attribute's value can be found in the {@link #view} array.
         * @attr ref com.fenmebex.ucan.R.attr.corner_radius
         */
        public static final int view_corner_radius = 0;
    }
}
