/*
 * Models a response whose Result carries an order id, a name, faceTreat and two lists:
 * SyBasicillSets entries and SyMedicineSets entries. Every nested type is read-only, with getters
 * and no setters, so values reach it only from outside these classes. Getters return the stored
 * lists themselves, so edits to a returned list change the bean.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.ArrayList;

public class GetTreatInfoVoBean extends BasicRespondBean{

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, as are both list element types, so creating any of them needs an
     * enclosing instance: a SyMedicineSets needs a Result, which needs a GetTreatInfoVoBean.
     */
    public class Result {

        private String orderId;
        private String name;
        private String faceTreat;
        /**
         * Either list may be null; neither getter substitutes an empty list.
         */
        private ArrayList<SyBasicillSets> syBasicillSets;
        private ArrayList<SyMedicineSets> syMedicineSets;

        public String getOrderId() {
            return orderId;
        }

        public String getName() {
            return name;
        }

        public String getFaceTreat() {
            return faceTreat;
        }

        public ArrayList<SyBasicillSets> getSyBasicillSets() {
            return syBasicillSets;
        }

        public ArrayList<SyMedicineSets> getSyMedicineSets() {
            return syMedicineSets;
        }

        /**
         * Uses ArrayList's own toString for the lists, which calls each element's toString.
         * SyMedicineSets does not override it, so its entries print as Object's default
         * class-name-and-hash form, while SyBasicillSets entries print their fields.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "orderId='" + orderId + '\'' +
                    ", name='" + name + '\'' +
                    ", faceTreat='" + faceTreat + '\'' +
                    ", syBasicillSets=" + syBasicillSets +
                    ", syMedicineSets=" + syMedicineSets +
                    '}';
        }

        /**
         * Six string fields, each with a getter; nothing here parses editTime or level.
         */
        public class SyBasicillSets {

            private String id;
            private String code;
            private String name;
            private String editTime;
            private String editTor;
            private String level;

            public String getId() {
                return id;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getEditTime() {
                return editTime;
            }

            public String getEditTor() {
                return editTor;
            }

            public String getLevel() {
                return level;
            }


            /**
             * Shows only id, name and level; code, editTime and editTor are left out of the
             * printed form.
             */
            @Override
            public String toString() {
                return "SyBasicillSets{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", level='" + level + '\'' +
                        '}';
            }
        }

        /**
         * Holds only id, name, useway and dose, fewer fields than AddPrescriptionBean's
         * medicine-set entries, and has no toString.
         */
        public class SyMedicineSets {

            private String id;
            private String name;
            private String useway;
            private String dose;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUseway() {
                return useway;
            }

            public String getDose() {
                return dose;
            }

        }
    }
}
