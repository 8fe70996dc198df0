package net.garrobex;

/**
 * onError is called once for one failed request.
 */
public interface ResultCallback {

    void onError(String msg);

    void onSuccess(String success);
}
