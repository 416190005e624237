/*
 * Hosts the app's three main tabs as fragments in a pager that cannot be swiped, so the bottom
 * radio group is the only way to switch pages. The radio group's listener picks the page, sets the
 * title text and shows or hides the title bar. onCreate builds the views, selects the first tab,
 * registers two receivers and sends the JPush registration ID to the server. One receiver reacts
 * to the custom push-message action. The other finishes the activity on a broadcast whose action
 * is the package name. Both receivers are registered in onCreate and unregistered in onDestroy, so
 * that pairing must be kept.
 */
package com.selsavex.IamBestDoctor.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.business.Utils.JPush_ExampleUtil;
import com.selsavex.IamBestDoctor.business.adapter.MainViewPagerAdapter;
import com.selsavex.IamBestDoctor.business.fragment.DiscoveryFragment;
import com.selsavex.IamBestDoctor.business.fragment.MyselfFragment;
import com.selsavex.IamBestDoctor.business.fragment.ReceiveOrdersFragment;
import com.selsavex.IamBestDoctor.business.widget.NoScrollViewPager;
import com.selsavex.IamBestDoctor.module.bean.CommitRegisterIdBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;
import com.mivatro.IamBestDoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 主页
 */
public class MainActivity extends FragmentActivity {

    private FragmentManager mFragmentManager;

    private RadioGroup mButtomTabRadioGroup;

    /**
     * 接單 fragment
     */
    private Fragment mReceiveOrdersFragment;

    /**
     * 發現 fragment
     */
    private Fragment mDiscoveryFragment;

    /**
     * 我的 fragment
     */
    private Fragment mMyselfFragment;

    /**
     * Pager pages in tab order: index 0 is receive orders, 1 is discovery and 2 is myself,
     * matching the setCurrentItem calls in the tab listener.
     */
    private List<Fragment> mMenuFragmentList = new ArrayList<>();

    private MainViewPagerAdapter mMainViewPagerAdapter;

    private NoScrollViewPager mNoScrollViewPager;

    private finishActivityBordReceiver mfinishActivityBordReceiver;

    private TextView mTitleTextView;

    private LinearLayout mMainTitleLinearLayout;

    /**
     * Only these two values change the title bar in changeTitleBarIcon; any other value leaves its
     * visibility as it is.
     */
    private final int SHOW_TITLE_BAR = 1;
    private final int GONE_TITLE_BAR = 2;

    private final int NONE = 3;
    private final int LEFT = 4;
    private final int ALl = 5;

