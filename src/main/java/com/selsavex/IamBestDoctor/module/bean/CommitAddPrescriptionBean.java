package com.selsavex.IamBestDoctor.module.bean;

import com.selsavex.IamBestDoctor.module.BasicRespondBean;

/**
 * 提交处方单（doctorOrder/addMedicineToTreatInfoVo）的应答，只看 status。
 */
public class CommitAddPrescriptionBean extends BasicRespondBean {
}
