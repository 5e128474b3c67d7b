/*
 * Callback base with empty hooks, so a subclass overrides only the ones it needs.
 */
package com.dalreno.idiom.utils;

public abstract class MyCallBack<T> {

    public void onStart() {
    }


    public void onSuccess(T response) {
    }


    public void onFail(String msg) {
    }


    public void onFinish() {
    }
}