    private void initView() {
        mTitleTextView = (TextView) findViewById(R.id.main_title_textView);
        mMainTitleLinearLayout = (LinearLayout) findViewById(R.id.main_title_linearLayout);
        mNoScrollViewPager = (NoScrollViewPager) findViewById(R.id.noScrollViewPager);
        mButtomTabRadioGroup = (RadioGroup) findViewById(R.id.bottom_tab_radioGroup);
        mButtomTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts empty so that an unknown checked id, and the myself tab, leave the title
                // blank.
                String title = "";
                switch (checkedId) {
                    case R.id.receive_orders_radioButton:
                        changeTitleBarIcon(SHOW_TITLE_BAR);
                        title = "佳医生";
                        // Passing false switches pages without the slide animation, which fits a
                        // pager that cannot be swiped.
                        mNoScrollViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.descovery_radioButton:
                        changeTitleBarIcon(SHOW_TITLE_BAR);
                        title = "医疗转运";
                        mNoScrollViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.myself_radioButton:
                        changeTitleBarIcon(GONE_TITLE_BAR);
                        title = "";
                        mNoScrollViewPager.setCurrentItem(2, false);
                        break;
                    default:
                        break;
                }
                mTitleTextView.setText(title);
            }
        });
        // The list order sets the page indexes that the listener above relies on.
        mMenuFragmentList.add(getReceiveOrdersFragment());
        mMenuFragmentList.add(getDiscoveryFragment());
        mMenuFragmentList.add(getMyselfFragment());
        mFragmentManager = getSupportFragmentManager();
        mMainViewPagerAdapter = new MainViewPagerAdapter(mFragmentManager, mMenuFragmentList);
        mNoScrollViewPager.setAdapter(mMainViewPagerAdapter);
        mNoScrollViewPager.setNoScroll(true);
        // With three fragments the limit is 2, so every page stays alive and switching tabs does
        // not recreate a fragment.
        mNoScrollViewPager.setOffscreenPageLimit(mMenuFragmentList.size() - 1);
    }

    /**
     * Public and static so other classes can tell whether this activity is between onResume and
     * onPause.
     */
    public static boolean isForeground = false;

    /**
     * The action MessageReceiver filters on; KEY_MESSAGE and KEY_EXTRAS name the string extras it
     * reads from that intent.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.mivatro.IamBestDoctor.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";


    private MessageReceiver mMessageReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initView must run first because it installs the radio group listener that this check is
        // meant to trigger to select the first tab.
        initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mButtomTabRadioGroup.check(R.id.receive_orders_radioButton);
        registerMessageReceiver();  // used for receive msg

        commitJPushRegisterId();


        //注册finishActivity观察者
        mfinishActivityBordReceiver = new finishActivityBordReceiver();
        // The filter's action is the app's package name, so a sender must use getPackageName() as
        // the intent action to reach this receiver.
        IntentFilter intentFilter = new IntentFilter(getPackageName());
        registerReceiver(mfinishActivityBordReceiver, intentFilter);
    }

    /**
     * Creates the fragment on the first call and then returns the same instance; the other two
     * getters work the same way.
     */
    private Fragment getReceiveOrdersFragment() {
        if (mReceiveOrdersFragment == null) {
            mReceiveOrdersFragment = new ReceiveOrdersFragment();
        }
        return mReceiveOrdersFragment;
    }

    private Fragment getDiscoveryFragment() {
        if (mDiscoveryFragment == null) {
            mDiscoveryFragment = new DiscoveryFragment();
        }
        return mDiscoveryFragment;
    }

    private Fragment getMyselfFragment() {
        if (mMyselfFragment == null) {
            mMyselfFragment = new MyselfFragment();
        }
        return mMyselfFragment;
    }

    private void changeTitleBarIcon(int type) {
        switch (type) {
            case SHOW_TITLE_BAR:
                mMainTitleLinearLayout.setVisibility(View.VISIBLE);
                break;
            case GONE_TITLE_BAR:
                mMainTitleLinearLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void commitJPushRegisterId() {
        // Sends this device's JPush registration ID to the server. Success is logged only when the
        // returned status is "200"; every other outcome is ignored.
        HttpUtil.CommitRegisterId(JPushInterface.getRegistrationID(this), new HttpResponseListener<CommitRegisterIdBean>() {
            @Override
            public void onSuccess(CommitRegisterIdBean commitRegisterIdBean) {
                if ("200".equals(commitRegisterIdBean.getStatus())) {
                    Log.e("JPush registerId 提交成功:", JPushInterface.getRegistrationID(MainActivity.this));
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


    private void init() {
        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the flag is already true while the rest of resume runs.
        isForeground = true;
        LogUtil.e(JPushInterface.getRegistrationID(this));
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Both receivers are unregistered here. onCreate must register them first, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        unregisterReceiver(mMessageReceiver);
        unregisterReceiver(mfinishActivityBordReceiver);
        super.onDestroy();
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered at runtime with a single action, so only intents whose action is
        // MESSAGE_RECEIVED_ACTION reach onReceive.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again so only the push-message action is handled. The text is
            // built as "message : <text>\n", and an "extras : <text>\n" line is added when
            // JPush_ExampleUtil.isEmpty returns false for the extras.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!JPush_ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    private void setCostomMsg(String msg) {
    }

    private class finishActivityBordReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The extra defaults to false, so a broadcast on this action without isFinish=true
                // leaves the activity open.
                if (intent.getBooleanExtra("isFinish", false)) {
                    finish();
                }
            }


        }
    }

}
