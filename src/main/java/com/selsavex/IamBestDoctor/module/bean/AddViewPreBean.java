package com.selsavex.IamBestDoctor.module.bean;

/**
 * 添加处方单里新增的一行：所选药品的 id、名称、用法、剂量，医生填写的数量，以及行位置。
 */
public class AddViewPreBean {

    private String id;
    private String name;
    private String useway;
    private String dose;
    private String quantity;
    private String position;

    public AddViewPreBean(String id, String name, String useway, String dose, String quantity, String position) {
        this.id = id;
        this.name = name;
        this.useway = useway;
        this.dose = dose;
        this.quantity = quantity;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseway() {
        return useway;
    }

    public void setUseway(String useway) {
        this.useway = useway;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
