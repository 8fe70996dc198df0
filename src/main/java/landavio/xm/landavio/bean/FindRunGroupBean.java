/*
 * Holds one run group's display data as seven strings set in the constructor: an image source,
 * name, distance, area, type, groupPerSonNum and description. Values that look numeric, such as
 * distance, stay as text and are passed straight to TextView.setText by the adapter. The getters
 * only return the fields.
 */
package landavio.xm.landavio.bean;

public class FindRunGroupBean {

    public String groupImg;

    public String groupName;

    public String groupDistance;

    public String groupArea;

    public String groupType;

    public String groupPerSonNum;

    public String groupDescribe;

    /**
     * Arguments are stored in the order given, with no null or format checks.
     */
    public FindRunGroupBean(String groupImg, String groupName, String groupDistance, String groupArea, String groupType, String groupPerSonNum, String groupDescribe) {
        this.groupImg = groupImg;
        this.groupName = groupName;
        this.groupDistance = groupDistance;
        this.groupArea = groupArea;
        this.groupType = groupType;
        this.groupPerSonNum = groupPerSonNum;
        this.groupDescribe = groupDescribe;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDistance() {
        return groupDistance;
    }

    public String getGroupArea() {
        return groupArea;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupPerSonNum() {
        return groupPerSonNum;
    }

    public String getGroupDescribe() {
        return groupDescribe;
    }

}
