/*
 * A two-level model. result carries the arrival, driver, hospital-contact and price strings, while
 * the patient's name, the order's contact phone and the hospital sit one level deeper in
 * syTransorder. Filling the confirm view reads both levels, so both result and syTransorder must
 * be non-null first.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of transorder/getSyTransProcessById, a reviewed transfer order: patient and hospital,
 * arrival time and place, driver, hospital contact and total price, shown on the confirm screen.
 */
public class L_ConfirmTransOrderDetailBean extends BasicRespondBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        /**
         * The patient fields come from this nested object and not from result itself, and it stays
         * null unless it is supplied.
         */
        private SyTransorderEntity syTransorder;
        /**
         * arriveTime is kept as the raw string; no date parsing happens here.
         */
        private String arriveTime;
        private String arriveAddress;
        private String driver;
        /**
         * Phone numbers are plain strings with no format enforced.
         */
        private String driverPhone;
        private String hoscontactMan;
        private String hoscontactPhone;
        /**
         * totalPrice is a String, unlike the int fee fields in the other beans, so any arithmetic
         * needs an explicit parse first.
         */
        private String totalPrice;

        public SyTransorderEntity getSyTransorder() {
            return syTransorder;
        }

        public void setSyTransorder(SyTransorderEntity syTransorder) {
            this.syTransorder = syTransorder;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getArriveAddress() {
            return arriveAddress;
        }

        public void setArriveAddress(String arriveAddress) {
            this.arriveAddress = arriveAddress;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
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

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public static class SyTransorderEntity {

            private String name;
            /**
             * This is the order's own contact number, separate from driverPhone and
             * hoscontactPhone on the outer result.
             */
            private String contactPhone;
            private String hospital;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }
        }
    }
}
