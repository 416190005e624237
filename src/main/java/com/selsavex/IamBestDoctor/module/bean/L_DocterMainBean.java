/*
 * One result object collects the personal-page values. Counts, income and star rating are ints.
 * Sex, goodRate and audit arrive as strings, so any numeric use of goodRate needs a parse first.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of doctorPersonal/getPersonalPage: avatar, nickname, sex, order count, rate of good
 * reviews, audit state, total income and star rating.
 */
public class L_DocterMainBean extends BasicRespondBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The avatar as a string; it stays null when not supplied.
         */
        private String userHead;
        private String nickname;
        private String sex;
        private int orderCnt;
        private String goodRate;
        /**
         * audit is a String code, and this class does not interpret its values.
         */
        private String audit;
        /**
         * totalMoney and star are ints, so they cannot hold fractional income or half stars, and
         * they read as 0 when unset.
         */
        private int totalMoney;
        private int star;

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getOrderCnt() {
            return orderCnt;
        }

        public void setOrderCnt(int orderCnt) {
            this.orderCnt = orderCnt;
        }

        public String getGoodRate() {
            return goodRate;
        }

        public void setGoodRate(String goodRate) {
            this.goodRate = goodRate;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
