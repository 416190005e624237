package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of doctorPersonal/withdrawApply, a withdrawal from the wallet: status and message.
 */
public class L_WithDrawBean extends BasicRespondBean {
}
