// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: base of WeChat's
// answers, with the error codes the app's onResp tells apart.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request: errCode (see ErrCode), the request's transaction, the user's openId.
 */
public abstract class BaseResp {
    public int errCode;
    public String transaction;
    public String openId;

    /**
     * errCode values.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public abstract int getType();

    public abstract boolean checkArgs();
}
