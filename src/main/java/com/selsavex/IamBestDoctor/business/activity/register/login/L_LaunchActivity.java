/*
 * First-start welcome screen. Its button stores a value under the first-start key, opens login and
 * closes this screen, so back does not return here. toLaunch is the static way to open it.
 */
package com.selsavex.IamBestDoctor.business.activity.register.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selsavex.IamBestDoctor.business.Utils.Sp_Utils;
import com.selsavex.IamBestDoctor.business.activity.BaseActivity;
import com.mivatro.IamBestDoctor.R;

/**
 * 首次启动页：欢迎文字和“立即体验”按钮。按钮记下已启动过（L_SplashActivity 据此不再显示本页），
 * 然后打开登录页并关闭本页。
 */
public class L_LaunchActivity extends BaseActivity implements View.OnClickListener {

    private Button launchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l_activity_launch);
        assignViews();
    }

    private void assignViews() {
        launchButton = (Button) findViewById(R.id.launch_button);
        launchButton.setOnClickListener(this);
    }

    /**
     * 打开首次启动页
     */
    public static void toLaunch(Context context) {
        // No flags are set, so the caller stays under this screen in the task.
        Intent launchIntent = new Intent(context, L_LaunchActivity.class);
        context.startActivity(launchIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.launch_button:
                // Any non-null record under this key tells the splash screen the app has been
                // started before.
                Sp_Utils.saveObj(this, Sp_Utils.getFitstTime(), "1");
                // Login opens after the flag is saved, so a crash in login still counts as a first
                // start done.
                LoginActivity.ToLogin(this);
                // Finishing keeps this screen out of the back stack behind login.
                finish();
                break;
            default:
                break;
        }
    }
}
