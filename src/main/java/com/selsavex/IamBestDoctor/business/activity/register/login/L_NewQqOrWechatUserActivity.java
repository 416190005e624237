/*
 * Registers a new account for a user whose openid, avatar URL, nickname and sex arrive as Intent
 * extras, then logs that openid in and opens MainActivity. The phone field drives a
 * verification-code flow. A tap on the code button starts the countdown, runs AuthPhoneNumUtil on
 * the number, asks the server through IsExist whether the number may be used, and only then
 * requests a code. Text watchers on the four input fields recompute whether the submit button is
 * clickable, and doRegQq validates again before calling qqReg, whose status "200" leads into
 * qqLogin. The loading dialog and countDownUtils are shared across these callbacks, and each path
 * closes or cancels them as it ends.
 */
package com.selsavex.IamBestDoctor.business.activity.register.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.IamBestDoctor.business.Utils.AuthPhoneNumUtil;
import com.selsavex.IamBestDoctor.business.Utils.CountDownUtils;
import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.dialog.LoadingDialog;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_GetCodeBean;
import com.selsavex.IamBestDoctor.module.bean.L_IsExistBean;
import com.selsavex.IamBestDoctor.module.bean.L_QqLoginBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import org.xutils.x;

/**
 * QQ注册页 新用户注册
 */

