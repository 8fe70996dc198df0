/*
 * Describes one row of a settings list: left and right titles, a display kind, a preference key, a
 * checked flag, and optional child rows that form a nested tree.
 */
package com.xm.landavio.sport.device.bean;

import java.util.List;

public class FitSportSettingBean {
    private String leftTitle;
    private String rightTitle = "";
    private SettingType type;
    private String spKey;
    private boolean checked;
    private List<FitSportSettingBean> settings;

    /**
     * The right title comes first in the argument order. Passing null overwrites its "" default.
     */
    public FitSportSettingBean(String rightTitle, String leftTitle, SettingType type) {
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.type = type;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public List<FitSportSettingBean> getSettings() {
        return settings;
    }

    public String getSpKey() {
        return spKey;
    }

    public SettingType getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Stores the key that getSpKey returns; it is null until this is called.
     */
    public void setSPkey(String spKey) {
        this.spKey = spKey;
    }

    /**
     * Child rows are stored by reference and stay null unless set.
     */
    public void setSettings(List<FitSportSettingBean> settings) {
        this.settings = settings;
    }

    public void setType(SettingType type) {
        this.type = type;
    }

    public enum SettingType {
        Arrow, Switch, Checked
    }
}
