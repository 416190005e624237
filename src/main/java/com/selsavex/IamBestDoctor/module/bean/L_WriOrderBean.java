package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 提交转院订单（transorder/addSyTransorder）的应答：status 和 message。
 */
public class L_WriOrderBean extends BasicRespondBean {
}
