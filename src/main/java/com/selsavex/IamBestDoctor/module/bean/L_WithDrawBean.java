package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 钱包提现申请（doctorPersonal/withdrawApply）的应答：status 和 message。
 */
public class L_WithDrawBean extends BasicRespondBean {
}
