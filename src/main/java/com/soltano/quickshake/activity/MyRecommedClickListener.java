/*
 * Handles every click on the invite screen with one switch on the view id, reading and writing
 * shared fields of MyRecommedActivity instead of keeping state here. The share button opens one
 * reusable MenuDialog, whose two share buttons build an invite link from the logged-in user's id
 * and the invite code fetched earlier, then call shareWebpage with 1 or 0 as the first argument.
 * The submit button checks a typed code and refuses the user's own code before submitting it.
 */
package com.soltano.quickshake.activity;

import android.text.TextUtils;
import android.view.View;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.ui2.MenuDialog;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

/**
 * 外围类的 事件监听实现
 */
class MyRecommedClickListener implements View.OnClickListener {

    private final MyRecommedActivity activity;

    MyRecommedClickListener(MyRecommedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            /*
             *
                返回按钮
             */
            case R.id.main_layout:
                activity.finish();
                break;


            /**
             * 分享到朋友圈
             */
            case R.id.invite_submit:
                // Sharing is offered only when wxApi.isWXAppInstalled() is true; otherwise a toast
                // is shown and no dialog is opened.
                if(activity.wxApi.isWXAppInstalled()){
                    // The MenuDialog is created on the first tap and reused afterwards; later taps
                    // show it again only when it is hidden, so this branch never stacks a second
                    // dialog.
                    if(activity.dialog == null){
                        activity.dialog = new MenuDialog(activity, activity.clickListener);
                        activity.dialog.show();
                    }else{
                        if(!activity.dialog.isShowing()){

                            activity.dialog.show();
                        }
                    }
                }else{
                    ToastUtil.show(activity, "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u518d\u6765\u5206\u4eab~");
                }
                break;

            /**
             * 弹出框--分享内容给好友
             */
            case R.id.btn_wechat_session:
                // With no login model the user goes through CommonUtil.checkLogin instead, because
                // the link below needs AppState.loginUser's id.
                if(activity.getLoginModel() == null){
                    CommonUtil.checkLogin(activity);
                }else{

                    // activity.inviteCode holds the user's own invite code, filled by the request-2
                    // response. Until that response arrives there is nothing to put in the link.
                    if(TextUtils.isEmpty(activity.inviteCode)){
                        ToastUtil.show(activity, "\u9080\u8bf7\u7801\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u540e\u518d\u8fdb\u5165\u91cd\u8bd5~");
                        return;
                    }
                    // Link shape: server_web_url, then "/invite?userid=", the user id,
                    // "&code_num=" and the code, so base B with user 42 and code AB12 gives
                    // B/invite?userid=42&code_num=AB12.
                    String webUrl = activity.getResources().getString(R.string.server_web_url) + "/invite?userid=" + AppState.loginUser.getUserid() + "&code_num=" + activity.inviteCode;
                    Logger.print(webUrl);
                    // With no invite_msg from the server, one fixed message fills both text
                    // arguments; otherwise shareText is the third argument and the fourth is
                    // empty.
                    if(TextUtils.isEmpty(activity.shareText)){
                        activity.shareWebpage(1, webUrl, "\u5feb\u6447\u5427-\u4f19\u4f34\u4eec\uff0c\u8f93\u5165\u6211\u7684\u9080\u8bf7\u7801\uff0c\u60a8\u5c06\u83b7\u5f97126\u5143\u73b0\u91d1\u5927\u793c\u5305\uff0c\u53ef\u63d0\u73b0\u54e6\uff01", "\u5feb\u6447\u5427-\u4f19\u4f34\u4eec\uff0c\u8f93\u5165\u6211\u7684\u9080\u8bf7\u7801\uff0c\u60a8\u5c06\u83b7\u5f97126\u5143\u73b0\u91d1\u5927\u793c\u5305\uff0c\u53ef\u63d0\u73b0\u54e6\uff01");
                    }else{
                        activity.shareWebpage(1, webUrl, activity.shareText, "");
                    }

                    // The menu closes only after shareWebpage returns; on the empty-code path
                    // above it stays open because of the early return.
                    activity.dialog.cancel();

                }

                break;
            /**
             * 弹出框--分享内容到朋友圈
             */
            case R.id.btn_wechat_timeline:
                if(activity.getLoginModel() == null){
                    CommonUtil.checkLogin(activity);
                }else{

                    if(TextUtils.isEmpty(activity.inviteCode)){
                        ToastUtil.show(activity, "\u9080\u8bf7\u7801\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u540e\u518d\u8fdb\u5165\u91cd\u8bd5~");
                        return;
                    }
                    String webUrl = activity.getResources().getString(R.string.server_web_url) + "/invite?userid=" + AppState.loginUser.getUserid() + "&code_num=" + activity.inviteCode;
                    Logger.print(webUrl);
                    if(TextUtils.isEmpty(activity.shareText)){
                        // Here the third argument is a fixed short title and the fourth carries
                        // the default message or shareText, the reverse of the session branch's
                        // layout.
                        activity.shareWebpage(0, webUrl, "\u5feb\u6447\u5427", "\u5feb\u6447\u5427-\u4f19\u4f34\u4eec\uff0c\u8f93\u5165\u6211\u7684\u9080\u8bf7\u7801\uff0c\u60a8\u5c06\u83b7\u5f97126\u5143\u73b0\u91d1\u5927\u793c\u5305\uff0c\u53ef\u63d0\u73b0\u54e6\uff01");
                    }else{
                        activity.shareWebpage(0, webUrl, "\u5feb\u6447\u5427", activity.shareText);
                    }

                    activity.dialog.cancel();

                }

                break;
            /**
             * 弹出框--取消操作
             */
            case R.id.btn_cancel:
                activity.dialog.cancel();
                break;

            /**
             * 提交邀请码
             */
            case R.id.recommed_submit:
                String inputCode = activity.codeInput.getText().toString().trim();

                if(activity.isValidInviteCode(inputCode)){
                    // The formatted form is compared, so a typed code that formats to the user's
                    // own code is still refused.
                    if(TextUtils.equals(CommonUtil.formatInviteCode(inputCode), activity.inviteCode)){
                        ToastUtil.show(activity, "\u8bf7\u4e0d\u8981\u8f93\u5165\u81ea\u8eab\u7684\u9080\u8bf7\u7801~");
                    }else{

                        activity.submitInviteCode(CommonUtil.formatInviteCode(inputCode));
                    }
                }
                break;

            /**
             * 提示加载---取消加载
             */
            case R.id.cancel_btn:
                // Closes the progress dialog that MyRecommedResponseCallback shows after a
                // successful submission.
                activity.progress.cancel();
                break;
        }
    }
}
