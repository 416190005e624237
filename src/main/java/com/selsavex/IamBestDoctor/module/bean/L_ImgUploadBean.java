package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 上传图片（base/imageUploadByBase64）的应答：result 是图片的完整地址。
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
