package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of jydUser/qqLogin: result.isExistQQ "1" means the QQ account is bound (and now signed
 * in), "0" that it is not bound.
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
