package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of doctorOrder/addBasicillToTreatInfoVo, which submits the diagnoses. Only status
 * is read.
 */
public class CommitAddDiagnoseBean extends BasicRespondBean {
}
