/*
 * Maps WeChat's user-info JSON onto flat fields named exactly as its keys, so a success fills the
 * profile fields and a failure only errcode and errmsg; toString renders the profile part.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of WeChat's sns/userinfo. A failure holds only errcode and errmsg.
 * WXEntryActivity shows what toString returns as it is.
 */
public class L_WeChatUserInfoBean extends BasicRespondBean {

    private String openid;
    private String nickname;
    /**
     * An int, so it stays 0 when the key is missing, as in a failed answer.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    /**
     * URL of the avatar as text; nothing here loads the image.
     */
    private String headimgurl;
    /**
     * Stays 0 when the answer has no errcode key.
     */
    private int errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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
        // Covers only the profile fields, so for a failed answer, which holds just errcode and
        // errmsg, the text shows null for each string and sex=0.
        return "L_WeChatUserInfoBean{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                '}';
    }
}
