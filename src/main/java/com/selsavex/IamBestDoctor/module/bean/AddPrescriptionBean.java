/*
 * Models a response whose payload holds two lists of medicine-set entries, one of
 * SyMedicineSetsBean and one of HaSyMedicineSetsBean, on top of whatever BasicRespondBean
 * supplies. The outer bean owns one ResultBean, which owns the two ArrayLists. Every accessor
 * returns or stores the same object reference without copying, so a caller that edits a returned
 * list or entry changes the bean's state. No method checks its input, so null lists or fields pass
 * through unchanged.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddPrescriptionBean extends BasicRespondBean{

    /**
     * Null until something assigns it; getResult returns this same instance, so callers must
     * null-check it before reaching into either list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be created without an AddPrescriptionBean instance; unlike its
     * two entry types, it does not implement Serializable.
     */
    public static class ResultBean {

        /**
         * Either list may be null or empty, since nothing here fills them; ArrayList keeps entries
         * in the order they were added.
         */
        private ArrayList<HaSyMedicineSetsBean> haSyMedicineSets;
        private ArrayList<SyMedicineSetsBean> syMedicineSets;

        public ArrayList<HaSyMedicineSetsBean> getHaSyMedicineSets() {
            return haSyMedicineSets;
        }

        public void setHaSyMedicineSets(ArrayList<HaSyMedicineSetsBean> haSyMedicineSets) {
            this.haSyMedicineSets = haSyMedicineSets;
        }

        public ArrayList<SyMedicineSetsBean> getSyMedicineSets() {
            return syMedicineSets;
        }

        public void setSyMedicineSets(ArrayList<SyMedicineSetsBean> syMedicineSets) {
            this.syMedicineSets = syMedicineSets;
        }

        /**
         * Implements Serializable and has only String and int fields, so a single entry can go
         * through Java serialization on its own, apart from the non-serializable ResultBean.
         */
        public static class SyMedicineSetsBean implements Serializable{

            private String id;
            private String name;
            private String useway;
            private String dose;
            /**
             * Kept as a String, unlike the two prices, so any arithmetic on it needs parsing by
             * the caller.
             */
            private String quantity;
            /**
             * Both prices are primitive ints, so a price that was never set reads as 0, not null.
             */
            private int treatPrice;
            private int pkgPrice;

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public int getTreatPrice() {
                return treatPrice;
            }

            public void setTreatPrice(int treatPrice) {
                this.treatPrice = treatPrice;
            }

            public int getPkgPrice() {
                return pkgPrice;
            }

            public void setPkgPrice(int pkgPrice) {
                this.pkgPrice = pkgPrice;
            }

            /**
             * Prints id, name, useway, dose and quantity only; treatPrice and pkgPrice are left
             * out, so two entries that differ only in price print the same.
             */
            @Override
            public String toString() {
                return "SyMedicineSetsBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", useway='" + useway + '\'' +
                        ", dose='" + dose + '\'' +
                        ", quantity='" + quantity + '\'' +
                        '}';
            }
        }

        /**
         * Has the same fields as SyMedicineSetsBean plus position but does not extend it, so a
         * field change in one type must be repeated in the other by hand.
         */
        public static class HaSyMedicineSetsBean implements Serializable{

            private String id;
            private String name;
            private String useway;
            private String dose;
            private String quantity;
            private String position;
            private int treatPrice;
            private int pkgPrice;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public int getTreatPrice() {
                return treatPrice;
            }

            public void setTreatPrice(int treatPrice) {
                this.treatPrice = treatPrice;
            }

            public int getPkgPrice() {
                return pkgPrice;
            }

            public void setPkgPrice(int pkgPrice) {
                this.pkgPrice = pkgPrice;
            }

            /**
             * Omits both prices like its sibling's toString, and appends position after quantity.
             */
            @Override
            public String toString() {
                return "HaSyMedicineSetsBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", useway='" + useway + '\'' +
                        ", dose='" + dose + '\'' +
                        ", quantity='" + quantity + '\'' +
                        ", position='" + position + '\'' +
                        '}';
            }
        }
    }
}
