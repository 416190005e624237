/*
 * Declares message callbacks split between UI and background handling; the overloads taking
 * workThreadID pass an extra int thread id along with the message.
 */
package com.lib.base.app.handler;

import android.os.Message;

public interface IHandler {
    //基本方法
    void onUIHandleMessage(Message msg);

    void onBackProcessHandleMessage(Message msg);

    //自定义背景方法,自定义ID
    void onCustomBackgroundHandleMessage(Message msg);

    //自定义背景方法,自定义ID,自定义线程
    void onCustomBackgroundHandleMessage(Message msg, int workThreadID);

    //自定义UI方法,自定义ID
    void onCustomUIHandleMessage(Message msg);

    //自定义UI方法,自定义ID,自定义线程
    void onCustomUIHandleMessage(Message msg, int workThreadID);
}
