/*
 * Application class that sets up xUtils and push before any screen runs. It records screen metrics
 * and doctor-status flags in static fields that all screens read.
 */
package com.selsavex.IamBestDoctor.business.application;

import android.app.Application;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils 和极光推送，并保存屏幕尺寸和医生状态，供各界面读取。
 */
public class JiaApplication extends Application {

    /**
     * 屏幕密度、宽、高（像素），onCreate 里从显示参数取得
     */
    public static float density;
    /**
     * Pixels, as read once at start; rotation later does not update them.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * 医生状态 "Y"/"N"，登录后写入；初值为 "" 而不是 null（Log 打印 null 会抛异常）
     */
    public static String isIdveri = "";
    /**
     * Also starts as "" and is set after login.
     */
    public static String isDaili = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // x.app(), used by ToastUtil and ImageUtils, only works once this init has run.
        x.Ext.init(this);
        JPushInterface.init(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Density relates dp to px, for example 3.0 means 1 dp = 3 px.
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
