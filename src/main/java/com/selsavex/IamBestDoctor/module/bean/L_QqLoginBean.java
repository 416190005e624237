package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * QQ 登录（jydUser/qqLogin）的应答：result.isExistQQ 为 "1" 表示已绑定（已登录），"0" 表示未绑定。
 */
public class L_QqLoginBean extends BasicRespondBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String isExistQQ;

        public String getIsExistQQ() {
            return isExistQQ;
        }

        public void setIsExistQQ(String isExistQQ) {
            this.isExistQQ = isExistQQ;
        }
    }
}
