/*
 * Runs one screen for both registering a phone account and resetting its password, chosen by the
 * IsReg intent extra. Text watchers enable the code and submit buttons as the fields fill. Tapping
 * the code button first asks the server whether the number exists. Only an answer that fits the
 * mode goes on to request an SMS code and start a 60-second countdown on that button. Submitting
 * validates the fields and sends them, and a successful registration then logs in with the same
 * credentials, broadcasts that login is done and opens the main screen.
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
import com.selsavex.IamBestDoctor.business.application.JiaApplication;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.module.bean.L_IsExistBean;
import com.selsavex.IamBestDoctor.module.bean.L_RegCodeBean;
import com.selsavex.IamBestDoctor.module.bean.L_SendCodeBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

/**
 * 注册和重置密码页面
 */
public class L_RegOrResetActivty extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private EditText etRegPhonenumber;
    private TextView tvRegGetcodes;
    private EditText etRegCodes;
    private EditText etRegPassword;
    private EditText etRegPasswordagain;
    private Button btRegSubmit;
    /**
     * Defaults to registration. onCreate overwrites it from the intent before any view is set up,
     * and the requests and messages below branch on it.
     */
    private boolean IsReg = true;
    private CountDownUtils countDownUtils;

    private void assignViews() {
        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(IsReg ? "注册" : "找回密码");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        etRegPhonenumber = (EditText) findViewById(R.id.et_reg_phonenumber);
        tvRegGetcodes = (TextView) findViewById(R.id.tv_reg_getcodes);
        tvRegGetcodes.setOnClickListener(this);
        // Starts disabled. Only the phone watcher in initListener enables it, once the field holds
        // exactly 11 characters and no countdown is running.
        tvRegGetcodes.setClickable(false);
        etRegCodes = (EditText) findViewById(R.id.et_reg_codes);
        etRegPassword = (EditText) findViewById(R.id.et_reg_password);
        etRegPasswordagain = (EditText) findViewById(R.id.et_reg_passwordagain);
        btRegSubmit = (Button) findViewById(R.id.bt_reg_submit);
        btRegSubmit.setOnClickListener(this);
        // Stays disabled until all four fields are non-empty, as checked by the text watchers.
        btRegSubmit.setClickable(false);
        // Counts down 60 000 ms in 1 000 ms steps, tied to the code button, so another SMS request
        // waits through 60 ticks.
        countDownUtils = new CountDownUtils(1000 * 60, 1000, tvRegGetcodes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_registered);

        // Read before assignViews because the title set there depends on the mode. A missing extra
        // keeps registration mode.
        IsReg = getIntent().getBooleanExtra("IsReg", true);
        assignViews();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown, which would otherwise hold this screen until it ends.
        countDownUtils.cancel();
    }

    private void initListener() {
        // Every field gets the submit-state watcher, so editing any of them re-evaluates all four.
        etRegPasswordagain.addTextChangedListener(new changBgTextWathcer());
        etRegPassword.addTextChangedListener(new changBgTextWathcer());
        etRegCodes.addTextChangedListener(new changBgTextWathcer());
        etRegPhonenumber.addTextChangedListener(new changBgTextWathcer());
        // The phone field also gets this watcher, which gates the code button and then repeats the
        // same submit check.
        etRegPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While a countdown runs the code button is left alone, so typing cannot re-enable
                // it early.
                if (!countDownUtils.isRunning()) {
                    // Counts raw characters, spaces included. "138 0013 8000" has 13, so the
                    // button stays gray even though onClick would strip it to 11 digits.
                    if (etRegPhonenumber.getText().toString().length() == 11) {
                        tvRegGetcodes.setClickable(true);
                        tvRegGetcodes.setBackgroundResource(R.drawable.register_btn_bg);
                    } else {
                        tvRegGetcodes.setClickable(false);
                        tvRegGetcodes.setBackgroundResource(R.drawable.l_round_gray_bg);
                    }
                }

                if (!TextUtils.isEmpty(etRegPhonenumber.getText().toString()) &&
                        !TextUtils.isEmpty(etRegCodes.getText().toString()) &&
                        !TextUtils.isEmpty(etRegPassword.getText().toString()) &&
                        !TextUtils.isEmpty(etRegPasswordagain.getText().toString())) {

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
     * 跳转注册或者忘记密码的交互
     *
     * @param context
     * @param IsReg
     */
    public static void ToReg(Context context, boolean IsReg) {
        // The extra key must match the one onCreate reads, or the screen falls back to
        // registration mode.
        Intent RegIntent = new Intent(context, L_RegOrResetActivty.class);
        RegIntent.putExtra("IsReg", IsReg);
        context.startActivity(RegIntent);
    }

    @Override
    public void onClick(View view) {
        // All four values are read on every click, back included. Spaces are removed anywhere in
        // the text, not only at the ends, so "ab c12" becomes "abc12". The phone value is not
        // trimmed of other whitespace.
        String PhoneNumStr = etRegPhonenumber.getText().toString().replace(" ", "");
        String CodesStr = etRegCodes.getText().toString().trim().replace(" ", "");
        String PassWordStr = etRegPassword.getText().toString().trim().replace(" ", "");
        String PassWordAgainStr = etRegPasswordagain.getText().toString().trim().replace(" ", "");
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_reg_getcodes:
                // Disabled before the existence check so repeated taps don't start parallel
                // requests. The validation failures, an IsExist answer that does not match the
                // mode and a failed IsExist request re-enable it.
                tvRegGetcodes.setClickable(false);
                IsExist(PhoneNumStr);
                break;
            case R.id.bt_reg_submit:
                DoRegOrReset(PhoneNumStr, CodesStr, PassWordStr, PassWordAgainStr);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void GetCode(String PhoneNum) {
        if (TextUtils.isEmpty(PhoneNum)) {
            Toast.makeText(L_RegOrResetActivty.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (!AuthPhoneNumUtil.checkPhoneNum(PhoneNum)) {
            Toast.makeText(L_RegOrResetActivty.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request so the button shows the countdown at once.
            // A refused or failed request and onCancelled stop it, so the user can retry.
            countDownUtils.start();
            LoadingDialog.showDialog(L_RegOrResetActivty.this);
            HttpUtil.GetCode(PhoneNum, IsReg, new HttpResponseListener<L_SendCodeBean>() {
                @Override
                public void onSuccess(L_SendCodeBean l_baseBean) {
                    // Status is compared as the string "200", and any other value counts as a
                    // refusal.
                    if (l_baseBean.getStatus().equals("200")) {
                        Toast.makeText(L_RegOrResetActivty.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(L_RegOrResetActivty.this, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                        countDownUtils.cancel();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(L_RegOrResetActivty.this, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                    countDownUtils.cancel();
                }

                @Override
                public void onCancelled() {
                    countDownUtils.cancel();
                }

                @Override
                public void onFinished() {
                    //执行了http请求后最终会调用到这里
                    LoadingDialog.cancelDialog();
                }
            });
        }
    }

    /**
     * 注册或者忘记密码
     *
     * @param PhoneNum
     * @param Codes
     * @param PassWord
     * @param PassWordAgain
     */
    private void DoRegOrReset(final String PhoneNum, final String Codes, final String PassWord, String PassWordAgain) {
        // Checks run in this order and stop at the first failure. The length rule applies after
        // spaces were stripped, so "ab c12" is rejected as 5 characters. A password of spaces
        // alone, which enabled the submit button, ends here as empty.
        if (TextUtils.isEmpty(PhoneNum)) {
            Toast.makeText(L_RegOrResetActivty.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(Codes)) {
            Toast.makeText(L_RegOrResetActivty.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(PassWord)) {
            Toast.makeText(L_RegOrResetActivty.this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (PassWord.length() < 6) {
            Toast.makeText(L_RegOrResetActivty.this, "密码长度最少6位", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(PassWordAgain)) {
            Toast.makeText(L_RegOrResetActivty.this, "请确认密码", Toast.LENGTH_SHORT).show();
        } else if (!PassWord.equals(PassWordAgain)) {
            Toast.makeText(L_RegOrResetActivty.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The same loading text is shown in reset mode.
            LoadingDialog.showDialog(L_RegOrResetActivty.this, "注册中...");
            HttpUtil.RegOrReSet(PhoneNum, Codes, PassWord, IsReg, new HttpResponseListener<L_RegCodeBean>() {
                @Override
                public void onSuccess(L_RegCodeBean l_baseBean) {
                    if (l_baseBean.getStatus().equals("200")) {
                        Toast.makeText(L_RegOrResetActivty.this, IsReg ? "注册成功" : "修改成功", Toast.LENGTH_SHORT).show();
                        // A reset only shows the toast and leaves the user on this screen. A
                        // registration logs straight in with the phone and password just sent.
                        if (IsReg) {
                            doLogin(PhoneNum, PassWord);
                        }
                    } else {
                        // The server's own message is shown for a refused request.
                        Toast.makeText(L_RegOrResetActivty.this, l_baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(L_RegOrResetActivty.this, IsReg ? "注册失败,请重试" : "修改失败,请重试", Toast.LENGTH_SHORT).show();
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
     * 登录
     */
    private void doLogin(String userPhone, String userPass) {
        LoadingDialog.showDialog(L_RegOrResetActivty.this, "自动登录...");
        HttpUtil.Login(userPhone, userPass, new HttpResponseListener<L_BaseBean>() {
            @Override
            public void onSuccess(L_BaseBean l_baseBean) {
                if (l_baseBean.getStatus().equals("200")) {
                    // Both flags are copied only when both are present. Otherwise the
                    // application-wide values keep whatever they held before.
                    if (l_baseBean.getResult().getIsDaili() != null && l_baseBean.getResult().getIsIdveri() != null) {
                        JiaApplication.isIdveri = l_baseBean.getResult().getIsIdveri();
                        JiaApplication.isDaili = l_baseBean.getResult().getIsDaili();
                    }
                    // Broadcasts login completion before the main screen opens and this screen
                    // finishes.
                    finishLoginActivityBroadcast();
                    Intent ManiIntent = new Intent(L_RegOrResetActivty.this, MainActivity.class);
                    startActivity(ManiIntent);
                    finish();
                } else {
                    // A non-200 login leaves the user on this screen with the account already
                    // registered.
                    Toast.makeText(L_RegOrResetActivty.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(L_RegOrResetActivty.this, "自动登录失败，请手动登录", Toast.LENGTH_SHORT).show();
                // The account already exists at this point, so the screen closes and the user is
                // told to log in by hand.
                finish();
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
     * 检查账号是否被注册
     */
    public void IsExist(final String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(L_RegOrResetActivty.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            tvRegGetcodes.setClickable(true);
        } else if (!AuthPhoneNumUtil.checkPhoneNum(mobile)) {
            Toast.makeText(L_RegOrResetActivty.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            tvRegGetcodes.setClickable(true);
        } else {
            LoadingDialog.showDialog(L_RegOrResetActivty.this);
            HttpUtil.IsExist(mobile, new HttpResponseListener<L_IsExistBean>() {
                @Override
                public void onSuccess(L_IsExistBean l_isExistBean) {
                    // A true result means the number is free: registering needs that, a reset
                    // needs the opposite.
                    if (l_isExistBean.isResult() == IsReg) {
                        GetCode(mobile);
                    } else {
                        // The server's message explains why the number does not fit the current
                        // mode.
                        Toast.makeText(L_RegOrResetActivty.this, l_isExistBean.getMessage(), Toast.LENGTH_SHORT).show();
                        tvRegGetcodes.setClickable(true);
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(L_RegOrResetActivty.this, "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
                    tvRegGetcodes.setClickable(true);
                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onFinished() {
                    //执行了http请求后最终会调用到这里
                    LoadingDialog.cancelDialog();
                }
            });
        }
    }


    /**
     * Shared by all four fields, it ignores which field changed and recomputes the submit button's
     * state from the current text of every field. Emptiness is tested on the raw text, so spaces
     * alone count as filled.
     */
    private class changBgTextWathcer implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(etRegPhonenumber.getText().toString()) &&
                    !TextUtils.isEmpty(etRegCodes.getText().toString()) &&
                    !TextUtils.isEmpty(etRegPassword.getText().toString()) &&
                    !TextUtils.isEmpty(etRegPasswordagain.getText().toString())) {

                btRegSubmit.setClickable(true);
                btRegSubmit.setBackgroundResource(R.drawable.register_btn_bg);
            } else {
                btRegSubmit.setClickable(false);
                btRegSubmit.setBackgroundResource(R.drawable.l_round_gray_bg);
            }
        }
    }

    //结束登录
    private void finishLoginActivityBroadcast() {
        Intent intent = new Intent();
        // The package name serves as the action, so any receiver registered for that action gets
        // the isLoginFinish flag.
        intent.setAction(getPackageName());
        intent.putExtra("isLoginFinish", true);
        sendBroadcast(intent);
    }
}
