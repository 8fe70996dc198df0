/*
 * Mutable holder of four int limits, the max and min slope and the max and min speed, with plain
 * getters and setters.
 */
package landavio.xm.landavio.bean;

/**
 * 功能描述：速度和坡度限制类
 */
public class TreadmillExtremeBean {

    public int maxSlope;
    public int minSlope;
    public int maxSpeed;
    public int minSpeed;


    /**
     * Leaves all four limits at 0 until the setters run.
     */
    public TreadmillExtremeBean() {

    }

    public int getMaxSlope() {
        return maxSlope;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getMinSlope() {
        return minSlope;
    }

    public int getMinSpeed() {
        return minSpeed;
    }

    public void setMaxSlope(int maxSlope) {
        this.maxSlope = maxSlope;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMinSlope(int minSlope) {
        this.minSlope = minSlope;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;
    }

    /**
     * Arguments come speed first, then slope, each max before min, unlike the field order; since
     * all four are int, swapping them still compiles.
     */
    public TreadmillExtremeBean(int maxSpeed, int minSpeed, int maxSlope, int minSlope) {
        this.maxSpeed = maxSpeed;
        this.minSpeed = minSpeed;
        this.maxSlope = maxSlope;
        this.minSlope = minSlope;
    }
}
