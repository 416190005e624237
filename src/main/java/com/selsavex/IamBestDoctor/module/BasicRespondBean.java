package com.selsavex.IamBestDoctor.module;

/**
 * 所有接口应答的基类：只有 status（"200" 成功，"500" 失败，"600" 未登录，"700" 已被接单）
 * 和 message。各子类自己声明 result。
 */
public class BasicRespondBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
