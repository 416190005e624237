package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of base/imageUploadByBase64: result is the uploaded picture's absolute URL.
 */
public class L_ImgUploadBean extends BasicRespondBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
