package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookCallback (Facebook's service can't be had here): told how
 * a Facebook operation ended.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
