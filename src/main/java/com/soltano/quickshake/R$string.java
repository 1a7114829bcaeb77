package com.soltano.quickshake;

/**
 * String IDs use type byte 0x07, so every value here has the form 0x7f07xxxx. Field order here
 * does not always follow ID order.
 */
public final class R$string {
    /**
     * abc_action_bar_home_description is 0x7f070000, but the next field, the _format name, is
     * 0x7f07000d. The abc_ entries from 0x7f070000 to 0x7f070010 are numbered in an order
     * different from the alphabetical order of these fields. Read the value, not the position, to
     * find an entry index.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165197;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165198;
    public static final int abc_action_bar_up_description = 2131165185;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_activity_chooser_view_see_all = 2131165188;
    public static final int abc_activitychooserview_choose_application = 2131165189;
    public static final int abc_search_hint = 2131165199;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165195;
    public static final int abc_shareactionprovider_share_with_application = 2131165196;
    /**
     * abc_toolbar_collapse_description at 2131165200 (0x7f070010) closes the abc_ group. about
     * then follows at 0x7f070011, and names are numbered in order from there.
     */
    public static final int abc_toolbar_collapse_description = 2131165200;
    public static final int about = 2131165201;
    public static final int about_us = 2131165202;
    public static final int account = 2131165203;
    public static final int account_center = 2131165204;
    public static final int activity_task = 2131165205;
    public static final int age = 2131165206;
    public static final int agreement = 2131165207;
    public static final int always_area = 2131165208;
    public static final int app_name = 2131165209;
    public static final int area = 2131165210;
    public static final int back = 2131165211;
    public static final int bind_alipay = 2131165212;
    public static final int bind_alipay_rule = 2131165213;
    public static final int bind_phone = 2131165214;
    public static final int bind_wechat = 2131165215;
    public static final int blank_note = 2131165216;
    /**
     * Names like bucket_name, endpoint, img_base_url and oss_token_url are string resources like
     * any other. The ID only locates the text; the value is read from the resource table at run
     * time.
     */
    public static final int bucket_name = 2131165217;
    public static final int cancel = 2131165218;
    public static final int cash = 2131165219;
    public static final int clear_cache = 2131165220;
    public static final int comment_detail = 2131165221;
    public static final int community = 2131165222;
    public static final int company = 2131165223;
    public static final int complete = 2131165224;
    public static final int confirm = 2131165225;
    public static final int confirm_password = 2131165226;
    public static final int contact_us = 2131165227;
    public static final int contact_us_str = 2131165228;
    public static final int cooperation = 2131165229;
    public static final int cooperation_msg = 2131165230;
    public static final int copy_right = 2131165231;
    public static final int copyright = 2131165232;
    public static final int day_task = 2131165233;
    public static final int detail = 2131165234;
    public static final int detail_explain = 2131165235;
    public static final int endpoint = 2131165236;
    public static final int faq = 2131165237;
    public static final int feedback = 2131165238;
    public static final int find = 2131165239;
    public static final int folder_all = 2131165240;
    public static final int forgot_password = 2131165241;
    public static final int free_lunch = 2131165242;
    public static final int free_phone = 2131165243;
    public static final int gender = 2131165244;
    public static final int header_img = 2131165245;
    public static final int history = 2131165246;
    public static final int home_layout = 2131165247;
    public static final int hot_robbing = 2131165248;
    public static final int img_base_url = 2131165249;
    public static final int interest = 2131165250;
    public static final int invite_rule = 2131165251;
    public static final int loading = 2131165252;
    public static final int login = 2131165253;
    public static final int login_out = 2131165254;
    public static final int msg_amount_limit = 2131165255;
    public static final int msg_no_camera = 2131165256;
    public static final int my = 2131165257;
    public static final int my_coupons = 2131165258;
    public static final int my_message = 2131165259;
    public static final int my_message_detail = 2131165260;
    public static final int my_quickshake = 2131165261;
    public static final int my_recommend = 2131165262;
    public static final int my_red = 2131165263;
    public static final int next = 2131165264;
    public static final int nickname = 2131165265;
    public static final int novice_task = 2131165266;
    public static final int occupation = 2131165267;
    public static final int open_red = 2131165268;
    public static final int oss_callback_url = 2131165269;
    public static final int oss_token_url = 2131165270;
    public static final int password = 2131165271;
    public static final int password_empty = 2131165272;
    public static final int payments_detail = 2131165273;
    public static final int phone_empty = 2131165274;
    public static final int phone_number = 2131165275;
    public static final int post = 2131165276;
    public static final int post_text = 2131165277;
    public static final int praise = 2131165278;
    public static final int preview = 2131165279;
    public static final int prompt = 2131165280;
    public static final int public_welfare = 2131165281;
    public static final int put_in_password = 2131165282;
    public static final int put_in_phone = 2131165283;
    public static final int put_in_recode = 2131165284;
    public static final int put_in_username = 2131165285;
    public static final int quick_register = 2131165286;
    public static final int quick_register_phone = 2131165287;
    public static final int ranking_list = 2131165288;
    public static final int red_detail = 2131165289;
    public static final int redpaper_note_bottom = 2131165290;
    public static final int redpaper_note_top = 2131165291;
    public static final int reset_password = 2131165292;
    public static final int send = 2131165293;
    public static final int service_terms = 2131165294;
    public static final int setting = 2131165295;
    public static final int shake = 2131165296;
    public static final int share_base_url = 2131165297;
    public static final int sign = 2131165298;
    public static final int sound = 2131165299;
    public static final int status_bar_notification_info_overflow = 2131165300;
    public static final int task = 2131165301;
    public static final int task_centre = 2131165302;
    public static final int the_week = 2131165303;
    public static final int today = 2131165304;
    public static final int unbundling_info = 2131165305;
    public static final int user_comments = 2131165306;
    public static final int user_info = 2131165307;
    /**
     * user_information1 to user_information9 take nine consecutive IDs, 2131165308 to 2131165316.
     * Code that computes one from another by offset depends on no other name sorting between them.
     */
    public static final int user_information1 = 2131165308;
    public static final int user_information2 = 2131165309;
    public static final int user_information3 = 2131165310;
    public static final int user_information4 = 2131165311;
    public static final int user_information5 = 2131165312;
    public static final int user_information6 = 2131165313;
    public static final int user_information7 = 2131165314;
    public static final int user_information8 = 2131165315;
    public static final int user_information9 = 2131165316;
    public static final int user_protocol = 2131165317;
    public static final int vantages = 2131165318;
    public static final int vibrate = 2131165319;
    public static final int waiting = 2131165320;
    public static final int whole_red = 2131165321;
    public static final int withdrawals = 2131165322;
    public static final int withdrawals_record = 2131165323;
    public static final int withdrawals_result = 2131165324;
    public static final int withdrawals_rule = 2131165325;
    /**
     * world_task is the last entry, 2131165326, which is 0x7f07008e. That makes 143 string IDs,
     * indexes 0 to 142.
     */
    public static final int world_task = 2131165326;

    /**
     * The constructor is empty; every member of this class is a static constant.
     */
    public R$string(){
    }
}
