package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 首页（doctorOrder/getDoctorMainPage）的应答，只有 status 和 message。
 */
public class MainPageBean extends BasicRespondBean {
}
