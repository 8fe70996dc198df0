/*
 * Contract for showing toasts and showing or hiding a loading dialog.
 */
package com.jalmebex.api.presenterapi;

public interface IBasicLayerFunc {

    void showToast(String msg);

    void showLoadingDialog();

    void hideLoadingDialog();
}
