// Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: the error a QQ call hands
// to IUiListener.onError.
package com.tencent.tauth;

/**
 * A QQ call's error: code, message and detail.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
