package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of doctorPersonal/addSuggestionInfoDoctor, which stores feedback: status and
 * message.
 */
public class L_OpinionsBean extends BasicRespondBean {
}
