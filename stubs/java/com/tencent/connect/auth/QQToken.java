// Stand-in for the QQ SDK (com.tencent.connect), which no registry serves: the QQ session (access
// token with its expiry, openid) that Tencent.setAccessToken/setOpenId fill.
package com.tencent.connect.auth;

/**
 * A QQ session; valid while it has an access token that has not expired.
 */
public class QQToken {
    private String accessToken;
    private String openId;
    private long expireTime;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * @param expiresIn seconds from now, as text
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTime;
    }
}
