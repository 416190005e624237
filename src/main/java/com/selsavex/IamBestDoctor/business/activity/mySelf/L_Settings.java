/*
 * A settings screen that links to the legal notices and to the feedback form, binds version views,
 * and handles logout. Logout calls HttpUtil.exitApp. Only a "200" status sends a broadcast asking
 * the main screen to finish, then opens LoginActivity and closes this screen. Any other reply
 * leaves the user on this screen with no message shown.
 */
package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.activity.register.login.LoginActivity;
import com.selsavex.IamBestDoctor.module.bean.ExitAppBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

public class L_Settings extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBar;
    private RelativeLayout rlBack;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private RelativeLayout rlRight;
    private RelativeLayout rlSettingsLegalnotices;
    private RelativeLayout rlSettingsOpinion;
    private TextView tvSettingsNowversion;
    private ImageView ivSettingsVersiontips;
    private TextView tvSettingsVersioncode;
    private TextView tvSettingsLogout;

    private void assignViews() {

        /* 法律声明 */
        rlSettingsLegalnotices = (RelativeLayout) findViewById(R.id.rl_settings_legalnotices);
        rlSettingsLegalnotices.setOnClickListener(this);
        /* 意见反馈 */
        rlSettingsOpinion = (RelativeLayout) findViewById(R.id.rl_settings_opinion);
        rlSettingsOpinion.setOnClickListener(this);
        tvSettingsNowversion = (TextView) findViewById(R.id.tv_settings_nowversion);
        ivSettingsVersiontips = (ImageView) findViewById(R.id.iv_settings_versiontips);
        tvSettingsVersioncode = (TextView) findViewById(R.id.tv_settings_versioncode);
        /* 退出登录 */
        tvSettingsLogout = (TextView) findViewById(R.id.tv_settings_logout);
        tvSettingsLogout.setOnClickListener(this);

        llBar = (LinearLayout) findViewById(R.id.ll_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("设置");
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_settings);
        assignViews();
    }



    /**
     * Opens the settings screen with no extras.
     */
    public static void ToSettings(Context context) {
        Intent Settings = new Intent(context, L_Settings.class);
        context.startActivity(Settings);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_settings_legalnotices:
                L_Legalnotices.SeeLegalnotices(this);
                break;
            case R.id.rl_settings_opinion:
                L_Opinions.ToOpinions(this);
                break;
            case R.id.tv_settings_logout:
                exitApp();
                break;

        }
    }

    /**
     * 发送广播结束主页面
     */
    private void finishMainActivityBroadcast() {
        Intent intent = new Intent();
        // The action is the app's package name and the extra isFinish is true, so a receiver must
        // be registered for that action to react.
        intent.setAction(getPackageName());
        intent.putExtra("isFinish", true);
        sendBroadcast(intent);
    }

    private void exitApp() {

        // No loading dialog is shown here, so nothing shows that the logout request is in
        // progress.
        HttpUtil.exitApp(new HttpResponseListener<ExitAppBean>() {
            @Override
            public void onSuccess(ExitAppBean exitAppBean) {
                // The constant-first comparison makes a null status count as failure instead of
                // throwing.
                if ("200".equals(exitAppBean.getStatus())) {
                    // The broadcast goes out first, then LoginActivity starts, then this screen
                    // finishes, so the main screen and this one are both closed and login is what
                    // remains.
                    finishMainActivityBroadcast();
                    Intent loginIntent = new Intent(L_Settings.this,
                            LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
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
    }
}
