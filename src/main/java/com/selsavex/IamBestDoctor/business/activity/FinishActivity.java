/*
 * Base screen that closes itself when it receives the FINISH_ACTION broadcast. A receiver is
 * registered in onCreate and removed in onDestroy, so each open subclass instance listens for as
 * long as it exists. One broadcast therefore closes every open screen of this kind together.
 */
package com.selsavex.IamBestDoctor.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * 收到 "finishAllAcitvity" 广播就关闭自己的界面基类（一个流程结束时一起关闭流程中的界面）。
 */
public class FinishActivity extends BaseActivity {

    /**
     * 广播的 action，拼写与发送方一致
     */
    public static final String FINISH_ACTION = "finishAllAcitvity";

    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private FinishReceiver mFinishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFinishReceiver = new FinishReceiver();
        // Registered in onCreate, so a screen still in the back stack closes too.
        registerReceiver(mFinishReceiver, new IntentFilter(FINISH_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts reaching a destroyed screen.
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }

    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent reaching here matched FINISH_ACTION, so no action check is needed.
            finish();
        }
    }
}
