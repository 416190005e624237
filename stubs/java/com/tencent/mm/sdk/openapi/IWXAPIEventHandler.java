// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the receiver of what
// IWXAPI.handleIntent reads from WeChat's intent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Gets WeChat's requests and answers.
 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
