/*
 * Handles callbacks from the WeChat SDK and, after a successful login response, turns the returned
 * authorization code into user info through a chain of asynchronous HTTP calls. onCreate and
 * onNewIntent pass each incoming intent to the IWXAPI, which calls back onReq or onResp. From
 * onResp, getAccessToken leads to isAccessTokenCanUse, which goes to getWechatUserInfo either
 * directly or through refreshAccessToken. The LoadingDialog shown in onResp is shared state: the
 * steps cancel it on their failure branches and at the end of getWechatUserInfo.
 */
package com.mivatro.IamBestDoctor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.appConfig.WeChatConfig;
import com.selsavex.IamBestDoctor.module.bean.L_IsWechatAccessTokenCanUseBean;
import com.selsavex.IamBestDoctor.module.bean.L_WeChatUserInfoBean;
import com.selsavex.IamBestDoctor.module.bean.L_WechatAccessTokenBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.common.util.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final int TIMELINE_SUPPORTED_VERSION = 553779201;
    /**
     * Created in onCreate; onNewIntent dereferences it, so it depends on onCreate having run
     * first.
     */
    private IWXAPI api;
    private TextView tvLoginWechatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_showwechatinfo);
        this.tvLoginWechatInfo = (TextView) findViewById(R.id.tv_login_wechatinfo);
        // The app id comes from WeChatConfig; the false argument turns off checking the WeChat
        // app's signature.
        this.api = WXAPIFactory.createWXAPI(this, WeChatConfig.getAppId(), false);
        // handleIntent parses the launch intent and dispatches it to onReq or onResp on this
        // handler.
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent rather than
        // the one that first launched the activity.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.e("---------------------this  is  onReq" + req.getType());
        // A show-message request is cast to ShowMessageFromWX.Req; other types but get-message are ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                return;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        int result;
        // Each errCode is mapped to a string resource for the long toast at the end; any code
        // other than the three handled ones yields errcode_unknown. For example, a user cancel
        // gives ERR_USER_CANCEL and then errcode_cancel.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                // On ERR_OK the response is treated as a SendAuth.Resp; code is the one-time
                // authorization code that getAccessToken trades for a token.
                String code = ((SendAuth.Resp) resp).code;
                String state = ((SendAuth.Resp) resp).state;
                String country = ((SendAuth.Resp) resp).country;
                String url = ((SendAuth.Resp) resp).url;
                String lang = ((SendAuth.Resp) resp).lang;
                LogUtil.e("---------------------this  is  onReq.openId" + resp.openId);
                LogUtil.e("---------------------this  is  onReq.state" + state);
                LogUtil.e("---------------------this  is  onReq.country" + country);
                LogUtil.e("---------------------this  is  onReq.url" + url);
                LogUtil.e("---------------------this  is  onReq.lang" + lang);
                LogUtil.e("---------------------this  is  errCode" + resp.errCode);
                LogUtil.e("---------------------this  is  getType" + resp.getType());
                LogUtil.e("---------------------this  is  transaction" + resp.transaction);
                LogUtil.e("---------------------this  is  checkArgs" + resp.checkArgs());
                // With an empty code the token exchange is skipped and only the result toast
                // follows. Only the token chain shows the loading dialog; a step of it closes it.
                if (!TextUtils.isEmpty(code)) {
                    LoadingDialog.showDialog(this);
                    Toast.makeText(this, "the code is" + code, Toast.LENGTH_SHORT).show();
                    // The token chain runs asynchronously, so the success toast below appears
                    // before any of its callbacks.
                    getAccessToken(code);
                    break;
                }
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        // result is set on every branch of the switch, so a toast appears for every errCode.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    private void goToGetMsg() {
    }

    /**
     * Reads the description from the message and extInfo and filePath from its media object, which
     * is cast to WXAppExtendObject.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);
    }

    /**
     * First step of the chain: trades the authorization code for an access token and openid, then
     * passes both on to isAccessTokenCanUse.
     */
    private void getAccessToken(String code) {
        HttpUtil.getWeChatAccessToken(code, new HttpResponseListener<L_WechatAccessTokenBean>() {
            @Override
            public void onSuccess(L_WechatAccessTokenBean l_wechatAccessTokenBean) {
                Toast.makeText(WXEntryActivity.this, "the code is" + l_wechatAccessTokenBean.toString(), Toast.LENGTH_SHORT).show();
                if (l_wechatAccessTokenBean != null) {
                    // A response counts as good only with an empty errmsg and errcode 0; otherwise
                    // the dialog is cancelled and the chain stops here.
                    if (TextUtils.isEmpty(l_wechatAccessTokenBean.getErrmsg()) && l_wechatAccessTokenBean.getErrcode() == 0) {
                        WXEntryActivity.this.isAccessTokenCanUse(l_wechatAccessTokenBean.getAccess_token(), l_wechatAccessTokenBean.getOpenid());
                    } else {
                        LoadingDialog.cancelDialog();
                    }
                }
            }

            // onFinished and onCancelled do nothing in every step, so the dialog is closed only
            // from onSuccess or onFailure.
            @Override
            public void onFinished() {
            }

            @Override
            public void onFailure() {
                // A failed request ends the chain, so the dialog opened in onResp is closed here.
                LoadingDialog.cancelDialog();
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * Checks the token against the openid. accessToken and openid are final because the anonymous
     * listener captures them for the next step.
     */
    private void isAccessTokenCanUse(final String accessToken, final String openid) {
        HttpUtil.IsWeChatAccessTokenCanUse(accessToken, openid, new HttpResponseListener<L_IsWechatAccessTokenCanUseBean>() {
            @Override
            public void onSuccess(L_IsWechatAccessTokenCanUseBean l_isWechatAccessTokenCanUseBean) {
                // errcode 0 means the token is usable and is passed unchanged to
                // getWechatUserInfo; any other errcode sends it to refreshAccessToken instead.
                if (l_isWechatAccessTokenCanUseBean.getErrcode() == 0) {
                    WXEntryActivity.this.getWechatUserInfo(accessToken, openid);
                } else {
                    // Only the token is passed; the openid for the following request comes from
                    // the refresh response.
                    WXEntryActivity.this.refreshAccessToken(accessToken);
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onFailure() {
                LoadingDialog.cancelDialog();
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * Requests a new token when the check fails. On success it continues with the access token and
     * openid from the refresh response, not with the old values.
     */
    private void refreshAccessToken(String accessToken) {
        HttpUtil.onTimeOutRefreshAccessToken(accessToken, new HttpResponseListener<L_WechatAccessTokenBean>() {
            @Override
            public void onSuccess(L_WechatAccessTokenBean l_wechatAccessTokenBean) {
                // The same errcode 0 plus empty errmsg test as getAccessToken decides whether to
                // go on or close the dialog.
                if (l_wechatAccessTokenBean.getErrcode() == 0 && TextUtils.isEmpty(l_wechatAccessTokenBean.getErrmsg())) {
                    WXEntryActivity.this.getWechatUserInfo(l_wechatAccessTokenBean.getAccess_token(), l_wechatAccessTokenBean.getOpenid());
                } else {
                    LoadingDialog.cancelDialog();
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onFailure() {
                LoadingDialog.cancelDialog();
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * Last step of the chain: fetches the user profile for the token and openid.
     */
    private void getWechatUserInfo(String accessToken, String openid) {
        HttpUtil.WeChatGetUserInfo(accessToken, openid, new HttpResponseListener<L_WeChatUserInfoBean>() {
            @Override
            public void onSuccess(L_WeChatUserInfoBean l_weChatUserInfoBean) {
                // On a good response the bean's text is shown in a toast, written to the log and
                // put into tvLoginWechatInfo before the dialog is closed.
                if (l_weChatUserInfoBean.getErrcode() == 0 && TextUtils.isEmpty(l_weChatUserInfoBean.getErrmsg())) {
                    Toast.makeText(WXEntryActivity.this, l_weChatUserInfoBean.toString(), Toast.LENGTH_SHORT).show();
                    LogUtil.e(l_weChatUserInfoBean.toString());
                    WXEntryActivity.this.tvLoginWechatInfo.setText(l_weChatUserInfoBean.toString());
                    LoadingDialog.cancelDialog();
                    return;
                }
                // Any nonzero errcode or non-empty errmsg skips the display and only closes the
                // dialog.
                LoadingDialog.cancelDialog();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onFailure() {
                // A network failure closes the dialog and leaves the text view unchanged.
                LoadingDialog.cancelDialog();
            }

            @Override
            public void onCancelled() {
            }
        });
    }
}
