/*
 * The same attach and detach contract as IPresenter, declared under a separate name.
 */
package com.jalmebex.api.presenterapi;

public interface Presenter<V> {

    void attachView(V view);

    void detachView(V view);
}
