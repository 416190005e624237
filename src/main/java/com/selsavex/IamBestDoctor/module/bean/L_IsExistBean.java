package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 手机号是否可用（jydUser/isExistMobile）的应答：result 为 true 表示该手机号还未注册。
 */
public class L_IsExistBean extends BasicRespondBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
