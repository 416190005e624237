package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of transorder/addSyTransorder, which files a transfer order: status and message.
 */
public class L_WriOrderBean extends BasicRespondBean {
}
