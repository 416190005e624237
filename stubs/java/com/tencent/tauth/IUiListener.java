// Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: the listener that gets the
// answer of a QQ sign-in or user-info call.
package com.tencent.tauth;

/**
 * Gets the answer of a QQ call: a JSONObject on success, an error, or the user's cancel.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
