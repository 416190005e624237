/*
 * Maps the order-detail answer onto one ResultBean of five strings; the modify screen prefills its
 * form from them, and the tests read the stored contact phone from it.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of transorder/getSyTransorderInfo, a transfer order's details; the modify screen
 * fills its form from it.
 */
public class L_TransOrderDetailBean extends BasicRespondBean {

    /**
     * Null when the answer has no result object; read it only after checking status.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String name;
        private String address;
        private String targetadd;
        /**
         * Kept as text, so a number like 13611112233 keeps every digit and any separators.
         */
        private String contactPhone;
        /**
         * Free text, as the patient's situation was entered on the form.
         */
        private String situation;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTargetadd() {
            return targetadd;
        }

        public void setTargetadd(String targetadd) {
            this.targetadd = targetadd;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getSituation() {
            return situation;
        }

        public void setSituation(String situation) {
            this.situation = situation;
        }
    }
}
