/*
 * Serializable pair of a step value and a time value. The constructor takes step first and time
 * second, the reverse of the field order, so callers must pass (step, time).
 */
package landavio.xm.landavio.bean;

import java.io.Serializable;

public class CountListBean implements Serializable {

    public int time;
    public int step;

    public CountListBean( int step,int time) {
        this.time = time;
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CountListBean{" +
                "step=" + step +
                ", time=" + time +
                '}';
    }
}
