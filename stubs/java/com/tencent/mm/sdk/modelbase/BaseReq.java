// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: base of the requests
// the app sends to WeChat or gets from it.
package com.tencent.mm.sdk.modelbase;

/**
 * A request to or from WeChat; transaction is handed back in the answer.
 */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
