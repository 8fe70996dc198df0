package com.jalmebex.api.presenterapi;

import android.os.Bundle;

/**
 * Navigation hooks; the Bundle carries extras for the target or the result.
 */
public interface IFSSkipActivityCallback {
    // start activity
    void startActivity(Class<?> cls, Bundle bundlev);
    // start activity for result
    void startActivityForResult(Class<?> cls, int requestCode,Bundle bundle);
    // set resultcode = ok
    void setResultOk(Bundle bundle);
}
