/*
 * A callback with a single method that receives year, month and day as separate Strings.
 */
package com.custom.wheel.views;

/**
 * 生日选择回调
 */
public interface OnBirthListener{
    void onClick(String year, String month, String day);
}
