// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: makes the IWXAPI
// handle (see WXApiImpl for what it does).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Makes IWXAPI handles.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context);
    }
}
