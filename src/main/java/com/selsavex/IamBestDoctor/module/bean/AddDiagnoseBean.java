package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加诊断单的数据（doctorOrder/getBasicillVo）：当前订单已有的诊断 hasBasicill，
 * 以及可选的症状目录 basicill。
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
         * 已选的一条诊断：level "0" 轻度，"1" 偏重，"2" 重度。修改页把它放进 Intent 传回来，
         * position 是它在列表中的位置。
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
         * 症状目录中的一项，整个列表会放进 Intent 传给修改页。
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
