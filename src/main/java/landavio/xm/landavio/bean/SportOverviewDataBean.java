package landavio.xm.landavio.bean;

/**
 * A picture in the workout overview list.
 */
public class SportOverviewDataBean {
    public int resImg;

    public int getResImg() {
        return resImg;
    }
}
