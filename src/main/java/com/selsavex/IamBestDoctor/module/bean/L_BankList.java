/*
 * Each entry pairs an int id with the bank's display name. Because the id is a primitive int, an
 * unset id reads as 0 and never as null.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

import java.util.List;

/**
 * Response of doctorPersonal/getBankList: result lists the banks to choose from as
 * {id, bankName}.
 */
public class L_BankList extends BasicRespondBean {

    /**
     * Stays null until the response or a setter supplies it.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String bankName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
