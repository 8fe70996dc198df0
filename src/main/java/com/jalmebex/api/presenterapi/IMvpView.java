/*
 * Callbacks a view receives: a success result, an error with code, and dialog toggles.
 */
package com.jalmebex.api.presenterapi;

public interface IMvpView {

    void onSuccess(Object result);

    void onError(String errCode, String error);

    void showLoadDialog();

    void hideLoadDialog();
}
