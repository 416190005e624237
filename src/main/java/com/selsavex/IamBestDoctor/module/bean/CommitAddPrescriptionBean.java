package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * Response of doctorOrder/addMedicineToTreatInfoVo, which submits the prescription. Only status
 * is read.
 */
public class CommitAddPrescriptionBean extends BasicRespondBean {
}
