/*
 * Response whose Result exposes orderId, doctorOrderId, status, isDaili and isIdveri through
 * getters. It mirrors GetDoctorStatusBean's Result without isExistQQ, and every field here is
 * readable.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

public class L_BaseBean extends BasicRespondBean{

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Non-static inner class, so it needs an enclosing L_BaseBean instance; all five fields are
     * Strings.
     */
    public class Result {

        private String orderId;
        private String doctorOrderId;
        private String status;
        private String isDaili;
        private String isIdveri;

        public String getIsDaili() {
            return isDaili;
        }

        public String getIsIdveri() {
            return isIdveri;
        }

        public String getDoctorOrderId() {
            return doctorOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }
    }
}
