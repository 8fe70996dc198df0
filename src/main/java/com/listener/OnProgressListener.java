/*
 * Callback pair, each passing one int: a progress notice and a completion notice.
 */
package com.listener;

public interface OnProgressListener {

	void onProgress(int max);

	void onComplete(int pro);

}
