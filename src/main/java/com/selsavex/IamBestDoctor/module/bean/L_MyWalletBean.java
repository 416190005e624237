/*
 * Holds the wallet answer as a plain object graph: the outer bean carries status from
 * BasicRespondBean and one ResultBean, which holds three money totals and a list of
 * JydwithdrawApplyBean records.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

/**
 * Response of doctorPersonal/myWallet: balance, today's and past income, and the withdrawal
 * records, newest first.
 */
public class L_MyWalletBean extends BasicRespondBean {

    /**
     * Stays null when the answer has no result object, so check status before reading it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The three totals are ints, so they can only hold whole numbers; a total missing from the
         * answer reads as 0.
         */
        private int totalMoney;
        private int todayMoney;
        private int historyMoney;
        /**
         * Null when the answer omits the list, empty when it lists no withdrawals; these are
         * different cases for a caller.
         */
        private List<JydwithdrawApplyBean> jydwithdrawApply;

        public int getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getTodayMoney() {
            return todayMoney;
        }

        public void setTodayMoney(int todayMoney) {
            this.todayMoney = todayMoney;
        }

        public int getHistoryMoney() {
            return historyMoney;
        }

        public void setHistoryMoney(int historyMoney) {
            this.historyMoney = historyMoney;
        }

        public List<JydwithdrawApplyBean> getJydwithdrawApply() {
            return jydwithdrawApply;
        }

        public void setJydwithdrawApply(List<JydwithdrawApplyBean> jydwithdrawApply) {
            this.jydwithdrawApply = jydwithdrawApply;
        }

        /**
         * One withdrawal record: amount, time of the request, and the bank and account paid
         * into.
         */
        public static class JydwithdrawApplyBean {

            private int id;
            /**
             * Amount of this one withdrawal, an int like the totals above.
             */
            private int applyMoney;
            /**
             * Kept as the server's text; nothing here parses or reformats it.
             */
            private String createDate;
            private String bankName;
            /**
             * Kept as text, so leading zeros and long digit runs of an account number survive.
             */
            private String account;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getApplyMoney() {
                return applyMoney;
            }

            public void setApplyMoney(int applyMoney) {
                this.applyMoney = applyMoney;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }
        }
    }
}
