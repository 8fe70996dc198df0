/*
 * Mutable holder for one command: the raw bytes, a counter and a flag for whether it has already
 * succeeded. The constructor and setCmd store the array reference without copying it.
 */
package com.xm.landavio.common.bean.blue;

public class FitBlueCMD {
    private int count;
    private byte[] cmd;
    private boolean success;//是否已经成功

    public FitBlueCMD(int count, byte[] cmd, boolean success) {
        this.count = count;
        this.cmd = cmd;
        this.success = success;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public int getCount() {
        return count;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
