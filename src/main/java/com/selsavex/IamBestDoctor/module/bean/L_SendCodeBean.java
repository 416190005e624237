package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 注册/找回密码时获取短信验证码（message/getMobileCode）的应答，只看 status。
 */
public class L_SendCodeBean extends BasicRespondBean {
}
