package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 按业务类型获取短信验证码（message/getMobileCode）的应答，只看 status。
 */
public class L_GetCodeBean extends BasicRespondBean {
}
