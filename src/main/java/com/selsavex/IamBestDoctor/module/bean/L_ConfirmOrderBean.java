package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Holds an int icon value and a text label, both set together by the constructor. It is the only
 * constructor, so no no-argument instance can be made.
 */
public class L_ConfirmOrderBean extends BasicRespondBean{

    private int order_icon;
    private String order_str;

    /**
     * Both values are stored as given; a null label is accepted without a check.
     */
    public L_ConfirmOrderBean(int order_icon, String order_str) {
        this.order_icon = order_icon;
        this.order_str = order_str;
    }

    public int getOrder_icon() {
        return order_icon;
    }

    public void setOrder_icon(int order_icon) {
        this.order_icon = order_icon;
    }

    public String getOrder_str() {
        return order_str;
    }

    public void setOrder_str(String order_str) {
        this.order_str = order_str;
    }
}
