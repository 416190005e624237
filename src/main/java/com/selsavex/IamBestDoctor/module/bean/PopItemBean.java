package com.selsavex.IamBestDoctor.module.bean;

/**
 * One new row on the add-diagnosis screen: the chosen symptom's name and id, the level text
 * (轻度/偏重/重度), and the level code levelId ("0"/"1"/"2") worked out from it on submit.
 */
public class PopItemBean {

    private String symptom;
    private String level;
    private String id;
    private String levelId;

    public PopItemBean(String symptom, String level, String id) {
        this.symptom = symptom;
        this.level = level;
        this.id = id;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }
}
