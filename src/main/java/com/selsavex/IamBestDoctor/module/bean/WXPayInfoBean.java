package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of pay/wxPayInfoApp, the WeChat payment details. It holds only status and message.
 */
public class WXPayInfoBean extends BasicRespondBean {
}
