/*
 * Holds one WeChat token answer in fields named after its JSON keys, underscores included; a
 * caller tells success from failure by errcode, and toString prints every field at once.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of WeChat's OAuth calls that get or refresh an access_token (sns/oauth2/access_token,
 * sns/oauth2/refresh_token). A success has no errcode (read as 0) and no errmsg; a failure holds
 * only errcode and errmsg.
 */
public class L_WechatAccessTokenBean extends BasicRespondBean {

    private String access_token;
    /**
     * Lifetime of access_token in seconds, as WeChat reports it; nothing here stores the moment
     * the answer arrived.
     */
    private int expires_in;
    /**
     * The token sent to the refresh call once access_token has expired.
     */
    private String refresh_token;
    private String openid;
    /**
     * The granted scopes as one string, as WeChat sends them.
     */
    private String scope;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        // Unlike L_WeChatUserInfoBean, this includes errcode and errmsg, so a failed answer prints
        // its error; the tokens appear in full.
        return "L_WechatAccessTokenBean{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
