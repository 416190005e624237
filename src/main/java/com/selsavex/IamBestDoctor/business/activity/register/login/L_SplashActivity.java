/*
 * Shows a full-screen splash and registers the app with the WeChat SDK. After about two seconds on
 * a background thread, it routes to the launch screen or the login screen and closes itself. The
 * choice depends on whether Sp_Utils finds a stored object under the getFitstTime key, and none
 * means the launch screen. JPush is notified of each resume and pause.
 */
package com.selsavex.IamBestDoctor.business.activity.register.login;

import android.os.Bundle;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.selsavex.IamBestDoctor.business.Utils.Sp_Utils;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.selsavex.IamBestDoctor.business.appConfig.WeChatConfig;
import com.mivatro.IamBestDoctor.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.common.util.LogUtil;

public class L_SplashActivity extends BaseActivity {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.l_activity_flashactivity);
        regToWx();
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // An interrupted sleep only prints the trace and routes at once.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Navigation is posted to the UI thread, and finish() below is called from the
                // worker thread right after posting.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(Sp_Utils.readObj(L_SplashActivity.this, Sp_Utils.getFitstTime())==null){
                            L_LaunchActivity.toLaunch(L_SplashActivity.this);
                        }else{
                            LoginActivity.ToLogin(L_SplashActivity.this);
                        }
                    }
                });
                finish();
            }
        }.start();
    }

    //注册微信
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WeChatConfig.getAppId(), true);

        // 将该app注册到微信
        boolean isSuccessReg = api.registerApp(WeChatConfig.getAppId());
        // The registration result is only logged, and startup proceeds either way.
        if (isSuccessReg) {
            LogUtil.e("注册微信成功");
        } else {
            LogUtil.e("注册微信失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
