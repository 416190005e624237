/*
 * Keeps the list of suggested places under result. Each entry holds its coordinates in a nested
 * LocationBean, so a caller reads getLocation().getLat() and getLng() and must guard against a
 * null location.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

/**
 * Response of the place suggestion API (place/v2/suggestion): result lists places, each with a
 * name, city, district and location. Its status is the number 0 in the JSON, which the inherited
 * String status reads as "0".
 */
public class GetPlaceBean extends BasicRespondBean {

    /**
     * Stays null until it is set; an empty list means no suggestions were returned.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String name;
        private String city;
        private String district;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public static class LocationBean {

            /**
             * These are primitive doubles, so an unset location reads as latitude 0.0 and
             * longitude 0.0 instead of showing as missing.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }
    }
}
