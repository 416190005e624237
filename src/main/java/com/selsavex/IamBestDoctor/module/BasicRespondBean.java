package com.selsavex.IamBestDoctor.module;

/**
 * Base of every response. It holds only status ("200" success, "500" failure, "600" not signed
 * in, "700" order already taken) and message; each subclass declares its own result.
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
