package com.selsavex.IamBestDoctor.business.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 带 Fragment 页面（getSupportFragmentManager）的界面基类。
 */
public class BaseFragmentActivity extends FragmentActivity {
}
