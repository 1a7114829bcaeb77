/*
 * The two fields of that reply the app reads: the access token and the user's openid.
 */
package com.soltano.quickshake.model.third;

/**
 * WeChat's sns/oauth2/access_token reply.
 */
public class WeChatTokenModel {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
