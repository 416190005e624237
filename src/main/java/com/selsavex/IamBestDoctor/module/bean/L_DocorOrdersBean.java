package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

/**
 * 医生已接的出诊订单（doctorPersonal/getDoctorOrders）：每条有接单时间和订单明细。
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
         * 订单明细：jsStatus "1" 已付款，"0" 待付款。
         */
        public static class SyOrderDetailEntity {

            private int id;
            private String name;
            private String description;
            private String jsStatus;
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
