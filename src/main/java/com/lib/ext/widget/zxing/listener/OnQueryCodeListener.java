/*
 * Callback for a code query: onResult delivers the result string, onFail reports failure.
 */
package com.lib.ext.widget.zxing.listener;

public interface OnQueryCodeListener {
    public void onResult(String result);
    public void onFail();
}
