// Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves. It plays QQ with a user who
// agrees to every sign-in: login answers the listener, on the main thread like the SDK, with
// {openid, access_token, expires_in}; the openid is made once per install and kept in
// SharedPreferences, the access token is new each time. The session (getQQToken) is what
// setAccessToken/setOpenId put into it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

/**
 * The app's handle to QQ sign-in, made by createInstance.
 */
public class Tencent {
    private static final String PREFS = "tencent_qq_stub";
    private static final String KEY_OPENID = "openid";
    /** 90 days, in seconds. */
    private static final long EXPIRES_IN = 7776000L;

    private final Context context;
    private final QQToken qqToken;

    private Tencent(String appId, Context context) {
        this.context = context;
        this.qqToken = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("openid", getOpenIdOfInstall());
            answer.put("access_token", newHex());
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    public void logout(Context context) {
        qqToken.setAccessToken(null, "0");
        qqToken.setOpenId(null);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /**
     * login answers its listener itself, so no QQ result ever comes back through onActivityResult:
     * false, nothing handled.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private String getOpenIdOfInstall() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPENID, null);
        if (openId == null) {
            openId = newHex();
            prefs.edit().putString(KEY_OPENID, openId).commit();
        }
        return openId;
    }

    private static String newHex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
    }
}
