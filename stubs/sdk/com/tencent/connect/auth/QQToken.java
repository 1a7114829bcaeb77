// Stand-in for the QQ SDK's QQToken (the signed-in session: access token and open id); no registry serves the SDK.
package com.tencent.connect.auth;

public class QQToken {

    private String accessToken;
    private long expiresAt;
    private String openId;

    public String getAccessToken() { return accessToken; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }

    /** expiresIn: seconds from now, as QQ sends it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
