/*
 * Models a response whose result is a list of ResultBean records. Each record carries contact
 * phones, a status string, price and time strings, an int id, and one nested SyTransorderBean with
 * address, target, time and status fields. All accessors pass references through unchanged, and no
 * method validates or copies its input.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

public class L_TransOrderListBean extends BasicRespondBean {

    /**
     * May be null or empty; getResult returns the stored list itself, so callers iterating it see,
     * and can change, the bean's own data.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, like SyTransorderBean, so both can be created without an enclosing instance.
     */
    public static class ResultBean {

        private String consultPhone;
        private String hoscontactMan;
        private String hoscontactPhone;
        /**
         * A primitive int, so a record with no id reads as 0.
         */
        private int id;
        private String jsStatus;
        /**
         * One nested record per entry; it may be null, so code reaching through getSyTransorder
         * must check it first.
         */
        private SyTransorderBean syTransorder;
        /**
         * Kept as a String, so the caller must parse it for any arithmetic.
         */
        private String totalPrice;
        private String veriTime;

        public String getConsultPhone() {
            return consultPhone;
        }

        public void setConsultPhone(String consultPhone) {
            this.consultPhone = consultPhone;
        }

        public String getVeriTime() {
            return veriTime;
        }

        public void setVeriTime(String veriTime) {
            this.veriTime = veriTime;
        }

        public String getHoscontactMan() {
            return hoscontactMan;
        }

        public void setHoscontactMan(String hoscontactMan) {
            this.hoscontactMan = hoscontactMan;
        }

        public String getHoscontactPhone() {
            return hoscontactPhone;
        }

        public void setHoscontactPhone(String hoscontactPhone) {
            this.hoscontactPhone = hoscontactPhone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public SyTransorderBean getSyTransorder() {
            return syTransorder;
        }

        public void setSyTransorder(SyTransorderBean syTransorder) {
            this.syTransorder = syTransorder;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getJsStatus() {
            return jsStatus;
        }

        public void setJsStatus(String jsStatus) {
            this.jsStatus = jsStatus;
        }

        /**
         * Its id is a separate int from the enclosing record's id; the two are not linked by any
         * code here.
         */
        public static class SyTransorderBean {

            private String address;
            private int id;
            private String orderTime;
            private String stStatus;
            private String targetadd;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTargetadd() {
                return targetadd;
            }

            public void setTargetadd(String targetadd) {
                this.targetadd = targetadd;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public String getStStatus() {
                return stStatus;
            }

            public void setStStatus(String stStatus) {
                this.stStatus = stStatus;
            }
        }
    }
}
