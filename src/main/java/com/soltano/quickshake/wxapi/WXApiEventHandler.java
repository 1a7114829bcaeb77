/*
 * Receives WeChat SDK callbacks for the entry activity. A successful login response yields an
 * authorization code. The code is put into a token-exchange URL and fetched as request 3 through
 * the activity's HTTP client, whose replies go to the activity's network callback. A failed login
 * shows a toast and closes the activity. A share response shows a toast, marks the share as
 * succeeded in AppState only if a share was flagged as started, and closes the activity.
 */
package com.soltano.quickshake.wxapi;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.util.AppState;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

class WXApiEventHandler implements IWXAPIEventHandler
{
    final WXEntryActivity activity;
    WXApiEventHandler(WXEntryActivity activity)
    {
        this.activity = activity;
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req)
    {
        // Requests coming from WeChat are only logged.
        Logger.info("onReq", req.getType()+"");
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp)
    {
        Logger.debug("errStr", resp.errStr);
        Logger.debug("errCODE", resp.errCode + "--cd");
        Logger.print("type=" + resp.getType());
        switch (resp.getType())
        {
            // 登录返回的是Authorization Code
            case ConstantsAPI.COMMAND_SENDAUTH:
                if (resp.errCode == BaseResp.ErrCode.ERR_OK)
                {
                    // The cast holds because this branch only runs for COMMAND_SENDAUTH responses.
                    String code = ((SendAuth.Resp) resp).code;
                    // accessToken（接口调用凭证）
                    Logger.print("code="+ code);
                    String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+ code +"&grant_type=authorization_code";
                    // The signed query is appended after the authorization parameters.
                    url += ApiConfig.buildSignedQuery();
                    // 查询参数含有密钥，不写入日志
                    Logger.print("url="+ url.substring(0, url.indexOf('?')));
                    // initListeners hands the intent to the SDK before it assigns httpTask, so the
                    // client may still be null here.
                    if(activity.httpTask ==  null)
                    {
                        activity.httpTask = new HttpClient(activity.callback);
                    }
                    // Request id 3 routes the reply to the token branch of WXNetworkCallback.
                    activity.httpTask.get(url, 3);
                }
                else
                {
                    ToastUtil.showShort(activity, "登陆失败");
                    activity.finish();
                }
                break;
            //分享
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                if (resp.errCode == BaseResp.ErrCode.ERR_OK)
                {
                    ToastUtil.showShort(activity, "分享成功");
                    // The success flag is set only when a share was flagged as started; otherwise
                    // only the toast shows.
                    if(AppState.shareStarted)
                    {
                        AppState.shareSucceeded = true;
                    }
                }
                else
                {
                    ToastUtil.showShort(activity, "分享失败");
                }
                activity.finish();

                break;
            default:
                break;
        }
    }
}
