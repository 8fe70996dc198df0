/*
 * Receives a request's outcome as raw text, a typed value, or failure text.
 */
package com.jalmebex.api.httpapi;

public interface IBaseHttpResponse<T> {

    public void onSuccessfullyString(String result);

    public void onSuccessfully(T result);

    public void onFailure(String result);
}
