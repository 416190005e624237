package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of jydUser/register and jydUser/forgetPwd: status and message.
 */
public class L_RegCodeBean extends BasicRespondBean {
}
