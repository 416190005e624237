package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of doctorOrder/getBasicillVo: the current order's diagnoses in hasBasicill and the
 * symptom catalogue to choose from in basicill.
 */
public class AddDiagnoseBean extends BasicRespondBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        private ArrayList<HasBasicillEntity> hasBasicill;
        private ArrayList<BasicillEntity> basicill;

        public ArrayList<HasBasicillEntity> getHasBasicill() {
            return hasBasicill;
        }

        public void setHasBasicill(ArrayList<HasBasicillEntity> hasBasicill) {
            this.hasBasicill = hasBasicill;
        }

        public ArrayList<BasicillEntity> getBasicill() {
            return basicill;
        }

        public void setBasicill(ArrayList<BasicillEntity> basicill) {
            this.basicill = basicill;
        }

        /**
         * One chosen diagnosis: level "0" is 轻度, "1" 偏重 and "2" 重度. The modify screen
         * sends it back in its result Intent, with position holding its place in the list.
         */
        public static class HasBasicillEntity implements Serializable {

            private String id;
            private String name;
            private String level;
            private String position;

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }

        /**
         * One catalogue entry. The whole list is put into the Intent that opens the modify
         * screen.
         */
        public static class BasicillEntity implements Serializable {

            private String id;
            private String name;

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
        }
    }
}
