// Stand-in for FastBle (com.clj.fastble, not served): why an operation failed.
package com.clj.fastble.exception;

public class BleException extends Exception {
    public BleException(String description) {
        super(description);
    }
}
