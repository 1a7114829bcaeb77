package com.soltano.quickshake;

/**
 * Mipmap IDs use type byte 0x03, so every value here has the form 0x7f03xxxx. They cannot collide
 * with the layout IDs, which use 0x04, even where the entry indexes match.
 */
public final class R$mipmap {
    /**
     * The first mipmap entry is 2130903040, which is 0x7f030000. The entry index is the value
     * minus that base; for example, avatar at 2130903047 is entry 7.
     */
    public static final int about = 2130903040;
    public static final int account_centre = 2130903041;
    public static final int add_img = 2130903042;
    public static final int ali_pay = 2130903043;
    public static final int alipay_icon = 2130903044;
    public static final int asv = 2130903045;
    public static final int asy = 2130903046;
    public static final int avatar = 2130903047;
    public static final int back = 2130903048;
    public static final int binded_alipay = 2130903049;
    public static final int bonus_day_task = 2130903050;
    public static final int bonus_message_icon = 2130903051;
    public static final int bonus_new = 2130903052;
    public static final int bonus_whole_hour = 2130903053;
    /**
     * Entries are numbered in name order. A new image whose name sorts early moves every later ID
     * up by one. Any code that stores these numbers outside the build, such as in saved state or
     * preferences, would then resolve to different images.
     */
    public static final int btn_back = 2130903054;
    public static final int btn_selected = 2130903055;
    public static final int btn_unselected = 2130903056;
    public static final int call_phone = 2130903057;
    public static final int camera_icon = 2130903058;
    public static final int checked = 2130903059;
    public static final int close = 2130903060;
    public static final int close_button_normal = 2130903061;
    public static final int close_button_pressed = 2130903062;
    public static final int close_normal = 2130903063;
    public static final int close_pressed = 2130903064;
    public static final int comment = 2130903065;
    public static final int comment_bg = 2130903066;
    public static final int comment_sign = 2130903067;
    public static final int coupons_bg = 2130903068;
    public static final int coupons_bg_used = 2130903069;
    public static final int curson = 2130903070;
    public static final int default_check = 2130903071;
    public static final int default_error = 2130903072;
    public static final int delete_button_normal = 2130903073;
    public static final int delete_button_pressed = 2130903074;
    public static final int disc = 2130903075;
    public static final int faq = 2130903076;
    public static final int forget_button = 2130903077;
    public static final int fragment_home_day_task = 2130903078;
    public static final int fragment_home_lunch = 2130903079;
    public static final int fragment_home_new_task = 2130903080;
    public static final int fragment_home_over = 2130903081;
    public static final int fragment_home_robbed = 2130903082;
    public static final int fragment_home_robbing = 2130903083;
    public static final int fragment_home_sign = 2130903084;
    public static final int fragment_home_task = 2130903085;
    public static final int fragment_home_unrobb = 2130903086;
    public static final int fragment_home_unstart = 2130903087;
    public static final int fragment_home_whole = 2130903088;
    public static final int go_to_app_normal = 2130903089;
    public static final int go_to_app_pressed = 2130903090;
    public static final int gotosee = 2130903091;
    public static final int green_button = 2130903092;
    public static final int hand1 = 2130903093;
    public static final int hand2 = 2130903094;
    public static final int icon = 2130903095;
    public static final int icon_close_normal = 2130903096;
    public static final int icon_close_press = 2130903097;
    public static final int icon_gcoding = 2130903098;
    public static final int invite_friend_button_normal = 2130903099;
    public static final int invite_friend_button_pressed = 2130903100;
    public static final int invite_share_dialog_session = 2130903101;
    public static final int invite_share_dialog_session_pressed = 2130903102;
    public static final int invite_share_dialog_timeline = 2130903103;
    public static final int invite_share_dialog_timeline_pressed = 2130903104;
    public static final int know_btn_bg_normal = 2130903105;
    public static final int know_btn_bg_normal_pressed = 2130903106;
    /**
     * level0 through level9 take ten consecutive IDs, 2130903107 to 2130903116. Code that adds a
     * level to level0 to pick an image depends on this unbroken run. An image named between them,
     * or one removed, would break that arithmetic.
     */
    public static final int level0 = 2130903107;
    public static final int level1 = 2130903108;
    public static final int level2 = 2130903109;
    public static final int level3 = 2130903110;
    public static final int level4 = 2130903111;
    public static final int level5 = 2130903112;
    public static final int level6 = 2130903113;
    public static final int level7 = 2130903114;
    public static final int level8 = 2130903115;
    public static final int level9 = 2130903116;
    public static final int level_explain = 2130903117;
    public static final int loading = 2130903118;
    public static final int loading_bottom = 2130903119;
    public static final int login_banner_bg = 2130903120;
    /**
     * The _1080 suffix is part of the resource name. It is a separate entry with its own ID, not a
     * density qualifier attached to login_banner_bg.
     */
    public static final int login_banner_bg_1080 = 2130903121;
    public static final int logo = 2130903122;
    public static final int main_comment_checked = 2130903123;
    public static final int main_comment_uncheck = 2130903124;
    public static final int main_find_checked = 2130903125;
    public static final int main_find_uncheck = 2130903126;
    public static final int main_home_checked = 2130903127;
    public static final int main_home_uncheck = 2130903128;
    public static final int main_hr = 2130903129;
    public static final int main_mine_checked = 2130903130;
    public static final int main_mine_uncheck = 2130903131;
    public static final int main_nav = 2130903132;
    public static final int main_shake_checked = 2130903133;
    public static final int main_shake_uncheck = 2130903134;
    public static final int map_pin = 2130903135;
    public static final int map_sign = 2130903136;
    public static final int my_account_cash = 2130903137;
    public static final int my_account_left_down = 2130903138;
    public static final int my_account_left_up = 2130903139;
    public static final int my_account_midle_down = 2130903140;
    public static final int my_account_midle_up = 2130903141;
    public static final int my_account_point = 2130903142;
    public static final int my_account_public_welfare = 2130903143;
    public static final int my_account_right_down = 2130903144;
    public static final int my_account_right_up = 2130903145;
    public static final int my_coupons = 2130903146;
    public static final int my_feedback = 2130903147;
    public static final int my_message = 2130903148;
    public static final int my_recommed_circle_bg = 2130903149;
    public static final int my_red = 2130903150;
    public static final int my_red_bg = 2130903151;
    public static final int my_sign_button_bg_normal = 2130903152;
    public static final int my_sign_button_bg_pressed = 2130903153;
    public static final int my_sign_button_signed = 2130903154;
    /**
     * Pairs such as _normal and _pressed are separate resources, each with its own ID. Nothing in
     * this class links the two.
     */
    public static final int phone_icon_pressed = 2130903155;
    public static final int phone_icon_up = 2130903156;
    public static final int picture_icon = 2130903157;
    public static final int post_tie = 2130903158;
    public static final int praise = 2130903159;
    public static final int praise_bg = 2130903160;
    public static final int praise_sign = 2130903161;
    public static final int public_fund_explain = 2130903162;
    public static final int puzzle_top_bg = 2130903163;
    public static final int qq_login_normal = 2130903164;
    public static final int qq_login_pressed = 2130903165;
    public static final int questions_normal = 2130903166;
    public static final int questions_pressed = 2130903167;
    public static final int ranking_list_left_down = 2130903168;
    public static final int ranking_list_left_up = 2130903169;
    public static final int ranking_list_middle_down = 2130903170;
    public static final int ranking_list_middle_up = 2130903171;
    public static final int ranking_list_right_down = 2130903172;
    public static final int ranking_list_right_up = 2130903173;
    public static final int recommend_icon = 2130903174;
    public static final int red_banner_bg = 2130903175;
    public static final int redpaper = 2130903176;
    public static final int redpaper_button = 2130903177;
    public static final int right_sign = 2130903178;
    public static final int setting_normal = 2130903179;
    public static final int setting_pressed = 2130903180;
    public static final int shake_bg = 2130903181;
    public static final int shake_report_dragger_down_normal = 2130903182;
    public static final int shake_report_dragger_down_pressed = 2130903183;
    public static final int shake_report_dragger_up_normal = 2130903184;
    public static final int shake_report_dragger_up_pressed = 2130903185;
    public static final int shake_text_img = 2130903186;
    public static final int shape = 2130903187;
    public static final int share = 2130903188;
    public static final int share_dialog_top = 2130903189;
    public static final int share_normal = 2130903190;
    public static final int share_pressed = 2130903191;
    public static final int share_sign = 2130903192;
    public static final int sign_bg = 2130903193;
    public static final int sign_down = 2130903194;
    public static final int sign_up = 2130903195;
    public static final int signed = 2130903196;
    public static final int sina_login_normal = 2130903197;
    public static final int sina_login_pressed = 2130903198;
    public static final int slogan = 2130903199;
    public static final int star = 2130903200;
    public static final int system_message_icon = 2130903201;
    public static final int system_message_withdrawdrawls_icon = 2130903202;
    public static final int task1 = 2130903203;
    public static final int task2 = 2130903204;
    public static final int task3 = 2130903205;
    public static final int task_message_icon = 2130903206;
    public static final int task_normal = 2130903207;
    public static final int task_pressed = 2130903208;
    public static final int text_indicator = 2130903209;
    public static final int text_red_bg = 2130903210;
    public static final int text_white_bg = 2130903211;
    public static final int time_sign = 2130903212;
    public static final int two_code = 2130903213;
    public static final int unbind_alipay = 2130903214;
    public static final int unchecked = 2130903215;
    public static final int use_normal = 2130903216;
    public static final int use_pressed = 2130903217;
    public static final int verify_button_normal = 2130903218;
    public static final int verify_button_pressed = 2130903219;
    public static final int verify_enabled = 2130903220;
    public static final int verify_normal = 2130903221;
    public static final int version = 2130903222;
    public static final int wechat_icon = 2130903223;
    public static final int wechat_login_normal = 2130903224;
    public static final int wechat_login_pressed = 2130903225;
    public static final int welcome1 = 2130903226;
    public static final int welcome2 = 2130903227;
    public static final int welcome3 = 2130903228;
    public static final int withdrawals = 2130903229;
    public static final int word_bg = 2130903230;
    public static final int word_bg_normal = 2130903231;
    public static final int word_bg_pressed = 2130903232;
    /**
     * write is the last entry, 2130903233, which is 0x7f0300c1. That makes 194 mipmap IDs, indexes
     * 0 to 193.
     */
    public static final int write = 2130903233;

    /**
     * This class holds no instance state; the constructor exists only so the class can be
     * instantiated.
     */
    public R$mipmap(){
    }
}
