// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It plays WeChat with a
// user who agrees to every sign-in: sendReq(SendAuth.Req) starts the app's
// <package>.wxapi.WXEntryActivity with the answer (errCode 0, a new code "wx_" + 32 hex chars, the
// request's state and transaction) in the intent, and handleIntent reads it back into a SendAuth.Resp.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * IWXAPI as the stand-in's WeChat answers it.
 */
class WXApiImpl implements IWXAPI {
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private final Context context;

    WXApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * Only sign-in requests are answered; any other request is not sent (false).
     */
    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        SendAuth.Req authReq = (SendAuth.Req) req;
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_SENDAUTH);
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        intent.putExtra(EXTRA_TRANSACTION, authReq.transaction);
        intent.putExtra(EXTRA_CODE, "wx_" + UUID.randomUUID().toString().replace("-", ""));
        intent.putExtra(EXTRA_STATE, authReq.state);
        context.startActivity(intent);
        return true;
    }

    /**
     * Hands a sign-in answer in the intent to handler.onResp; false when the intent holds none.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }
}
