/*
 * Routes taps on the user-info screen. Back finishes the activity, and each profile cell opens a
 * picker or text editor through startActivityForResult, passing the current text or an option list
 * as extras. The WeChat, Alipay and phone cells first check the loaded userInfo. They either show
 * an already-bound toast or start the binding flow.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.WxAuth;

import me.nereo.imagechoose.MultiImageSelectorActivity;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each cell starts its screen under its own request code, so the activity can tell the
        // returning results apart: 70, 3000, 1000, 6000, 2000, 4000, 5000, 11000, 7000 and 8000.
        switch (v.getId()) {
            case R.id.back:// 点击返回
                activity.finish();
                break;

            case R.id.activity_user_info_avatar_cell:// 点击头像
                Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                intent.putExtra("show_text", false);
                // 最多可选数量
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 0);
                // Request code 70 identifies the avatar selection result.
                activity.startActivityForResult(intent, 70);
                break;

            case R.id.activity_user_info_nickname_cell:// 点击昵称
                Intent nickNameIntent = new Intent(activity, EditTextActivity.class);
                // The current nickname goes in as str so the editor opens with it.
                // UserInfoRequestCallback later compares pendingRequestCode with 3000 before
                // copying pendingText into the nickname.
                nickNameIntent.putExtra("str", activity.nickNameText.getText().toString());
                nickNameIntent.putExtra("title", "昵称");
                activity.startActivityForResult(nickNameIntent, 3000);
                break;

            case R.id.activity_user_info_sex_cell:// 点击性别
                Intent sexIntent = new Intent(activity, ChoiceActivity.class);
                sexIntent.putExtra("title", "选择性别");
                // The sex options are passed as an ArrayList extra named list. The age and
                // industry cells do the same with their own arrays under codes 6000 and 5000.
                sexIntent.putExtra("list", CommonUtil.toArrayList(UserInfoActivity.SEX_OPTIONS));
                activity.startActivityForResult(sexIntent, 1000);
                break;

            case R.id.activity_user_info_age_cell://点击年龄
                Intent ageIntent = new Intent(activity, ChoiceActivity.class);
                ageIntent.putExtra("title", "选择年龄");
                ageIntent.putExtra("list", CommonUtil.toArrayList(UserInfoActivity.AGE_OPTIONS));
                activity.startActivityForResult(ageIntent, 6000);
                break;

            case R.id.activity_user_info_residence_cell://点击居住地
                Intent areaIntent = new Intent(activity, AreaActivity.class);
                activity.startActivityForResult(areaIntent, 2000);
                break;

            case R.id.activity_user_info_residence2_cell://点击经常出没地
                Intent frequentPlaceIntent = new Intent(activity, EditTextActivity.class);
                // This reuses the nickname editor, so only request code 4000 tells its result
                // apart from a nickname edit.
                frequentPlaceIntent.putExtra("str", activity.placeText.getText().toString());
                frequentPlaceIntent.putExtra("title", "经常出没地");
                activity.startActivityForResult(frequentPlaceIntent, 4000);
                break;

            case R.id.activity_user_info_industry_cell://点击职业
                Intent industryIntent = new Intent(activity, ChoiceActivity.class);
                industryIntent.putExtra("title", "职业");
                industryIntent.putExtra("list", CommonUtil.toArrayList(UserInfoActivity.INDUSTRY_OPTIONS));
                activity.startActivityForResult(industryIntent, 5000);
                break;

            case R.id.activity_user_info_interests_cell://点击兴趣
                Intent interestsIntent = new Intent(activity, ChoiceInterestActivity.class);
                interestsIntent.putExtra("title", "兴趣");
                activity.startActivityForResult(interestsIntent, 11000);
                break;

            case R.id.activity_user_info_wechat_cell://点击微信
                // A weixin value of 1 counts as bound, the same test UserInfoRequestCallback uses
                // for AppState.weChatBound. While userInfo is still null, the binding path is
                // taken.
                if ((activity.userInfo != null) && (activity.userInfo.getWeixin() == 1)) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.already_bind));
                } else {
                    // When checkLogin returns false, nothing more happens on this tap.
                    if (CommonUtil.checkLogin(activity)) {
                        if (activity.wxApi.isWXAppInstalled()) {
                            WxAuth.sendAuthRequest();
                            // firstResume is cleared only after the auth request is sent, not when
                            // WeChat is missing.
                            activity.firstResume = false;
                        } else {
                            ToastUtil.showToast(activity, "您还未安装微信");
                        }
                    }
                }
                break;

            case R.id.activity_user_info_bind_alipayment_cell://点击绑定支付宝
                // An empty Alipay account, or no loaded userInfo, counts as unbound.
                if ((activity.userInfo != null)
                        && (!TextUtils.isEmpty(activity.userInfo.getAlipay()))) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.already_bind));
                } else {
                    activity.firstResume = false;
                    Intent bindAlipayIntent = new Intent(activity, BindAliPayActivity.class);
                    // With no userInfo loaded, both the realname and username extras are null.
                    bindAlipayIntent.putExtra("realname",
                            activity.userInfo != null ? activity.userInfo.getRealname() : null);
                    bindAlipayIntent.putExtra("username",
                            activity.userInfo != null ? activity.userInfo.getAlipay() : null);
                    activity.startActivityForResult(bindAlipayIntent, 7000);
                }
                break;

            case R.id.activity_user_info_bind_phone_cell://点击绑定手机
                // If a phone is already set, this tap does nothing and shows no toast, unlike the
                // WeChat and Alipay cells. Otherwise RegisterActivity gets type 1 under code 8000.
                if ((activity.userInfo == null) || (TextUtils.isEmpty(activity.userInfo.getPhone()))) {
                    Intent phoneIntent = new Intent(activity, RegisterActivity.class);
                    phoneIntent.putExtra("type", 1);
                    activity.startActivityForResult(phoneIntent, 8000);
                }
                break;
        }
    }
}
