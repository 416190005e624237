package com.selsavex.IamBestDoctor.module.bean;

/**
 * 提交处方单时 medicineJson 数组里的一项：{id, quantity}，用 Gson 序列化。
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
