/*
 * Generic contract for attaching a view of type V and detaching it.
 */
package com.jalmebex.api.presenterapi;

public interface IPresenter<V> {

    void attachView(V view);

    void detachView(V view);
}
