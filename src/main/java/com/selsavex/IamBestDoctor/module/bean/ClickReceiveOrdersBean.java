/*
 * Response type whose only added payload is a single result string.
 */
package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

public class ClickReceiveOrdersBean extends BasicRespondBean{
    private String result;

    public String getResult() {
        return result;
    }
}
