// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the app's handle to
// WeChat (register, send a request, read WeChat's answer from an intent).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle to WeChat, made by WXAPIFactory.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
