package com.selsavex.IamBestDoctor.module.bean;

/**
 * One new row on the add-prescription screen: the chosen medicine's id, name, usage and dose,
 * the quantity the doctor typed, and a position that every caller leaves as "".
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
