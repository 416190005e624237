package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 注册或找回密码（jydUser/register、jydUser/forgetPwd）的应答：status 和 message。
 */
public class L_RegCodeBean extends BasicRespondBean {
}
