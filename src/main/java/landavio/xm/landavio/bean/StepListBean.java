/*
 * Serializable pair of two ints, step and time, with a constructor that sets both and plain
 * getters and setters; the fields are also public.
 */
package landavio.xm.landavio.bean;

import java.io.Serializable;

public class StepListBean implements Serializable {

    public int step;
    public int time;

    public StepListBean(int step, int time) {
        this.step = step;
        this.time = time;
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

}
