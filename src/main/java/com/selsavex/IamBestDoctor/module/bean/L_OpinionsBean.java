package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 提交意见反馈（doctorPersonal/addSuggestionInfoDoctor）的应答：status 和 message。
 */
public class L_OpinionsBean extends BasicRespondBean {
}
