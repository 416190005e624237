package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 微信支付信息（pay/wxPayInfoApp）的应答，只有 status 和 message。
 */
public class WXPayInfoBean extends BasicRespondBean {
}
