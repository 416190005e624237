/*
 * Lifecycle contract: implementers set up in init and release in destroy.
 */
package com.lib.base.app.delegate;

public interface IDelegate {
    /**
     * 初始化
     */
    void init();

    /**
     * 销毁
     */
    void destroy();
}