public class L_NewQqOrWechatUserActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivRegUserhead;
    private EditText etRegPhonenumber;
    private TextView tvRegGetcodes;
    private EditText etRegCodes;
    private EditText etRegPassword;
    private EditText etRegPasswordagain;
    private Button btRegSubmit;
    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;

    /**
     * Filled from the launching Intent in onCreate. OpenId is sent with both the registration and
     * the login that follows it, and QqUserSex is rewritten to "M" or "F" before it is sent.
     */
    private String OpenId;
    private String QqUserHead;
    private String QqUserNickName;
    private String QqUserSex;

    /**
     * Created in assignViews with 60000, 1000 and the code button. Its isRunning state gates the
     * phone watcher, and the failure branches of the code request call cancel on it.
     */
    private CountDownUtils countDownUtils;

    /**
     * Finds the views and registers this activity as click listener for the code button, the
     * submit button and the back area. countDownUtils is created here, so this must run before
     * initListener adds the watcher that reads it.
     */
    private void assignViews() {
        ivRegUserhead = (ImageView) findViewById(R.id.iv_reg_userhead);
        etRegPhonenumber = (EditText) findViewById(R.id.et_reg_phonenumber);
        tvRegGetcodes = (TextView) findViewById(R.id.tv_reg_getcodes);
        tvRegGetcodes.setOnClickListener(this);
        etRegCodes = (EditText) findViewById(R.id.et_reg_codes);
        etRegPassword = (EditText) findViewById(R.id.et_reg_password);
        etRegPasswordagain = (EditText) findViewById(R.id.et_reg_passwordagain);
        btRegSubmit = (Button) findViewById(R.id.bt_reg_submit);
        btRegSubmit.setOnClickListener(this);
        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("QQ注册");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        countDownUtils = new CountDownUtils(60000, 1000, tvRegGetcodes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_newqqorwechatuser);
        // assignViews has to run before the avatar bind and initListener, because both use the
        // views it looks up.
        assignViews();
        OpenId = getIntent().getStringExtra("openid");
        QqUserHead = getIntent().getStringExtra("userhead");
        QqUserSex = getIntent().getStringExtra("usersex");
        // The value "男" becomes "M", and any other value becomes "F". For example, "男" gives "M",
        // while "女" or an empty string gives "F".
        if (QqUserSex.equals("男")) {
            QqUserSex = "M";
        } else {
            QqUserSex = "F";
        }
        QqUserNickName = getIntent().getStringExtra("usernickname");
        // Loads the avatar from the userhead URL into the header image through the xUtils image
        // loader.
        x.image().bind(ivRegUserhead, QqUserHead);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown, which would otherwise hold this screen until it ends.
        countDownUtils.cancel();
    }

    /**
     * Every input field gets a changBgTextWathcer, and the phone field also gets a second watcher.
     * Both watchers recompute the same submit-button state, so it does not matter which one runs
     * last.
     */
    private void initListener() {
        etRegPasswordagain.addTextChangedListener(new changBgTextWathcer());
        etRegPassword.addTextChangedListener(new changBgTextWathcer());
        etRegCodes.addTextChangedListener(new changBgTextWathcer());
        etRegPhonenumber.addTextChangedListener(new changBgTextWathcer());
        // Runs after the phone field's changBgTextWathcer and also sets the code button's
        // clickable state and background, based only on the length of the number.
        etRegPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //倒计时未运行时，按手机号长度切换获取验证码按钮状态
                if (!countDownUtils.isRunning()) {
                    if (etRegPhonenumber.getText().toString().length() == 11) {//手机号码长度限定为11
                        tvRegGetcodes.setClickable(true);
                        tvRegGetcodes.setBackgroundResource(R.drawable.register_btn_bg);
                    } else {
                        tvRegGetcodes.setClickable(false);
                        tvRegGetcodes.setBackgroundResource(R.drawable.l_round_gray_bg);
                    }
                }
                // Same submit rule as changBgTextWathcer, applied to raw text. A field holding
                // only spaces counts as filled here, but doRegQq later strips the spaces and
                // rejects the field as empty.
                if (!TextUtils.isEmpty(etRegPhonenumber.getText().toString()) && !TextUtils.isEmpty(etRegCodes.getText().toString())
                        && !TextUtils.isEmpty(etRegPassword.getText().toString()) && !TextUtils.isEmpty(etRegPasswordagain.getText().toString())) {
                    btRegSubmit.setClickable(true);
                    btRegSubmit.setBackgroundResource(R.drawable.register_btn_bg);
                } else {
                    btRegSubmit.setClickable(false);
                    btRegSubmit.setBackgroundResource(R.drawable.l_round_gray_bg);

                }
            }
        });
    }

    /**
     * Entry point for callers. It stores the four values under the same extra keys that onCreate
     * reads back. onCreate turns a usersex of "男" into "M" and any other value into "F".
     */
    public static void toRegQqOrWechat(Context context, String OpenId, String QqUserHead, String QqUserNickName, String QqUserSex) {
        Intent QqWechatReg = new Intent(context, L_NewQqOrWechatUserActivity.class);
        QqWechatReg.putExtra("openid", OpenId);
        QqWechatReg.putExtra("userhead", QqUserHead);
        QqWechatReg.putExtra("usernickname", QqUserNickName);
        QqWechatReg.putExtra("usersex", QqUserSex);
        context.startActivity(QqWechatReg);
    }

    @Override
    public void onClick(View v) {
        // Handles the three views registered in assignViews: back closes the screen, the code
        // button starts the code flow, and submit runs registration.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_reg_getcodes:
                LoadingDialog.showDialog(this);
                // Spaces are removed before the length test, so "123 4567 8901" becomes
                // 12345678901 and passes as 11 digits.
                String userPone = etRegPhonenumber.getText().toString().trim().replace(" ", "");
                // The button is made unclickable before validation, so repeated taps cannot start
                // a second request. The invalid branch makes it clickable again and closes the
                // dialog.
                tvRegGetcodes.setClickable(false);
                if (TextUtils.isEmpty(userPone) || userPone.length() != 11) {
                    Toast.makeText(this, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
                    tvRegGetcodes.setClickable(true);
                    LoadingDialog.cancelDialog();
                } else {
                    getCode(userPone);
                }
                break;
            case R.id.bt_reg_submit:
                doRegQq();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem: phone, then code,
     * then password, then confirmation, then whether the two passwords match. Each early exit
     * closes the loading dialog opened at the start. Spaces are stripped from every field,
     * including the passwords, before the checks and before the values are sent.
     */
    private void doRegQq() {
        LoadingDialog.showDialog(this);
        String Phone = etRegPhonenumber.getText().toString().trim().replace(" ", "");
        String code = etRegCodes.getText().toString().trim().replace(" ", "");
        String passWord = etRegPassword.getText().toString().trim().replace(" ", "");
        String passWordAgain = etRegPasswordagain.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(Phone)) {
            Toast.makeText(L_NewQqOrWechatUserActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(L_NewQqOrWechatUserActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else if (TextUtils.isEmpty(passWord)) {
            Toast.makeText(L_NewQqOrWechatUserActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else if (TextUtils.isEmpty(passWordAgain)) {
            Toast.makeText(L_NewQqOrWechatUserActivity.this, "请确认密码", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else if (!passWord.equals(passWordAgain)) {//检测两次密码是否一致
            Toast.makeText(L_NewQqOrWechatUserActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
        } else {
            // On status "200" the loading dialog stays open into qqLogin, which closes it in
            // onFinished; a non-200 status or a failure closes it here.
            HttpUtil.qqReg(OpenId, Phone, passWord, code, QqUserNickName, QqUserHead, QqUserSex, new HttpResponseListener<L_BaseBean>() {
                @Override
                public void onSuccess(L_BaseBean baseBean) {
                    if (baseBean.getStatus().equals("200")) {
                        qqLogin(OpenId);
                    } else {
                        Toast.makeText(L_NewQqOrWechatUserActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
                        LoadingDialog.cancelDialog();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(L_NewQqOrWechatUserActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
                    LoadingDialog.cancelDialog();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Calls qqLogin with the openid that was just registered. IsExistQQ "1" opens MainActivity and
     * finishes this screen, and "0" shows a toast. A null result or any other value shows nothing,
     * and onFinished closes the dialog.
     */
    private void qqLogin(String openId) {
        HttpUtil.qqLogin(openId, new HttpResponseListener<L_QqLoginBean>() {
            @Override
            public void onSuccess(L_QqLoginBean baseBean) {
                if (baseBean.getResult() != null) {
                    if (baseBean.getResult().getIsExistQQ().equals("1")) {
                        Intent ManiIntent = new Intent(L_NewQqOrWechatUserActivity.this, MainActivity.class);
                        startActivity(ManiIntent);
                        finish();
                    } else if (baseBean.getResult().getIsExistQQ().equals("0")) {
                        Toast.makeText(L_NewQqOrWechatUserActivity.this, "qq登录失败，请重试", Toast.LENGTH_SHORT).show();
                        LoadingDialog.cancelDialog();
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
                LoadingDialog.cancelDialog();
            }
        });
    }

    /**
     * Starts the countdown before any network work and closes the loading dialog right away, so
     * the dialog only covers the local check done in onClick. The rest of the flow runs in IsExist
     * without a dialog.
     */
    private void getCode(String PhoneNum) {
        if (TextUtils.isEmpty(PhoneNum)) {
            Toast.makeText(L_NewQqOrWechatUserActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            LoadingDialog.cancelDialog();
            tvRegGetcodes.setClickable(true);
        } else {
            countDownUtils.start();
            LoadingDialog.cancelDialog();
            IsExist(PhoneNum);
        }
    }

    /**
     * Asks the server whether the mobile number may be used. A status of "200" with a true result
     * moves on to getPhoneCode. A false result or a non-200 status shows the already-registered
     * toast and cancels the countdown.
     */
    public void IsExist(final String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            tvRegGetcodes.setClickable(true);
        } else if (!AuthPhoneNumUtil.checkPhoneNum(mobile)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            countDownUtils.cancel();
            tvRegGetcodes.setClickable(true);
        } else {
            HttpUtil.IsExist(mobile, new HttpResponseListener<L_IsExistBean>() {
                @Override
                public void onSuccess(L_IsExistBean baseBean) {
                    if (baseBean.getStatus().equals("200")) {
                        if (baseBean.isResult()) {
                            getPhoneCode(mobile);
                        } else {
                            Toast.makeText(L_NewQqOrWechatUserActivity.this, "该手机已经被注册了", Toast.LENGTH_SHORT).show();
                            countDownUtils.cancel();
                        }
                    } else {
                        Toast.makeText(L_NewQqOrWechatUserActivity.this, "该手机已经被注册了", Toast.LENGTH_SHORT).show();
                        countDownUtils.cancel();
                    }
                }

                @Override
                public void onFailure() {
                    // A network failure here stops the countdown, so the user can request a code
                    // again.
                    Toast.makeText(L_NewQqOrWechatUserActivity.this, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                    countDownUtils.cancel();
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Requests a code of type "qqRegister". On status "200", "发送成功" is passed to IsFinish and a
     * toast confirms the send. A non-200 status cancels the countdown. A failure passes "获取失败" and
     * then cancels. onFinished separately passes "点击获取" to IsFinish.
     */
    private void getPhoneCode(String PhoneNum) {
        HttpUtil.GetCode(PhoneNum, "qqRegister", new HttpResponseListener<L_GetCodeBean>() {
            @Override
            public void onSuccess(L_GetCodeBean baseBean) {
                if (baseBean.getStatus().equals("200")) {
                    countDownUtils.IsFinish("发送成功");
                    Toast.makeText(L_NewQqOrWechatUserActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(L_NewQqOrWechatUserActivity.this, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                    countDownUtils.cancel();
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(L_NewQqOrWechatUserActivity.this, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                countDownUtils.IsFinish("获取失败");
                countDownUtils.cancel();
            }

            @Override
            public void onCancelled() {
                // A cancelled request also stops the countdown, just like the failure branches.
                countDownUtils.cancel();
            }

            @Override
            public void onFinished() {
                countDownUtils.IsFinish("点击获取");
            }
        });
    }

    //文本输入框监听类 用于切换提交按钮状态
    private class changBgTextWathcer implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Makes submit clickable only when all four fields hold some text. Spaces count as
            // text here, because trimming and stripping happen later in doRegQq.
            if (!TextUtils.isEmpty(etRegPhonenumber.getText().toString()) && !TextUtils.isEmpty(etRegCodes.getText().toString())
                    && !TextUtils.isEmpty(etRegPassword.getText().toString()) && !TextUtils.isEmpty(etRegPasswordagain.getText().toString())) {
                btRegSubmit.setClickable(true);
                btRegSubmit.setBackgroundResource(R.drawable.register_btn_bg);
            } else {
                btRegSubmit.setClickable(false);
                btRegSubmit.setBackgroundResource(R.drawable.l_round_gray_bg);

            }
        }
    }
}
