// Stand-in for the QQ SDK (com.tencent.connect), which no registry serves. Sign-in services are
// stand-ins here: getUserInfo answers the listener, on the main thread like the SDK, with a fixed
// QQ user {nickname "QQ用户", gender "男", figureurl_qq_2 ""}.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the profile of the QQ user the token belongs to.
 */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject user = new JSONObject();
        try {
            user.put("nickname", "QQ用户");
            user.put("gender", "男");
            user.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(user);
            }
        });
    }
}
