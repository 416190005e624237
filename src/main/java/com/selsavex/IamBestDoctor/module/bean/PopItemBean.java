package com.selsavex.IamBestDoctor.module.bean;

/**
 * 添加诊断单里新增的一行：所选症状名称和 id、程度文字（轻度/偏重/重度），
 * 以及提交时换算出的程度代码 levelId（"0"/"1"/"2"）。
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
