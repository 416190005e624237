package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

/**
 * 我的银行卡（doctorPersonal/myBankCard）：result 是医生绑定的卡列表。
 */
public class L_BankCard extends BasicRespondBean {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * 一张卡：id 是卡自己的 id（提现时的 bankcard.id），bankId 是所属银行（见 L_CardConfig）。
     */
    public static class ResultEntity {

        private int id;
        private int bankId;
        private String bankName;
        private String account;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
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
