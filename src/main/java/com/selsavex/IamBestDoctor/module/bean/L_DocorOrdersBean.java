/*
 * Each list entry pairs a pickTime string with a nested order detail. That detail carries the
 * order's int id, name, description, payment flag and int totalFee. Order data is reached through
 * getSyOrderDetail(), which stays null unless it is supplied.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

/**
 * Response of doctorPersonal/getDoctorOrders, the house calls the doctor has taken: each has the
 * time it was taken and the order details.
 */
public class L_DocorOrdersBean extends BasicRespondBean {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public static class ResultEntity {

        /**
         * Raw time string; any sorting or formatting is done by whoever reads it.
         */
        private String pickTime;
        private SyOrderDetailEntity syOrderDetail;

        public String getPickTime() {
            return pickTime;
        }

        public void setPickTime(String pickTime) {
            this.pickTime = pickTime;
        }

        public SyOrderDetailEntity getSyOrderDetail() {
            return syOrderDetail;
        }

        public void setSyOrderDetail(SyOrderDetailEntity syOrderDetail) {
            this.syOrderDetail = syOrderDetail;
        }

        /**
         * Order details: jsStatus "1" is paid, "0" awaiting payment.
         */
        public static class SyOrderDetailEntity {

            /**
             * A primitive int, so a missing id reads as 0 rather than null.
             */
            private int id;
            private String name;
            private String description;
            /**
             * jsStatus is a String flag, so compare it with equals against "1" or "0"; any other
             * value matches neither state named above.
             */
            private String jsStatus;
            /**
             * Whole-number int with no unit stored here.
             */
            private int totalFee;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getJsStatus() {
                return jsStatus;
            }

            public void setJsStatus(String jsStatus) {
                this.jsStatus = jsStatus;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(int totalFee) {
                this.totalFee = totalFee;
            }
        }
    }
}
