package com.lib.base.utils;

import android.widget.Toast;

import org.xutils.x;

/**
 * 不需要传 Context 的 Toast：使用 xUtils 初始化时保存的 Application。
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
    }
}
