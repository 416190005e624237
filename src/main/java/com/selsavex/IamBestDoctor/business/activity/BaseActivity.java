package com.selsavex.IamBestDoctor.business.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 普通界面的基类（AppCompat，LoadingDialog 的 AlertDialog 需要 AppCompat 主题）。
 */
public class BaseActivity extends AppCompatActivity {
}
