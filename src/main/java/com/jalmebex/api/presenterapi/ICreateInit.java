/*
 * Setup steps for a screen: header, views, data and listeners.
 */
package com.jalmebex.api.presenterapi;

public interface ICreateInit {

    void setHeader();

    void initViews();

    void initDatas();

    void initListener();
}
