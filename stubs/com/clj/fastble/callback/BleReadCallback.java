// Stand-in for FastBle (com.clj.fastble, not served): the read callback, as FSBlueManager overrides it (the bytes
// and their text).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {
    public abstract void onReadSuccess(byte[] data, String value);

    public abstract void onReadFailure(BleException exception);
}
