/*
 * Carries the open orders as an ArrayList of Result rows, each holding the order's id, patient
 * name, address, description and geoCode as strings.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.ArrayList;

/**
 * Response of doctorOrder/getUserOrders: the open orders near the doctor, nearest first.
 */
public class NewOrdersBean extends BasicRespondBean {

    /**
     * Null when the answer has no result key; an empty list means the server listed no orders.
     */
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }

    public void setResult(ArrayList<Result> result) {
        this.result = result;
    }

    /**
     * One open order. The id is a String, as the request that takes the order sends it.
     */
    public static class Result {

        private String id;
        private String name;
        private String address;
        /**
         * Free text, kept as the server sends it.
         */
        private String description;
        /**
         * Kept as the server's text; nothing here splits it into coordinates.
         */
        private String geoCode;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGeoCode() {
            return geoCode;
        }

        public void setGeoCode(String geoCode) {
            this.geoCode = geoCode;
        }
    }
}
