package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of message/getMobileCode when the caller names the business type. Only status is
 * read.
 */
public class L_GetCodeBean extends BasicRespondBean {
}
