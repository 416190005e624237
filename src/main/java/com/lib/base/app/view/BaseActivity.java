package com.lib.base.app.view;

import android.support.v7.app.AppCompatActivity;

/**
 * 基础库的界面基类（AppCompat，LoadingDialog 的 AlertDialog 需要 AppCompat 主题）。
 */
public class BaseActivity extends AppCompatActivity {
}
