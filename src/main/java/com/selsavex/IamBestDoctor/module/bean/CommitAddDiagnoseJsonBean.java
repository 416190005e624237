package com.selsavex.IamBestDoctor.module.bean;

/**
 * One {id, level} entry of the basicillJson array sent with the diagnoses; Gson serializes it.
 */
public class CommitAddDiagnoseJsonBean {

    private String id;
    private String level;

    public CommitAddDiagnoseJsonBean(String id, String level) {
        this.id = id;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "CommitAddDiagnoseJsonBean{" +
                "id='" + id + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
