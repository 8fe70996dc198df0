package com.jalmebex.api.utils;

/**
 * Holds a single constant, DATA_SUCCESS.
 */
public enum Event {

    /**
     * datas success
     */
    DATA_SUCCESS,
}
