/*
 * Routes clicks on MyFragment's views by id, and each path starts an activity through the fragment
 * with an Intent built from fragment.getActivity(). Most targets first call CommonUtil.checkLogin
 * and open nothing when it returns false. The profile row instead checks AppState.loginUser
 * itself, and about, help and settings need no login. Some paths send a Umeng analytics event
 * before launching, some add extras taken from AppState.loginUser or from the fragment's text
 * views, and the message row also clears the fragment's unread marker.
 */
package com.soltano.quickshake.fragment;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AboutActivity;
import com.soltano.quickshake.activity.FeedBackActivity;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.activity.MyAccountActivity;
import com.soltano.quickshake.activity.MyCouponsActivity;
import com.soltano.quickshake.activity.MyMessageActivity;
import com.soltano.quickshake.activity.MyRecommedActivity;
import com.soltano.quickshake.activity.MyRedActivity;
import com.soltano.quickshake.activity.SettingActivity;
import com.soltano.quickshake.activity.SignActivity;
import com.soltano.quickshake.activity.UserInfoActivity;
import com.soltano.quickshake.activity.WebActivity;
import com.soltano.quickshake.activity.WithdrawalsActivity;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.base.util.PrefUtil;
import com.umeng.analytics.MobclickAgent;

class MyClickListener implements View.OnClickListener {
    final MyFragment fragment;

    MyClickListener(MyFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so a click on any id not listed here does nothing.
        Intent intent;
        switch (v.getId())
        {
            case R.id.rl_my_profile:
                // The profile row skips checkLogin and tests loginUser directly, sending guests
                // straight to LoginActivity.
                if(AppState.loginUser != null)
                {
                    intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
                    fragment.startActivity(intent);
                }
                else
                {
                    intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.btn_my_login:
                // Comparing with true is the same test as the plain call used in the feedback
                // case.
                if(CommonUtil.checkLogin(fragment.getActivity()) == true)
                {
                    intent = new Intent(fragment.getActivity(), WithdrawalsActivity.class);
                    // The withdrawal amount comes from the cached loginUser, whereas the wallet
                    // row below passes the text currently shown in moneyText.
                    intent.putExtra("money", AppState.loginUser.getMoney());
                    fragment.startActivity(intent);
                }
                break;
            case R.id.about_layout:
                intent = new Intent(fragment.getActivity(), AboutActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.rl_my_sign:
            // Both ids share this body, so either one opens SignActivity after the login check.
            case R.id.btn_my_logout:
                if(CommonUtil.checkLogin(fragment.getActivity()) == true)
                {
                    intent = new Intent(fragment.getActivity(), SignActivity.class);
                    fragment.startActivity(intent);
                }

                break;
            case R.id.rl_my_orders_view:
                if(CommonUtil.checkLogin(fragment.getActivity()) == true)
                {
                    intent = new Intent(fragment.getActivity(), MyRedActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.my_coupon_layout:
                if(CommonUtil.checkLogin(fragment.getActivity()) == true)
                {
                    intent = new Intent(fragment.getActivity(), MyCouponsActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.rl_my_invite:
                if(CommonUtil.checkLogin(fragment.getActivity()) == true)
                {
                    // Analytics events in these branches are sent only after the login check
                    // passes, so they count opened pages rather than every click.
                    MobclickAgent.onEvent(fragment.getActivity(), "my_recommed_layout");
                    intent = new Intent(fragment.getActivity(), MyRecommedActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.rl_my_wallet:
                if(CommonUtil.checkLogin(fragment.getActivity()) == true)
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "my_account");
                    intent = new Intent(fragment.getActivity(), MyAccountActivity.class);
                    // Cash and point are passed as the strings shown on screen, so the wallet
                    // activity receives whatever format those text views hold.
                    intent.putExtra("cash", fragment.moneyText.getText().toString());
                    intent.putExtra("point", fragment.pointText.getText().toString());
                    fragment.startActivity(intent);
                }
                break;
            case R.id.rl_my_message:
                if(CommonUtil.checkLogin(fragment.getActivity()) == true)
                {
                    MobclickAgent.onEvent(fragment.getActivity(), "my_message");
                    intent = new Intent(fragment.getActivity(), MyMessageActivity.class);
                    fragment.startActivity(intent);
                    // The unread dot is hidden and the stored msg_num count is reset to 0 as soon
                    // as the activity is started, and only on this login-passed path.
                    fragment.messageDot.setVisibility(View.GONE);
                    PrefUtil.putInt(fragment.getActivity(), "msg_num" ,0);
                }
                break;
            case R.id.rl_my_help:
                // The help page needs no login. Its URL is built from ApiConfig.baseUrl and opened
                // in WebActivity with type 2.
                String url = ApiConfig.baseUrl + "/info/faq";
                intent = new Intent(fragment.getActivity(), WebActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", url);
                fragment.startActivity(intent);
                break;
            case R.id.rl_my_feedback:
                if(CommonUtil.checkLogin(fragment.getActivity()))
                {
                    intent = new Intent(fragment.getActivity(), FeedBackActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.rl_my_settings:
                // Settings has no login check, so this event is sent on every click.
                MobclickAgent.onEvent(fragment.getActivity(), "setting_button");
                intent = new Intent(fragment.getActivity(), SettingActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
