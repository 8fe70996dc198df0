/*
 * Hooks a device send order implements: build commands, start, control and end.
 */
package com.xm.landavio.common.blue;

public interface FitSendOrderImp {

    void initCMDS();

    void start();

    void control();

    void end();

}
