/*
 * Models the finished house-call response as the inherited status and message plus one result
 * object. That object holds the patient's name, the visit notes, three integer fees and two nested
 * lists, one for medicines and one for diagnoses. Nothing here computes or checks values; each
 * field is read exactly as it was set.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

/**
 * Response of doctorPersonal/getDoctorOrderVo, the finished house call: the patient's name, the
 * visit notes, the fees, and the medicine and diagnosis lists.
 */
public class GetAfterReceiveInfoBean extends BasicRespondBean {

    /**
     * Stays null until it is parsed or set, so check status before reading it.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        private String name;
        private String faceTreat;
        /**
         * The three fees are whole-number ints with no unit stored here, and nothing checks that
         * totalFee equals serviceFee plus medicineFee.
         */
        private int totalFee;
        private int serviceFee;
        private int medicineFee;
        /**
         * Neither list is initialised here, so each one stays null unless the response or a setter
         * supplies it; check for null before iterating.
         */
        private List<SyMedicineSets> syMedicineSets;
        private List<SyBasicillSetsBean> syBasicillSets;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFaceTreat() {
            return faceTreat;
        }

        public void setFaceTreat(String faceTreat) {
            this.faceTreat = faceTreat;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
        }

        public int getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(int serviceFee) {
            this.serviceFee = serviceFee;
        }

        public int getMedicineFee() {
            return medicineFee;
        }

        public void setMedicineFee(int medicineFee) {
            this.medicineFee = medicineFee;
        }

        public List<SyMedicineSets> getSyMedicineSets() {
            return syMedicineSets;
        }

        public void setSyMedicineSets(List<SyMedicineSets> syMedicineSets) {
            this.syMedicineSets = syMedicineSets;
        }

        public List<SyBasicillSetsBean> getSyBasicillSets() {
            return syBasicillSets;
        }

        public void setSyBasicillSets(List<SyBasicillSetsBean> syBasicillSets) {
            this.syBasicillSets = syBasicillSets;
        }

        /**
         * One prescribed medicine in display form: its name, usage text and dose text, with no id
         * or quantity.
         */
        public static class SyMedicineSets {

            private String name;
            private String useway;
            private String dose;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUseway() {
                return useway;
            }

            public void setUseway(String useway) {
                this.useway = useway;
            }

            public String getDose() {
                return dose;
            }

            public void setDose(String dose) {
                this.dose = dose;
            }
        }

        /**
         * One diagnosis: level "0" shows as 轻度, "1" as 偏重 and any other value as 重度.
         */
        public static class SyBasicillSetsBean {

            private String name;
            /**
             * level is a String code, so compare it with equals, not ==.
             */
            private String level;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }
    }
}
