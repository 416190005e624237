/*
 * Wraps the taken-order detail in a ResultBean of four strings; status and message come from
 * BasicRespondBean.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of doctorOrder/getSyOrderDetailCzStatus, a taken order's details: the patient's
 * name, address, phone and description of the illness.
 */
public class ReceiveOrdersHandleDetailBean extends BasicRespondBean {

    /**
     * Null when the answer carries no result object, so check status before reading it.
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
        /**
         * Kept as text, so leading zeros and separators in the number survive.
         */
        private String contactPhone;
        /**
         * Free text, kept as the server sends it.
         */
        private String description;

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

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
