package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of message/getMobileCode for registration or a password reset. Only status is read.
 */
public class L_SendCodeBean extends BasicRespondBean {
}
