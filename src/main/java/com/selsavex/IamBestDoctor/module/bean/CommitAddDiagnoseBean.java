package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 提交诊断单（doctorOrder/addBasicillToTreatInfoVo）的应答，只看 status。
 */
public class CommitAddDiagnoseBean extends BasicRespondBean {
}
