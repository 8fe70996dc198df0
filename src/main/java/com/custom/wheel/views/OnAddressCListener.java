/*
 * A callback with a single method that receives one String argument.
 */
package com.custom.wheel.views;

/**
 * 选择地址回调
 */
public interface OnAddressCListener{
    void onClick(String province);
}
