/*
 * Single-method result callback, used for both success values and ErrorResult failures.
 */
package com.lanvodor.common.result;

public interface Callback<T> {

    void onResult(T result);
}
