package com.soltano.quickshake;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then
 * entry index. Here every value is 0x7f04xxxx, so all IDs in this class share the app package byte
 * 0x7f and one type byte, 0x04. The numbers must match the compiled resource table packaged with
 * the app; changing one by hand makes it point at a different layout or at nothing.
 */
public final class R$layout {
    /**
     * The first entry is index 0: 2130968576 is 0x7f040000. Each later field is one higher, so a
     * field's entry index is its value minus 2130968576. For example, activity_about at 2130968601
     * is entry 25.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;
    /**
     * Entries here run in name order with no gaps. Adding or removing a layout resource shifts the
     * IDs of every later name, so none of these values can be treated as stable across resource
     * changes.
     */
    public static final int activity_about = 2130968601;
    public static final int activity_account_center = 2130968602;
    public static final int activity_advertisement = 2130968603;
    public static final int activity_area = 2130968604;
    public static final int activity_bind_alipay = 2130968605;
    public static final int activity_choice = 2130968606;
    public static final int activity_chose_interest = 2130968607;
    public static final int activity_clip_head = 2130968608;
    public static final int activity_comment_detail = 2130968609;
    public static final int activity_contact_us = 2130968610;
    public static final int activity_cooperation = 2130968611;
    public static final int activity_edittext = 2130968612;
    public static final int activity_feedback = 2130968613;
    public static final int activity_forgot_password = 2130968614;
    public static final int activity_image = 2130968615;
    public static final int activity_login = 2130968616;
    public static final int activity_logo = 2130968617;
    /**
     * These are compile-time constants, so javac copies the number into any class that reads them.
     * A class compiled against an older value keeps that older number until it is recompiled.
     */
    public static final int activity_main = 2130968618;
    public static final int activity_map = 2130968619;
    public static final int activity_my_bonus_detail = 2130968620;
    public static final int activity_my_coupons = 2130968621;
    public static final int activity_my_message = 2130968622;
    public static final int activity_my_message_detail = 2130968623;
    public static final int activity_my_recommed = 2130968624;
    public static final int activity_my_red = 2130968625;
    public static final int activity_new_task = 2130968626;
    public static final int activity_post = 2130968627;
    public static final int activity_puzzle = 2130968628;
    public static final int activity_rankinglist = 2130968629;
    public static final int activity_redpager_detail = 2130968630;
    public static final int activity_register = 2130968631;
    public static final int activity_register_agreement = 2130968632;
    public static final int activity_setting = 2130968633;
    public static final int activity_shake = 2130968634;
    public static final int activity_shop_detail = 2130968635;
    public static final int activity_shop_location = 2130968636;
    public static final int activity_sign = 2130968637;
    public static final int activity_task = 2130968638;
    public static final int activity_userinfo = 2130968639;
    public static final int activity_web = 2130968640;
    public static final int activity_welcome = 2130968641;
    public static final int activity_whole_hour_red = 2130968642;
    public static final int activity_withdrawals = 2130968643;
    public static final int activity_withdrawals_record = 2130968644;
    public static final int activity_withdrawals_result = 2130968645;
    /**
     * The choose_, crop_ and dialog_ names carry on the same sequence, one ID per layout resource
     * name, whichever screen uses them.
     */
    public static final int choose_activity_default = 2130968646;
    public static final int choose_cmp_customer_actionbar = 2130968647;
    public static final int choose_fragment_multi_image = 2130968648;
    public static final int choose_list_item_camera = 2130968649;
    public static final int choose_list_item_folder = 2130968650;
    public static final int choose_list_item_image = 2130968651;
    public static final int choose_list_item_text = 2130968652;
    public static final int choose_show = 2130968653;
    public static final int crop_main = 2130968654;
    public static final int dialog_advertizment = 2130968655;
    public static final int dialog_invite_share = 2130968656;
    public static final int dialog_level_explain = 2130968657;
    public static final int dialog_public_fund = 2130968658;
    public static final int dialog_redpaper = 2130968659;
    public static final int dialog_share = 2130968660;
    public static final int dialog_verify_success = 2130968661;
    public static final int fragment_community = 2130968662;
    public static final int fragment_community2 = 2130968663;
    public static final int fragment_find = 2130968664;
    public static final int fragment_home = 2130968665;
    public static final int fragment_me = 2130968666;
    public static final int fragment_shake = 2130968667;
    public static final int header_comment_list = 2130968668;
    public static final int header_find_list = 2130968669;
    public static final int header_home_list = 2130968670;
    public static final int header_listview_my_account = 2130968671;
    public static final int header_listview_my_red = 2130968672;
    public static final int header_mybonus_detail = 2130968673;
    public static final int header_red_detail = 2130968674;
    public static final int header_view_comment_detail = 2130968675;
    public static final int listview_area_item = 2130968676;
    public static final int listview_comment_item = 2130968677;
    public static final int listview_community_reply_item = 2130968678;
    public static final int listview_my_coupons_item = 2130968679;
    public static final int listview_my_message_item = 2130968680;
    public static final int listview_myred_item = 2130968681;
    public static final int listview_new_task_item = 2130968682;
    public static final int listview_ranking_item = 2130968683;
    public static final int listview_redpaper_in_home_item = 2130968684;
    public static final int listview_redpaper_item = 2130968685;
    public static final int listview_shake_comminty_item = 2130968686;
    public static final int listview_shop_detail_comment_item = 2130968687;
    public static final int listview_task1_item = 2130968688;
    public static final int listview_view_community_item = 2130968689;
    public static final int listview_withdrawals_record_item = 2130968690;
    /**
     * notification_ and select_dialog_ layouts get IDs from the same sequence as the app's own
     * layouts, so their numbers depend on how many names sort before them.
     */
    public static final int notification_media_action = 2130968691;
    public static final int notification_media_cancel_action = 2130968692;
    public static final int notification_template_big_media = 2130968693;
    public static final int notification_template_big_media_narrow = 2130968694;
    public static final int notification_template_lines = 2130968695;
    public static final int notification_template_media = 2130968696;
    public static final int notification_template_part_chronometer = 2130968697;
    public static final int notification_template_part_time = 2130968698;
    public static final int progress_dialog = 2130968699;
    public static final int select_dialog_item_material = 2130968700;
    public static final int select_dialog_multichoice_material = 2130968701;
    public static final int select_dialog_singlechoice_material = 2130968702;
    public static final int support_simple_spinner_dropdown_item = 2130968703;
    public static final int textview_interest_tag = 2130968704;
    public static final int view_listview = 2130968705;
    public static final int view_reply1 = 2130968706;
    public static final int view_reply2 = 2130968707;
    public static final int view_shake = 2130968708;
    public static final int view_shop_detail_list = 2130968709;
    public static final int view_textview_item = 2130968710;
    public static final int view_welcome1 = 2130968711;
    public static final int view_welcome2 = 2130968712;
    /**
     * 2130968713 is 0x7f040089, which makes entry 137 the last. That gives 138 layout IDs in all.
     */
    public static final int view_welcome3 = 2130968713;

    /**
     * The class only groups constants; its public no-argument constructor has no body and sets no
     * state.
     */
    public R$layout(){
    }
}
