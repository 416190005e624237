/*
 * Request listener for the Tencent Open API that logs each outcome at error level through xUtils
 * LogUtil. A successful response is logged as JSON text and then passed to the empty doComplete.
 * Each exception callback logs a fixed tag plus the exception message, and none rethrows or
 * retries.
 */
package com.selsavex.IamBestDoctor.myInterface.qqInterface;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * BaseApiListener: 记录返回结果与异常日志.
 */
public class BaseApiListener implements IRequestListener {

    @Override
    public void onComplete(JSONObject jsonResponse) {
        // toString is called on the response, so a null response would throw before doComplete
        // runs.
        LogUtil.e(jsonResponse.toString());
        // doComplete is private, so subclasses that need the response must override onComplete
        // itself.
        doComplete(jsonResponse);
    }

    /**
     * 对返回结果不做任何处理
     *
     * @param json
     */
    private void doComplete(JSONObject json) {

    }

    /**
     * A null exception message is concatenated as the text "null" after the tag.
     */
    @Override
    public void onIOException(IOException e) {
        LogUtil.e("IRequestListener.onIOException:" + e.getMessage());
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        LogUtil.e("IRequestListener.onMalformedURLException:" + e.getMessage());
    }

    @Override
    public void onJSONException(JSONException e) {
        LogUtil.e("IRequestListener.onJSONException:" + e.getMessage());
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {
        LogUtil.e("IRequestListener.ConnectTimeoutException:" + e.getMessage());
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        LogUtil.e("IRequestListener.SocketTimeoutException:" + e.getMessage());
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        LogUtil.e("IRequestListener.NetworkUnavailableException:" + e.getMessage());
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        LogUtil.e("IRequestListener.HttpStatusException:" + e.getMessage());
    }

    @Override
    public void onUnknowException(Exception e) {
        LogUtil.e("IRequestListener.Exception:" + e.getMessage());
    }

}
