/*
 * Signs a user in by phone number and password, or through QQ or WeChat, then opens the main
 * screen. onClick picks the path: doLogin checks the fields and posts them through HttpUtil,
 * loginWithQq hands off to the Tencent SDK whose result comes back through onActivityResult into
 * qqLoginListener, and loginWithWeChat only sends an authorization request. For QQ the server is
 * asked whether the openid is known; if not, getQQUserInfo fetches the profile and passes it to
 * the new-user screen. A receiver registered in onCreate and removed in onDestroy lets a broadcast
 * close this screen.
 */
package com.selsavex.IamBestDoctor.business.activity.register.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.AuthPhoneNumUtil;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.appConfig.QqConfig;
import com.selsavex.IamBestDoctor.business.appConfig.WeChatConfig;
import com.selsavex.IamBestDoctor.business.application.JiaApplication;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_QqLoginBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Button mLoginButton;
    private TextView tvLoginReg, tvLoginReset;
    private EditText etLoginUserName, etLoginPass;
    private String UserName, UserPass;
    private ImageView ivLoginWithWechat, ivLoginWithQq;
    /**
     * Tencent client, created anew on each QQ tap; getQQUserInfo reads it, which works because
     * that method is only reached after a QQ login has set it.
     */
    private Tencent tc;
    private qqLoginListener loginListener;
    private IWXAPI api;
    /**
     * Filled by getQQUserInfo from the QQ login response and read by its profile callback when
     * opening the new-user screen.
     */
    String openId;
    private finishActivityBordReceiver mfinishActivityBordReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        initView();
        //获取分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen density and pixel size are written to static JiaApplication fields each time this
        // screen is created, so they hold real values only after that has happened.
        JiaApplication.density = dm.density;
        JiaApplication.screenWidth = dm.widthPixels;
        JiaApplication.screenHeight = dm.heightPixels;

        // QQ登录回调
        loginListener = new qqLoginListener();
        mfinishActivityBordReceiver = new finishActivityBordReceiver();


        //创建Intentfilter
        IntentFilter intentFilter = new IntentFilter(getPackageName());
        //绑定广播接受者
        registerReceiver(mfinishActivityBordReceiver, intentFilter);

    }

    private void initView() {
        mLoginButton = (Button) findViewById(R.id.logig_button);
        tvLoginReg = (TextView) findViewById(R.id.tv_login_reg);
        tvLoginReset = (TextView) findViewById(R.id.tv_login_reset);
        etLoginUserName = (EditText) findViewById(R.id.et_login_username);
        etLoginPass = (EditText) findViewById(R.id.et_login_password);
        ivLoginWithWechat = (ImageView) findViewById(R.id.iv_login_withwechat);
        ivLoginWithQq = (ImageView) findViewById(R.id.iv_login_withqq);
        tvLoginReg.setOnClickListener(this);
        tvLoginReset.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        ivLoginWithWechat.setOnClickListener(this);
        ivLoginWithQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_reset:
                // Both links open the same screen; the boolean chooses registration (true) or
                // password reset (false).
                L_RegOrResetActivty.ToReg(this, false);
                break;
            case R.id.tv_login_reg:
                //进入注册界面
                L_RegOrResetActivty.ToReg(this, true);
                break;
            case R.id.logig_button:
                doLogin();
                break;
            case R.id.iv_login_withqq:
                //QQ登陆
                loginWithQq();
                break;
            case R.id.iv_login_withwechat:
                //微信登陆
                loginWithWeChat();
                break;
            default:
                break;
        }
    }

    private void loginWithQq() {
        // The dialog is closed by qqLoginListener on complete, error or cancel, or right below
        // when an old session is found.
        LoadingDialog.showDialog(this);
        tc = Tencent.createInstance(QqConfig.getAppId(), getApplicationContext());
        // With a still-valid session the code logs out instead of logging in, so the user must tap
        // again to start a fresh QQ login.
        if (!tc.isSessionValid()) {
            // Scope "all" requests every permission; the result arrives in onActivityResult, which
            // forwards it to loginListener.
            tc.login(this, "all", loginListener);
        } else {
            tc.logout(this);
            LogUtil.e("tc.isSessionValid()");
            LoadingDialog.cancelDialog();
        }
    }

    private void loginWithWeChat() {
        api = WXAPIFactory.createWXAPI(this, WeChatConfig.getAppId(), true);
        api.registerApp(WeChatConfig.getAppId());
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // sendReq only reports whether the request was handed to WeChat; here that outcome is just
        // logged.
        boolean isSent = api.sendReq(req);
        if (isSent) {
            LogUtil.e("发送成功");
        } else {
            LogUtil.e("发送失败");
        }
    }


    /**
     * Static entry point so other screens can open login without building the Intent themselves.
     */
    public static void ToLogin(Context context) {
        Intent LoginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(LoginIntent);
    }

    private void doLogin() {
        // Spaces are removed anywhere in the text, not only at the ends, e.g. "138 0013 8000"
        // becomes "13800138000" before the phone check.
        UserName = etLoginUserName.getText().toString().trim().replace(" ", "");
        UserPass = etLoginPass.getText().toString().trim().replace(" ", "");
        // Checks run in order and stop at the first failure: empty account, invalid phone number,
        // empty password; each shows its own toast and sends nothing.
        if (TextUtils.isEmpty(UserName)) {
            Toast.makeText(this, "请输入账户", Toast.LENGTH_SHORT).show();
            return;
        } else if (!AuthPhoneNumUtil.checkPhoneNum(UserName)) {
            Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(UserPass)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The dialog opened here is closed only in onFinished, not in onSuccess or onFailure.
            LoadingDialog.showDialog(this);
            HttpUtil.Login(UserName, UserPass, new HttpResponseListener<L_BaseBean>() {
                @Override
                public void onSuccess(L_BaseBean l_baseBean) {
                    // Status is compared as the string "200"; any other value shows the server's
                    // message and stays on this screen.
                    if (l_baseBean.getStatus().equals("200")) {
                        // The two flags are copied to JiaApplication only when both are present,
                        // so a response carrying just one leaves the earlier values unchanged.
                        if (l_baseBean.getResult().getIsDaili() != null && l_baseBean.getResult().getIsIdveri() != null) {
                            JiaApplication.isIdveri = l_baseBean.getResult().getIsIdveri();
                            JiaApplication.isDaili = l_baseBean.getResult().getIsDaili();
                        }
                        Intent ManiIntent = new Intent(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(ManiIntent);
                        // Finishing removes login from the back stack, so Back from the main
                        // screen does not return here.
                        LoginActivity.this.finish();
                    } else {
                        Toast.makeText(LoginActivity.this, l_baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onFinished() {
                    LoadingDialog.cancelDialog();
                }
            });

        }

    }


    /**
     * Receives the result of tc.login once onActivityResult has forwarded the returned data to the
     * SDK.
     */
    private class qqLoginListener implements IUiListener {
        @Override
        public void onComplete(final Object o) {
            LoadingDialog.cancelDialog();
            LogUtil.e("登录成功");
            try {
                // This local openid is used only for the server check; the field openId is filled
                // later in getQQUserInfo from the same response.
                final String openId = ((JSONObject) o).getString("openid");
                HttpUtil.qqLogin(openId, new HttpResponseListener<L_QqLoginBean>() {
                    @Override
                    public void onSuccess(L_QqLoginBean lQqLoginBean) {
                        if (lQqLoginBean.getResult() != null) {
                            // "1" means the server already knows this QQ account, so the user goes
                            // straight to the main screen; "0" starts the profile lookup with the
                            // original login response; any other value, or a null result, does
                            // nothing.
                            if (lQqLoginBean.getResult().getIsExistQQ().equals("1")) {
                                Intent ManiIntent = new Intent(LoginActivity.this, MainActivity.class);
                                LoginActivity.this.startActivity(ManiIntent);
                                LoginActivity.this.finish();
                            } else if (lQqLoginBean.getResult().getIsExistQQ().equals("0")) {
                                getQQUserInfo(o);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            LoadingDialog.cancelDialog();
            LogUtil.e("qq登陆失败----" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            LoadingDialog.cancelDialog();
        }
    }

    private void getQQUserInfo(Object o) {
        QQToken token = tc.getQQToken();
        try {
            String m_token = ((JSONObject) o).getString("access_token");
            String m_expires = ((JSONObject) o).getString("expires_in");
            openId = ((JSONObject) o).getString("openid");
            // The token and openid are given to tc only when all three are non-empty; otherwise
            // the profile request below still runs with whatever tc already holds.
            if (!TextUtils.isEmpty(m_token) && !TextUtils.isEmpty(m_expires) && !TextUtils.isEmpty(openId)) {
                tc.setAccessToken(m_token, m_expires);
                tc.setOpenId(openId);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        UserInfo info = new UserInfo(getApplicationContext(), token);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                LogUtil.e("获取用户信息成功" + o.toString());
                String qqUserHead = null;
                String qqUserNickName = null;
                String qqUserSex = null;
                // getString throws on the first missing key, so later fields stay null; e.g. if
                // "nickname" is absent the head URL is kept but nickname and gender remain null.
                try {
                    LogUtil.e("用户头像是" + ((JSONObject) o).getString("figureurl_qq_2"));
                    qqUserHead = ((JSONObject) o).getString("figureurl_qq_2");
                    LogUtil.e("用户昵称是" + ((JSONObject) o).getString("nickname"));
                    qqUserNickName = ((JSONObject) o).getString("nickname");
                    LogUtil.e("用户性别是" + ((JSONObject) o).getString("gender"));
                    qqUserSex = ((JSONObject) o).getString("gender");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Login fails only when all four values are empty; if any one is present the
                // new-user screen opens, possibly with some values null.
                if (TextUtils.isEmpty(openId) && TextUtils.isEmpty(qqUserHead) && TextUtils.isEmpty(qqUserNickName) && TextUtils.isEmpty(qqUserSex)) {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                } else {
                    L_NewQqOrWechatUserActivity.toRegQqOrWechat(LoginActivity.this, openId, qqUserHead, qqUserNickName, qqUserSex);
                    LoginActivity.this.finish();
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands QQ's returned data to the SDK, which then calls loginListener; without this
        // forwarding qqLoginListener would never run.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(mfinishActivityBordReceiver);
    }

    private class finishActivityBordReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Only an explicit true for "isLoginFinish" closes the screen; a missing extra
                // defaults to false.
                boolean flag = intent.getBooleanExtra("isLoginFinish", false);
                if (flag) {
                    LoginActivity.this.finish();
                }
            }
        }
    }
}
