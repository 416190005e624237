/*
 * Response whose Result carries subject name and body, a fee, a code and return_url. All are
 * read-only strings with getters and no setters.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

public class PayOrderInfoBean extends BasicRespondBean{

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Non-static inner class needing an enclosing PayOrderInfoBean; fee is a String, so any
     * arithmetic on it needs parsing.
     */
    public  class Result {

        private String subjectName;
        private String subjectBody;
        private String fee;
        private String code;
        private String return_url;

        public String getCode() {
            return code;
        }

        public String getReturn_url() {
            return return_url;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectBody() {
            return subjectBody;
        }

        public String getFee() {
            return fee;
        }

    }
}
