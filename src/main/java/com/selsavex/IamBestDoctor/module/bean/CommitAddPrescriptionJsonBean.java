package com.selsavex.IamBestDoctor.module.bean;

/**
 * One {id, quantity} entry of the medicineJson array sent with the prescription; Gson
 * serializes it.
 */
public class CommitAddPrescriptionJsonBean {

    private String id;
    private String quantity;

    public CommitAddPrescriptionJsonBean(String id, String quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
