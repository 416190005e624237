/*
 * Callbacks for one HTTP request, typed by the response bean passed on success, plus failure,
 * finish and cancel notices.
 */
package com.selsavex.IamBestDoctor.myInterface;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

public interface HttpResponseListener<Respond extends BasicRespondBean> {
    /**
     * 请求成功
     */
    public void onSuccess(Respond respond);

    /**
     * 请求失败
     */
    public void onFailure();

    /**
     * 请求结束
     */
    public void onFinished();

    /**
     * 取消请求
     */
    public void onCancelled();


}
