package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response whose nested Result holds six string fields, of which only isDaili and isIdveri have
 * getters. The other four fields cannot be read through this class.
 */
public class GetDoctorStatusBean extends BasicRespondBean{

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing GetDoctorStatusBean to exist.
     */
    public  class Result {

        private String orderId;
        private String doctorOrderId;
        private String status;
        private String isDaili;
        private String isIdveri;
        private String isExistQQ;

        public String getIsDaili() {
            return isDaili;
        }

        public String getIsIdveri() {
            return isIdveri;
        }
    }
}
