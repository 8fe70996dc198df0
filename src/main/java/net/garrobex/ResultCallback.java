package net.garrobex;

/**
 * onError may be called more than once for one failed request.
 */
public interface ResultCallback {

    void onError(String msg);

    void onSuccess(String success);
}
