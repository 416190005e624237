/*
 * Keeps the WeChat app id and secret as constants. The access token and openid are mutable static
 * fields shared by the whole process; both stay null until their setters are called.
 * ShowMsgActivity groups three string keys.
 */
package com.selsavex.IamBestDoctor.business.appConfig;

public class WeChatConfig {
    //微信AccessToken
    private static String ACCESS_TOKEN = null;

    public static String getAccessToken() {
        return ACCESS_TOKEN;
    }

    public static String getOpenId() {
        return OPEN_ID;
    }

    /**
     * Overwrites the shared value for every caller; there is no check for null or empty input.
     */
    public static void setAccessToken(String accessToken) {
        ACCESS_TOKEN = accessToken;
    }

    public static void setOpenId(String openId) {
        OPEN_ID = openId;
    }

    //微信OPENID
    private static String OPEN_ID = null;


    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * The three constants are key names only and carry no data themselves.
     */
    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }
}
