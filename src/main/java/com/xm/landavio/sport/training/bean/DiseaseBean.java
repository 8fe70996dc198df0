package com.xm.landavio.sport.training.bean;

/**
 * A past illness a training plan can take into account (dobyget/getDisease lists their titles), and whether the user
 * picked it.
 */
public class DiseaseBean {
    private int id;
    private String title;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
