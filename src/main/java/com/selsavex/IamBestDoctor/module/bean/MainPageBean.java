package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of doctorOrder/getDoctorMainPage. It holds only status and message.
 */
public class MainPageBean extends BasicRespondBean {
}
