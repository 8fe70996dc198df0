/*
 * Describes one row of a settings screen: left and right titles, a checked state, a row kind from
 * SettingType and a preference key. Rows can nest through the settings list, which forms a tree of
 * beans.
 */
package landavio.xm.landavio.bean.setting;

import java.util.List;

public class FitSportSettingBean {

    public String leftTitle;
    /**
     * Defaults to an empty string, although the constructor overwrites it with whatever is passed,
     * null included.
     */
    public String rightTitle = "";
    public boolean checked;

    public SettingType type;

    /**
     * The key is set through setSPkey and read through getSpKey.
     */
    public String spKey;

    public List<FitSportSettingBean> getSettings() {
        return settings;
    }

    public void setSettings(List<FitSportSettingBean> settings) {
        this.settings = settings;
    }

    /**
     * Child rows of this row; it stays null until setSettings is called.
     */
    public List<FitSportSettingBean> settings;


    /**
     * The argument order is rightTitle first and leftTitle second, the reverse of the field order.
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

    public SettingType getType() {
        return type;
    }

    public void setType(SettingType type) {
        this.type = type;
    }


    public String getSpKey() {
        return spKey;
    }

    public void setSPkey(String spKey) {
        this.spKey = spKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The three row kinds: an arrow row, a switch row and a checked row.
     */
    public enum SettingType {
        Arrow, Switch, Checked, ;
    }
}
